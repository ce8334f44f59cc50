// Stand-in for the app's REST server (the "niy" backend behind Constant.HOST), which cannot be had:
// a small working HTTP server, in memory, on 127.0.0.1, run in-process by the tests and by the
// start command. It answers the app's POSTs in the envelope BaseResponse/BaseEntityResponse read
// ({"code":"0","msg":...,"data":...}), checks the signature SignInterceptor adds, and keeps real
// state (see Store). Each area adds its endpoints with route(path, handler), as SessionApi does.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Use:
 * <pre>
 *   BackendServer server = BackendServer.start(0).useAsAppServer(); // any free port; sets niy.server
 *   ... server.lastCode("13800000000") ...                          // the SMS the phone got
 *   server.stop();
 * </pre>
 * Constant.HOST reads the system property niy.server once, when the app's Constant class loads,
 * and defaults to http://127.0.0.1:18080/; so either start on 18080 ({@link #DEFAULT_PORT}) or set
 * the property (useAsAppServer) before the app's classes load.
 * <p>
 * Every request is checked in this order: known path (else HTTP 404), signature (else
 * {@link ApiError#BAD_SIGNATURE}), and for routes added with {@link #route} a valid access token
 * (else -9999 expired, 66697 signed in elsewhere, 66698 locked).
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    /** An endpoint: returns the envelope's data (null for none) or throws the refusal. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final Handler handler;
        final boolean signedIn;
        /** Another service's endpoint behind the same address: its plain JSON, no envelope or signature. */
        boolean raw;

        Route(Handler handler, boolean signedIn) {
            this.handler = handler;
            this.signedIn = signedIn;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** Uploaded and built-in files served under static/: path -> content type and bytes. */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();
    /** Whether requests must carry a valid signature (a test of the refusal can turn it off). */
    public volatile boolean checkSignature = true;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.createContext("/static/", this::serveFile);
        http.createContext("/h5/", this::serveFile);
        SessionApi.install(this);
        StartApi.install(this);
        HomeApi.install(this);
        ProfileApi.install(this);
        RoomApi.install(this);
        RoomToolsApi.install(this);
        MusicApi.install(this);
        MessageApi.install(this);
        MomentApi.install(this);
        WalletApi.install(this);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the session endpoints. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit uses, e.g. http://127.0.0.1:18080/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app at this server: sets the system property niy.server that Constant.HOST reads. */
    public BackendServer useAsAppServer() {
        System.setProperty("niy.server", url());
        return this;
    }

    public Store store() {
        return store;
    }

    /** The last verification code sent to the phone, as its owner reads it in the SMS; or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** Adds an endpoint that needs a signed-in user (a valid accessToken header). */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    /** The handler of the endpoint at the path, or null (a test can wrap it and put it back). */
    public Handler handler(String path) {
        Route route = routes.get(path);
        return route == null ? null : route.handler;
    }

    /** Adds an endpoint that anyone may call (sign-in, register, codes). */
    public void routePublic(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /**
     * Adds an endpoint of another service that the app reaches through the same address setting
     * (WeChat's OAuth, QQ's graph API): the handler's answer (or an ApiError's data) is the whole
     * JSON body, in that service's own format; no envelope, no signature check.
     */
    public void routeRaw(String path, Handler handler) {
        Route route = new Route(handler, false);
        route.raw = true;
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, envelope("404", "no such endpoint: " + path, null));
                return;
            }
            Call call = Call.parse(path, exchange.getRequestMethod(), uri.getRawQuery(), exchange.getRequestHeaders(), exchange.getRequestBody());
            if (route.raw) {
                Object data;
                try {
                    data = route.handler.handle(call);
                } catch (ApiError e) {
                    data = e.data;
                }
                reply(exchange, 200, data);
                return;
            }
            Map<String, Object> answer;
            try {
                if (checkSignature) {
                    verifySignature(call);
                }
                if (route.signedIn) {
                    call.user = store.authenticate(call.header("accessToken"));
                }
                Object data = route.handler.handle(call);
                answer = envelope("0", call.message != null ? call.message : "success", data);
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), e.data);
            }
            reply(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, envelope("500", String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    /**
     * Keeps the bytes as a file the server serves (an avatar, a photo) and returns its URL.
     * ext is the file name extension without the dot, e.g. "png".
     */
    public String saveFile(byte[] bytes, String contentType, String ext) {
        String path = "static/upload/" + java.util.UUID.randomUUID().toString().replace("-", "") + "." + ext;
        files.put(path, new Object[]{contentType != null ? contentType : "application/octet-stream", bytes});
        return url() + path;
    }

    /** Keeps the file under the given path below static/ and returns its URL. */
    public String putFile(String path, byte[] bytes, String contentType) {
        files.put("static/" + path, new Object[]{contentType, bytes});
        return url() + "static/" + path;
    }

    /** Keeps a web page of the app's H5 pages (Constant.URL_*, under h5/) and returns its URL. */
    public String putPage(String path, String html) {
        files.put("h5/" + path, new Object[]{"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)});
        return url() + "h5/" + path;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        try {
            Object[] file = files.get(exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = (byte[]) file[1];
            exchange.getResponseHeaders().set("Content-Type", (String) file[0]);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The signature SignInterceptor computes: MD5 of the sorted name+value pairs, upper-case hex. */
    static String signature(Map<String, String> fields) {
        Object[] keys = fields.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (Object key : keys) {
            sb.append(key).append(fields.get(key));
        }
        return Store.md5Hex(sb.toString()).toUpperCase();
    }

    private static void verifySignature(Call call) throws ApiError {
        String sent = call.header("signature");
        if (sent == null || !sent.equals(signature(call.signedFields()))) {
            throw new ApiError(ApiError.BAD_SIGNATURE, "签名校验失败");
        }
    }

    private static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: java backend.BackendServer [port]; prints each SMS it sends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend stand-in on " + server.url());
        Thread.currentThread().join();
    }
}
