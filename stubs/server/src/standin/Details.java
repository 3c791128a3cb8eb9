package standin;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cargo order's details, and its designation to a carrier, which makes a carrier order the
 * carrier's drivers take shares of.
 */
public class Details {
    /**
     * carrier order number -> {no, orderNo, carrier, goodsName, count, countLeft, unit, price,
     * type, remarks, loadAddress, unloadAddress}
     */
    public static final Map<String, JsonObject> carrierOrders = new LinkedHashMap<>();
    /** unit code of a cargo order -> the name carrier and driver orders show */
    private static final Map<String, String> UNITS = new HashMap<>();

    static {
        UNITS.put("t", "吨");
        UNITS.put("m3", "方");
        UNITS.put("pkg", "件");
    }

    static void register() {
        StandInServer.Endpoint details = new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject order = order(call.string("id")).deepCopy();
                String mode = StandInServer.text(order, "distMode");
                String deadline = StandInServer.text(order, "deadline");
                // grab and bidding orders run until their deadline
                if (("20".equals(mode) || "30".equals(mode)) && deadline != null) {
                    try {
                        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(deadline).getTime();
                        order.addProperty("timeLeft", String.valueOf(end - System.currentTimeMillis()));
                    } catch (ParseException e) {
                        throw new StandInServer.Failure("截止时间有误");
                    }
                }
                return order;
            }
        };
        StandInServer.on("cargo/order/details", details);
        StandInServer.on("carrier/cargo_order/details", details);
        StandInServer.on("cargo/order/designate", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                call.account();
                JsonObject order = order(call.string("orderNo"));
                String carrier = call.string("carrier");
                if (carrier == null || !Accounts.accounts.containsKey(carrier)) {
                    throw new StandInServer.Failure("承运商不存在");
                }
                JsonObject carrierOrder = new JsonObject();
                String no = StandInServer.newNo();
                carrierOrder.addProperty("no", no);
                carrierOrder.addProperty("orderNo", StandInServer.text(order, "no"));
                carrierOrder.addProperty("carrier", carrier);
                carrierOrder.addProperty("goodsName", StandInServer.text(order, "cargoName"));
                carrierOrder.addProperty("count", call.string("count"));
                carrierOrder.addProperty("countLeft", call.string("count"));
                carrierOrder.addProperty("unit", UNITS.get(StandInServer.text(order, "unit")));
                carrierOrder.addProperty("price", call.string("price"));
                carrierOrder.addProperty("type", call.string("type"));
                carrierOrder.addProperty("remarks", call.string("remarks"));
                carrierOrder.add("loadAddress", order.get("loadAddress"));
                carrierOrder.add("unloadAddress", order.get("unloadAddress"));
                carrierOrders.put(no, carrierOrder);
                return null;
            }
        });
    }

    private static JsonObject order(String no) throws StandInServer.Failure {
        JsonObject order = no == null ? null : Orders.orders.get(no);
        if (order == null) {
            throw new StandInServer.Failure("订单不存在");
        }
        return order;
    }
}
