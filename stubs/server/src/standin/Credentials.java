package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Carriers' and cargo owners' credentials, kept as sent and pending ("10") once submitted, and the
 * OCR service. The OCR stand-in recognises nothing in images: it reads the uploaded file named by
 * the URL and answers the `key=value` text lines found in it as recognised fields.
 */
public class Credentials {
    /** account -> its carrier credentials as submitted */
    public static final Map<String, JsonObject> carrier = new HashMap<>();
    /** account -> its cargo credentials as submitted */
    public static final Map<String, JsonObject> cargo = new HashMap<>();
    private static final Pattern FIELD = Pattern.compile("(?m)^(\\p{L}+)=([\\p{L}\\p{N}.-]+)\\r?$");

    static void register() {
        StandInServer.on("carrier/credentials", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                return carrierCredentials(call.account());
            }
        });
        StandInServer.on("cargo/carriers", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonArray list = new JsonArray();
                for (String account : carrier.keySet()) {
                    list.add(carrierCredentials(account));
                }
                return list;
            }
        });
        StandInServer.on("carrier/credentials/submit", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                JsonObject credentials = pending(call.body);
                credentials.addProperty("credentialId", call.account());
                carrier.put(call.account(), credentials);
                return null;
            }
        });
        StandInServer.on("cargo/credentials", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                return cargo.get(call.account());
            }
        });
        StandInServer.on("cargo/credentials/submit", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                cargo.put(call.account(), pending(call.body));
                return null;
            }
        });
        StandInServer.Endpoint ocr = new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.Failure {
                String url = call.string("url");
                byte[] file = url == null ? null : StandInServer.files.get(url.substring(url.lastIndexOf("/files/") + "/files/".length()));
                if (file == null) {
                    throw new StandInServer.Failure("图片不存在");
                }
                JsonObject fields = new JsonObject();
                Matcher line = FIELD.matcher(new String(file, StandardCharsets.UTF_8));
                while (line.find()) {
                    JsonObject words = new JsonObject();
                    words.addProperty("words", line.group(2));
                    fields.add(line.group(1), words);
                }
                JsonObject result = new JsonObject();
                if (fields.size() > 0) {
                    result.add("words_result", fields);
                }
                return result.toString();
            }
        };
        StandInServer.on("common/ocr/idcard", ocr);
        StandInServer.on("common/ocr/driving_license", ocr);
    }

    /**
     * The carrier's credentials as stored (none before a submission), with its counts and names.
     */
    private static JsonObject carrierCredentials(String account) {
        JsonObject stored = carrier.get(account);
        JsonObject answer = stored == null ? new JsonObject() : stored.deepCopy();
        answer.addProperty("credentialId", account);
        answer.addProperty("vehicles", Fleet.vehicleCount(account));
        answer.addProperty("drivers", Fleet.driverCount(account));
        if (!answer.has("nickName")) {
            answer.addProperty("nickName", Accounts.find(account).get("name").getAsString());
        }
        for (String name : new String[]{"avatar", "rating", "starLevel"}) {
            if (!answer.has(name)) {
                answer.addProperty(name, "");
            }
        }
        return answer;
    }

    /**
     * The credentials as sent, pending review as a whole and in each of their parts.
     */
    private static JsonObject pending(JsonObject sent) {
        JsonObject credentials = sent.deepCopy();
        credentials.addProperty("status", "10");
        for (Map.Entry<String, JsonElement> part : credentials.entrySet()) {
            if (part.getValue().isJsonObject()) {
                part.getValue().getAsJsonObject().addProperty("status", "10");
            }
        }
        return credentials;
    }
}
