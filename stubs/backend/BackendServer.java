// Stand-in for the app's backend server (the real one is not to be had): a small HTTP server on
// the JDK's com.sun.net.httpserver that answers every call of com.calrorio.shenlxy.api.ApiService
// under /api/, from the in-memory Store seeded by backend/seed.json. Payment is never completed
// here: only POST /pay/notify (sent by the Alipay stand-in when a test set it to paid) marks an
// order paid.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Store.Account;
import backend.Store.CartItem;
import backend.Store.Code;
import backend.Store.Invoice;
import backend.Store.Membership;
import backend.Store.Order;
import backend.Store.OrderItem;
import backend.Store.OwnedCoupon;

import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * The backend stand-in. Every answer is the envelope {code, message, data} with code 0 for
 * success; 502 means the X-Auth-Token is missing or unknown, 477 that encrypt_data could not be
 * decrypted with any AES key handed out by the key exchange.
 */
public final class BackendServer {

    private static final String[] KEY_INDEXES = {"one", "two", "three"};
    private static final long CODE_TTL = 600;
    private static final long VERIFY_TTL = 1800;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, PublicKey> publicKeys = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        for (String index : KEY_INDEXES) {
            String text = Store.resource("public_key_" + index);
            if (text != null) {
                try {
                    publicKeys.put(index, parsePublicKey(text));
                } catch (Exception e) {
                    log("public_key_" + index + " unreadable: " + e);
                }
            }
        }
        routes();
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
    }

    /** Starts a stand-in on 127.0.0.1:port (0 picks a free port) with a fresh store from the seed. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, Store.load());
            http.start();
            server.log("listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The stand-in's state, for tests to read. */
    public Store store() {
        return store;
    }

    /** Runs the stand-in alone: java backend.BackendServer [port]. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ================================================================== routing

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        // key exchange, login, registration
        on("GET", "/api/security/aes-key", this::aesKey);
        on("POST", "/api/login/quick", this::quickLogin);
        on("POST", "/api/login/sms", this::smsLogin);
        on("POST", "/api/sms/login-code", r -> sendSms(r, null));
        on("POST", "/api/sms/code", r -> sendSms(r, null));
        on("POST", "/api/register", this::register);
        on("POST", "/api/login/wechat", this::weChatLogin);
        on("POST", "/api/login/wechat/bind-phone", this::weChatBindPhone);
        on("POST", "/api/login/password", this::passwordLogin);
        on("POST", "/api/password/reset", this::resetPassword);
        on("GET", "/api/video/secret", this::videoSecret);
        on("POST", "/api/devices", this::device);
        // questionnaire, interests, feedback, preface
        on("GET", "/api/questionnaire/questions", this::questions);
        on("POST", "/api/questionnaire/later", this::questionnaireLater);
        on("POST", "/api/questionnaire/answers", this::questionnaireAnswers);
        on("GET", "/api/me/interest-labels", this::interestLabels);
        on("PUT", "/api/me/interest-labels", this::saveInterestLabels);
        on("POST", "/api/me/interest-labels/dismiss", this::dismissInterestLabels);
        on("POST", "/api/feedback", this::feedback);
        on("GET", "/api/preface/questions", this::prefaceQuestions);
        on("POST", "/api/preface/answers", this::prefaceAnswers);
        // app
        on("GET", "/api/app/upgrade", this::upgrade);
        on("GET", "/api/app/version", this::version);
        // catalogue
        on("GET", "/api/home", this::home);
        on("GET", "/api/search/hot-labels", this::hotLabels);
        on("GET", "/api/search", this::search);
        on("POST", "/api/lesson-center/courses", this::lessonCenterCourses);
        on("POST", "/api/lesson-center/open-courses", this::lessonCenterOpenCourses);
        on("GET", "/api/courses/{id}", r -> courseDetail(r, false));
        on("GET", "/api/diy-courses/{id}", r -> courseDetail(r, true));
        on("GET", "/api/open-courses/{id}", this::openCourseDetail);
        on("POST", "/api/courses/assistant-tips/close", this::closeAssistantTips);
        on("POST", "/api/courses/subscriptions", this::subscribeCourse);
        on("POST", "/api/open-courses/subscriptions", this::subscribeOpenCourse);
        on("POST", "/api/open-courses/free-orders", this::freeOpenCourseOrder);
        on("POST", "/api/open-courses/live-url", r -> openCoursePlayUrl(r, true));
        on("POST", "/api/open-courses/replay-url", r -> openCoursePlayUrl(r, false));
        on("POST", "/api/tasks/replay-url", r -> taskPlayUrl(r, false));
        on("POST", "/api/tasks/live-url", r -> taskPlayUrl(r, true));
        on("GET", "/api/tasks/{id}/download-url", this::downloadUrl);
        // DownloadedDetailActivity's own OkHttp request (not an ApiService call)
        on("GET", "/api/lessons/{id}/download", this::downloadUrl);
        on("POST", "/api/me/progress", this::progress);
        // study centre, certificates
        on("GET", "/api/me/courses", this::myCourses);
        on("PUT", "/api/me/courses/sort", this::sortMyCourses);
        on("GET", "/api/me/related-courses", this::relatedCourses);
        on("GET", "/api/me/certificates", this::myCertificates);
        on("POST", "/api/certificates/search", this::searchCertificate);
        on("POST", "/api/me/certificates/name", this::certificateName);
        // cart, coupons, orders, payment
        on("GET", "/api/cart", this::cart);
        on("POST", "/api/cart", this::cartAdd);
        on("POST", "/api/cart/delete", this::cartDelete);
        on("GET", "/api/me/coupons", this::coupons);
        on("POST", "/api/me/coupons/exchange", this::exchangeCoupon);
        on("POST", "/api/orders/check", this::buyWithoutPayment);
        on("POST", "/api/orders", this::createOrder);
        on("POST", "/api/orders/cart", this::createCartOrder);
        on("GET", "/api/courses/{id}/renew-price", this::renewPrice);
        on("POST", "/api/orders/renew", this::createRenewOrder);
        on("POST", "/api/orders/{sn}/alipay", this::alipay);
        on("POST", "/api/orders/{sn}/wxpay", this::wxpay);
        on("GET", "/api/me/orders", this::myOrders);
        on("GET", "/api/orders/{sn}", this::orderDetail);
        on("GET", "/api/orders/{sn}/renew-detail", this::renewOrderDetail);
        on("POST", "/pay/notify", this::payNotify);
        // invoices
        on("GET", "/api/invoices/applicable", this::invoiceApplicable);
        on("GET", "/api/invoices", this::invoiceHistory);
        on("GET", "/api/invoices/last", this::invoiceLast);
        on("POST", "/api/invoices", this::invoiceSubmit);
        // me
        on("PUT", "/api/me/address", this::saveAddress);
        on("PUT", "/api/me/avatar", this::saveAvatar);
        on("PUT", "/api/me/profile", this::saveProfile);
        on("POST", "/api/me/favorites", this::favorite);
        on("GET", "/api/me/favorites", this::favorites);
        on("GET", "/api/me/messages", this::messages);
        // account security, cancellation
        on("GET", "/api/me/security", this::security);
        on("POST", "/api/me/sms-code", r -> sendSms(r, me(r)));
        on("POST", "/api/me/email-code", this::sendEmailCode);
        on("POST", "/api/me/security/verify/{type}", this::verifyIdentity);
        on("PUT", "/api/me/security/bind/{type}", this::rebind);
        on("DELETE", "/api/me/wechat", this::unbindWeChat);
        on("GET", "/api/me/cancellation/check", this::cancellationCheck);
        on("POST", "/api/me/cancellation", this::cancelAccount);
        // files and media the stand-in serves itself
        on("GET", "/files/{name}", this::file);
        on("GET", "/page/{id}", this::page);
        on("GET", "/media/{task}/{k}/{name}", this::media);
        on("GET", "/polyv/download/{vid}", this::polyvFile);
    }

    /**
     * Tests may pace media like a slow network: while set, each segment or video-SDK file answer
     * waits for one permit of it (outside the store's lock, so other calls go on).
     */
    public volatile java.util.concurrent.Semaphore segmentGate;

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        String path = ex.getRequestURI().getRawPath();
        java.util.concurrent.Semaphore gate = segmentGate;
        if (gate != null && (path.startsWith("/media/") && path.endsWith(".ts") || path.startsWith("/polyv/download/"))) {
            try {
                gate.acquire();
            } catch (InterruptedException e) {
                ex.close();
                return;
            }
        }
        try {
            Req r = new Req(ex);
            resp = dispatch(r);
            log(r.method + " " + path + " -> " + resp.status + (resp.code != null ? " code " + resp.code : ""));
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + path + " failed: " + e);
            resp = Resp.json(500, envelope(500, "服务器错误: " + e.getMessage(), new JsonObject()));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            String method = "HEAD".equals(r.method) ? "GET" : r.method;
            if (!route.method.equals(method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                r.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            Object out;
            synchronized (store) {
                try {
                    out = route.handler.handle(r);
                } catch (Fail f) {
                    out = Resp.json(200, envelope(f.code, f.getMessage(), f.data));
                }
            }
            if (out instanceof Resp) {
                return (Resp) out;
            }
            JsonObject env = (JsonObject) out;
            Resp resp = Resp.json(200, env);
            resp.code = env.get("code").getAsInt();
            return resp;
        }
        return pathKnown ? Resp.json(405, envelope(405, "method not allowed", new JsonObject()))
                : Resp.json(404, envelope(404, "not found: " + r.path, new JsonObject()));
    }

    void log(String line) {
        String stamped = "[backend " + new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date()) + "] " + line;
        System.out.println(stamped);
        synchronized (store) {
            store.log.add(stamped);
        }
    }

    // ================================================================== request / response

    /** One HTTP request: path variables, query, form or multipart fields and JSON body merged. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> fileParts = new LinkedHashMap<>();
        final String body;
        final JsonObject json;
        final String token;
        final String host;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String t = ex.getRequestHeaders().getFirst("X-Auth-Token");
            token = t == null ? "" : t.trim();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h;
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String text = new String(raw, StandardCharsets.UTF_8);
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(raw, type);
                text = "";
            } else if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, form);
            }
            body = text;
            json = parseJsonObject(text);
        }

        /** A parameter by name: path variable, then form/multipart field, then query, then JSON. */
        String p(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            if (json != null && json.has(name)) return str(json, name);
            return "";
        }

        /** The first non-empty of several parameter names. */
        String any(String... names) {
            for (String n : names) {
                String v = p(n);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int def) {
            try {
                String v = p(name);
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject body() {
            return json == null ? new JsonObject() : json;
        }

        private void parseMultipart(byte[] raw, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) return;
            byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(raw, boundary, headerEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the boundary
                byte[] value = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, end));
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (n.find()) {
                    String name = n.group(1);
                    if (headers.contains("filename=")) {
                        fileParts.put(name, value);
                    } else {
                        form.put(name, new String(value, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    into.put(k, v);
                } catch (Exception ignored) {
                    // a malformed pair is left out
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The body as a JSON object; a JSON string holding an object is unwrapped once. */
    static JsonObject parseJsonObject(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static final class Resp {
        int status;
        String type;
        byte[] body;
        Integer code;

        static Resp json(int status, JsonObject body) {
            Resp r = new Resp();
            r.status = status;
            r.type = "application/json;charset=utf-8";
            r.body = body.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(int status, String type, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    /** A refusal: answered as {code, message, data}. */
    static final class Fail extends Exception {
        final int code;
        final JsonElement data;

        Fail(int code, String message) {
            this(code, message, new JsonObject());
        }

        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    static JsonObject ok(String message, JsonElement data) {
        return envelope(0, message, data);
    }

    /** A JSON object from name/value pairs; null values become "". */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.addProperty(key, "");
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else {
            o.addProperty(key, v.toString());
        }
    }

    static JsonArray a(List<? extends JsonElement> items) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : items) arr.add(e);
        return arr;
    }

    static JsonArray strings(List<String> items) {
        JsonArray arr = new JsonArray();
        for (String s : items) arr.add(s);
        return arr;
    }

    static List<String> stringList(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) out.add(x.getAsString());
                else if (x.isJsonObject() && x.getAsJsonObject().has("id")) out.add(str(x.getAsJsonObject(), "id"));
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /** Paging over an offset and a count. */
    static <T> List<T> page(List<T> all, int start, int limit) {
        if (limit <= 0) limit = 10;
        if (start < 0) start = 0;
        if (start >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    // ================================================================== money and time

    static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal m) {
        return m.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(seconds * 1000));
    }

    String abs(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) return "";
        return pathOrUrl.startsWith("/") ? url() + pathOrUrl : pathOrUrl;
    }

    // ================================================================== accounts and crypto

    private Account me(Req r) throws Fail {
        Account a = store.accountByToken(r.token);
        if (a == null) {
            throw new Fail(502, r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return a;
    }

    /** The caller when a known token came with the request, else null (guest). */
    private Account guest(Req r) {
        return store.accountByToken(r.token);
    }

    private String newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        store.tokens.put(sb.toString(), a.id);
        return sb.toString();
    }

    private String randomText(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static PublicKey parsePublicKey(String text) throws Exception {
        StringBuilder body = new StringBuilder();
        for (String line : text.split("\\r?\\n")) {
            if (!line.startsWith("-----")) body.append(line.trim());
        }
        byte[] der = Base64.getMimeDecoder().decode(body.toString());
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    static String rsaEncrypt(String text, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int block = (((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String aes(int mode, String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** encrypt_data decrypted with the AES key (newest first) that yields a JSON object. */
    private final class Sealed {
        final JsonObject json;
        final String[] key;

        Sealed(Req r) throws Fail {
            String data = r.p("encrypt_data");
            JsonObject found = null;
            String[] used = null;
            if (!data.isEmpty()) {
                for (int i = store.aesKeys.size() - 1; i >= 0 && found == null; i--) {
                    String[] k = store.aesKeys.get(i);
                    try {
                        JsonObject j = parseJsonObject(aes(Cipher.DECRYPT_MODE, data, k[0], k[1]));
                        if (j != null) {
                            found = j;
                            used = k;
                        }
                    } catch (Exception ignored) {
                        // not this key
                    }
                }
            }
            if (found == null) {
                throw new Fail(477, "密钥已失效，请重试", new JsonPrimitive(""));
            }
            json = found;
            key = used;
        }

        /** The answer with data AES-encrypted under the same key. */
        JsonObject answer(int code, String message, JsonObject data) throws Fail {
            try {
                return envelope(code, message, new JsonPrimitive(aes(Cipher.ENCRYPT_MODE, data.toString(), key[0], key[1])));
            } catch (Exception e) {
                throw new Fail(500, "加密失败", new JsonPrimitive(""));
            }
        }

        Fail refuse(int code, String message) {
            return new Fail(code, message, new JsonPrimitive(""));
        }
    }

    private Object aesKey(Req r) throws Exception {
        if (publicKeys.isEmpty()) {
            throw new Fail(500, "服务器未配置公钥");
        }
        List<String> indexes = new ArrayList<>(publicKeys.keySet());
        String index = indexes.get(random.nextInt(indexes.size()));
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        String[] key = {randomText(16, alphabet), randomText(16, alphabet)};
        store.aesKeys.add(key);
        while (store.aesKeys.size() > 64) store.aesKeys.remove(0);
        String plain = o("aes_key", key[0], "iv", key[1]).toString();
        return ok(o("key", rsaEncrypt(plain, publicKeys.get(index)), "key_index", index));
    }

    static JsonObject userJson(Account a, String baseUrl) {
        String avatar = a.avatar == null || a.avatar.isEmpty() ? "" : a.avatar.startsWith("/") ? baseUrl + a.avatar : a.avatar;
        // No membership (level "0") answers an empty level: the Me tab shows a period for any other.
        boolean member = !"0".equals(a.levelId) && !a.levelId.isEmpty();
        return o("id", a.id, "nickname", a.nickname, "mediumAvatar", avatar, "avatar", avatar,
                "signature", a.signature, "university", a.university, "mobile", a.mobile,
                "email", a.email, "vip", o("levelId", member ? a.levelId : "", "vipDeadLine", member ? a.vipDeadLine : ""));
    }

    private JsonObject loginData(Account a) {
        return o("token", newToken(a), "is_new", false, "user", userJson(a, url()));
    }

    private Account findAccount(String loginKey) {
        if (loginKey == null || loginKey.isEmpty()) return null;
        for (Account a : store.accounts.values()) {
            if (a.cancelled) continue;
            if (loginKey.equals(a.mobile) || loginKey.equalsIgnoreCase(a.email) || loginKey.equals(a.nickname)) {
                return a;
            }
        }
        return null;
    }

    private Account byWeChat(String openid, String unionid) {
        for (Account a : store.accounts.values()) {
            if (a.cancelled) continue;
            if ((openid != null && !openid.isEmpty() && openid.equals(a.openid))
                    || (unionid != null && !unionid.isEmpty() && unionid.equals(a.unionid))) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- codes

    private Code issueCode(String channel, String target, String type, String ext) {
        Code c = new Code();
        c.channel = channel;
        c.target = target;
        c.type = type;
        c.ext = ext;
        c.code = randomText(6, "0123456789");
        c.verifiedToken = randomText(24, "abcdefghijklmnopqrstuvwxyz0123456789");
        c.sent = now();
        store.codes.add(c);
        log(("sms".equals(channel) ? "SMS to +" + (ext == null || ext.isEmpty() ? "86" : ext.replace("+", "")) + " " : "e-mail to ")
                + target + " (" + type + "): code " + c.code);
        return c;
    }

    /** Checks a code sent to target; marks it used when consume is set. */
    private void checkCode(String channel, String target, String code, String verifiedToken, boolean consume) throws Fail {
        if (target == null || target.isEmpty()) throw new Fail(1, "sms".equals(channel) ? "请输入手机号" : "请输入邮箱");
        if (code == null || code.isEmpty()) throw new Fail(1, "请输入验证码");
        for (int i = store.codes.size() - 1; i >= 0; i--) {
            Code c = store.codes.get(i);
            if (!c.channel.equals(channel) || !c.target.equalsIgnoreCase(target) || c.used) continue;
            if (verifiedToken != null && !verifiedToken.isEmpty() && !verifiedToken.equals(c.verifiedToken)) continue;
            if (now() - c.sent > CODE_TTL) throw new Fail(1, "验证码已过期，请重新获取");
            if (!c.code.equals(code.trim())) throw new Fail(1, "验证码错误");
            if (consume) c.used = true;
            return;
        }
        throw new Fail(1, "请先获取验证码");
    }

    private void checkSign(Req r) throws Fail {
        String key = str(store.seed, "sign_key");
        if (key.isEmpty()) return;
        String sign = r.p("sign");
        if (sign.isEmpty()) throw new Fail(1, "签名错误");
        for (String mobile : variants(r.p("mobile"))) {
            for (String ext : variants(r.p("ext"))) {
                String plain = r.p("type") + "&" + mobile + "&" + ext + "&" + r.p("time") + "&" + key;
                String md5 = hex("MD5", plain);
                if (sign.equalsIgnoreCase(hex("SHA-1", md5)) || sign.equalsIgnoreCase(hex("SHA-1", md5.toUpperCase(Locale.ROOT)))) {
                    return;
                }
            }
        }
        throw new Fail(1, "签名错误");
    }

    private static List<String> variants(String v) {
        List<String> out = new ArrayList<>();
        out.add(v);
        if (v.isEmpty()) out.add("null");
        return out;
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SMS codes. Login codes go to any number; registration codes only to a free number; password
     * codes only to a registered one. With a caller (account security): sms_verify goes to the
     * caller's own number, sms_bind to a number no other account holds.
     */
    private Object sendSms(Req r, Account caller) throws Fail {
        String type = r.p("type");
        String mobile = r.p("mobile").trim();
        String ext = r.p("ext");
        if (!mobile.matches("\\d{5,15}")) throw new Fail(1, "请输入正确的手机号");
        checkSign(r);
        Account holder = store.account(mobile);
        if (caller != null) {
            if (type.contains("verify") && !mobile.equals(caller.mobile)) throw new Fail(1, "手机号与当前账号不一致");
            if (type.contains("bind") && holder != null) throw new Fail(1, holder == caller ? "该手机号已绑定当前账号" : "该手机号已被其他账号绑定");
        } else if (type.contains("registration") && holder != null) {
            throw new Fail(1, "该手机号已注册");
        } else if (type.contains("password") && holder == null) {
            throw new Fail(1, "该手机号未注册");
        }
        Code c = issueCode("sms", mobile, type, ext);
        return ok("验证码已发送", o("mobile", mobile, "verified_token", c.verifiedToken));
    }

    private Object sendEmailCode(Req r) throws Fail {
        Account a = me(r);
        String type = r.p("type");
        String email = r.p("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "请输入正确的邮箱");
        Account holder = null;
        for (Account x : store.accounts.values()) {
            if (!x.cancelled && email.equalsIgnoreCase(x.email)) holder = x;
        }
        if (type.contains("verify_email") && !email.equalsIgnoreCase(a.email)) throw new Fail(1, "邮箱与当前账号不一致");
        if (type.contains("code_email") && holder != null) throw new Fail(1, holder == a ? "该邮箱已绑定当前账号" : "该邮箱已被其他账号绑定");
        Code c = issueCode("email", email, type, "");
        return ok("验证码已发送", o("email", email, "emailToken", c.verifiedToken));
    }

    // ---------------------------------------------------------------- login and registration

    private Object quickLogin(Req r) throws Fail {
        Sealed s = new Sealed(r);
        throw s.refuse(1, "本机号码一键登录暂不可用，请使用验证码登录");
    }

    private Object smsLogin(Req r) throws Fail {
        Sealed s = new Sealed(r);
        String mobile = str(s.json, "mobile").trim();
        String code = str(s.json, "sms_code");
        String vt = str(s.json, "verified_token");
        String ext = str(s.json, "ext");
        try {
            Account a = store.account(mobile);
            checkCode("sms", mobile, code, vt, a != null);
            if (a != null) {
                return s.answer(0, "登录成功", loginData(a));
            }
            // not registered: the app completes the profile, then /register creates the account
            return s.answer(0, "请完善信息", o("token", "", "is_new", true,
                    "user", o("mobile", mobile, "ext", ext, "sms_code", code, "verified_token", vt)));
        } catch (Fail f) {
            throw s.refuse(f.code, f.getMessage());
        }
    }

    private Object register(Req r) throws Fail {
        String mobile = r.p("mobile").trim();
        String nickname = r.p("nickname").trim();
        checkCode("sms", mobile, r.p("sms_code"), r.p("verified_token"), false);
        if (store.account(mobile) != null) throw new Fail(1, "该手机号已注册");
        if (nickname.isEmpty()) throw new Fail(1, "请输入昵称");
        if (findAccount(nickname) != null) throw new Fail(1, "昵称已被使用");
        checkCode("sms", mobile, r.p("sms_code"), r.p("verified_token"), true);
        Account a = new Account();
        a.id = store.nextId();
        a.mobile = mobile;
        a.telExt = r.p("ext").isEmpty() ? "86" : r.p("ext").replace("+", "");
        a.nickname = nickname;
        a.university = r.p("school");
        a.from = r.p("from");
        a.password = r.p("password"); // the register screen sets one; the profile completion none
        a.created = now();
        if ("1".equals(r.p("is_bind"))) {
            if (byWeChat(r.p("openid"), r.p("unionid")) != null) throw new Fail(1, "该微信已绑定其他账号");
            a.openid = r.p("openid");
            a.unionid = r.p("unionid");
            a.avatar = r.p("avatar");
        }
        store.accounts.put(a.id, a);
        log("registered account " + a.id + " for " + mobile);
        return ok("注册成功", o("token", newToken(a), "user", userJson(a, url())));
    }

    private Object weChatLogin(Req r) throws Fail {
        Sealed s = new Sealed(r);
        String openid = str(s.json, "openid");
        String unionid = str(s.json, "unionid");
        if (openid.isEmpty() && unionid.isEmpty()) throw s.refuse(1, "微信授权失败");
        Account a = byWeChat(openid, unionid);
        if (a != null) {
            return s.answer(0, "登录成功", loginData(a));
        }
        return s.answer(0, "请绑定手机号", o("token", "", "is_new", true, "user", o("openid", openid,
                "access_token", str(s.json, "access_token"), "unionid", unionid, "avatar", str(s.json, "avatar"))));
    }

    private Object weChatBindPhone(Req r) throws Fail {
        Sealed s = new Sealed(r);
        String mobile = str(s.json, "mobile").trim();
        String openid = str(s.json, "openid");
        String unionid = str(s.json, "unionid");
        try {
            Account a = store.account(mobile);
            checkCode("sms", mobile, str(s.json, "sms_code"), str(s.json, "verified_token"), a != null);
            if (openid.isEmpty() && unionid.isEmpty()) throw new Fail(1, "微信授权失败");
            Account other = byWeChat(openid, unionid);
            if (a == null) {
                if (other != null) throw new Fail(1, "该微信已绑定其他账号");
                return s.answer(0, "请完善信息", o("token", "", "is_new", true, "user", o("mobile", mobile)));
            }
            if (other != null && other != a) throw new Fail(1, "该微信已绑定其他账号");
            if (a.openid != null && !a.openid.isEmpty() && !a.openid.equals(openid)) throw new Fail(1, "该手机号已绑定其他微信");
            a.openid = openid;
            a.unionid = unionid;
            return s.answer(0, "绑定成功", loginData(a));
        } catch (Fail f) {
            throw s.refuse(f.code, f.getMessage());
        }
    }

    private Object passwordLogin(Req r) throws Fail {
        Sealed s = new Sealed(r);
        String key = str(s.json, "nickname").trim();
        String password = str(s.json, "password");
        if (key.isEmpty() || password.isEmpty()) throw s.refuse(1, "请输入账号和密码");
        Account a = findAccount(key);
        if (a == null) throw s.refuse(1, "账号不存在");
        if (a.password == null || a.password.isEmpty()) throw s.refuse(1, "该账号未设置密码，请使用验证码登录");
        if (!a.password.equals(password)) throw s.refuse(1, "账号或密码错误");
        return s.answer(0, "登录成功", loginData(a));
    }

    private Object resetPassword(Req r) throws Fail {
        String mobile = r.p("mobile").trim();
        String password = r.p("password");
        Account a = store.account(mobile);
        if (a == null) throw new Fail(1, "该手机号未注册");
        if (password.length() < 6) throw new Fail(1, "密码至少6位");
        checkCode("sms", mobile, r.p("sms_code"), r.p("verified_token"), true);
        a.password = password;
        revokeTokens(a);
        return ok("密码已重置", o("userId", a.id));
    }

    private void revokeTokens(Account a) {
        store.tokens.values().removeAll(Collections.singleton(a.id));
    }

    private Object videoSecret(Req r) throws Fail {
        Account a = me(r);
        JsonObject p = obj(store.seed, "video");
        String stamp = String.valueOf(now());
        return ok(o("encryptStr", hex("SHA-1", a.id + "&" + stamp + "&" + str(p, "secret")),
                "polyv_userid", str(p, "userid"), "polyv_appid", str(p, "appid"), "polyv_appsecret", str(p, "appsecret")));
    }

    private Object device(Req r) {
        Account a = guest(r);
        String token = r.any("device_token", "deviceToken", "token");
        if (token.isEmpty()) token = r.body;
        if (a != null) a.deviceToken = token;
        log("device token " + token);
        return ok(new JsonObject());
    }

    // ================================================================== questionnaire, interests, feedback, preface

    private JsonArray labelTree(Account a) {
        JsonArray tree = new JsonArray();
        for (JsonElement f : arr(store.seed, "fields")) {
            JsonObject field = f.getAsJsonObject();
            JsonArray child = new JsonArray();
            for (JsonElement l : arr(store.seed, "labels")) {
                JsonObject label = l.getAsJsonObject();
                if (str(label, "fieldId").equals(str(field, "id"))) {
                    child.add(o("id", str(label, "id"), "name", str(label, "name"),
                            "isSelected", a != null && a.interestLabels.contains(str(label, "id"))));
                }
            }
            tree.add(o("id", str(field, "id"), "name", str(field, "name"), "child", child));
        }
        return tree;
    }

    private Object questions(Req r) throws Fail {
        Account a = me(r);
        JsonObject q = obj(store.seed, "questionnaire").deepCopy();
        for (String k : new String[]{"question1", "question2", "question3"}) {
            for (JsonElement c : arr(obj(q, k), "choice")) {
                JsonObject choice = c.getAsJsonObject();
                if (choice.has("img")) choice.addProperty("img", abs(str(choice, "img")));
            }
        }
        q.add("question4", labelTree(a));
        boolean open = a.questionnaire == null && a.questionnaireCloseTime <= now();
        q.addProperty("isOpenLabel", open);
        return ok(q);
    }

    private Object questionnaireLater(Req r) throws Fail {
        Account a = me(r);
        a.questionnaireCloseTime = now() + 7L * 86400;
        return ok("下次再说", o("closeTime", a.questionnaireCloseTime));
    }

    private Object questionnaireAnswers(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        if (body.entrySet().isEmpty()) throw new Fail(1, "请完成问卷");
        // Each chosen field's id comes ahead of its chosen labels' ids: only those labels are kept.
        List<String> labels = new ArrayList<>();
        String field = null;
        for (String id : stringList(body.get("label"))) {
            JsonObject label = labelById(id);
            if (field != null && label != null && str(label, "fieldId").equals(field) && !labels.contains(id)) labels.add(id);
            else field = id;
        }
        a.questionnaire = body;
        if (!labels.isEmpty()) a.interestLabels = labels;
        return ok("提交成功", new JsonObject());
    }

    private JsonObject labelById(String id) {
        for (JsonElement l : arr(store.seed, "labels")) {
            if (str(l.getAsJsonObject(), "id").equals(id)) return l.getAsJsonObject();
        }
        return null;
    }

    private Object interestLabels(Req r) throws Fail {
        Account a = me(r);
        JsonArray list = new JsonArray();
        for (JsonElement l : arr(store.seed, "labels")) {
            JsonObject label = l.getAsJsonObject();
            list.add(o("id", str(label, "id"), "name", str(label, "name"), "fieldId", str(label, "fieldId"),
                    "isSelected", a.interestLabels.contains(str(label, "id"))));
        }
        return ok(o("isOpen", a.interestLabels.isEmpty() ? "1" : "0", "maxNum", 3, "list", list));
    }

    /** The first array in the body (the app's bean names it), or a comma list in "ids". */
    private static List<String> idsFrom(Req r) {
        JsonObject body = r.body();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonArray()) return stringList(e.getValue());
        }
        return stringList(new JsonPrimitive(r.any("ids", "labelIds", "id")));
    }

    private Object saveInterestLabels(Req r) throws Fail {
        Account a;
        try {
            a = me(r);
        } catch (Fail f) {
            throw new Fail(f.code, f.getMessage(), new JsonArray());
        }
        List<String> ids = new ArrayList<>();
        for (String id : idsFrom(r)) {
            if (labelById(id) != null && !ids.contains(id)) ids.add(id);
        }
        if (ids.isEmpty()) throw new Fail(1, "请至少选择一个兴趣标签", new JsonArray());
        if (ids.size() > 3) throw new Fail(1, "最多选择3个兴趣标签", new JsonArray());
        a.interestLabels = ids;
        JsonArray saved = new JsonArray();
        for (String id : ids) saved.add(o("id", id, "name", str(labelById(id), "name")));
        return ok("保存成功", saved);
    }

    private Object dismissInterestLabels(Req r) throws Fail {
        Account a = me(r);
        a.guessLikeHiddenUntil = now() + 14L * 86400;
        return ok("14天内不再显示", o("until", a.guessLikeHiddenUntil));
    }

    private Object feedback(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        String content = str(body, "courseContent");
        if (content.isEmpty() && str(body, "content").isEmpty()) throw new Fail(1, "请填写反馈内容");
        JsonObject f = body.deepCopy();
        f.addProperty("userId", a.id);
        f.addProperty("createdTime", String.valueOf(now()));
        store.feedback.add(f);
        return ok("反馈成功", new JsonObject());
    }

    private Object prefaceQuestions(Req r) throws Fail {
        me(r);
        JsonArray questions = new JsonArray();
        for (JsonElement q : arr(store.seed, "prefaceQuestions")) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            for (JsonElement c : arr(question, "choices")) c.getAsJsonObject().addProperty("select", false);
            if (!question.has("remark")) question.addProperty("remark", "");
            questions.add(question);
        }
        return ok(o("questions", questions));
    }

    private Object prefaceAnswers(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        String courseId = str(body, "courseId");
        if (!store.courses.containsKey(courseId)) throw new Fail(1, "课程不存在");
        JsonArray answers = arr(body, "answer");
        if (answers.size() < arr(store.seed, "prefaceQuestions").size()) throw new Fail(1, "请回答全部问题");
        a.prefaceDone.add(courseId);
        a.prefaceAnswers.put(courseId, answers.deepCopy());
        return ok("提交成功", new JsonObject());
    }

    // ================================================================== app

    private static int compareVersions(String x, String y) {
        String[] a = x.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = y.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int p = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int q = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private int unreadMessages(Account a) {
        if (a == null) return 0;
        int n = 0;
        for (JsonObject m : messagesOf(a)) {
            if (!a.readMessages.contains(str(m, "id"))) n++;
        }
        return n;
    }

    private Object version(Req r) {
        Account a = guest(r);
        if (a == null) a = store.accountByToken(r.p("token"));
        JsonObject app = obj(store.seed, "app");
        String latest = str(app, "version");
        String client = r.p("version");
        int type = !client.isEmpty() && compareVersions(latest, client) > 0 ? Math.max(1, num(app, "type")) : 0;
        return ok(o("list", o("version", latest, "url", abs(str(app, "url")), "note", str(app, "note"), "type", type,
                "cartCount", String.valueOf(a == null ? 0 : a.cart.size()),
                "newNotificationNum", String.valueOf(unreadMessages(a)))));
    }

    private Object upgrade(Req r) {
        JsonObject app = obj(store.seed, "app");
        String latest = str(app, "version");
        String client = r.p("token");
        int status = !client.isEmpty() && compareVersions(latest, client) > 0 ? Math.max(1, num(app, "type")) : 0;
        return ok(o("list", o("note", str(app, "note"), "url", abs(str(app, "url")), "status", status, "version", latest,
                "app_id", r.p("app_id"))));
    }

    // ================================================================== catalogue views

    private String fieldName(String id) {
        for (JsonElement f : arr(store.seed, "fields")) {
            if (str(f.getAsJsonObject(), "id").equals(id)) return str(f.getAsJsonObject(), "name");
        }
        return "";
    }

    private String stageName(String id) {
        for (JsonElement f : arr(store.seed, "stages")) {
            if (str(f.getAsJsonObject(), "id").equals(id)) return str(f.getAsJsonObject(), "name");
        }
        return "";
    }

    private boolean closed(JsonObject c) {
        return "closed".equals(str(c, "status"));
    }

    /** Members who hold the course now (seed count plus accounts holding it). */
    private int enrolled(JsonObject c) {
        int n = num(c, "enrolledBase");
        for (Account a : store.accounts.values()) {
            if (!a.cancelled && a.courses.containsKey(str(c, "id"))) n++;
        }
        return n;
    }

    private int booked(JsonObject c) {
        int n = num(c, "bookedBase");
        for (Account a : store.accounts.values()) {
            if (!a.cancelled && a.courseSubscriptions.contains(str(c, "id"))) n++;
        }
        return n;
    }

    private boolean full(JsonObject c) {
        int max = num(c, "maxStudents");
        return max > 0 && enrolled(c) >= max;
    }

    private boolean booking(JsonObject c) {
        return "booking".equals(str(c, "sale")) && num(c, "registerTime") > now();
    }

    /** 1 booking, 2 full, 3 enrolling with limited seats, 0 plain sale. */
    private int setStatus(JsonObject c) {
        if (booking(c)) return 1;
        if (full(c)) return 2;
        return num(c, "maxStudents") > 0 ? 3 : 0;
    }

    /** The detail / order status: 1 on sale, 2 full, 4 booking, 5 off the shelf. */
    private int saleStatus(JsonObject c) {
        if (closed(c)) return 5;
        if (booking(c)) return 4;
        return full(c) ? 2 : 1;
    }

    private Membership membership(Account a, String courseId) {
        return a == null ? null : a.courses.get(courseId);
    }

    private boolean holds(Account a, String courseId) {
        Membership m = membership(a, courseId);
        return m != null && (m.expiry == 0 || m.expiry > now());
    }

    private boolean vip(Account a) {
        return a != null && !"0".equals(a.levelId) && !a.levelId.isEmpty() && num(o("t", a.vipDeadLine), "t") > now();
    }

    /** The price this user pays now: the VIP price for VIPs when the course has one. */
    private BigDecimal priceFor(JsonObject c, Account a, boolean vipPrice) {
        if (vipPrice && vip(a) && !str(c, "vipPrice").isEmpty()) return money(str(c, "vipPrice"));
        return money(str(c, "price"));
    }

    private List<JsonObject> courseTasks(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : arr(c, "chapters")) {
            for (JsonElement t : arr(ch.getAsJsonObject(), "tasks")) out.add(t.getAsJsonObject());
        }
        return out;
    }

    private int progressPercent(Account a, JsonObject c) {
        List<JsonObject> tasks = courseTasks(c);
        if (a == null || tasks.isEmpty()) return 0;
        int done = 0;
        for (JsonObject t : tasks) if (a.finishedTasks.contains(str(t, "id"))) done++;
        return done * 100 / tasks.size();
    }

    private boolean canView(Account a, JsonObject task, JsonObject course) {
        return "1".equals(str(task, "isFree")) || holds(a, str(course, "id"));
    }

    private String mediaKey(String id) {
        return hex("SHA-1", str(store.seed, "media_secret") + ":" + id).substring(0, 16);
    }

    private String playUrl(String id) {
        // The key is a path segment, so the address ends with ".m3u8" as the download list expects.
        return url() + "/media/" + id + "/" + mediaKey(id) + "/index.m3u8";
    }

    /** The video SDK's id of a task hosted there (mediaSource "polyv"): its key and the task id. */
    private String polyvVid(String id) {
        return mediaKey(id) + "_" + id;
    }

    private boolean couponApplies(JsonObject coupon, JsonObject course) {
        return "all".equals(str(coupon, "useType")) || str(coupon, "targetId").equals(str(course, "courseSetId"));
    }

    private JsonArray teacherList(JsonObject item) {
        JsonArray out = new JsonArray();
        for (String id : stringList(item.get("teacherIds"))) {
            JsonObject t = store.teachers.get(id);
            if (t == null) continue;
            String avatar = abs(str(t, "avatar"));
            out.add(o("id", id, "nickname", str(t, "nickname"), "title", str(t, "title"), "avatar", avatar,
                    "largeAvatar", avatar, "mediumAvatar", avatar, "smallAvatar", avatar,
                    "about", str(t, "about"), "abount", str(t, "about")));
        }
        return out;
    }

    /** A course in any list: every name the list beans read (lesson centre, home, search, favourites...). */
    private JsonObject courseCard(JsonObject c, Account a) {
        String id = str(c, "id");
        String cover = abs(str(c, "cover"));
        int setStatus = setStatus(c);
        int students = setStatus == 3 ? Math.max(0, num(c, "maxStudents") - enrolled(c))
                : setStatus == 1 ? booked(c) : enrolled(c);
        JsonArray fields = new JsonArray();
        fields.add(fieldName(str(c, "fieldId")));
        boolean member = holds(a, id);
        boolean subscribed = a != null && a.courseSubscriptions.contains(id);
        return o("id", id, "courseSetId", str(c, "courseSetId"), "defaultCourseId", id, "courseId", id,
                "title", str(c, "title"), "subjects", str(c, "subtitle"), "subtitle", str(c, "subtitle"),
                "about", str(c, "summary"), "cover", cover, "path", cover, "img", cover, "largePicture", cover,
                "status", closed(c) ? "closed" : "published", "isNew", num(c, "isNew"),
                "courseStatus", str(c, "tag"), "courseSetStatus", setStatus,
                "courseStage", stageName(str(c, "stageId")), "courseField", fieldName(str(c, "fieldId")),
                "courseOrientation", str(c, "orientation"), "allFileds", fields,
                "fieldId", str(c, "fieldId"), "stageId", str(c, "stageId"), "labelId", str(c, "fieldId"),
                "studentNum", students, "canSuscribe", setStatus == 1 && !subscribed && !member ? 1 : 0,
                "member", member, "isMember", member, "isOpenNextCourse", bool(c, "isOpenNextCourse"),
                "price", fmt(money(str(c, "price"))), "currentPrice", fmt(money(str(c, "price"))),
                "originPrice", fmt(money(str(c, "originPrice"))), "vipPrice", fmt(money(str(c, "vipPrice"))),
                "link", "", "linkType", 2, "linkId", id,
                "startTime", str(c, "registerTime"), "isCertain", "1", "teachers", teacherList(c));
    }

    /** 1 not started (booking), 2 live now, 3 ended. */
    private int openStatus(JsonObject oc) {
        long start = num(oc, "startTime");
        long end = num(oc, "endTime");
        if (now() < start) return 1;
        return now() < end ? 2 : 3;
    }

    private int openSubscribers(JsonObject oc) {
        int n = num(oc, "bookedBase");
        for (Account a : store.accounts.values()) {
            if (!a.cancelled && (a.openSubscriptions.contains(str(oc, "id")) || a.openCourses.contains(str(oc, "id")))) n++;
        }
        return n;
    }

    private JsonObject openCard(JsonObject oc, Account a) {
        String id = str(oc, "id");
        String cover = abs(str(oc, "cover"));
        int status = openStatus(oc);
        String text = status == 1 ? "即将开课" : status == 2 ? "正在直播" : "观看回放";
        int subscribers = openSubscribers(oc);
        boolean member = a != null && a.openCourses.contains(id);
        boolean subscribed = a != null && a.openSubscriptions.contains(id);
        return o("id", id, "title", str(oc, "title"), "subtitle", str(oc, "subtitle"), "about", str(oc, "about"),
                "largePicture", cover, "cover", cover, "startTime", str(oc, "startTime"), "endTime", str(oc, "endTime"),
                "length", num(oc, "length"), "openCourseStatus", status, "courseStatus", text,
                "status", status == 1 ? "notStart" : status == 2 ? "live" : "end",
                "statusMessage", status == 3 ? subscribers + "人已观看" : subscribers + "人已预约",
                "studentNum", subscribers, "type", "liveOpen", "fieldId", str(oc, "fieldId"),
                "categoryId", str(oc, "fieldId"),
                "isSubscribe", subscribed, "isMember", member, "teachers", teacherList(oc));
    }

    private List<JsonObject> visibleCourses() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.courses.values()) if (!closed(c)) out.add(c);
        return out;
    }

    private boolean matches(JsonObject item, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        StringBuilder hay = new StringBuilder();
        hay.append(str(item, "title")).append(' ').append(str(item, "subtitle")).append(' ')
                .append(str(item, "orientation")).append(' ').append(fieldName(str(item, "fieldId")));
        for (String l : stringList(item.get("labelIds"))) {
            JsonObject label = labelById(l);
            if (label != null) hay.append(' ').append(str(label, "name"));
        }
        for (JsonElement t : teacherList(item)) hay.append(' ').append(str(t.getAsJsonObject(), "nickname"));
        return hay.toString().toLowerCase(Locale.ROOT).contains(k);
    }

    // ================================================================== catalogue endpoints

    private Object home(Req r) {
        Account a = guest(r);
        JsonArray banners = new JsonArray();
        for (JsonElement b : arr(store.seed, "banners")) {
            JsonObject x = b.getAsJsonObject();
            banners.add(o("id", str(x, "targetId"), "type", num(x, "type"), "href", abs(str(x, "href")),
                    "src", abs(str(x, "image")), "title", str(x, "title")));
        }
        JsonArray fields = new JsonArray();
        for (JsonElement f : arr(store.seed, "fields")) {
            JsonObject x = f.getAsJsonObject();
            fields.add(o("id", str(x, "id"), "name", str(x, "name"), "icon", abs(str(x, "icon"))));
        }
        JsonArray hot = new JsonArray();
        JsonArray recommended = new JsonArray();
        for (JsonObject c : visibleCourses()) {
            if (bool(c, "hot")) hot.add(courseCard(c, a));
            if (bool(c, "recommended")) recommended.add(courseCard(c, a));
        }
        List<JsonObject> opens = new ArrayList<>(store.openCourses.values());
        Collections.sort(opens, (x, y) -> Integer.compare(openOrder(x), openOrder(y)));
        JsonArray openList = new JsonArray();
        for (JsonObject oc : opens) openList.add(openCard(oc, a));
        JsonArray likeCourses = new JsonArray();
        JsonArray likeOpen = new JsonArray();
        if (a != null && a.guessLikeHiddenUntil <= now() && !a.interestLabels.isEmpty()) {
            for (JsonObject c : visibleCourses()) {
                if (!Collections.disjoint(stringList(c.get("labelIds")), a.interestLabels) && !holds(a, str(c, "id"))) {
                    likeCourses.add(courseCard(c, a));
                }
            }
            for (JsonObject oc : opens) {
                if (!Collections.disjoint(stringList(oc.get("labelIds")), a.interestLabels) && openStatus(oc) != 3) {
                    likeOpen.add(openCard(oc, a));
                }
            }
        }
        return ok(o("topbanner", banners, "fieldsInfo", fields, "hotcourses", hot, "openCourses", openList,
                "recommendedCourses", recommended, "favoriteCourses", o("course", likeCourses, "openCourse", likeOpen),
                "platform", r.p("platform")));
    }

    /** Live first, then upcoming by start, then ended. */
    private int openOrder(JsonObject oc) {
        int s = openStatus(oc);
        return s == 2 ? 0 : s == 1 ? 1 : 2;
    }

    /**
     * SearchActivity's "推荐内容": it routes a tapped label by position, 0 to the open-lesson centre
     * and n to the lesson centre filtered by field n-1, so the labels name those places.
     */
    private Object hotLabels(Req r) {
        JsonArray out = new JsonArray();
        out.add(o("name", "公开课"));
        for (JsonElement f : arr(store.seed, "fields")) out.add(o("name", str(f.getAsJsonObject(), "name")));
        return ok(out);
    }

    private Object search(Req r) {
        Account a = guest(r);
        String keyword = r.p("keyword");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : visibleCourses()) if (matches(c, keyword)) courses.add(courseCard(c, a));
        List<JsonObject> opens = new ArrayList<>();
        for (JsonObject oc : store.openCourses.values()) if (matches(oc, keyword)) opens.add(openCard(oc, a));
        int start = r.i("start", 0);
        int limit = r.i("limit", 10);
        return ok(o("keyword", keyword, "courseTotal", courses.size(), "courses", a(page(courses, start, limit)),
                "openCourseTotal", opens.size(), "openCourses", a(page(opens, start, limit))));
    }

    /**
     * The lesson-centre filter lists: row 0 is the "all" entry (id "0", ignored as a filter) that the
     * app's filter grids and chips take as "全部..."; then the seed's entries.
     */
    private JsonArray filterList(String key, String all) {
        JsonArray out = new JsonArray();
        out.add(o("id", "0", "name", all));
        out.addAll(idNames(key));
        return out;
    }

    private JsonArray idNames(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement f : arr(store.seed, key)) {
            JsonObject x = f.getAsJsonObject();
            out.add(o("id", str(x, "id"), "name", str(x, "name")));
        }
        return out;
    }

    private Object lessonCenterCourses(Req r) {
        Account a = guest(r);
        JsonObject body = r.body();
        List<String> fieldIds = stringList(body.get("fieldIds"));
        fieldIds.addAll(stringList(body.get("fieldId")));
        fieldIds.remove("0");
        fieldIds.remove("");
        List<String> stages = stringList(body.get("stages"));
        stages.remove("0");
        stages.remove("");
        String orientation = str(body, "orientationId");
        String keyword = str(body, "keywords");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : visibleCourses()) {
            if (!fieldIds.isEmpty() && !fieldIds.contains(str(c, "fieldId"))) continue;
            if (!stages.isEmpty() && !stages.contains(str(c, "stageId"))) continue;
            if (!orientation.isEmpty() && !"0".equals(orientation) && !orientation.equals(str(c, "orientation"))) continue;
            if (!matches(c, keyword)) continue;
            hits.add(courseCard(c, a));
        }
        int start = num(body, "start");
        int limit = body.has("limit") ? num(body, "limit") : 10;
        return ok(o("total", hits.size(), "stages", filterList("stages", "全部阶段"), "fields", filterList("fields", "全部领域"),
                "courseSets", a(page(hits, start, limit))));
    }

    private Object lessonCenterOpenCourses(Req r) {
        Account a = guest(r);
        JsonObject body = r.body();
        List<String> fieldIds = stringList(body.get("fieldIds"));
        fieldIds.addAll(stringList(body.get("categoryIds")));
        fieldIds.remove("0");
        fieldIds.remove("");
        String keyword = str(body, "keywords");
        List<JsonObject> opens = new ArrayList<>(store.openCourses.values());
        Collections.sort(opens, (x, y) -> Integer.compare(openOrder(x), openOrder(y)));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject oc : opens) {
            if (!fieldIds.isEmpty() && !fieldIds.contains(str(oc, "fieldId"))) continue;
            if (!matches(oc, keyword)) continue;
            hits.add(openCard(oc, a));
        }
        int start = num(body, "start");
        int limit = body.has("limit") ? num(body, "limit") : 10;
        return ok(o("total", hits.size(), "categories", filterList("fields", "全部领域"), "openCourses", a(page(hits, start, limit))));
    }

    /** A task or chapter of the outline as OutLineBean reads it. */
    private JsonObject taskNode(JsonObject t, JsonObject c, Account a) {
        String id = str(t, "id");
        boolean view = canView(a, t, c);
        Membership m = membership(a, str(c, "id"));
        boolean inTime = "1".equals(str(t, "isFree")) || (m != null && (m.expiry == 0 || m.expiry > now()));
        String type = str(t, "lessonType");
        String mediaUri = "";
        if (view) {
            if ("video".equals(type) && "polyv".equals(str(t, "mediaSource"))) mediaUri = polyvVid(id);
            else if ("video".equals(type) || "live".equals(type)) mediaUri = playUrl(id);
            else if ("text".equals(type)) mediaUri = url() + "/files/" + id + ".html";
        }
        JsonArray materials = new JsonArray();
        for (JsonElement x : arr(t, "materials")) {
            JsonObject mat = x.getAsJsonObject();
            materials.add(o("id", str(mat, "id"), "title", str(mat, "title"), "link", view ? abs(str(mat, "file")) : "",
                    "fileSize", str(mat, "size"), "isLook", view, "look", view));
        }
        int watched = a == null || a.progress.get(id) == null ? 0 : a.progress.get(id);
        boolean finished = a != null && a.finishedTasks.contains(id);
        return o("id", id, "courseId", str(c, "id"), "activityId", id, "fromCourseSetId", str(c, "courseSetId"),
                "type", "lesson", "title", str(t, "title"), "lessonTitle", str(t, "title"),
                "isFree", "1".equals(str(t, "isFree")) ? "1" : "0", "lessonType", type,
                "mediaSource", view ? str(t, "mediaSource") : "", "length", str(t, "length"),
                "startTime", str(t, "startTime"), "endTime", str(t, "endTime"), "status", "published",
                "replayStatus", "live".equals(type) && num(t, "endTime") < now() ? "generated" : "ungenerated",
                "mediaUri", mediaUri, "room_id", "live".equals(type) ? "room-" + id : "",
                "isLookTask", view, "isLock", !view, "isLockTask", !view, "lock", !view, "lookTask", view,
                "taskDeadline", inTime, "watchTime", String.valueOf(watched),
                "chapterProgress", finished ? 100 : 0, "finishMessage", finished ? "已学完" : watched > 0 ? "学习中" : "",
                "remark", "", "editor", "text".equals(type) ? "1" : "0",
                "text_link", "text".equals(type) && view ? url() + "/files/" + id + ".html" : "",
                "taskStatus", finished ? "finish" : watched > 0 ? "start" : "",
                "materials", materials, "list", new JsonArray(), "isShow", false, "isSelect", false,
                "isShowSectionTopLine", false, "isShowSectionBottomLine", false, "isShowTaskTopLine", false,
                "isShowTaskBottomLine", false);
    }

    private JsonArray outline(JsonObject c, Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement ch : arr(c, "chapters")) {
            JsonObject chapter = ch.getAsJsonObject();
            JsonArray list = new JsonArray();
            int done = 0;
            int count = 0;
            for (JsonElement t : arr(chapter, "tasks")) {
                list.add(taskNode(t.getAsJsonObject(), c, a));
                count++;
                if (a != null && a.finishedTasks.contains(str(t.getAsJsonObject(), "id"))) done++;
            }
            out.add(o("id", str(chapter, "id"), "courseId", str(c, "id"), "activityId", "", "type", "chapter",
                    "fromCourseSetId", str(c, "courseSetId"), "mediaUri", "", "taskStatus", "",
                    "isShowSectionTopLine", false, "isShowSectionBottomLine", false, "isShowTaskTopLine", false,
                    "isShowTaskBottomLine", false,
                    "title", str(chapter, "title"), "lessonTitle", str(chapter, "title"), "isFree", "0",
                    "lessonType", "chapter", "mediaSource", "", "length", "", "startTime", "", "endTime", "",
                    "status", "published", "replayStatus", "", "room_id", "", "isLookTask", false, "isLock", false,
                    "isLockTask", false, "taskDeadline", false, "watchTime", "0",
                    "chapterProgress", count == 0 ? 0 : done * 100 / count, "finishMessage", "", "remark", "",
                    "editor", "0", "text_link", "", "materials", new JsonArray(), "list", list,
                    "isShow", false, "isSelect", false));
        }
        return out;
    }

    private String toLearnTask(JsonObject c, Account a) {
        String first = "";
        for (JsonObject t : courseTasks(c)) {
            if (first.isEmpty()) first = str(t, "id");
            if (a != null && canView(a, t, c) && !a.finishedTasks.contains(str(t, "id"))) return str(t, "id");
        }
        return first;
    }

    private JsonObject courseDetailData(JsonObject c, Account a) {
        String id = str(c, "id");
        String csid = str(c, "courseSetId");
        Membership m = membership(a, id);
        boolean held = holds(a, id);
        JsonObject assistant = obj(c, "assistant");
        JsonArray renew = renewOptions(c);
        boolean renewable = renew.size() > 0 && num(c, "expiryDays") > 0;
        boolean tips = held && !a.closedTips.contains(csid) && !str(assistant, "wechat").isEmpty();
        long expiry = m == null ? 0 : m.expiry;
        boolean renewFrame = m != null && expiry > 0 && expiry - now() < 7L * 86400;
        boolean favorite = a != null && a.favorites.contains("course:" + csid);
        boolean inCart = false;
        if (a != null) for (CartItem i : a.cart) if (i.courseId.equals(id)) inCart = true;
        int coupons = 0;
        for (JsonElement x : arr(store.seed, "coupons")) if (couponApplies(x.getAsJsonObject(), c)) coupons++;
        long register = num(c, "registerTime");
        int watched = 0;
        if (a != null) for (JsonObject t : courseTasks(c)) {
            Integer w = a.progress.get(str(t, "id"));
            watched += w == null ? 0 : w;
        }
        JsonArray items = new JsonArray();
        for (JsonElement ch : arr(c, "chapters")) {
            JsonArray list = new JsonArray();
            for (JsonElement t : arr(ch.getAsJsonObject(), "tasks")) {
                JsonObject task = t.getAsJsonObject();
                list.add(o("id", str(task, "id"), "type", "lesson", "title", str(task, "title"),
                        "lessonType", str(task, "lessonType"), "length", str(task, "length"),
                        "list", new JsonArray(), "show", false));
            }
            items.add(o("type", "chapter", "title", str(ch.getAsJsonObject(), "title"), "list", list));
        }
        JsonArray expect = new JsonArray();
        for (JsonObject other : visibleCourses()) {
            if (other != c && str(other, "fieldId").equals(str(c, "fieldId")) && booking(other)) {
                expect.add(o("id", str(other, "id"), "title", str(other, "title"), "startTime", str(other, "registerTime"),
                        "status", "published", "courseStatus", saleStatus(other), "isCertain", "1"));
            }
        }
        JsonArray recommendCourses = new JsonArray();
        for (String rid : stringList(c.get("recommendCourseIds"))) {
            JsonObject rc = store.courses.get(rid);
            if (rc != null) recommendCourses.add(courseCard(rc, a));
        }
        JsonArray videos = new JsonArray();
        for (JsonElement v : arr(c, "videoList")) {
            JsonObject video = v.getAsJsonObject();
            String vid = str(video, "id");
            videos.add(o("id", vid, "title", str(video, "title"), "courseSetId", csid, "type", str(video, "type"),
                    "url", held || bool(video, "free") ? playUrl(vid) : "", "sort", str(video, "sort"),
                    "length", str(video, "length"), "createdTime", str(video, "createdTime"), "updatedTime", str(video, "createdTime")));
        }
        JsonArray characteristics = arr(c, "characteristics");
        String cover = abs(str(c, "cover"));
        int remaining = Math.max(0, num(c, "maxStudents") - enrolled(c));
        JsonObject d = o("id", id, "courseSetId", csid, "type", "diy".equals(str(c, "type")) ? 2 : 1, "title", str(c, "title"),
                "courseTitle", str(c, "title"), "subjects", str(c, "subtitle"), "cover", cover,
                "coverBanner", abs(str(c, "coverBanner").isEmpty() ? str(c, "cover") : str(c, "coverBanner")),
                "courseField", fieldName(str(c, "fieldId")), "courseStage", stageName(str(c, "stageId")),
                "courseOrientation", str(c, "orientation"), "courseFixed", str(c, "courseFixed"),
                "courseDescribe", str(c, "courseDescribe"), "courseContent", str(c, "courseContent"),
                "is_buy", m != null, "is_vip", vip(a), "isbuyExpiry", m != null && expiry > 0,
                "isMemberNonExpired", held, "memberNonExpired", held,
                "memberDeadline", m == null ? "0" : String.valueOf(expiry),
                "verifiedMobile", a == null ? "" : a.mobile, "telExt", str(store.seed, "service_tel"),
                "originPrice", fmt(money(str(c, "originPrice"))), "vipPrice", fmt(money(str(c, "vipPrice"))),
                "currentPrice", fmt(priceFor(c, a, false)), "price", fmt(priceFor(c, a, false)),
                "isOriginPrice", money(str(c, "originPrice")).compareTo(money(str(c, "price"))) > 0 ? 1 : 0,
                "countDown", register > now() ? register - now() : 0, "canSuscribe",
                booking(c) && a != null && !a.courseSubscriptions.contains(id) ? 1 : booking(c) && a == null ? 1 : 0,
                "courseStatus", saleStatus(c), "extraStudentNum", remaining, "currentMaxNum", String.valueOf(remaining),
                "toLearnTask", toLearnTask(c, a), "isRegisterTime", booking(c) ? 1 : 0,
                "registerCountDown", register > now() ? register - now() : 0, "registerTime", String.valueOf(register),
                "isOpenNextCourse", bool(c, "isOpenNextCourse") ? 1 : 0,
                "share_url", url() + "/files/share-" + id + ".html", "assistantQrcode", abs(str(assistant, "qrcode")),
                "isAssistantTips", tips, "assistantTips", str(assistant, "tips"), "assistantRemark", str(assistant, "remark"),
                "assistantWechat", str(assistant, "wechat"), "isCourseRenew", held || m != null ? renewable : false,
                "courseRenew", m != null && renewable, "isRenewFrame", renewFrame, "renewFrame", renewFrame, "renew", renew,
                "renewCount", a == null || !a.renewedDays.containsKey(id) ? 0 : 1,
                "renewDays", a == null || a.renewedDays.get(id) == null ? 0 : a.renewedDays.get(id),
                "statusRemark", closed(c) ? "课程已下架" : full(c) ? "课程已报满" : "",
                "isFavorite", favorite, "favorite", favorite, "isShowQuota", num(c, "maxStudents") > 0,
                "showQuota", num(c, "maxStudents") > 0, "isShowCartTip", inCart, "showCartTip", inCart,
                "cartCount", String.valueOf(a == null ? 0 : a.cart.size()),
                "learnProgress", String.valueOf(progressPercent(a, c)), "studyLength", String.valueOf(watched / 60),
                "chapterUpdateTips", str(c, "chapterUpdateTips"), "anyCourseRenew", renewable && !str(c, "dayPrice").isEmpty() ? 1 : 0,
                "expiryEndDate", String.valueOf(expiry), "isMergeCourse", bool(c, "mergeCourse"),
                "mergeCourse", bool(c, "mergeCourse"), "isShowDetail", true, "showDetail", true,
                "isRequirePreface", bool(c, "requirePreface"), "requirePreface", bool(c, "requirePreface"),
                "isPreface", a != null && a.prefaceDone.contains(id), "preface", a != null && a.prefaceDone.contains(id),
                "is_show_coupon", coupons > 0 ? 1 : 0, "mSummary", str(c, "summary"), "mSummary2", str(c, "summary2"),
                "summary_url", str(c, "summary_url"), "services_url", abs(str(c, "services_url")),
                "question_url", abs(str(c, "question_url")), "courseItems", items, "courses", expect,
                "teacherList", teacherList(c), "characteristics", characteristics,
                "recommendTeacherList", teacherList(c), "recommendCourseList", recommendCourses,
                "customQrcode", abs(str(c, "customQrcode")), "customRemark", str(c, "customRemark"),
                "enableRoles", true, "enableFinish", true, "isCourseChapter", true, "videoList", videos,
                "videoCount", videos.size(), "newNotificationNum", unreadMessages(a), "newNotifications", new JsonArray(),
                "taskList", outline(c, a));
        return d;
    }

    private JsonArray renewOptions(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c, "renew")) {
            JsonObject x = e.getAsJsonObject();
            out.add(o("day", num(x, "day"), "type", str(x, "type"), "title", str(x, "title"),
                    "price", fmt(money(str(x, "price")))));
        }
        return out;
    }

    private Object courseDetail(Req r, boolean diy) throws Fail {
        Account a = guest(r);
        JsonObject c = store.courses.get(r.p("id"));
        if (c == null) throw new Fail(404, "课程不存在");
        if (closed(c) && membership(a, str(c, "id")) == null) throw new Fail(1, "课程已下架");
        return ok(courseDetailData(c, a));
    }

    private Object openCourseDetail(Req r) throws Fail {
        Account a = guest(r);
        JsonObject oc = store.openCourses.get(r.p("id"));
        if (oc == null) throw new Fail(404, "公开课不存在");
        JsonObject card = openCard(oc, a);
        String id = str(oc, "id");
        boolean member = a != null && a.openCourses.contains(id);
        int status = openStatus(oc);
        boolean playable = member && (status == 2 || status == 3 && bool(oc, "replay"));
        card.addProperty("mediaSource", str(oc, "mediaSource"));
        card.addProperty("mediaUri", playable ? playUrl("open-" + id) : "");
        card.addProperty("lessonId", id);
        card.addProperty("courseStatusText", str(card, "courseStatus"));
        card.addProperty("courseStatus", status);
        card.addProperty("replayStatus", bool(oc, "replay") && status == 3 ? "generated" : "ungenerated");
        card.addProperty("room_id", "room-open-" + id);
        card.addProperty("telExt", str(store.seed, "service_tel"));
        card.addProperty("verifiedMobile", a == null ? "" : a.mobile);
        card.addProperty("assistantQrcode", abs(str(oc, "assistantQrcode")));
        card.addProperty("miniprogram_url", str(oc, "miniprogram_url"));
        boolean favorite = a != null && a.favorites.contains("openCourse:" + id);
        card.addProperty("isFavorite", favorite);
        card.addProperty("favorite", favorite);
        JsonArray docs = new JsonArray();
        StringBuilder page = new StringBuilder();
        for (JsonElement x : arr(oc, "materials")) {
            JsonObject mat = x.getAsJsonObject();
            docs.add(o("id", str(mat, "id"), "title", str(mat, "title"), "link", abs(str(mat, "file")), "isLook", true));
            page.append("<p><a href=\"").append(abs(str(mat, "file"))).append("\">").append(str(mat, "title")).append("</a></p>");
        }
        card.add("materials", docs);
        // prime is the lesson's document page: its materials, named and linked.
        card.addProperty("prime", page.length() == 0 ? "" : "<h3>课程文档</h3>" + page);
        card.addProperty("is_show_pages", page.length() == 0 ? "0" : "1");
        JsonArray recommend = new JsonArray();
        for (String cid : stringList(oc.get("recommendCourseIds"))) {
            JsonObject c = store.courses.get(cid);
            if (c != null && !closed(c)) recommend.add(courseCard(c, a));
        }
        return ok(o("openCourse", card, "recommendCourses", recommend));
    }

    private Object closeAssistantTips(Req r) throws Fail {
        Account a = me(r);
        String id = r.any("courseId", "courseSetId", "id");
        JsonObject c = store.courses.get(id);
        if (c == null) {
            for (JsonObject x : store.courses.values()) if (str(x, "courseSetId").equals(id)) c = x;
        }
        if (c == null) throw new Fail(1, "课程不存在");
        a.closedTips.add(str(c, "courseSetId"));
        return ok("已关闭", new JsonObject());
    }

    /** The course or open course a request names, under any of the names a caller may use. */
    private static String targetId(Req r) {
        String v = r.any("courseId", "targetId", "course_id", "courseSetId", "openCourseId", "lessonId", "lesson_id", "id");
        if (v.isEmpty() && r.json == null) {
            String raw = r.p("encrypt_data");
            v = raw.isEmpty() ? r.body.trim() : raw.trim();
            JsonObject j = parseJsonObject(v);
            if (j != null) {
                for (String k : new String[]{"courseId", "targetId", "course_id", "openCourseId", "lessonId", "lesson_id", "id"}) {
                    if (!str(j, k).isEmpty()) return str(j, k);
                }
            }
        }
        return v.replace("\"", "");
    }

    private Object subscribeCourse(Req r) throws Fail {
        Account a = me(r);
        JsonObject c = store.courses.get(targetId(r));
        if (c == null) throw new Fail(1, "课程不存在");
        if (!booking(c)) throw new Fail(1, "该课程不在预约期");
        if (!a.courseSubscriptions.add(str(c, "id"))) throw new Fail(1, "您已预约该课程");
        return ok("预约成功", o("notifyNum", String.valueOf(booked(c)), "status", "1"));
    }

    private Object subscribeOpenCourse(Req r) throws Fail {
        Account a = me(r);
        JsonObject oc = store.openCourses.get(targetId(r));
        if (oc == null) throw new Fail(1, "公开课不存在");
        if (openStatus(oc) == 3) throw new Fail(1, "公开课已结束");
        a.openSubscriptions.add(str(oc, "id"));
        return ok("预约成功", o("notifyNum", String.valueOf(openSubscribers(oc)), "status", "1"));
    }

    private Object freeOpenCourseOrder(Req r) throws Fail {
        Account a = me(r);
        JsonObject oc = store.openCourses.get(targetId(r));
        if (oc == null) throw new Fail(1, "公开课不存在");
        if (!a.openCourses.add(str(oc, "id"))) throw new Fail(1, "您已报名该公开课");
        addMessage(a, "您已成功报名公开课《" + str(oc, "title") + "》", str(oc, "id"), str(oc, "title"), "openCourse");
        return ok("报名成功", o("miniprogram_url", str(oc, "miniprogram_url"), "userBind", a.openid != null && !a.openid.isEmpty()));
    }

    private Object openCoursePlayUrl(Req r, boolean live) throws Fail {
        Account a = me(r);
        String id = r.any("courseId", "lessonId", "id");
        JsonObject oc = store.openCourses.get(id);
        if (oc == null) oc = store.openCourses.get(r.p("lessonId"));
        if (oc == null) throw new Fail(1, "公开课不存在");
        if (!a.openCourses.contains(str(oc, "id"))) throw new Fail(1, "请先报名该公开课");
        int status = openStatus(oc);
        if (live && status == 1) throw new Fail(1, "直播尚未开始");
        if (live && status == 3) throw new Fail(1, "直播已结束，请观看回放");
        if (!live && status != 3) throw new Fail(1, "回放尚未生成");
        if (!live && !bool(oc, "replay")) throw new Fail(1, "该公开课无回放");
        return ok(o("play_url", playUrl("open-" + str(oc, "id"))));
    }

    private Object taskPlayUrl(Req r, boolean live) throws Fail {
        Account a = me(r);
        JsonObject[] t = store.tasks.get(r.p("id"));
        if (t == null) throw new Fail(1, "课时不存在");
        if (!canView(a, t[0], t[1])) {
            throw new Fail(1, membership(a, str(t[1], "id")) != null ? "课程已过期，请续费后学习" : "请先购买课程");
        }
        if (live) {
            if (num(t[0], "startTime") > now()) throw new Fail(1, "直播尚未开始");
            if (num(t[0], "endTime") > 0 && num(t[0], "endTime") < now()) throw new Fail(1, "直播已结束，请观看回放");
        } else if ("live".equals(str(t[0], "lessonType")) && num(t[0], "endTime") > now()) {
            throw new Fail(1, "回放尚未生成");
        }
        return ok(o("play_url", playUrl(str(t[0], "id"))));
    }

    private Object downloadUrl(Req r) throws Fail {
        Account a = me(r);
        JsonObject[] t = store.tasks.get(r.p("id"));
        if (t == null) throw new Fail(1, "课时不存在");
        if (!holds(a, str(t[1], "id"))) {
            throw new Fail(1, membership(a, str(t[1], "id")) != null ? "课程已过期，请续费后下载" : "请先购买课程");
        }
        if (!"video".equals(str(t[0], "lessonType")) && !"live".equals(str(t[0], "lessonType"))) {
            throw new Fail(1, "该课时不支持下载");
        }
        return ok(o("url", playUrl(str(t[0], "id"))));
    }

    // ---------------------------------------------------------------- files and media

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Object file(Req r) {
        String name = r.p("name");
        byte[] stored = store.files.get(name);
        if (stored != null) return Resp.bytes(200, name.endsWith(".png") ? "image/png" : "image/jpeg", stored);
        if (name.endsWith(".html")) {
            String id = name.substring(0, name.length() - 5);
            JsonObject[] t = store.tasks.get(id);
            String body = t != null ? str(t[0], "content") : "";
            String title = t != null ? str(t[0], "title") : name;
            return Resp.bytes(200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".pdf")) {
            return Resp.bytes(200, "application/pdf", pdf(name));
        }
        if (name.endsWith(".apk")) {
            return Resp.bytes(200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        return Resp.bytes(200, "image/png", PNG);
    }

    /** Protocol pages (service agreement, privacy policy...) from seed "pages". */
    private Object page(Req r) {
        JsonObject p = obj(obj(store.seed, "pages"), r.p("id"));
        if (p.entrySet().isEmpty()) return Resp.bytes(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h1>"
                + str(p, "title") + "</h1><p>" + str(p, "body") + "</p></body></html>";
        return Resp.bytes(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF naming the file. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An HLS playlist of a task (or "open-ID") and its segments; the key in the path is required. */
    private Object media(Req r) throws Fail {
        String id = r.p("task");
        String name = r.p("name");
        if (!mediaKey(id).equals(r.p("k"))) {
            return Resp.bytes(403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
        }
        int seconds;
        if (id.startsWith("open-")) {
            JsonObject oc = store.openCourses.get(id.substring(5));
            if (oc == null) return Resp.bytes(404, "text/plain", new byte[0]);
            seconds = num(oc, "length") * 60;
        } else {
            JsonObject[] t = store.tasks.get(id);
            JsonObject video = null;
            if (t == null) {
                for (JsonObject c : store.courses.values()) {
                    for (JsonElement v : arr(c, "videoList")) if (str(v.getAsJsonObject(), "id").equals(id)) video = v.getAsJsonObject();
                }
                if (video == null) return Resp.bytes(404, "text/plain", new byte[0]);
            }
            seconds = t != null ? num(t[0], "length") : num(video, "length");
        }
        int segments = Math.max(1, Math.min(6, (seconds + 9) / 10));
        if ("index.m3u8".equals(name)) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < segments; i++) {
                sb.append("#EXTINF:10.0,\n").append("seg").append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
            return Resp.bytes(200, "application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        Matcher m = Pattern.compile("seg(\\d+)\\.ts").matcher(name);
        if (!m.matches() || Integer.parseInt(m.group(1)) >= segments) return Resp.bytes(404, "text/plain", new byte[0]);
        byte[] ts = new byte[188 * 16];
        for (int p = 0; p < 16; p++) {
            ts[p * 188] = 0x47;
            ts[p * 188 + 1] = 0x1F;
            ts[p * 188 + 2] = (byte) 0xFF;
            ts[p * 188 + 3] = 0x10;
            for (int i = 4; i < 188; i++) ts[p * 188 + i] = (byte) 0xFF;
        }
        return Resp.bytes(200, "video/mp2t", ts);
    }

    /**
     * The video SDK's download of a "polyv" task (its stand-in asks /polyv/download/VID): one file,
     * the task's MPEG-TS packets, 3 KB per 10 s of video (at most 6 parts, as the playlists).
     */
    private Object polyvFile(Req r) {
        String vid = r.p("vid");
        int cut = vid.lastIndexOf('_');
        String id = cut < 0 ? "" : vid.substring(cut + 1);
        JsonObject[] t = store.tasks.get(id);
        if (t == null || !vid.equals(polyvVid(id)) || !"polyv".equals(str(t[0], "mediaSource"))) {
            return Resp.bytes(404, "text/plain", new byte[0]);
        }
        int parts = Math.max(1, Math.min(6, (num(t[0], "length") + 9) / 10));
        byte[] file = new byte[188 * 16 * parts];
        for (int p = 0; p < file.length / 188; p++) {
            file[p * 188] = 0x47;
            file[p * 188 + 1] = 0x1F;
            file[p * 188 + 2] = (byte) 0xFF;
            file[p * 188 + 3] = 0x10;
            for (int i = 4; i < 188; i++) file[p * 188 + i] = (byte) 0xFF;
        }
        return Resp.bytes(200, "video/mp2t", file);
    }

    // ================================================================== study centre, certificates

    private Object progress(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        String taskId = str(body, "taskId");
        if (taskId.isEmpty()) taskId = str(body, "activityId");
        JsonObject[] t = store.tasks.get(taskId);
        if (t == null) throw new Fail(1, "课时不存在");
        if (!canView(a, t[0], t[1])) throw new Fail(1, "请先购买课程");
        int seconds = Math.max(0, num(body, "watchTime"));
        Integer before = a.progress.get(taskId);
        int total = (before == null ? 0 : before) + seconds;
        a.progress.put(taskId, total);
        a.lastStudied.put(str(t[1], "id"), now());
        String type = str(t[0], "lessonType");
        int length = num(t[0], "length");
        if (!"video".equals(type) && !"live".equals(type) || length == 0 || total * 10 >= length * 9) {
            a.finishedTasks.add(taskId);
        }
        int done = 0;
        int count = 0;
        for (JsonElement ch : arr(t[1], "chapters")) {
            boolean here = false;
            int d = 0;
            int n = 0;
            for (JsonElement x : arr(ch.getAsJsonObject(), "tasks")) {
                String id = str(x.getAsJsonObject(), "id");
                n++;
                if (a.finishedTasks.contains(id)) d++;
                if (id.equals(taskId)) here = true;
            }
            if (here) {
                done = d;
                count = n;
            }
        }
        int percent = progressPercent(a, t[1]);
        if (percent == 100 && bool(t[1], "certificate")) issueCertificate(a, t[1]);
        return ok(o("learnprogress", String.valueOf(percent),
                "taskStatus", a.finishedTasks.contains(taskId) ? "finish" : "start",
                "chapterProgress", count == 0 ? 0 : done * 100 / count, "watchTime", String.valueOf(total)));
    }

    private void issueCertificate(Account a, JsonObject c) {
        for (JsonObject cert : store.certificates) {
            if (str(cert, "userId").equals(a.id) && str(cert, "courseId").equals(str(c, "id"))) return;
        }
        String num = "CERT" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + store.nextId();
        store.certificates.add(o("id", store.nextId(), "certNum", num, "userId", a.id, "courseId", str(c, "id"),
                "name", a.nickname, "enName", "", "issued", String.valueOf(now()), "canEdit", "1", "canEnEdit", "1"));
        addMessage(a, "恭喜您完成《" + str(c, "title") + "》，证书编号 " + num, str(c, "id"), str(c, "title"), "course");
        log("certificate " + num + " for account " + a.id);
    }

    private JsonObject certificateView(JsonObject cert) {
        JsonObject c = store.courses.get(str(cert, "courseId"));
        String num = str(cert, "certNum");
        return o("id", str(cert, "id"), "certId", str(cert, "id"), "certNum", num, "name", str(cert, "name"),
                "enName", str(cert, "enName"), "courseTitle", c == null ? "" : str(c, "title"),
                "courseId", str(cert, "courseId"), "bgUrl", url() + "/files/cert-" + num + ".png",
                "certUrl", url() + "/files/cert-" + num + ".png", "enCertUrl", url() + "/files/cert-en-" + num + ".png",
                "canEdit", str(cert, "canEdit"), "canEnEdit", str(cert, "canEnEdit"),
                "createdTime", str(cert, "issued"));
    }

    private Object myCertificates(Req r) throws Fail {
        Account a = me(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject cert : store.certificates) if (str(cert, "userId").equals(a.id)) mine.add(certificateView(cert));
        return ok(o("total", mine.size(), "list", a(page(mine, r.i("start", 0), r.i("limit", 10)))));
    }

    private Object searchCertificate(Req r) throws Fail {
        String num = r.p("certNum").trim();
        if (num.isEmpty()) throw new Fail(1, "请输入证书编号");
        for (JsonObject cert : store.certificates) {
            if (str(cert, "certNum").equalsIgnoreCase(num)) return ok(certificateView(cert));
        }
        throw new Fail(1, "未查询到该证书");
    }

    private Object certificateName(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        String id = str(body, "certId");
        String name = str(body, "certName").trim();
        boolean en = str(body, "lang").toLowerCase(Locale.ROOT).startsWith("en");
        if (name.isEmpty()) throw new Fail(1, "请输入证书姓名");
        for (JsonObject cert : store.certificates) {
            if (!str(cert, "userId").equals(a.id) || !(str(cert, "id").equals(id) || str(cert, "certNum").equals(id))) continue;
            String flag = en ? "canEnEdit" : "canEdit";
            if (!"1".equals(str(cert, flag))) throw new Fail(1, "证书姓名只能修改一次");
            cert.addProperty(en ? "enName" : "name", name);
            cert.addProperty(flag, "0");
            return ok("修改成功", certificateView(cert));
        }
        throw new Fail(1, "证书不存在");
    }

    private String expiryText(Membership m) {
        if (m.expiry == 0) return "永久有效";
        return m.expiry > now() ? "有效期至" + date(m.expiry) : "已于" + date(m.expiry) + "过期";
    }

    private JsonObject myCourseView(JsonObject c, Membership m, Account a) {
        JsonObject v = courseCard(c, a);
        v.addProperty("memberId", str(c, "id"));
        v.addProperty("learnprogress", progressPercent(a, c));
        v.addProperty("expiryDate", expiryText(m));
        v.addProperty("expiryEndDate", String.valueOf(m.expiry));
        v.addProperty("deadline", String.valueOf(m.expiry));
        v.addProperty("isLookCourse", m.expiry == 0 || m.expiry > now() ? 1 : 0);
        boolean renewable = renewOptions(c).size() > 0 && num(c, "expiryDays") > 0;
        v.addProperty("isCourseRenew", renewable);
        v.addProperty("courseRenew", renewable);
        v.addProperty("anyCourseRenew", renewable && !str(c, "dayPrice").isEmpty() ? 1 : 0);
        v.add("renew", renewOptions(c));
        v.addProperty("toLearnTask", toLearnTask(c, a));
        return v;
    }

    private Object myCourses(Req r) throws Fail {
        Account a = me(r);
        String relation = r.p("relation");
        String sort = r.p("sort");
        int start = r.i("start", 0);
        int limit = r.i("limit", 10);
        if ("open_course".equals(relation)) {
            List<JsonObject> list = new ArrayList<>();
            for (String id : a.openCourses) {
                JsonObject oc = store.openCourses.get(id);
                if (oc != null) list.add(openCard(oc, a));
            }
            return ok(o("total", String.valueOf(list.size()), "course", a(page(list, start, limit))));
        }
        boolean expired = "expired".equals(relation);
        List<Membership> ms = new ArrayList<>();
        for (Membership m : a.courses.values()) {
            boolean live = m.expiry == 0 || m.expiry > now();
            if (store.courses.containsKey(m.courseId) && live != expired) ms.add(m);
        }
        if ("personal".equals(sort)) {
            Collections.sort(ms, (x, y) -> Integer.compare(position(a.sort, x.courseId), position(a.sort, y.courseId)));
        } else if ("buy".equals(sort) || "join".equals(sort)) {
            Collections.sort(ms, (x, y) -> Long.compare(y.joined, x.joined));
        } else {
            Collections.sort(ms, (x, y) -> Long.compare(studied(a, y), studied(a, x)));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Membership m : ms) list.add(myCourseView(store.courses.get(m.courseId), m, a));
        JsonObject data = o("total", String.valueOf(list.size()), "course", a(page(list, start, limit)));
        if (!expired) {
            data.add("sort", a(java.util.Arrays.asList(o("name", "最近学习", "code", "learnTime"), o("name", "最近购买", "code", "buy"),
                    o("name", "自定义排序", "code", "personal"))));
            data.add("recommend", relatedList(a));
        }
        return ok(data);
    }

    private static int position(List<String> order, String id) {
        int i = order.indexOf(id);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private static long studied(Account a, Membership m) {
        Long t = a.lastStudied.get(m.courseId);
        return t == null ? m.joined : Math.max(t, m.joined);
    }

    private Object sortMyCourses(Req r) throws Fail {
        Account a = me(r);
        List<String> ids = idsFrom(r);
        List<String> order = new ArrayList<>();
        for (String id : ids) {
            if (a.courses.containsKey(id) && !order.contains(id)) order.add(id);
        }
        if (order.isEmpty()) throw new Fail(1, "排序内容为空");
        for (String id : a.sort) if (!order.contains(id)) order.add(id);
        a.sort = order;
        return ok("排序已保存", new JsonObject());
    }

    /** Courses the user does not hold that share a field or label with what the user holds or likes. */
    private JsonArray relatedList(Account a) {
        List<String> fields = new ArrayList<>();
        List<String> labels = new ArrayList<>(a.interestLabels);
        for (String id : a.courses.keySet()) {
            JsonObject c = store.courses.get(id);
            if (c == null) continue;
            fields.add(str(c, "fieldId"));
            labels.addAll(stringList(c.get("labelIds")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : visibleCourses()) {
            if (a.courses.containsKey(str(c, "id"))) continue;
            if (fields.contains(str(c, "fieldId")) || !Collections.disjoint(labels, stringList(c.get("labelIds")))
                    || fields.isEmpty() && labels.isEmpty() && bool(c, "recommended")) {
                out.add(courseCard(c, a));
            }
        }
        return out;
    }

    private Object relatedCourses(Req r) throws Fail {
        Account a = me(r);
        return ok(o("course", relatedList(a)));
    }

    // ================================================================== cart

    private JsonObject courseFor(String id) {
        JsonObject c = store.courses.get(id);
        if (c != null) return c;
        for (JsonObject x : store.courses.values()) if (str(x, "courseSetId").equals(id)) return x;
        return null;
    }

    private long expiryAfterPurchase(JsonObject c) {
        int days = num(c, "expiryDays");
        return days > 0 ? now() + days * 86400L : 0;
    }

    private JsonObject cartView(CartItem i, Account a) {
        JsonObject c = store.courses.get(i.courseId);
        JsonObject assistant = obj(c, "assistant");
        int coupons = 0;
        for (JsonElement x : arr(store.seed, "coupons")) if (couponApplies(x.getAsJsonObject(), c)) coupons++;
        return o("id", i.courseId, "cartId", i.id, "userId", a.id, "targetId", i.courseId, "count", "1", "orderId", "0",
                "targetType", "course", "source", "app", "createdTime", String.valueOf(i.created),
                "updatedTime", String.valueOf(i.created), "title", str(c, "title"), "courseSetId", str(c, "courseSetId"),
                "cover", abs(str(c, "cover")), "startTime", str(c, "registerTime"), "isCertain", "1",
                "currentPrice", fmt(money(str(c, "price"))), "originPrice", fmt(money(str(c, "originPrice"))),
                "courseStatus", saleStatus(c), "vipPrice", fmt(money(str(c, "vipPrice"))), "is_vip", vip(a),
                "status", closed(c) ? "closed" : "published", "isNew", String.valueOf(num(c, "isNew")),
                "courseSetStatus", String.valueOf(setStatus(c)), "expiryEndDate", String.valueOf(expiryAfterPurchase(c)),
                "is_show_coupon", coupons > 0 ? 1 : 0, "isAssistantTips", !str(assistant, "wechat").isEmpty(),
                "assistantTips", str(assistant, "tips"), "assistantRemark", str(assistant, "remark"),
                "assistantWechat", str(assistant, "wechat"), "assistantQrcode", abs(str(assistant, "qrcode")),
                "isMergeCourse", bool(c, "mergeCourse"));
    }

    private Object cart(Req r) throws Fail {
        Account a = me(r);
        JsonArray list = new JsonArray();
        for (int i = a.cart.size() - 1; i >= 0; i--) {
            if (store.courses.containsKey(a.cart.get(i).courseId)) list.add(cartView(a.cart.get(i), a));
        }
        return ok(o("list", list, "total", list.size()));
    }

    private Object cartAdd(Req r) throws Fail {
        Account a = me(r);
        JsonObject c = courseFor(targetId(r));
        if (c == null) throw new Fail(1, "课程不存在");
        if (closed(c)) throw new Fail(1, "课程已下架");
        if (holds(a, str(c, "id"))) throw new Fail(1, "您已购买该课程");
        if (money(str(c, "price")).signum() == 0) throw new Fail(1, "免费课程无需加入购物车");
        for (CartItem i : a.cart) if (i.courseId.equals(str(c, "id"))) throw new Fail(1, "该课程已在购物车中");
        int max = num(store.seed, "cart_limit");
        if (max > 0 && a.cart.size() >= max) throw new Fail(1, "购物车已满");
        CartItem item = new CartItem();
        item.id = store.nextId();
        item.courseId = str(c, "id");
        item.created = now();
        a.cart.add(item);
        return ok("加入购物车成功", o("cartId", item.id, "cartCount", String.valueOf(a.cart.size())));
    }

    private Object cartDelete(Req r) throws Fail {
        Account a = me(r);
        List<String> ids = stringList(new JsonPrimitive(r.any("ids", "cartIds", "id")));
        if (ids.isEmpty()) ids = idsFrom(r);
        if (ids.isEmpty()) throw new Fail(1, "请选择要删除的课程");
        int removed = 0;
        for (java.util.Iterator<CartItem> it = a.cart.iterator(); it.hasNext(); ) {
            CartItem i = it.next();
            if (ids.contains(i.id)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) throw new Fail(1, "购物车中没有这些课程");
        return ok("删除成功", o("cartCount", String.valueOf(a.cart.size())));
    }

    // ================================================================== coupons

    private JsonObject couponTemplate(String code) {
        for (JsonElement x : arr(store.seed, "coupons")) {
            if (str(x.getAsJsonObject(), "code").equalsIgnoreCase(code)) return x.getAsJsonObject();
        }
        return null;
    }

    private long couponDeadline(OwnedCoupon oc, JsonObject t) {
        return oc.received + Math.max(1, num(t, "validDays")) * 86400L;
    }

    private String couponState(OwnedCoupon oc, JsonObject t) {
        if ("used".equals(oc.status)) return "used";
        return couponDeadline(oc, t) < now() ? "expired" : "unused";
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private Object coupons(Req r) throws Fail {
        Account a = me(r);
        boolean usable = "canused".equals(r.p("status"));
        List<String> courseIds = stringList(new JsonPrimitive(r.p("courseIds")));
        List<JsonObject> courses = new ArrayList<>();
        for (String id : courseIds) {
            JsonObject c = courseFor(id);
            if (c != null) courses.add(c);
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (OwnedCoupon oc : a.coupons) {
            JsonObject t = couponTemplate(oc.code);
            if (t == null) continue;
            String state = couponState(oc, t);
            boolean applies = courses.isEmpty();
            for (JsonObject c : courses) if (couponApplies(t, c)) applies = true;
            boolean canUse = "unused".equals(state) && applies;
            if (canUse != usable) continue;
            boolean all = "all".equals(str(t, "useType"));
            JsonObject target = all ? null : courseFor(str(t, "targetId"));
            String key = all ? "all" : str(t, "targetId");
            JsonObject group = groups.get(key);
            if (group == null) {
                group = o("title", all ? "全场通用" : target == null ? "指定课程" : str(target, "title"),
                        "courseSetId", all ? "0" : str(t, "targetId"), "targetType", all ? "all" : "course", "coupon", new JsonArray());
                groups.put(key, group);
            }
            group.getAsJsonArray("coupon").add(o("rate", fmt(money(str(t, "rate"))),
                    "targetCourseTitle", target == null ? "全部课程" : str(target, "title"),
                    "createdTime", day(oc.received), "deadline", day(couponDeadline(oc, t)),
                    "coupon_status", "used".equals(oc.status) ? "used" : "received", "cop_status", state,
                    "code", oc.code, "type", str(t, "type"), "useType", str(t, "useType"),
                    "targetId", all ? "0" : str(t, "targetId"), "title", str(t, "title")));
        }
        JsonObject cfg = obj(store.seed, "couponConfig");
        JsonArray cartConfig = new JsonArray();
        for (JsonElement x : arr(cfg, "cartConfig")) {
            JsonObject e = x.getAsJsonObject();
            cartConfig.add(o("start", str(e, "start"), "end", str(e, "end"), "price", fmt(money(str(e, "price")))));
        }
        JsonObject config = o("excellentEnabled", bool(cfg, "excellentEnabled"), "cartDiscountEnabled", bool(cfg, "cartDiscountEnabled"),
                "content", str(cfg, "content"), "price", fmt(money(str(cfg, "price"))), "cartConfig", cartConfig);
        return ok(o("config", config, "list", a(new ArrayList<>(groups.values()))));
    }

    private Object exchangeCoupon(Req r) throws Fail {
        Account a = me(r);
        String code = r.p("code").trim();
        if (code.isEmpty()) throw new Fail(1, "请输入兑换码");
        JsonObject t = couponTemplate(code);
        String refusal = null;
        if (t == null || !bool(t, "exchangeable")) {
            refusal = "兑换码不存在";
        } else {
            for (OwnedCoupon oc : a.coupons) if (oc.code.equalsIgnoreCase(code)) refusal = "您已兑换过该优惠券";
            int taken = 0;
            for (Account x : store.accounts.values()) for (OwnedCoupon oc : x.coupons) if (oc.code.equalsIgnoreCase(code)) taken++;
            if (refusal == null && num(t, "stock") > 0 && taken >= num(t, "stock")) refusal = "优惠券已被领完";
        }
        if (refusal != null) return ok(o("useable", "no", "message", refusal));
        OwnedCoupon oc = new OwnedCoupon();
        oc.code = str(t, "code");
        oc.received = now();
        a.coupons.add(oc);
        return ok("兑换成功", o("useable", "yes", "message", "兑换成功", "code", oc.code));
    }

    /** Marks a held, unused, unexpired coupon applicable to the courses; null when it is not. */
    private OwnedCoupon usableCoupon(Account a, String code, List<JsonObject> courses) {
        for (OwnedCoupon oc : a.coupons) {
            if (!oc.code.equalsIgnoreCase(code)) continue;
            JsonObject t = couponTemplate(oc.code);
            if (t == null || !"unused".equals(couponState(oc, t))) return null;
            for (JsonObject c : courses) if (couponApplies(t, c)) return oc;
            return null;
        }
        return null;
    }

    private BigDecimal couponValue(String code, BigDecimal base) {
        JsonObject t = couponTemplate(code);
        BigDecimal rate = money(str(t, "rate"));
        BigDecimal off = "minus".equals(str(t, "type")) ? rate
                : base.multiply(BigDecimal.TEN.subtract(rate)).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
        return off.min(base).max(BigDecimal.ZERO);
    }

    // ================================================================== orders

    private Order newOrder(Account a, String type, String title) {
        Order o = new Order();
        o.sn = "SN" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + store.nextId();
        o.userId = a.id;
        o.orderType = type;
        o.title = title;
        o.created = now();
        store.orders.put(o.sn, o);
        return o;
    }

    /** Unpaid orders close an hour after creation. */
    private void expire(Order o) {
        if ("created".equals(o.status) && now() - o.created > 3600) o.status = "closed";
    }

    /** The course purchase rules: on sale, not full, not held already. */
    private void checkPurchasable(Account a, JsonObject c) throws Fail {
        if (closed(c) || full(c)) throw new Fail(201, "课程已报满或已下架");
        if (booking(c)) throw new Fail(1, "课程尚未开售，请先预约");
        if (holds(a, str(c, "id"))) throw new Fail(1, "您已购买《" + str(c, "title") + "》");
    }

    private void markPaid(Order o, String payment) {
        o.status = "paid";
        o.paidTime = now();
        if (!payment.isEmpty()) o.payment = payment;
        Account a = store.accounts.get(o.userId);
        if (a == null) return;
        for (OwnedCoupon oc : a.coupons) {
            if (o.couponCode.contains(oc.code)) {
                oc.status = "used";
                oc.orderSn = o.sn;
            }
        }
        for (OrderItem i : o.items) {
            for (OwnedCoupon oc : a.coupons) {
                if (i.couponCode.contains(oc.code)) {
                    oc.status = "used";
                    oc.orderSn = o.sn;
                }
            }
            if ("course".equals(i.targetType)) {
                JsonObject c = store.courses.get(i.targetId);
                Membership m = new Membership();
                m.courseId = i.targetId;
                m.joined = now();
                m.expiry = expiryAfterPurchase(c);
                m.orderSn = o.sn;
                a.courses.put(i.targetId, m);
                a.courseSubscriptions.remove(i.targetId);
                addMessage(a, "您已成功购买《" + str(c, "title") + "》，快去学习吧", i.targetId, str(c, "title"), "course");
            } else if ("course_renew".equals(i.targetType)) {
                Membership m = a.courses.get(i.targetId);
                if (m != null) {
                    m.expiry = Math.max(now(), m.expiry) + o.renewDays * 86400L;
                    Integer before = a.renewedDays.get(i.targetId);
                    a.renewedDays.put(i.targetId, (before == null ? 0 : before) + o.renewDays);
                    JsonObject c = store.courses.get(i.targetId);
                    addMessage(a, "《" + str(c, "title") + "》已续费" + o.renewDays + "天，有效期至" + date(m.expiry),
                            i.targetId, str(c, "title"), "course");
                }
            } else if ("invoice".equals(i.targetType)) {
                for (Invoice inv : store.invoices) {
                    if (inv.id.equals(i.targetId)) inv.status = "applying";
                }
            }
        }
        log("order " + o.sn + " paid (" + o.amount + ")");
    }

    private JsonArray codes(JsonElement e) {
        return strings(stringList(e));
    }

    /** Direct purchase without payment: only when VIP price and coupons bring the price to zero. */
    private Object buyWithoutPayment(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        JsonObject c = courseFor(str(body, "targetId"));
        if (c == null) throw new Fail(1, "课程不存在");
        checkPurchasable(a, c);
        List<String> couponCodes = stringList(body.get("couponCode"));
        BigDecimal price = priceFor(c, a, num(body, "isVipPrice") == 1);
        BigDecimal off = couponsOff(a, couponCodes, c, price);
        BigDecimal pay = price.subtract(off).max(BigDecimal.ZERO);
        if (pay.signum() > 0) throw new Fail(1, "该课程需支付" + fmt(pay) + "元，请提交订单支付");
        Order o = courseOrder(a, c, couponCodes, off, "0.00");
        markPaid(o, "free");
        return ok("购买成功", o("sn", o.sn));
    }

    /** What the coupons take off one course's price; a coupon the course can't take is refused. */
    private BigDecimal couponsOff(Account a, List<String> couponCodes, JsonObject c, BigDecimal price) throws Fail {
        BigDecimal off = BigDecimal.ZERO;
        for (String code : couponCodes) {
            if (usableCoupon(a, code, java.util.Collections.singletonList(c)) == null) throw new Fail(1, "优惠券不可用: " + code);
            off = off.add(couponValue(code, price.subtract(off)));
        }
        return off;
    }

    /** A new order of one course at this amount. */
    private Order courseOrder(Account a, JsonObject c, List<String> couponCodes, BigDecimal off, String amount) {
        Order o = newOrder(a, "course", str(c, "title"));
        OrderItem item = new OrderItem();
        item.targetId = str(c, "id");
        item.targetType = "course";
        item.amount = amount;
        item.couponCode = couponCodes;
        o.items.add(item);
        o.originAmount = fmt(money(str(c, "originPrice")).max(money(str(c, "price"))));
        o.couponDiscount = fmt(off);
        o.amount = amount;
        return o;
    }

    /** One course. */
    private Object createOrder(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        List<String> couponCodes = stringList(body.get("couponCode"));
        JsonObject c = courseFor(str(body, "targetId"));
        if (c == null) throw new Fail(1, "课程不存在");
        checkPurchasable(a, c);
        BigDecimal price = priceFor(c, a, num(body, "isVipPrice") == 1);
        BigDecimal off = couponsOff(a, couponCodes, c, price);
        Order o = courseOrder(a, c, couponCodes, off, fmt(price.subtract(off)));
        o.deviceType = "android";
        if (money(o.amount).signum() == 0) markPaid(o, "free");
        return ok("下单成功", o("sn", o.sn, "amount", o.amount));
    }

    /** Cart or detail purchase of one or more courses with the app's discounts. */
    private Object createCartOrder(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        JsonArray data = arr(body, "orderData");
        if (data.size() == 0) throw new Fail(1, "请选择要购买的课程");
        List<JsonObject> courses = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject row = e.getAsJsonObject();
            JsonObject c = courseFor(str(row, "targetId"));
            if (c == null) throw new Fail(1, "课程不存在");
            checkPurchasable(a, c);
            if (courses.contains(c)) continue;
            courses.add(c);
            rows.add(row);
        }
        JsonObject cfg = obj(store.seed, "couponConfig");
        BigDecimal origin = BigDecimal.ZERO;
        BigDecimal current = BigDecimal.ZERO;
        BigDecimal excellent = BigDecimal.ZERO;
        BigDecimal multi = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        boolean useExcellent = bool(body, "excellent") && bool(cfg, "excellentEnabled");
        BigDecimal multiPrice = null;
        if (!useExcellent && bool(cfg, "cartDiscountEnabled")) {
            for (JsonElement x : arr(cfg, "cartConfig")) {
                JsonObject step = x.getAsJsonObject();
                if (courses.size() >= num(step, "start") && courses.size() <= num(step, "end")) multiPrice = money(str(step, "price"));
            }
            if (multiPrice != null) {
                int match = 0;
                for (JsonObject c : courses) if (money(str(c, "price")).compareTo(multiPrice) > 0) match++;
                if (match < 3) multiPrice = null;
            }
        }
        List<OrderItem> items = new ArrayList<>();   // the order is stored only once every coupon passed
        List<String> allCodes = stringList(body.get("couponCode"));
        for (String code : allCodes) {
            if (usableCoupon(a, code, courses) == null) throw new Fail(1, "优惠券不可用: " + code);
        }
        BigDecimal itemsTotal = BigDecimal.ZERO;
        for (int i = 0; i < courses.size(); i++) {
            JsonObject c = courses.get(i);
            BigDecimal price = money(str(c, "price"));
            origin = origin.add(money(str(c, "originPrice")).max(price));
            current = current.add(price);
            BigDecimal off = BigDecimal.ZERO;
            if (useExcellent) {
                off = price.min(money(str(cfg, "price")));
                excellent = excellent.add(off);
            } else if (multiPrice != null && price.compareTo(multiPrice) > 0) {
                off = multiPrice;
                multi = multi.add(off);
            }
            List<String> itemCodes = stringList(rows.get(i).get("couponCode"));
            for (String code : itemCodes) {
                if (usableCoupon(a, code, java.util.Collections.singletonList(c)) == null) throw new Fail(1, "优惠券不可用: " + code);
                BigDecimal v = couponValue(code, price.subtract(off));
                off = off.add(v);
                coupon = coupon.add(v);
            }
            OrderItem item = new OrderItem();
            item.targetId = str(c, "id");
            item.targetType = "course";
            item.amount = fmt(price.subtract(off));
            item.couponCode = itemCodes;
            items.add(item);
            itemsTotal = itemsTotal.add(price.subtract(off).max(BigDecimal.ZERO));
        }
        for (String code : allCodes) {
            BigDecimal v = couponValue(code, itemsTotal);
            itemsTotal = itemsTotal.subtract(v);
            coupon = coupon.add(v);
        }
        Order o = newOrder(a, "course", courses.size() == 1 ? str(courses.get(0), "title") : courses.size() + "门课程");
        o.items.addAll(items);
        o.couponCode = allCodes;
        o.originAmount = fmt(origin);
        o.couponDiscount = fmt(coupon);
        o.amount = fmt(itemsTotal);
        o.deviceType = str(body, "deviceType");
        stageDiscount.put(o.sn, new String[]{fmt(origin.subtract(current)), fmt(excellent), fmt(multi)});
        if ("shopping_cart".equals(str(body, "orderType"))) {
            for (java.util.Iterator<CartItem> it = a.cart.iterator(); it.hasNext(); ) {
                CartItem ci = it.next();
                for (JsonObject c : courses) if (str(c, "id").equals(ci.courseId)) it.remove();
            }
        }
        if (money(o.amount).signum() == 0) markPaid(o, "free");
        return ok("下单成功", o("sn", o.sn, "amount", o.amount));
    }

    /** sn -> {limited-time discount, excellent-student discount, multi-course discount}. */
    private final Map<String, String[]> stageDiscount = new LinkedHashMap<>();

    /** The option price for a listed day count, else days x dayPrice (renew-price quotes it, the order charges it). */
    private BigDecimal renewCost(JsonObject c, int days) {
        for (JsonElement e : arr(c, "renew")) {
            JsonObject opt = e.getAsJsonObject();
            if (num(opt, "day") == days) {
                return money(str(opt, "price"));
            }
        }
        return money(str(c, "dayPrice")).multiply(BigDecimal.valueOf(days));
    }

    private Object renewPrice(Req r) throws Fail {
        Account a = me(r);
        JsonObject c = courseFor(r.p("id"));
        if (c == null) throw new Fail(1, "课程不存在");
        Membership m = a.courses.get(str(c, "id"));
        if (m == null) throw new Fail(1, "您还未购买该课程");
        int days = r.i("days", 0);
        if (days <= 0) return ok(o("price", "0.00", "expiryDate", ""));
        if (days > 365) throw new Fail(1, "单次最多续费365天");
        if (renewOptions(c).size() == 0 || num(c, "expiryDays") == 0) throw new Fail(1, "该课程不支持续费");
        long end = Math.max(now(), m.expiry) + days * 86400L;
        return ok(o("price", fmt(renewCost(c, days)),
                "expiryDate", new SimpleDateFormat("yyyy年MM月dd日", Locale.ROOT).format(new Date(end * 1000))));
    }

    private Object createRenewOrder(Req r) throws Fail {
        Account a = me(r);
        JsonObject body = r.body();
        JsonObject c = courseFor(str(body, "targetId"));
        if (c == null) throw new Fail(1, "课程不存在");
        if (closed(c)) throw new Fail(201, "课程已下架");
        Membership m = a.courses.get(str(c, "id"));
        if (m == null) throw new Fail(1, "您还未购买该课程");
        if (renewOptions(c).size() == 0 || num(c, "expiryDays") == 0) throw new Fail(1, "该课程不支持续费");
        int days = num(body, "buyDay");
        if (days <= 0 || days > 365) throw new Fail(1, "请选择续费天数");
        BigDecimal price = renewCost(c, days);
        List<String> couponCodes = stringList(body.get("couponCode"));
        BigDecimal off = couponsOff(a, couponCodes, c, price);
        Order o = newOrder(a, "course_renew", str(c, "title"));
        o.renewDays = days;
        o.renewType = str(body, "buyType");
        OrderItem item = new OrderItem();
        item.targetId = str(c, "id");
        item.targetType = "course_renew";
        item.amount = fmt(price.subtract(off));
        item.couponCode = couponCodes;
        o.items.add(item);
        o.originAmount = fmt(price);
        o.couponDiscount = fmt(off);
        o.amount = item.amount;
        if (money(o.amount).signum() == 0) markPaid(o, "free");
        return ok("下单成功", o("sn", o.sn, "amount", o.amount));
    }

    private Order ownOrder(Account a, String sn) throws Fail {
        Order o = store.orders.get(sn);
        if (o == null || !o.userId.equals(a.id)) throw new Fail(1, "订单不存在");
        expire(o);
        return o;
    }

    private Order payable(Account a, String sn) throws Fail {
        Order o = ownOrder(a, sn);
        if ("paid".equals(o.status)) throw new Fail(1, "订单已支付");
        if ("closed".equals(o.status)) throw new Fail(1, "订单已超时关闭，请重新下单");
        return o;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Alipay order string: URL-encoded key=value pairs, signed by the stand-in. */
    private String alipayOrderString(Order o) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("app_id", str(obj(store.seed, "alipay"), "app_id"));
        p.put("method", "alipay.trade.app.pay");
        p.put("charset", "utf-8");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        p.put("version", "1.0");
        p.put("notify_url", url() + "/pay/notify");
        p.put("out_trade_no", o.sn);
        p.put("total_amount", o.amount);
        p.put("subject", o.title);
        p.put("biz_content", o("out_trade_no", o.sn, "total_amount", o.amount, "subject", o.title,
                "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "60m").toString());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        // sign_type says RSA2, which in Alipay's app-pay protocol is a SHA256withRSA signature
        // made with the merchant's private key; this stub instead signs with the Base64 of a hex
        // SHA-256 digest of the string followed by a seed value.
        String sign = Base64.getEncoder().encodeToString(
                hex("SHA-256", sb + str(store.seed, "media_secret")).getBytes(StandardCharsets.UTF_8));
        return sb + "&sign=" + enc(sign);
    }

    private Object alipay(Req r) throws Fail {
        Account a = me(r);
        Order o = payable(a, r.p("sn"));
        if (money(o.amount).signum() == 0) throw new Fail(1, "订单无需支付");
        o.payment = "alipay";
        return ok(o("alipay_order", alipayOrderString(o), "sn", o.sn, "source", r.p("source")));
    }

    private JsonObject wxOrder(Order o) {
        JsonObject cfg = obj(store.seed, "wechat");
        String nonce = randomText(16, "abcdefghijklmnopqrstuvwxyz0123456789");
        String stamp = String.valueOf(now());
        // WeChat Pay issues the prepay id from its unified-order call; this stub makes one up from
        // a hash of the order number and the time.
        String prepay = "wx" + hex("SHA-1", o.sn + stamp).substring(0, 28);
        String plain = "appid=" + str(cfg, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(cfg, "partnerid") + "&prepayid=" + prepay + "&timestamp=" + stamp + "&key=" + str(store.seed, "media_secret");
        return o("appid", str(cfg, "appid"), "partnerid", str(cfg, "partnerid"), "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", stamp, "sign", hex("MD5", plain).toUpperCase(Locale.ROOT));
    }

    private Object wxpay(Req r) throws Fail {
        Account a = me(r);
        Order o = payable(a, r.p("sn"));
        if (money(o.amount).signum() == 0) throw new Fail(1, "订单无需支付");
        o.payment = "wxpay";
        return ok(o("wx_order", wxOrder(o), "sn", o.sn));
    }

    /** Payment notice; only the Alipay stand-in sends it, and only when a test set it to paid. */
    private Object payNotify(Req r) {
        String sn = r.p("out_trade_no");
        Order o = store.orders.get(sn);
        if (o == null) {
            log("pay notify for unknown order " + sn);
            return Resp.bytes(404, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
        }
        expire(o);
        if ("created".equals(o.status)) {
            markPaid(o, r.p("payment").isEmpty() ? "alipay" : r.p("payment"));
        } else if (!"paid".equals(o.status)) {
            log("pay notify for " + o.status + " order " + sn);
            return Resp.bytes(409, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
        }
        return Resp.bytes(200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject orderItemView(Order o, OrderItem i, Account a) {
        if ("invoice".equals(i.targetType)) {
            return o("targetId", i.targetId, "targetType", "invoice", "title", "纸质发票邮费", "cover", "", "courseCover", "",
                    "currentPrice", i.amount, "originPrice", i.amount, "amount", i.amount, "renewTitle", "", "expiryEndDate", "0",
                    "expiryDate", "", "deadline", "0", "courseStatus", 1, "anyCourseRenew", 0, "renew", new JsonArray(),
                    "isCourseExits", true, "isCourseRenew", false, "isMemberNonExpired", true, "courseSetId", "");
        }
        JsonObject c = store.courses.get(i.targetId);
        Membership m = a.courses.get(i.targetId);
        boolean renew = "course_renew".equals(i.targetType);
        long expiry;
        if ("paid".equals(o.status)) {
            expiry = m == null ? 0 : m.expiry;
        } else if (renew) {
            expiry = m == null ? 0 : Math.max(now(), m.expiry) + o.renewDays * 86400L;
        } else {
            expiry = expiryAfterPurchase(c);
        }
        boolean nonExpired = m != null && (m.expiry == 0 || m.expiry > now());
        boolean renewable = renewOptions(c).size() > 0 && num(c, "expiryDays") > 0;
        JsonObject assistant = obj(c, "assistant");
        return o("targetId", i.targetId, "targetType", i.targetType, "title", str(c, "title"),
                "cover", abs(str(c, "cover")), "courseCover", abs(str(c, "cover")), "courseSetId", str(c, "courseSetId"),
                "currentPrice", fmt(money(str(c, "price"))), "originPrice", fmt(money(str(c, "originPrice"))), "amount", i.amount,
                "renewTitle", renew ? "续费" + o.renewDays + "天" : "", "expiryEndDate", String.valueOf(expiry),
                "expiryDate", m == null ? "" : expiryText(m), "deadline", String.valueOf(expiry),
                "courseStatus", saleStatus(c), "anyCourseRenew", renewable && !str(c, "dayPrice").isEmpty() ? 1 : 0,
                "renew", renewOptions(c), "isCourseExits", !closed(c), "isCourseRenew", renewable,
                "isMemberNonExpired", nonExpired, "isAssistantTips", !str(assistant, "wechat").isEmpty(),
                "assistantTips", str(assistant, "tips"), "assistantRemark", str(assistant, "remark"),
                "assistantWechat", str(assistant, "wechat"), "assistantQrcode", abs(str(assistant, "qrcode")));
    }

    private JsonObject orderView(Order o, Account a) {
        String[] d = stageDiscount.get(o.sn);
        JsonArray items = new JsonArray();
        for (OrderItem i : o.items) items.add(orderItemView(o, i, a));
        String type = "course_renew".equals(o.orderType) ? "course_renew" : "invoice_postage".equals(o.orderType) ? "invoice" : "course";
        BigDecimal stage = d == null ? money(o.originAmount).subtract(money(o.amount)).subtract(money(o.couponDiscount)) : money(d[0]);
        return o("id", o.sn, "sn", o.sn, "title", o.title, "amount", o.amount, "status", o.status, "payment", o.payment,
                "createdTime", String.valueOf(o.created), "paidTime", String.valueOf(o.paidTime), "targetType", type,
                "totalPrice", o.originAmount, "stageDiscount", fmt(stage.max(BigDecimal.ZERO)),
                "couponDiscount", o.couponDiscount, "excellentAmount", d == null ? "0.00" : d[1],
                "cartAmount", d == null ? "0.00" : d[2], "item", items, "courseList", items);
    }

    private Object myOrders(Req r) throws Fail {
        Account a = me(r);
        String status = r.p("status");
        List<JsonObject> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(store.orders.values());
        Collections.reverse(all);
        for (Order o : all) {
            if (!o.userId.equals(a.id)) continue;
            expire(o);
            if (status.isEmpty() || status.equals(o.status)) list.add(orderView(o, a));
        }
        return ok(o("total", list.size(), "list", a(page(list, r.i("start", 0), r.i("limit", 10)))));
    }

    private Object orderDetail(Req r) throws Fail {
        Account a = me(r);
        return ok(orderView(ownOrder(a, r.p("sn")), a));
    }

    private Object renewOrderDetail(Req r) throws Fail {
        Account a = me(r);
        Order o = ownOrder(a, r.p("sn"));
        if (!"course_renew".equals(o.orderType)) throw new Fail(1, "不是续费订单");
        OrderItem i = o.items.get(0);
        JsonObject c = store.courses.get(i.targetId);
        JsonObject v = orderItemView(o, i, a);
        JsonObject assistant = obj(c, "assistant");
        return ok(o("id", o.sn, "sn", o.sn, "title", str(c, "title"), "courseTitle", str(c, "title"),
                "courseCover", abs(str(c, "cover")), "targetType", "course_renew", "is_vip", vip(a),
                "currentPrice", fmt(money(str(c, "price"))), "originPrice", fmt(money(str(c, "originPrice"))),
                "vipPrice", fmt(money(str(c, "vipPrice"))), "couponDiscount", o.couponDiscount,
                "createdTime", String.valueOf(o.created), "renewTitle", str(v, "renewTitle"),
                "isAssistantTips", !str(assistant, "wechat").isEmpty(), "assistantTips", str(assistant, "tips"),
                "assistantRemark", str(assistant, "remark"), "assistantWechat", str(assistant, "wechat"),
                "assistantQrcode", abs(str(assistant, "qrcode")), "amount", o.amount, "status", o.status,
                "expiryEndDate", str(v, "expiryEndDate")));
    }

    // ================================================================== invoices

    private JsonObject invoiceConfig() {
        return obj(store.seed, "invoice");
    }

    private Object invoiceApplicable(Req r) throws Fail {
        Account a = me(r);
        List<JsonObject> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(store.orders.values());
        Collections.reverse(all);
        for (Order o : all) {
            if (!o.userId.equals(a.id) || !"paid".equals(o.status) || o.invoiced || money(o.amount).signum() == 0
                    || "invoice_postage".equals(o.orderType)) continue;
            list.add(o("id", o.sn, "sn", o.sn, "title", o.title, "amount", o.amount, "createdTime", String.valueOf(o.paidTime),
                    "select", false));
        }
        JsonObject cfg = invoiceConfig();
        return ok(o("list", a(page(list, r.i("start", 0), r.i("limit", 10))), "total", list.size(),
                "explain", str(cfg, "explain"), "tips", str(cfg, "tips")));
    }

    private JsonObject invoiceView(Invoice inv) {
        JsonArray orders = new JsonArray();
        for (String sn : inv.order_ids) {
            Order o = store.orders.get(sn);
            if (o != null) orders.add(o("sn", o.sn, "title", o.title, "amount", o.amount, "createdTime", String.valueOf(o.paidTime)));
        }
        String typeName = "electron".equals(inv.invoice_type) ? "电子发票" : "纸质发票";
        String statusName = "wait_pay".equals(inv.status) ? "待支付邮费" : "finished".equals(inv.status) ? "已开票"
                : "rejected".equals(inv.status) ? "已驳回" : "申请中";
        // the app's codes: "0" in hand, "1" issued, "-1" refused (may be changed and sent again)
        String status = "finished".equals(inv.status) ? "1" : "rejected".equals(inv.status) ? "-1" : "0";
        String contentName = inv.content;
        for (JsonElement t : arr(invoiceConfig(), "invoiceText")) {
            if (str(t.getAsJsonObject(), "content").equals(inv.content)) contentName = str(t.getAsJsonObject(), "name");
        }
        return o("id", inv.id, "type", inv.invoice_type, "typeName", typeName, "title", inv.title,
                "content", inv.content, "contentName", contentName, "identityNumber", inv.identityNumber,
                "address_tel", inv.address_tel, "account", inv.account, "remark", inv.remark, "email", inv.email,
                "recipients", inv.recipients, "mobile", inv.mobile, "address", inv.address, "detail_address", inv.detail_address,
                "rate", inv.money, "money", inv.money, "status", status, "statusName", statusName,
                "createdTime", String.valueOf(inv.created), "order_ids", strings(inv.order_ids), "orderList", orders,
                "invoice_url", new JsonArray(), "train_url", new JsonArray(), "express_company", "", "express_num", "",
                "reason", inv.reason, "postageSn", inv.postageOrderSn);
    }

    private Object invoiceHistory(Req r) throws Fail {
        Account a = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (int i = store.invoices.size() - 1; i >= 0; i--) {
            Invoice inv = store.invoices.get(i);
            if (inv.userId.equals(a.id)) list.add(invoiceView(inv));
        }
        JsonObject cfg = invoiceConfig();
        return ok(o("list", a(page(list, r.i("start", 0), r.i("limit", 10))), "total", list.size(),
                "invoiceText", arr(cfg, "invoiceText"), "tips", str(cfg, "tips")));
    }

    private Object invoiceLast(Req r) throws Fail {
        Account a = me(r);
        Invoice last = null;
        for (Invoice inv : store.invoices) if (inv.userId.equals(a.id)) last = inv;
        JsonObject cfg = invoiceConfig();
        boolean haveAddress = !a.recipients.isEmpty();
        return ok(o("title", last == null ? "" : last.title, "identityNumber", last == null ? "" : last.identityNumber,
                "address_tel", last == null ? "" : last.address_tel, "account", last == null ? "" : last.account,
                "remark", last == null ? "" : last.remark, "email", last == null ? a.email : last.email,
                "recipients", a.recipients, "mobile", a.addressMobile,
                "address", o("province", a.province, "city", a.city, "district", a.district),
                "detail_address", a.detailAddress, "haveAddress", haveAddress, "isHaveAddress", haveAddress,
                "electron", bool(cfg, "electron"), "isElectron", bool(cfg, "electron"), "paper", bool(cfg, "paper"),
                "isPaper", bool(cfg, "paper"), "invoicePrice", fmt(money(str(cfg, "postage"))),
                "invoiceText", arr(cfg, "invoiceText")));
    }

    private Object invoiceSubmit(Req r) throws Fail {
        Account a = me(r);
        JsonObject b = r.body();
        String type = str(b, "invoice_type");
        boolean update = "1".equals(str(b, "isUpdate"));
        if (!"electron".equals(type) && !"paper".equals(type)) throw new Fail(1, "请选择发票类型");
        if (str(b, "title").trim().isEmpty()) throw new Fail(1, "请填写发票抬头");
        if ("electron".equals(type) && !str(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "请填写正确的邮箱");
        if ("paper".equals(type) && (str(b, "recipients").isEmpty() || str(b, "detail_address").isEmpty())) {
            throw new Fail(1, "请填写邮寄地址");
        }
        Invoice inv;
        if (update) {
            inv = null;
            for (Invoice x : store.invoices) if (x.id.equals(str(b, "invoiceId")) && x.userId.equals(a.id)) inv = x;
            if (inv == null) throw new Fail(1, "发票不存在");
            if ("finished".equals(inv.status)) throw new Fail(1, "发票已开具，无法修改");
            if (!type.equals(inv.invoice_type)) throw new Fail(1, "不能修改发票类型");
        } else {
            List<String> sns = stringList(b.get("order_ids"));
            if (sns.isEmpty()) throw new Fail(1, "请选择要开票的订单");
            BigDecimal total = BigDecimal.ZERO;
            for (String sn : sns) {
                Order o = store.orders.get(sn);
                if (o == null || !o.userId.equals(a.id) || !"paid".equals(o.status)) throw new Fail(1, "订单不可开票: " + sn);
                if (o.invoiced) throw new Fail(1, "订单已开过发票: " + sn);
                total = total.add(money(o.amount));
            }
            inv = new Invoice();
            inv.id = store.nextId();
            inv.userId = a.id;
            inv.invoice_type = type;
            inv.order_ids = sns;
            inv.money = fmt(total);
            inv.created = now();
            for (String sn : sns) {
                store.orders.get(sn).invoiced = true;
                store.orders.get(sn).invoiceId = inv.id;
            }
            store.invoices.add(inv);
        }
        inv.title = str(b, "title");
        inv.identityNumber = str(b, "identityNumber");
        inv.address_tel = str(b, "address_tel");
        inv.account = str(b, "account");
        inv.remark = str(b, "remark");
        inv.email = str(b, "email");
        inv.recipients = str(b, "recipients");
        inv.mobile = str(b, "mobile");
        inv.address = str(b, "address");
        inv.detail_address = str(b, "detail_address");
        inv.payment = str(b, "payment");
        if (b.has("content")) inv.content = str(b, "content");
        JsonElement third = new JsonPrimitive("");
        if ("paper".equals(type) && !update) {
            String payment = str(b, "payment");
            if (!"alipay".equals(payment) && !"wxpay".equals(payment)) throw new Fail(1, "请选择邮费支付方式");
            Order postage = newOrder(a, "invoice_postage", "纸质发票邮费");
            OrderItem item = new OrderItem();
            item.targetId = inv.id;
            item.targetType = "invoice";
            item.amount = fmt(money(str(invoiceConfig(), "postage")));
            postage.items.add(item);
            postage.originAmount = item.amount;
            postage.amount = item.amount;
            postage.payment = payment;
            inv.postageOrderSn = postage.sn;
            inv.status = "wait_pay";
            if (money(postage.amount).signum() == 0) {
                markPaid(postage, "free");
            } else {
                third = "alipay".equals(payment) ? new JsonPrimitive(alipayOrderString(postage)) : wxOrder(postage);
            }
        } else if (!update || "rejected".equals(inv.status)) {
            inv.status = "applying";
            inv.reason = "";
        }
        return ok("提交成功", o("id", inv.id, "sn", inv.postageOrderSn, "thirdOrder", third));
    }

    // ================================================================== me: profile, favourites, messages

    private Object saveAddress(Req r) throws Fail {
        Account a = me(r);
        JsonObject b = r.body();
        String recipients = str(b, "recipients").trim();
        String mobile = str(b, "mobile").trim();
        String area = str(b, "address").trim();
        String detail = str(b, "detail_address").trim();
        if (recipients.isEmpty()) throw new Fail(1, "请填写收件人");
        if (!mobile.matches("\\d{5,15}")) throw new Fail(1, "请填写正确的手机号");
        if (area.isEmpty()) throw new Fail(1, "请选择所在地区");
        if (detail.isEmpty()) throw new Fail(1, "请填写详细地址");
        String[] parts = area.split("\\s*[|,，\\s]\\s*");
        a.recipients = recipients;
        a.addressMobile = mobile;
        a.province = parts.length > 0 ? parts[0] : "";
        a.city = parts.length > 1 ? parts[1] : "";
        a.district = parts.length > 2 ? parts[2] : "";
        a.detailAddress = detail;
        return ok("保存成功", o("recipients", recipients, "address", a.province + "|" + a.city + "|" + a.district,
                "mobile", mobile, "detail_address", detail));
    }

    private Object saveAvatar(Req r) throws Fail {
        Account a = me(r);
        String value = r.any("avatar", "image", "file", "img");
        byte[] bytes = null;
        if (value.startsWith("data:")) value = value.substring(value.indexOf(',') + 1);
        if (!value.isEmpty() && !value.startsWith("http")) {
            try {
                bytes = Base64.getMimeDecoder().decode(value);
            } catch (IllegalArgumentException e) {
                throw new Fail(1, "头像格式错误");
            }
        }
        if (bytes == null && !r.fileParts.isEmpty()) bytes = r.fileParts.values().iterator().next();
        if (bytes != null) {
            if (bytes.length == 0) throw new Fail(1, "头像为空");
            String name = "avatar-" + a.id + "-" + store.nextId() + (bytes.length > 3 && bytes[1] == 'P' ? ".png" : ".jpg");
            store.files.put(name, bytes);
            a.avatar = "/files/" + name;
        } else if (value.startsWith("http")) {
            a.avatar = value;
        } else {
            throw new Fail(1, "请选择头像");
        }
        return ok("修改成功", o("avatar", abs(a.avatar)));
    }

    private Object saveProfile(Req r) throws Fail {
        Account a = me(r);
        JsonObject b = r.body();
        boolean changed = false;
        if (b.has("nickname") && (!str(b, "nickname").trim().isEmpty() || b.entrySet().size() == 1)) {
            String name = str(b, "nickname").trim();
            if (name.isEmpty()) throw new Fail(1, "昵称不能为空");
            if (name.length() > 20) throw new Fail(1, "昵称过长");
            Account other = findAccount(name);
            if (other != null && other != a) throw new Fail(1, "昵称已被使用");
            a.nickname = name;
            changed = true;
        }
        if (b.has("university")) {
            a.university = str(b, "university").trim();
            changed = true;
        }
        if (b.has("signature")) {
            String sign = str(b, "signature").trim();
            if (sign.length() > 60) throw new Fail(1, "签名过长");
            a.signature = sign;
            changed = true;
        }
        if (!changed) throw new Fail(1, "没有要修改的内容");
        return ok("修改成功", userJson(a, url()));
    }

    private Object favorite(Req r) throws Fail {
        Account a = me(r);
        String type = r.p("type");
        String id = r.any("courseSetId", "id", "courseId");
        String status = r.p("status");
        boolean add = "1".equals(status) || "true".equals(status) || "collect".equals(status) || "add".equals(status);
        String key;
        if ("openCourse".equals(type) || "open_course".equals(type) || "openCourses".equals(type)) {
            if (!store.openCourses.containsKey(id)) throw new Fail(1, "公开课不存在");
            key = "openCourse:" + id;
        } else {
            JsonObject c = courseFor(id);
            if (c == null) throw new Fail(1, "课程不存在");
            key = "course:" + str(c, "courseSetId");
        }
        if (add) {
            if (a.favorites.contains(key)) throw new Fail(1, "已收藏");
            a.favorites.add(key);
            return ok("收藏成功", o("status", "1"));
        }
        if (!a.favorites.remove(key)) throw new Fail(1, "未收藏");
        return ok("已取消收藏", o("status", "0"));
    }

    private Object favorites(Req r) throws Fail {
        Account a = me(r);
        boolean open = r.p("type").toLowerCase(Locale.ROOT).startsWith("open");
        List<JsonObject> list = new ArrayList<>();
        for (int i = a.favorites.size() - 1; i >= 0; i--) {
            String key = a.favorites.get(i);
            if (open && key.startsWith("openCourse:")) {
                JsonObject oc = store.openCourses.get(key.substring("openCourse:".length()));
                if (oc != null) list.add(openCard(oc, a));
            } else if (!open && key.startsWith("course:")) {
                JsonObject c = courseFor(key.substring("course:".length()));
                if (c != null) list.add(courseCard(c, a));
            }
        }
        return ok(o("total", list.size(), "course", a(page(list, r.i("start", 0), r.i("limit", 10)))));
    }

    private void addMessage(Account a, String content, String courseId, String courseTitle, String courseType) {
        a.messages.add(o("id", "u" + store.nextId(), "title", "系统通知", "content", content, "courseId", courseId,
                "courseTitle", courseTitle, "courseType", courseType, "createdTime", String.valueOf(now())));
    }

    private boolean messageVisible(JsonObject m, Account a) {
        String to = str(m, "to");
        return to.isEmpty() || "all".equals(to) || to.equals(a.id);
    }

    private List<JsonObject> messagesOf(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!messageVisible(m, a)) continue;
            JsonObject v = m.deepCopy();
            v.remove("to");
            v.remove("ageHours");
            v.addProperty("createdTime", String.valueOf(now() - (long) (num(m, "ageHours") * 3600L)));
            out.add(v);
        }
        for (JsonObject m : a.messages) out.add(m.deepCopy());
        Collections.sort(out, (x, y) -> Long.compare(num(y, "createdTime"), num(x, "createdTime")));
        return out;
    }

    private Object messages(Req r) throws Fail {
        Account a = me(r);
        List<JsonObject> all = messagesOf(a);
        List<JsonObject> shown = page(all, r.i("start", 0), r.i("limit", 10));
        for (JsonObject m : shown) a.readMessages.add(str(m, "id"));
        return ok(o("total", all.size(), "list", a(shown)));
    }

    // ================================================================== account security, cancellation

    private Object security(Req r) throws Fail {
        Account a = me(r);
        boolean tel = a.mobile != null && !a.mobile.isEmpty();
        boolean mail = a.email != null && !a.email.isEmpty();
        return ok(o("mobile", o("telExt", a.telExt, "mobile", tel ? a.mobile : "", "is_bind", tel ? 1 : 0),
                "email", o("email", mail ? a.email : "", "is_bind", mail ? 1 : 0),
                "password", o("password", a.password != null && !a.password.isEmpty() ? 1 : 0),
                "wechat", o("is_bind", a.openid != null && !a.openid.isEmpty() ? 1 : 0)));
    }

    private Object verifyIdentity(Req r) throws Fail {
        Account a = me(r);
        String type = r.p("type");
        if ("mobile".equals(type)) {
            if (!r.p("mobile").equals(a.mobile)) throw new Fail(1, "手机号与当前账号不一致");
            checkCode("sms", a.mobile, r.p("sms_code"), r.p("verified_token"), true);
        } else if ("email".equals(type)) {
            if (a.email.isEmpty() || !r.p("email").equalsIgnoreCase(a.email)) throw new Fail(1, "邮箱与当前账号不一致");
            checkCode("email", a.email, r.p("email_code"), r.p("verified_token"), true);
        } else if ("password".equals(type)) {
            if (a.password.isEmpty()) throw new Fail(1, "当前账号未设置密码");
            if (!a.password.equals(r.p("password"))) throw new Fail(1, "密码错误");
        } else {
            throw new Fail(1, "不支持的验证方式");
        }
        a.verifiedUntil = now() + VERIFY_TTL;
        return ok("验证成功", new JsonObject());
    }

    private void requireVerified(Account a) throws Fail {
        boolean hasCredential = !a.mobile.isEmpty() || !a.email.isEmpty() || !a.password.isEmpty();
        if (hasCredential && a.verifiedUntil < now()) throw new Fail(1, "请先验证身份");
    }

    private Object rebind(Req r) throws Fail {
        Account a = me(r);
        requireVerified(a);
        String type = r.p("type");
        if ("mobile".equals(type)) {
            String mobile = r.p("mobile").trim();
            if (!mobile.matches("\\d{5,15}")) throw new Fail(1, "请输入正确的手机号");
            if (mobile.equals(a.mobile)) throw new Fail(1, "新手机号与原手机号相同");
            if (store.account(mobile) != null) throw new Fail(1, "该手机号已被其他账号绑定");
            checkCode("sms", mobile, r.p("sms_code"), r.p("verified_token"), true);
            a.mobile = mobile;
            if (!r.p("tel_ext").isEmpty()) a.telExt = r.p("tel_ext").replace("+", "");
        } else if ("email".equals(type)) {
            String email = r.p("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "请输入正确的邮箱");
            for (Account x : store.accounts.values()) {
                if (x != a && !x.cancelled && email.equalsIgnoreCase(x.email)) throw new Fail(1, "该邮箱已被其他账号绑定");
            }
            checkCode("email", email, r.p("email_code"), r.p("verified_token"), true);
            a.email = email;
        } else if ("password".equals(type)) {
            String password = r.p("password");
            if (password.length() < 6 || password.length() > 20) throw new Fail(1, "密码长度为6-20位");
            a.password = password;
            String keep = r.token;
            store.tokens.values().removeAll(Collections.singleton(a.id));
            store.tokens.put(keep, a.id);
        } else {
            throw new Fail(1, "不支持的绑定类型");
        }
        return ok("修改成功", new JsonObject());
    }

    private Object unbindWeChat(Req r) throws Fail {
        Account a = me(r);
        if (a.openid == null || a.openid.isEmpty()) throw new Fail(1, "当前账号未绑定微信");
        a.openid = null;
        a.unionid = null;
        return ok("取消绑定成功", new JsonObject());
    }

    private Object cancellationCheck(Req r) throws Fail {
        Account a = me(r);
        return ok(o("is_student", a.staff ? "0" : "1", "is_bind", a.openid != null && !a.openid.isEmpty() ? "1" : "0"));
    }

    private Object cancelAccount(Req r) throws Fail {
        Account a = me(r);
        if (a.staff) throw new Fail(1, "权限账号暂不支持注销");
        if (a.openid != null && !a.openid.isEmpty()) throw new Fail(1, "请先解除微信绑定");
        requireVerified(a);
        a.cancelled = true;
        a.cancelCode = "ZX" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + store.nextId();
        revokeTokens(a);
        log("account " + a.id + " cancelled (" + a.cancelCode + ")");
        return ok("注销成功", o("code", a.cancelCode));
    }
}
