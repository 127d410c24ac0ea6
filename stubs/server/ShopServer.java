// Backend replacement (stand-in for the remote shop server): a small HTTPS server on ${stub.ip}:443 that takes the
// app's requests (forms, query strings, multipart, JSON, Bearer tokens) and hands them to the routes the area classes
// register (BossApi, KitchenApi, ...). All answers come from Store.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {

    /** A route: takes the request, gives the answer. Exceptions become a 500 logged to stderr. */
    public interface Handler {
        Response handle(Request r) throws Exception;
    }

    /** What a route answers: status, body bytes, content type. */
    public static final class Response {
        public final int status;
        public final byte[] body;
        public final String type;

        public Response(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        /** 200 with a JSON body: a String is sent as it is, anything else (Map, List, ...) through Gson. */
        public static Response ok(Object body) {
            return of(200, body);
        }

        public static Response of(int status, Object body) {
            String s = body instanceof String ? (String) body : GSON.toJson(body);
            return new Response(status, s.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        }

        public static Response bytes(byte[] data, String type) {
            return new Response(200, data, type);
        }
    }

    /** One request as the routes see it. */
    public static final class Request {
        public String method;
        /** Normalised path (lower case, no leading '/', 'index.php/' or trailing '/'). */
        public String path;
        /** For a prefix route (e.g. api/v2/orders): the rest of the path after it in its original case ("12/call"), else "". */
        public String suffix = "";
        /** Query string + form fields + multipart text fields + top-level JSON values (as strings). */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts: field name to bytes, and field name to the sent file name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public Headers headers;
        public String body = "";
        /** Parsed body when it is JSON, else null. */
        public JsonElement json;
        /** Bearer token of the Authorization header ("" if none). */
        public String token = "";

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        /** The shop of the request: its company_id field, else the shop of its Bearer token. Fails if none. */
        public Store.Shop shop() {
            String id = p("company_id");
            if ((id == null || id.isEmpty()) && !token.isEmpty()) id = Store.companyOfToken(token);
            Store.Shop s = Store.shop(id);
            if (s == null) throw new IllegalArgumentException("no shop for company_id " + id);
            return s;
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static boolean started;

    /** Registers a route; the path is normalised like request paths (e.g. "Home/Bossbase/login"). */
    public static void on(String path, Handler h) {
        ROUTES.put(norm(path).toLowerCase(), h);
    }

    /**
     * Starts the server (idempotent). The JVM holds one listening socket; a Robolectric sandbox loads its own copy of
     * this class, so the socket (kept in System properties) always hands requests to the last copy started.
     */
    public static synchronized void start() {
        if (!started) {
            Store.load();
            BossApi.register();
            BossDishApi.register();
            BossManageApi.register();
            BossReportApi.register();
            KitchenApi.register();
            QueueApi.register();
            PosApi.register();
            PosBillApi.register();
            PosMoreApi.register();
            started = true;
        }
        Map<Object, Object> props = System.getProperties();
        synchronized (props) {
            props.put("stub.server.handler", (HttpHandler) ShopServer::serve);
            if (props.get("stub.server") != null) return;
            try {
                String ip = System.getProperty("stub.ip", "127.0.0.1");
                char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", ex -> ((HttpHandler) System.getProperties().get("stub.server.handler")).handle(ex));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "shop-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                props.put("stub.server", server);
            } catch (Exception e) {
                throw new IllegalStateException("backend replacement could not start", e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("backend replacement listening on " + System.getProperty("stub.ip", "127.0.0.1") + ":443");
        Thread.currentThread().join();
    }

    static String norm(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.toLowerCase().startsWith("index.php/")) p = p.substring("index.php/".length());
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void serve(HttpExchange ex) {
        Response res;
        Request r = new Request();
        try {
            r.method = ex.getRequestMethod();
            String raw = norm(ex.getRequestURI().getRawPath());
            String orig = URLDecoder.decode(raw, "UTF-8");
            r.path = orig.toLowerCase();
            r.headers = ex.getRequestHeaders();
            String auth = r.header("Authorization");
            if (auth != null) r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            Handler h = ROUTES.get(r.path);
            if (h == null) {
                String best = null;
                for (String k : ROUTES.keySet())
                    if (r.path.startsWith(k + "/") && (best == null || k.length() > best.length())) best = k;
                if (best != null) {
                    h = ROUTES.get(best);
                    r.suffix = orig.substring(best.length() + 1);
                }
            }
            byte[] file = h == null ? Store.getFile(r.path) : null;
            if (h != null) {
                res = h.handle(r);
            } else if (file != null) {
                res = Response.bytes(file, r.path.endsWith(".png") ? "image/png" : "image/jpeg");
            } else {
                System.err.println("ShopServer: no route for " + r.method + " /" + r.path + " " + r.params);
                res = Response.of(404, "{\"msg\":\"0\",\"code\":\"404\",\"error\":\"no route " + r.path + "\"}");
            }
        } catch (Throwable t) {
            System.err.println("ShopServer: " + r.method + " /" + r.path + " " + r.params + " failed: " + t);
            t.printStackTrace();
            res = Response.of(500, "{\"msg\":\"0\",\"code\":\"500\"}");
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        } catch (Exception e) {
            System.err.println("ShopServer: could not answer /" + r.path + ": " + e);
        } finally {
            ex.close();
        }
    }

    private static void readBody(HttpExchange ex, Request r) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] data = bo.toByteArray();
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
            if (m.find()) parseMultipart(data, m.group(1), r);
            return;
        }
        r.body = new String(data, StandardCharsets.UTF_8);
        String t = r.body.trim();
        if (type.contains("json") || t.startsWith("{") || t.startsWith("[")) {
            try {
                r.json = new JsonParser().parse(t);
            } catch (Exception e) {
                r.json = null;
            }
            if (r.json != null && r.json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : ((JsonObject) r.json).entrySet())
                    if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        } else if (!t.isEmpty()) {
            parseForm(r.body, r.params);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] data, String boundary, Request r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int next = indexOf(data, sep, start);
            if (next < 0) break;
            int head = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String headers = new String(data, start, head - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the boundary
                byte[] part = new byte[Math.max(0, end - (head + 4))];
                System.arraycopy(data, head + 4, part, 0, part.length);
                Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        r.files.put(name.group(1), part);
                        r.fileNames.put(name.group(1), file.group(1));
                    } else {
                        r.params.put(name.group(1), new String(part, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
