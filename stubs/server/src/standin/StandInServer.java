package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the app's backend, its object storage, OCR and SMS services, which are not to be
 * had here. One small in-memory server does their work: each endpoint takes the JSON body the app
 * posts and answers {code, msg, data} (code 0 is success); files are stored with PUT /files/NAME
 * and fetched with GET at the URL the PUT answered. Requests carry the login token in a "token"
 * header. Start: see README; tests start it in-process with start(port).
 */
public class StandInServer {
    /**
     * One endpoint: its data, or a Failure whose message goes back to the app.
     */
    public interface Endpoint {
        Object handle(Call call) throws Failure;
    }

    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /**
     * One request: its JSON body and the account its token belongs to (null without one).
     */
    public static class Call {
        public final JsonObject body;
        public final String account;

        Call(JsonObject body, String account) {
            this.body = body;
            this.account = account;
        }

        public String string(String name) {
            return text(body, name);
        }

        public String account() throws Failure {
            if (account == null) {
                throw new Failure("请先登录");
            }
            return account;
        }
    }

    static final Gson gson = new Gson();
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;
    private static long lastNo;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server once per process; later calls do nothing.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        // each part of the backend registers its endpoints
        Accounts.register();
        Orders.register();
        Details.register();
        Credentials.register();
        Fleet.register();
        DriverOrders.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /**
     * A member's text value; null when absent or JSON null.
     */
    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * A new number for an order or a vehicle: the time in millis, made unique.
     */
    static String newNo() {
        return String.valueOf(lastNo = Math.max(lastNo + 1, System.currentTimeMillis()));
    }

    static void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] request = read(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                String name = UUID.randomUUID() + "-" + path.substring("files/".length());
                files.put(name, request);
                reply(exchange, 200, envelope(0, "上传成功", "http://" + host + "/files/" + name));
            } else {
                byte[] file = files.get(path.substring("files/".length()));
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            }
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            reply(exchange, 404, envelope(404, "没有这个接口: " + path, null));
            return;
        }
        JsonObject body = request.length == 0 ? new JsonObject()
                : gson.fromJson(new String(request, StandardCharsets.UTF_8), JsonObject.class);
        String account = Accounts.accountOf(exchange.getRequestHeaders().getFirst("token"));
        try {
            Object data = endpoint.handle(new Call(body == null ? new JsonObject() : body, account));
            reply(exchange, 200, envelope(0, "操作成功", data));
        } catch (Failure failure) {
            reply(exchange, 200, envelope(1, failure.getMessage(), null));
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", gson.toJsonTree(data));
        return gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
