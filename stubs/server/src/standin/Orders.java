/*
 * Holds cargo orders and per-account templates in memory; a new order copies the posted body,
 * adding a fresh number, the caller as owner and status "10", and accounts without templates list
 * an empty array.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cargo orders the owners publish, and the order templates they save.
 */
public class Orders {
    /** order number -> the order as sent, with no, owner and status */
    public static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** account -> its templates, each {name, cargoOrder} */
    public static final Map<String, JsonArray> templates = new LinkedHashMap<>();

    static void register() {
        StandInServer.on("cargo/order/new", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject order = call.body.deepCopy();
                String no = StandInServer.newNo();
                order.addProperty("no", no);
                order.addProperty("owner", call.account());
                order.addProperty("status", "10");
                orders.put(no, order);
                return null;
            }
        });
        StandInServer.on("cargo/template/save", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String account = call.account();
                if (!templates.containsKey(account)) {
                    templates.put(account, new JsonArray());
                }
                JsonObject template = new JsonObject();
                template.addProperty("name", call.string("name"));
                template.add("cargoOrder", call.body.get("cargoOrder"));
                templates.get(account).add(template);
                return null;
            }
        });
        StandInServer.on("cargo/template/list", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonArray list = templates.get(call.account());
                return list == null ? new JsonArray() : list;
            }
        });
    }
}
