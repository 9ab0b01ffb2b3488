// Stand-in for the app's backend (its data side): the in-memory state of BackendServer, seeded
// from backend/seed.json. Not part of the app; the app only talks to it over HTTP.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: the catalogue read from seed.json and what requests changed since
 * (accounts, tokens, codes sent, carts, orders, coupons, invoices, favourites...). BackendServer
 * changes it under the store's lock; tests read it through the public getters, which answer copies
 * or unmodifiable views.
 */
public final class Store {

    /** The seed file as read; the catalogue parts are never changed. */
    final JsonObject seed;
    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    final Map<String, JsonObject> openCourses = new LinkedHashMap<>();
    final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    /** task id -> {task, course} for every task of every course. */
    final Map<String, JsonObject[]> tasks = new LinkedHashMap<>();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();
    final List<String[]> aesKeys = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<JsonObject> certificates = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<String> log = new ArrayList<>();
    int sequence = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : arr(seed, "courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(str(c, "id"), c);
            for (JsonElement ch : arr(c, "chapters")) {
                for (JsonElement t : arr(ch.getAsJsonObject(), "tasks")) {
                    tasks.put(str(t.getAsJsonObject(), "id"), new JsonObject[]{t.getAsJsonObject(), c});
                }
            }
        }
        for (JsonElement e : arr(seed, "openCourses")) {
            openCourses.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            schedule(e.getAsJsonObject());
        }
        for (JsonObject[] t : tasks.values()) {
            schedule(t[0]);
        }
        for (JsonObject c : courses.values()) {
            if (c.has("saleOffsetDays")) {
                c.addProperty("registerTime", String.valueOf(now() + (long) (c.get("saleOffsetDays").getAsDouble() * 86400)));
            }
        }
        for (JsonElement e : arr(seed, "teachers")) {
            teachers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Gson().fromJson(a, Account.class);
            if (account.created == 0) {
                account.created = now() - 86400L * 30;
            }
            // times in the seed below 10^9 are offsets in seconds from the stand-in's start
            for (OwnedCoupon c : account.coupons) {
                c.received = relative(c.received, now() - 86400);
            }
            for (Membership m : account.courses.values()) {
                m.joined = relative(m.joined, now() - 86400L * 7);
                m.expiry = m.expiry == 0 ? 0 : relative(m.expiry, 0);
            }
            accounts.put(account.id, account);
            for (JsonElement cert : arr(a, "certificates")) {
                JsonObject c = cert.getAsJsonObject().deepCopy();
                c.addProperty("userId", account.id);
                certificates.add(c);
            }
        }
    }

    private static long relative(long value, long zero) {
        if (value == 0) return zero;
        return Math.abs(value) < 1000000000L ? now() + value : value;
    }

    /** Live items carry offsets in the seed; their times are fixed relative to the start. */
    private static void schedule(JsonObject item) {
        if (item.has("startOffsetHours")) {
            long start = now() + (long) (item.get("startOffsetHours").getAsDouble() * 3600);
            item.addProperty("startTime", String.valueOf(start));
            item.addProperty("endTime", String.valueOf(start + num(item, "durationMinutes") * 60L));
        }
    }

    /** Reads backend/seed.json from the class path, else from stubs/backend/seed.json on disk. */
    static Store load() {
        String text = resource("seed.json");
        if (text == null) {
            throw new IllegalStateException("backend/seed.json not found");
        }
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A text file of the stand-in: /backend/NAME on the class path, else stubs/backend/NAME. */
    static String resource(String name) {
        try {
            InputStream in = Store.class.getResourceAsStream("/backend/" + name);
            if (in == null) {
                File f = new File("stubs/backend/" + name);
                if (!f.isFile()) {
                    f = new File(System.getProperty("user.dir"), "stubs/backend/" + name);
                }
                if (!f.isFile()) {
                    return null;
                }
                in = new FileInputStream(f);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ state types

    /** One user. Field names follow seed.json's accounts entries. */
    public static final class Account {
        public String id;
        public String mobile;
        public String telExt = "86";
        public String email = "";
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String signature = "";
        public String university = "";
        public String levelId = "0";
        public String vipDeadLine = "0";
        public String openid;
        public String unionid;
        public String recipients = "";
        public String addressMobile = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public String detailAddress = "";
        public String from = "";
        public boolean staff;
        public long created;
        public List<String> interestLabels = new ArrayList<>();
        public JsonElement questionnaire;
        public long questionnaireCloseTime;
        public long guessLikeHiddenUntil;
        public Set<String> prefaceDone = new LinkedHashSet<>();
        /** course id -> the preface answers sent for it (SubmitCoursePrefaceBean's answer list). */
        public Map<String, JsonArray> prefaceAnswers = new LinkedHashMap<>();
        public List<String> favorites = new ArrayList<>();
        public List<CartItem> cart = new ArrayList<>();
        public List<OwnedCoupon> coupons = new ArrayList<>();
        /** course id -> what the user holds of it. */
        public Map<String, Membership> courses = new LinkedHashMap<>();
        public Set<String> openCourses = new LinkedHashSet<>();
        public Set<String> courseSubscriptions = new LinkedHashSet<>();
        public Set<String> openSubscriptions = new LinkedHashSet<>();
        /** task id -> seconds watched / read. */
        public Map<String, Integer> progress = new LinkedHashMap<>();
        public Set<String> finishedTasks = new LinkedHashSet<>();
        public Set<String> closedTips = new LinkedHashSet<>();
        public Set<String> readMessages = new LinkedHashSet<>();
        /** Messages addressed to this user (purchases, invoices...), newest last. */
        public List<JsonObject> messages = new ArrayList<>();
        /** course id -> number of days renewed so far. */
        public Map<String, Integer> renewedDays = new LinkedHashMap<>();
        /** task id -> epoch seconds of the last progress report. */
        public Map<String, Long> lastStudied = new LinkedHashMap<>();
        public List<String> sort = new ArrayList<>();
        public String deviceToken = "";
        public long verifiedUntil;
        public boolean cancelled;
        public String cancelCode;
    }

    public static final class Membership {
        public String courseId;
        public long joined;
        /** Epoch seconds; 0 means no end. */
        public long expiry;
        public String orderSn;
    }

    public static final class CartItem {
        public String id;
        public String courseId;
        public long created;
    }

    public static final class OwnedCoupon {
        public String code;
        public long received;
        /** "unused", "used" or "expired". */
        public String status = "unused";
        public String orderSn;
    }

    /** An SMS or e-mail code the stand-in "sent". */
    public static final class Code {
        public String channel;
        public String target;
        public String type;
        public String ext;
        public String code;
        public String verifiedToken;
        public long sent;
        public boolean used;
    }

    public static final class OrderItem {
        public String targetId;
        public String targetType;
        public String amount;
        public List<String> couponCode = new ArrayList<>();
    }

    public static final class Order {
        public String sn;
        public String userId;
        /** "courses", "shopping_cart", "course_renew", "open_course" or "invoice_postage". */
        public String orderType;
        public String title;
        public List<OrderItem> items = new ArrayList<>();
        public String originAmount;
        public String couponDiscount = "0.00";
        public String amount;
        public List<String> couponCode = new ArrayList<>();
        /** "created", "paid" or "closed". */
        public String status = "created";
        public String payment = "";
        public long created;
        public long paidTime;
        public int renewDays;
        public String renewType = "";
        public String invoiceId = "";
        public boolean invoiced;
        public String deviceType = "";
    }

    public static final class Invoice {
        public String id;
        public String userId;
        public String invoice_type;
        public String content = "";
        public String title;
        public String identityNumber;
        public String address_tel;
        public String account;
        public String remark;
        public String email;
        public String recipients;
        public String mobile;
        public String address;
        public String detail_address;
        public String payment;
        public String rate = "";
        public String money;
        /** "wait_pay" (postage unpaid), "applying", "finished", "rejected" (by the back office, with a reason). */
        public String status;
        public String reason = "";
        public List<String> order_ids = new ArrayList<>();
        public String postageOrderSn = "";
        public long created;
    }

    // ------------------------------------------------------------------ read-only look for tests

    /** The account holding this mobile, or null. */
    public synchronized Account account(String mobile) {
        for (Account a : accounts.values()) {
            if (!a.cancelled && mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountById(String id) {
        return accounts.get(id);
    }

    public synchronized List<Account> accounts() {
        return Collections.unmodifiableList(new ArrayList<>(accounts.values()));
    }

    /** The account a token belongs to, or null. */
    public synchronized Account accountByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : accounts.get(id);
        return a == null || a.cancelled ? null : a;
    }

    /** The last SMS code sent to this mobile (any purpose), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCode("sms", mobile);
    }

    /** The last code e-mailed to this address, or null. */
    public synchronized String lastEmailCode(String email) {
        return lastCode("email", email);
    }

    private String lastCode(String channel, String target) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code c = codes.get(i);
            if (c.channel.equals(channel) && c.target.equals(target)) {
                return c.code;
            }
        }
        return null;
    }

    public synchronized List<Order> orders() {
        return Collections.unmodifiableList(new ArrayList<>(orders.values()));
    }

    public synchronized Order order(String sn) {
        return orders.get(sn);
    }

    /** Whether the user holds the course now (a paid or free order, not expired). */
    public synchronized boolean owns(String userId, String courseId) {
        Account a = accounts.get(userId);
        Membership m = a == null ? null : a.courses.get(courseId);
        return m != null && (m.expiry == 0 || m.expiry > now());
    }

    public synchronized List<Invoice> invoices() {
        return Collections.unmodifiableList(new ArrayList<>(invoices));
    }

    public synchronized List<JsonObject> certificates() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : certificates) {
            out.add(c.deepCopy());
        }
        return out;
    }

    public synchronized List<JsonObject> feedback() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : feedback) {
            out.add(c.deepCopy());
        }
        return out;
    }

    /** What the stand-in printed, one line a request plus the codes it "sent". */
    public synchronized List<String> log() {
        return Collections.unmodifiableList(new ArrayList<>(log));
    }

    public JsonObject course(String id) {
        JsonObject c = courses.get(id);
        return c == null ? null : c.deepCopy();
    }

    public JsonObject openCourse(String id) {
        JsonObject c = openCourses.get(id);
        return c == null ? null : c.deepCopy();
    }

    // ------------------------------------------------------------------ helpers

    synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equals(s) || "1".equals(s);
    }
}
