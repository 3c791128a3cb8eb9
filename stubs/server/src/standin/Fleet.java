package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A carrier's drivers (accounts made under the carrier, logging in with their phone and password)
 * and vehicles (kept as sent, by number).
 */
public class Fleet {
    /** vehicle number -> the vehicle as sent, with vehicleId, carrier and the driver's name */
    public static final Map<String, JsonObject> vehicles = new LinkedHashMap<>();

    static void register() {
        StandInServer.on("carrier/driver/add", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String carrier = call.account();
                String phone = call.string("phone");
                if (Accounts.find(phone) != null) {
                    throw new StandInServer.Failure("该手机号已注册");
                }
                Accounts.create(phone, phone, call.string("password"), call.string("name")).addProperty("carrier", carrier);
                return null;
            }
        });
        StandInServer.on("carrier/vehicle/save", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String carrier = call.account();
                String id = call.string("vehicleId");
                if (id == null || id.isEmpty()) {
                    id = StandInServer.newNo();
                } else {
                    vehicle(carrier, id);
                }
                JsonObject vehicle = call.body.getAsJsonObject("vehicle").deepCopy();
                String driver = StandInServer.text(vehicle, "driver");
                if (driver != null) {
                    JsonObject account = Accounts.accounts.get(driver);
                    if (account == null || !carrier.equals(StandInServer.text(account, "carrier"))) {
                        throw new StandInServer.Failure("司机不存在");
                    }
                    vehicle.addProperty("driverName", StandInServer.text(account, "name"));
                }
                vehicle.addProperty("vehicleId", id);
                vehicle.addProperty("carrier", carrier);
                vehicles.put(id, vehicle);
                return null;
            }
        });
        StandInServer.on("carrier/driver/list", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonArray list = new JsonArray();
                for (JsonObject account : of(Accounts.accounts.values(), call.account())) {
                    JsonObject driver = new JsonObject();
                    driver.addProperty("name", StandInServer.text(account, "name"));
                    driver.addProperty("no", StandInServer.text(account, "account"));
                    list.add(driver);
                }
                return list;
            }
        });
        StandInServer.on("driver/vehicle/list", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String carrier = StandInServer.text(Accounts.accounts.get(call.account()), "carrier");
                JsonArray list = new JsonArray();
                for (JsonObject vehicle : of(vehicles.values(), carrier)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", StandInServer.text(vehicle, "vehicleId"));
                    item.addProperty("license", StandInServer.text(vehicle, "license"));
                    item.addProperty("carryingCapacity", StandInServer.text(vehicle, "carryingCapacity"));
                    list.add(item);
                }
                return list;
            }
        });
        StandInServer.on("carrier/vehicle/info", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                return vehicle(call.account(), call.string("vehicleId"));
            }
        });
    }

    private static JsonObject vehicle(String carrier, String id) throws StandInServer.Failure {
        JsonObject vehicle = id == null ? null : vehicles.get(id);
        if (vehicle == null || !carrier.equals(StandInServer.text(vehicle, "carrier"))) {
            throw new StandInServer.Failure("车辆不存在");
        }
        return vehicle;
    }

    public static int vehicleCount(String carrier) {
        return of(vehicles.values(), carrier).size();
    }

    public static int driverCount(String carrier) {
        return of(Accounts.accounts.values(), carrier).size();
    }

    /**
     * The vehicles or accounts of the carrier (none for a null one).
     */
    private static List<JsonObject> of(Iterable<JsonObject> objects, String carrier) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject object : objects) {
            if (carrier != null && carrier.equals(StandInServer.text(object, "carrier"))) {
                of.add(object);
            }
        }
        return of;
    }
}
