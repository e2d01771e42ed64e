package com.pritalor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the app's server, which can't be had. A small HTTP server on the loopback address
 * that answers every path of Connection.ApiConfig from in-memory state (db), seeded from
 * /seed.json and /money.json. This class serves the account, member, market, number list,
 * notification, chat, refer and roulette paths; MoneyRoutes adds the bet, wallet, history,
 * bank/UPI, payment and chart paths. A request's form fields (or, for payment, its JSON body as
 * the one entry "body") go to the path's handler, whose JsonObject is the answer.
 */
public class StandInServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int NOTIFICATION_PAGE = 10;

    private final HttpServer http;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new ConcurrentHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final Gson gson = new Gson();
    private volatile JsonObject db;

    private StandInServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port (0: any free port) with its seed data loaded. */
    public static StandInServer start(int port) {
        StandInServer s = new StandInServer(port);
        s.reset();
        s.registerCore();
        MoneyRoutes.register(s);
        s.http.start();
        return s;
    }

    /** The start command's server: port from the first argument or -Dpritalor.port, default 8089. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("pritalor.port", "8089"));
        StandInServer s = start(port);
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads the seed data: /seed.json, then /money.json's top-level keys, then the number lists. */
    public synchronized void reset() {
        JsonObject fresh = load("/seed.json");
        JsonObject money = load("/money.json");
        if (money != null) {
            for (Map.Entry<String, JsonElement> e : money.entrySet()) {
                fresh.add(e.getKey(), e.getValue());
            }
        }
        fresh.add("single_digits", numbers(digits()));
        fresh.add("jodis", numbers(jodis()));
        fresh.add("single_pannas", numbers(pannas(3)));
        fresh.add("double_pannas", numbers(pannas(2)));
        fresh.add("triple_pannas", numbers(pannas(1)));
        db = fresh;
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests being handled now. */
    public int inFlight() {
        return inFlight.get();
    }

    public JsonObject db() {
        return db;
    }

    /** The member's row, or null. */
    public JsonObject member(String memberId) {
        return find("members", "member_id", memberId);
    }

    /** The member's wallet balance as the stand-in holds it, or null for an unknown member. */
    public String balance(String memberId) {
        JsonObject m = member(memberId);
        return m == null ? null : str(m, "member_wallet_balance");
    }

    public void route(String path, Function<Map<String, String>, JsonObject> handler) {
        routes.put(path, handler);
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Function<Map<String, String>, JsonObject> h = routes.get(path);
            if (h == null) {
                send(ex, 404, "{\"status\":\"failed\",\"Message\":\"Unknown path\"}");
                return;
            }
            Map<String, String> fields = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                fields.put("body", body);
            } else {
                parseForm(body, fields);
            }
            JsonObject answer;
            // One request at a time. db(), member() and balance() take no lock, so MoneyRoutes,
            // which holds its own lock and calls them, can't deadlock with this one.
            synchronized (this) {
                answer = h.apply(fields);
            }
            send(ex, 200, gson.toJson(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "{\"status\":\"failed\",\"Message\":\"Server error\"}");
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject load(String resource) {
        InputStream in = StandInServer.class.getResourceAsStream(resource);
        if (in == null) {
            return null;
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Routes

    private void registerCore() {
        route("getLoginDetails", f -> login(f.get("mobile"), f.get("password")));
        route("registration", f -> register(f.get("name"), f.get("mobile"), f.get("password")));
        route("forgatePassword", f -> resetPassword(f.get("mobile"), f.get("password")));
        route("changePassword", f -> changePassword(f.get("member_id"), f.get("old_password"), f.get("new_password")));
        route("forgatePasscode", f -> setPasscode(f.get("member_id"), f.get("password"), f.get("passcode")));
        route("checkPasscode", f -> checkPasscode(f.get("member_id"), f.get("passcode")));
        route("sendNotificationDetails", f -> saveToken(f.get("member_id"), f.get("token")));
        route("getProfileDetails", f -> profile(f.get("member_id")));
        route("getMemberDetails", f -> memberDetails(f.get("member_id")));
        route("getAdminDetails", f -> list("admin Details", table("admin")));
        route("getBanners", f -> list("Alloffercode", table("banners")));
        route("getReferEarnDetail", f -> list("ReferDetailList", table("refer_details")));
        route("getMarketList", f -> list("marketList", withDuration(table("markets"), "marketCloseTime")));
        route("getDelhiMarket", f -> delhiMarkets());
        route("getStarLineMarket", f -> starLineMarkets());
        route("getGameDetails", f -> list("gameList", table("games")));
        route("getSingleDigitList", f -> list("singledigitlist", table("single_digits")));
        route("getDoubleDigitList", f -> list("doubledigitlist", table("jodis")));
        route("getSinglePanaList", f -> list("singlepanalist", table("single_pannas")));
        route("getDoublePanaList", f -> list("doublepanalist", table("double_pannas")));
        route("getTriplePanaList", f -> list("triplepanalist", table("triple_pannas")));
        route("getNotificationList", f -> notifications(f.get("member_id"), f.get("LastId")));
        route("getMessages", f -> messages(f.get("member_id")));
        route("sendMessage", f -> sendMessage(f.get("member_id"), f.get("message")));
        route("getRouletteGames", f -> rouletteGames(f.get("member_id")));
        route("getRouletteHistory", f -> rouletteHistory(f.get("member_id")));
    }

    private JsonObject login(String mobile, String password) {
        JsonObject m = find("members", "member_mobile", mobile);
        if (m == null || !str(m, "password").equals(password)) {
            return refuse("failed", "Invalid mobile number or password");
        }
        if ("suspended".equalsIgnoreCase(str(m, "member_status"))) {
            return refuse("suspended", "Account has been suspended by admin");
        }
        JsonObject o = ok("Login successful");
        o.addProperty("member_id", str(m, "member_id"));
        o.addProperty("name", str(m, "member_name"));
        o.addProperty("mobile", str(m, "member_mobile"));
        o.addProperty("MemberStatus", str(m, "member_status"));
        return o;
    }

    private JsonObject register(String name, String mobile, String password) {
        if (blank(name) || blank(mobile) || blank(password)) {
            return refuse("failed", "Name, mobile number and password are required");
        }
        if (!mobile.matches("\\d{10}")) {
            return refuse("failed", "Enter a valid 10 digit mobile number");
        }
        if (find("members", "member_mobile", mobile) != null) {
            return refuse("failed", "Mobile number already registered");
        }
        int id = 0;
        for (JsonObject r : rows(table("members"))) {
            id = Math.max(id, Integer.parseInt(str(r, "member_id")));
        }
        JsonObject m = new JsonObject();
        m.addProperty("member_id", String.valueOf(id + 1));
        m.addProperty("member_name", name);
        m.addProperty("member_mobile", mobile);
        m.addProperty("password", password);
        m.addProperty("passcode", "");
        m.addProperty("member_status", "pending");
        m.addProperty("member_wallet_balance", "0");
        m.addProperty("member_transferstatus", "inactive");
        m.addProperty("member_bettingstatus", "Inactive");
        for (String k : new String[]{"account_no", "bank_name", "ifsc_code", "ac_holder_name", "branch_name",
                "paytm_no", "google_pay_no", "phone_pay_no"}) {
            m.addProperty(k, "");
        }
        table("members").add(m);
        JsonObject o = ok("Registration successful, your account is pending approval");
        o.addProperty("member_id", str(m, "member_id"));
        return o;
    }

    private JsonObject resetPassword(String mobile, String password) {
        JsonObject m = find("members", "member_mobile", mobile);
        if (m == null) {
            return refuse("failed", "Mobile number is not registered");
        }
        if (blank(password)) {
            return refuse("failed", "Enter a new password");
        }
        m.addProperty("password", password);
        return ok("Password changed successfully");
    }

    private JsonObject changePassword(String memberId, String oldPassword, String newPassword) {
        JsonObject m = find("members", "member_id", memberId);
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        // ChangePasswordFragment shows a refusal's status text itself.
        if (!str(m, "password").equals(oldPassword)) {
            return refuse("Old password is wrong", "Old password is wrong");
        }
        if (blank(newPassword)) {
            return refuse("Enter a new password", "Enter a new password");
        }
        m.addProperty("password", newPassword);
        return ok("Password changed successfully");
    }

    private JsonObject setPasscode(String memberId, String password, String passcode) {
        JsonObject m = find("members", "member_id", memberId);
        if (m == null || !str(m, "password").equals(password)) {
            return refuse("failed", "Wrong password");
        }
        if (passcode == null || !passcode.matches("\\d{4}")) {
            return refuse("failed", "Passcode must be 4 digits");
        }
        m.addProperty("passcode", passcode);
        return ok("Passcode changed successfully");
    }

    private JsonObject checkPasscode(String memberId, String passcode) {
        JsonObject m = find("members", "member_id", memberId);
        if (m == null || blank(passcode) || !str(m, "passcode").equals(passcode)) {
            return refuse("failed", "Wrong passcode");
        }
        return ok("Passcode matched");
    }

    private JsonObject saveToken(String memberId, String token) {
        if (find("members", "member_id", memberId) == null || blank(token)) {
            return refuse("failed", "Unknown member or token");
        }
        JsonObject row = find("notification_tokens", "member_id", memberId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("member_id", memberId);
            table("notification_tokens").add(row);
        }
        row.addProperty("token", token);
        return ok("Token saved");
    }

    private static final String[] PROFILE_KEYS = {"member_name", "member_mobile", "member_status", "account_no",
            "bank_name", "ifsc_code", "ac_holder_name", "branch_name", "paytm_no", "google_pay_no", "phone_pay_no",
            "member_wallet_balance", "member_transferstatus", "member_bettingstatus"};

    private JsonObject profile(String memberId) {
        JsonObject m = find("members", "member_id", memberId);
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        JsonArray rows = new JsonArray();
        rows.add(pick(m, PROFILE_KEYS));
        return list("profile_details", rows);
    }

    private JsonObject memberDetails(String memberId) {
        JsonObject m = find("members", "member_id", memberId);
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        JsonObject r = pick(m, "member_name", "account_no", "bank_name", "ifsc_code", "ac_holder_name", "branch_name",
                "paytm_no", "google_pay_no", "phone_pay_no", "member_wallet_balance");
        r.addProperty("member_username", str(m, "member_mobile"));
        JsonArray rows = new JsonArray();
        rows.add(r);
        return list("MemberDetailList", rows);
    }

    private JsonObject delhiMarkets() {
        JsonObject o = list("marketList", withDuration(table("delhi_markets"), "marketCloseTime"));
        JsonObject rate = rows(table("delhi_rate")).isEmpty() ? null : rows(table("delhi_rate")).get(0);
        o.addProperty("DelhiRate", rate == null ? "" : str(rate, "DelhiRate"));
        return o;
    }

    private JsonObject starLineMarkets() {
        JsonArray out = withDuration(table("star_line_markets"), "market_time");
        for (JsonObject r : rows(out)) {
            r.addProperty("market_date", LocalDate.now().format(DAY));
        }
        return list("starLineMarketList", out);
    }

    /** The member's notifications, newest first, a page of ten after LastId ("0": the first page). */
    private JsonObject notifications(String memberId, String lastId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : rows(table("notifications"))) {
            if (str(r, "member_id").equals(memberId)) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Integer.compare(num(str(b, "notificationid")), num(str(a, "notificationid"))));
        int after = blank(lastId) ? 0 : num(lastId);
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject r : mine) {
            if (after <= 0 || num(str(r, "notificationid")) < after) {
                rest.add(r);
            }
        }
        if (rest.isEmpty()) {
            return refuse("failed", "No notifications");
        }
        JsonArray page = new JsonArray();
        for (JsonObject r : rest.subList(0, Math.min(NOTIFICATION_PAGE, rest.size()))) {
            page.add(pick(r, "notificationid", "title", "cotent", "profile_picture", "created_time", "seen_status"));
        }
        JsonObject o = list("Notificationlist", page);
        o.addProperty("LastId", str(page.get(page.size() - 1).getAsJsonObject(), "notificationid"));
        o.addProperty("TotalRemainingrows", String.valueOf(rest.size() - page.size()));
        return o;
    }

    private JsonObject messages(String memberId) {
        if (find("members", "member_id", memberId) == null) {
            return refuse("failed", "Unknown member");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : rows(table("messages"))) {
            if (str(r, "member_id").equals(memberId)) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Integer.compare(num(str(a, "seq")), num(str(b, "seq"))));
        JsonArray out = new JsonArray();
        for (JsonObject r : mine) {
            out.add(pick(r, "message", "message_type", "message_time"));
        }
        return list("MessageList", out);
    }

    private JsonObject sendMessage(String memberId, String message) {
        if (find("members", "member_id", memberId) == null) {
            return refuse("failed", "Unknown member");
        }
        if (blank(message)) {
            return refuse("failed", "Message is empty");
        }
        int seq = 0;
        for (JsonObject r : rows(table("messages"))) {
            seq = Math.max(seq, num(str(r, "seq")));
        }
        JsonObject m = new JsonObject();
        m.addProperty("seq", seq + 1);
        m.addProperty("member_id", memberId);
        m.addProperty("message", message.trim());
        m.addProperty("message_type", 1);
        m.addProperty("message_time", LocalDateTime.now().format(STAMP));
        table("messages").add(m);
        return ok("Message sent");
    }

    private JsonObject rouletteGames(String memberId) {
        if (find("members", "member_id", memberId) == null) {
            return refuse("failed", "Unknown member");
        }
        JsonObject o = list("routtetGameList", withDuration(table("roulette_games"), "gameCloseTime"));
        List<JsonObject> wins = rows(table("roulette_winning_numbers"));
        wins.sort((a, b) -> (str(b, "winning_date") + str(b, "winning_time")).compareTo(str(a, "winning_date") + str(a, "winning_time")));
        JsonArray w = new JsonArray();
        for (JsonObject r : wins) {
            w.add(r.deepCopy());
        }
        o.add("winningNumber", w);
        return o;
    }

    private JsonObject rouletteHistory(String memberId) {
        if (find("members", "member_id", memberId) == null) {
            return refuse("failed", "Unknown member");
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(table("roulette_history"))) {
            if (str(r, "member_id").equals(memberId)) {
                out.add(r.deepCopy());
            }
        }
        return list("rouletteTransectionHistory", out);
    }

    // Number lists, made from their rules

    private static List<String> digits() {
        List<String> out = new ArrayList<>();
        for (int d = 0; d <= 9; d++) {
            out.add(String.valueOf(d));
        }
        return out;
    }

    private static List<String> jodis() {
        List<String> out = new ArrayList<>();
        for (int n = 0; n <= 99; n++) {
            out.add(String.format(Locale.ENGLISH, "%02d", n));
        }
        return out;
    }

    /**
     * Pannas: three digits in rising order, 0 counting as the highest (e.g. 190). distinct 3: the
     * 120 single pannas (all different), 2: the 90 double pannas (one pair), 1: the 10 triple ones.
     */
    private static List<String> pannas(int distinct) {
        List<String> out = new ArrayList<>();
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    int kinds = 1 + (a != b ? 1 : 0) + (b != c ? 1 : 0);
                    if (kinds == distinct) {
                        out.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
        return out;
    }

    private static JsonArray numbers(List<String> values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            JsonObject r = new JsonObject();
            r.addProperty("number", v);
            r.addProperty("isCheck", false);
            out.add(r);
        }
        return out;
    }

    // Helpers

    /** Copies of the rows with "Duration": milliseconds from now until the row's time today (0 when past). */
    private static JsonArray withDuration(JsonArray rows, String timeKey) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(rows)) {
            JsonObject c = r.deepCopy();
            long ms = 0;
            try {
                LocalTime t = LocalTime.parse(str(r, timeKey).toUpperCase(Locale.ENGLISH), TIME);
                ms = Math.max(0, Duration.between(LocalTime.now(), t).toMillis());
            } catch (RuntimeException e) {
                ms = 0;
            }
            c.addProperty("Duration", ms);
            out.add(c);
        }
        return out;
    }

    private JsonArray table(String name) {
        JsonObject db = this.db;
        JsonElement t = db.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            db.add(name, t);
        }
        return t.getAsJsonArray();
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : rows(table(table))) {
            if (value.equals(str(r, key))) {
                return r;
            }
        }
        return null;
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        JsonArray copy = new JsonArray();
        for (JsonElement e : rows) {
            copy.add(e.deepCopy());
        }
        o.add(key, copy);
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject refuse(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("Message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
