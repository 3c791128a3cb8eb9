package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drivers' orders: shares of carrier orders taken with a vehicle, carried through their statuses
 * ("10" taken, "20" accepted, "30" loaded, "40" unloaded, "90" cancelled), and the load and unload
 * receipts sent for them.
 */
public class DriverOrders {
    /**
     * driver order number -> {no, carrierOrderNo, driver, vehicleId, goodsName, count, unit,
     * status, ifContainer, loadAddress, unloadAddress}
     */
    public static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /**
     * driver order number + "/" + receipt type ("1" load, "2" unload) -> {count, containerNo,
     * images, status, reason}; status "0" waits for the platform's check, "1" passed, "2" returned
     * for the reason
     */
    public static final Map<String, JsonObject> receipts = new HashMap<>();

    static void register() {
        StandInServer.on("driver/order/take", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String account = call.account();
                JsonObject carrierOrder = call.string("orderNo") == null ? null : Details.carrierOrders.get(call.string("orderNo"));
                if (carrierOrder == null) {
                    throw new StandInServer.Failure("订单不存在");
                }
                BigDecimal count;
                try {
                    count = new BigDecimal(call.string("count"));
                } catch (RuntimeException e) {
                    throw new StandInServer.Failure("数量有误");
                }
                BigDecimal left = carrierOrder.get("countLeft").getAsBigDecimal();
                if (count.signum() <= 0) {
                    throw new StandInServer.Failure("数量有误");
                }
                if (count.compareTo(left) > 0) {
                    throw new StandInServer.Failure("剩余数量不足");
                }
                carrierOrder.addProperty("countLeft", left.subtract(count).toPlainString());
                JsonObject order = new JsonObject();
                String no = StandInServer.newNo();
                order.addProperty("no", no);
                order.addProperty("carrierOrderNo", call.string("orderNo"));
                order.addProperty("driver", call.string("driver") == null ? account : call.string("driver"));
                order.addProperty("vehicleId", call.string("vehicleId"));
                order.addProperty("count", count.toPlainString());
                order.addProperty("status", "10");
                for (String name : new String[]{"goodsName", "unit", "loadAddress", "unloadAddress"}) {
                    order.add(name, carrierOrder.get(name));
                }
                // the stand-in carries whole-truck ("整车") carrier orders in containers
                order.addProperty("ifContainer", "整车".equals(StandInServer.text(carrierOrder, "type")) ? "1" : "0");
                orders.put(no, order);
                return null;
            }
        });
        StandInServer.on("driver/order/list", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String driver = call.account();
                JsonArray list = new JsonArray();
                for (JsonObject order : orders.values()) {
                    if (driver.equals(StandInServer.text(order, "driver"))) {
                        list.add(order);
                    }
                }
                return list;
            }
        });
        StandInServer.on("driver/order/accept", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                order(call).addProperty("status", "20");
                return null;
            }
        });
        StandInServer.on("driver/order/cancel", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject order = order(call);
                order.addProperty("status", "90");
                // the share goes back to the carrier order
                JsonObject carrierOrder = Details.carrierOrders.get(StandInServer.text(order, "carrierOrderNo"));
                carrierOrder.addProperty("countLeft", carrierOrder.get("countLeft").getAsBigDecimal()
                        .add(order.get("count").getAsBigDecimal()).toPlainString());
                return null;
            }
        });
        StandInServer.on("driver/receipt/submit", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject order = order(call);
                JsonObject receipt = new JsonObject();
                receipt.addProperty("count", call.string("count"));
                receipt.addProperty("containerNo", call.string("containerNo"));
                receipt.add("images", call.body.get("images"));
                receipt.addProperty("status", "0");
                receipts.put(StandInServer.text(order, "no") + "/" + call.string("type"), receipt);
                // a load receipt puts the order on the road, an unload receipt completes it
                order.addProperty("status", "1".equals(call.string("type")) ? "30" : "40");
                return null;
            }
        });
        StandInServer.on("driver/receipt", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                return receipts.get(StandInServer.text(order(call), "no") + "/" + call.string("type"));
            }
        });
    }

    /**
     * The logged-in driver's order numbered "no".
     */
    private static JsonObject order(StandInServer.Call call) throws StandInServer.Failure {
        String driver = call.account();
        JsonObject order = call.string("no") == null ? null : orders.get(call.string("no"));
        if (order == null || !driver.equals(StandInServer.text(order, "driver"))) {
            throw new StandInServer.Failure("订单不存在");
        }
        return order;
    }
}
