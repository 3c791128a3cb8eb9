package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts (the seed ones from seed-accounts.json, phones that log in, drivers a carrier adds),
 * their login tokens, and captchas "sent" by SMS: printed, valid once for that phone.
 */
public class Accounts {
    /** account name -> {account, phone, password, name} */
    static final Map<String, JsonObject> accounts = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Random random = new Random();

    static void register() {
        JsonArray seed = StandInServer.gson.fromJson(new InputStreamReader(
                Accounts.class.getResourceAsStream("/seed-accounts.json"), StandardCharsets.UTF_8), JsonArray.class);
        for (JsonElement account : seed) {
            accounts.put(account.getAsJsonObject().get("account").getAsString(), account.getAsJsonObject());
        }
        StandInServer.on("user/login", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject account = find(call.string("account"));
                if (account == null || !account.get("password").getAsString().equals(call.string("password"))) {
                    throw new StandInServer.Failure("账号或密码错误");
                }
                return newToken(account);
            }
        });
        StandInServer.on("user/captcha", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String phone = call.string("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new StandInServer.Failure("手机号码有误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(phone, code);
                System.out.println("SMS to " + phone + ": captcha " + code);
                return null;
            }
        });
        StandInServer.on("user/login_pc", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String phone = call.string("phone");
                String code = captchas.get(phone);
                if (code == null || !code.equals(call.string("captcha"))) {
                    throw new StandInServer.Failure("验证码错误");
                }
                captchas.remove(phone);
                JsonObject account = find(phone);
                return newToken(account != null ? account : create(phone, phone, null, phone));
            }
        });
    }

    /**
     * The account named, or the one with that phone.
     */
    static JsonObject find(String nameOrPhone) {
        if (nameOrPhone == null) {
            return null;
        }
        if (accounts.containsKey(nameOrPhone)) {
            return accounts.get(nameOrPhone);
        }
        for (JsonObject account : accounts.values()) {
            if (nameOrPhone.equals(account.get("phone").getAsString())) {
                return account;
            }
        }
        return null;
    }

    static JsonObject create(String name, String phone, String password, String displayName) {
        JsonObject account = new JsonObject();
        account.addProperty("account", name);
        account.addProperty("phone", phone);
        account.addProperty("password", password == null ? "" : password);
        account.addProperty("name", displayName);
        accounts.put(name, account);
        return account;
    }

    /**
     * The last captcha "sent" to the phone, as the printed SMS shows it.
     */
    public static String captchaSentTo(String phone) {
        return captchas.get(phone);
    }

    public static String accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private static String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.get("account").getAsString());
        return token;
    }
}
