package com.pritalor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import static com.pritalor.stub.StandInServer.rows;
import static com.pritalor.stub.StandInServer.str;

/**
 * Stand-in for the app's server (money side): bets, star line, jantari, wallet, histories,
 * bank/UPI details, the unpaid payment service and the charts. It works on StandInServer's
 * in-memory db; its own tables come from /money.json:
 * bets (every stored bet), transactions (deposits, withdrawals, transfers), payments,
 * market_results {market_id, result_date, open_panna, jodi, close_panna},
 * star_line_results {market_time, result_date, digit, pana}, starLineRateList, win_rates. Today's
 * results are read from the market rows (marketTodayOpenNumber, delhiNumber, winningNumberStarLine).
 * A bet whose market (or star line time) and date get a matching result is a winning; winnings are
 * listed (GetWinningTransactionDetails), not credited.
 */
public class MoneyRoutes {

    private static final Object LOCK = new Object();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    public static void register(StandInServer s) {
        on(s, "setOpenGameDetails", f -> placeBets(s, f.get("data"), "openGame", "MemberId", "number", "amount", false));
        on(s, "setJantariBettingDetails", f -> placeBets(s, f.get("data"), "Lottries", "Memberid", "LottryNumber", "Lottryamount", false));
        on(s, "setStarLineBid", f -> placeBets(s, f.get("data"), "openGame", "MemberId", "number", "amount", true));
        on(s, "getStarLineRate", f -> list("starLineRateList", table(s, "starLineRateList")));
        on(s, "getStarLineHistory", f -> starLineHistory(s, f.get("member_id")));
        on(s, "getStarLineChart", f -> starLineChart(s));
        on(s, "getMarketChart", f -> marketChart(s, f.get("market_id")));
        on(s, "getTransectionId", f -> transactionId(s, f.get("member_id")));
        on(s, "payment", f -> payment(s, f.get("body")));
        on(s, "addMoneyInfo", f -> addMoneyInfo(s, f));
        on(s, "withdrawPointRequest", f -> withdraw(s, f.get("member_id"), f.get("amount")));
        on(s, "moneyTransfer", f -> transfer(s, f.get("member_id"), f.get("mobile"), f.get("amount")));
        on(s, "GetTransactionHistory", f -> walletHistory(s, f.get("member_id")));
        on(s, "getTransectionHistory", f -> betHistory(s, f, false));
        on(s, "GetWinningTransactionDetails", f -> betHistory(s, f, true));
        on(s, "updateBankDetails", f -> update(s, f, "Banksuccess", "ac_holder_name", "account_no", "ifsc_code", "bank_name", "branch_name"));
        on(s, "updatePaytmDetails", f -> update(s, f, "Paytmsuccess", "paytm_no"));
        on(s, "updatePhonepeDetails", f -> update(s, f, "Phonepesuccess", "phone_pay_no"));
        on(s, "updateGooglePayDetails", f -> update(s, f, "GooglePaysuccess", "google_pay_no"));
        on(s, "getMemberPaymentDetails", f -> paymentDetails(s, f.get("member_id")));
    }

    /**
     * Marks a payment made through the "payment" path as paid and credits its amount once to the
     * member's wallet, as the billing service's notice would. Tests only.
     */
    public static void markPaid(StandInServer s, String transactionId) {
        synchronized (LOCK) {
            JsonObject p = find(table(s, "payments"), "transaction_id", transactionId);
            if (p == null || "paid".equals(str(p, "status"))) {
                return;
            }
            p.addProperty("status", "paid");
            JsonObject m = s.member(str(p, "member_id"));
            if (m != null) {
                double amount = num(str(p, "amount"));
                addBalance(m, amount);
                record(s, str(p, "member_id"), transactionId, "Deposit", "Points added", amount, "Success", null, null);
            }
        }
    }

    private static void on(StandInServer s, String path, Function<Map<String, String>, JsonObject> h) {
        s.route(path, f -> {
            synchronized (LOCK) {
                return h.apply(f);
            }
        });
    }

    // Bets

    private static JsonObject placeBets(StandInServer s, String data, String listKey, String memberKey,
                                        String numberKey, String amountKey, boolean starLine) {
        JsonObject req;
        try {
            req = new JsonParser().parse(data).getAsJsonObject();
        } catch (Exception e) {
            return refuse("failed", "Invalid bet data");
        }
        JsonObject m = s.member(str(req, memberKey));
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        if (!"Active".equalsIgnoreCase(str(m, "member_bettingstatus"))) {
            return refuse("failed", "Betting deactivated");
        }
        String marketId = str(req, "MarketId");
        String marketName = str(req, "MarketName");
        String slot = str(req, "star_line_bat_time");
        if (starLine) {
            JsonObject market = findAnywhere(s, "market_time", slot, "active_status");
            if (market == null) {
                return refuse("failed", "Unknown star line time");
            }
            if (!"Active".equalsIgnoreCase(str(market, "active_status"))) {
                return refuse("closed", "Star line market closed");
            }
            marketName = "Star Line " + slot;
        } else {
            JsonObject market = findAnywhere(s, "marketId", marketId, "marketActiveStatus");
            if (market == null) {
                return refuse("failed", "Unknown market");
            }
            String status = str(market, "marketActiveStatus");
            if ("Close".equalsIgnoreCase(status) || "Betting".equalsIgnoreCase(status)) {
                return refuse("closed", "Market Betting closed");
            }
            if (marketName.isEmpty()) {
                marketName = str(market, "marketName");
            }
        }
        JsonArray numbers = req.has(listKey) && req.get(listKey).isJsonArray() ? req.getAsJsonArray(listKey) : new JsonArray();
        List<JsonObject> bets = new ArrayList<>();
        double total = 0;
        String today = LocalDate.now().format(DAY);
        for (JsonElement e : numbers) {
            JsonObject n = e.getAsJsonObject();
            double amount;
            try {
                amount = Double.parseDouble(str(n, amountKey));
            } catch (NumberFormatException ex) {
                return refuse("failed", "Invalid amount");
            }
            if (amount <= 0 || str(n, numberKey).isEmpty()) {
                return refuse("failed", "Invalid bet");
            }
            JsonObject bet = new JsonObject();
            bet.addProperty("transaction_id", "BET" + SEQ.incrementAndGet());
            bet.addProperty("seq", SEQ.get());
            bet.addProperty("member_id", str(m, "member_id"));
            bet.addProperty("market_id", starLine ? "" : marketId);
            bet.addProperty("market_name", marketName);
            bet.addProperty("game_name", str(req, "GameName"));
            bet.addProperty("game_id", str(req, "GameId"));
            bet.addProperty("bat_number", str(n, numberKey));
            bet.addProperty("transaction_amount", fmt(amount));
            bet.addProperty("bet_type", str(req, "BetType"));
            bet.addProperty("star_line", starLine);
            bet.addProperty("star_line_bat_time", slot);
            bet.addProperty("bat_date", today);
            bet.addProperty("transaction_update_date", LocalDateTime.now().format(STAMP));
            bet.addProperty("transaction_type", "Bet");
            bets.add(bet);
            total += amount;
        }
        if (bets.isEmpty()) {
            return refuse("failed", "Please select number for betting");
        }
        if (total > num(str(m, "member_wallet_balance"))) {
            return refuse("failed", "Insufficient Amount Wallet");
        }
        addBalance(m, -total);
        for (JsonObject bet : bets) {
            table(s, "bets").add(bet);
        }
        JsonObject r = ok("success");
        r.addProperty("newbalance", str(m, "member_wallet_balance"));
        return r;
    }

    // Star line

    private static JsonObject starLineHistory(StandInServer s, String memberId) {
        JsonArray rows = new JsonArray();
        for (JsonObject bet : newestFirst(table(s, "bets"))) {
            if (memberId != null && memberId.equals(str(bet, "member_id")) && bet.has("star_line") && bet.get("star_line").getAsBoolean()) {
                JsonObject r = bet.deepCopy();
                r.addProperty("bat_date", str(bet, "bat_date") + " " + str(bet, "star_line_bat_time"));
                rows.add(r);
            }
        }
        return list("starLineTransectionHistory", rows);
    }

    private static JsonObject starLineChart(StandInServer s) {
        List<String> slots = new ArrayList<>();
        for (JsonObject r : starLineResults(s)) {
            if (!slots.contains(str(r, "market_time"))) {
                slots.add(str(r, "market_time"));
            }
        }
        slots.sort((a, b) -> time(a).compareTo(time(b)));
        TreeMap<String, JsonObject> byDate = new TreeMap<>();
        for (JsonObject r : starLineResults(s)) {
            JsonObject row = byDate.computeIfAbsent(str(r, "result_date"), d -> {
                JsonObject o = new JsonObject();
                o.addProperty("BatDate", d);
                return o;
            });
            int n = slots.indexOf(str(r, "market_time")) + 1;
            row.addProperty("digit" + n, str(r, "digit"));
            row.addProperty("pana" + n, str(r, "pana"));
        }
        JsonArray out = new JsonArray();
        byDate.values().forEach(out::add);
        return list("star_line_winning_date", out);
    }

    private static JsonObject marketChart(StandInServer s, String marketId) {
        TreeMap<String, JsonObject> byDate = new TreeMap<>();
        for (JsonObject r : marketResults(s)) {
            if (str(r, "market_id").equals(marketId)) {
                byDate.put(str(r, "result_date"), r);
            }
        }
        JsonArray weeks = new JsonArray();
        JsonArray week = null;
        LocalDate weekStart = null;
        for (JsonObject r : byDate.values()) {
            LocalDate d = LocalDate.parse(str(r, "result_date"), DAY);
            LocalDate start = d.with(DayOfWeek.MONDAY);
            if (!start.equals(weekStart)) {
                weekStart = start;
                week = new JsonArray();
                weeks.add(week);
            }
            JsonObject day = new JsonObject();
            day.addProperty("Date", str(r, "result_date"));
            day.addProperty("panelfirst", str(r, "open_panna"));
            day.addProperty("panelsecond", str(r, "jodi"));
            day.addProperty("panelthird", str(r, "close_panna"));
            week.add(day);
        }
        JsonObject out = ok("success");
        out.add("MarketChartList", weeks);
        return out;
    }

    // Wallet

    private static JsonObject transactionId(StandInServer s, String memberId) {
        if (s.member(memberId) == null) {
            return refuse("failed", "Unknown member");
        }
        JsonObject r = ok("success");
        r.addProperty("transection_id", "TXN" + SEQ.incrementAndGet());
        return r;
    }

    private static JsonObject payment(StandInServer s, String body) {
        JsonObject req;
        try {
            req = new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            return paymentAnswer(false, "Invalid request", null);
        }
        String tid = str(req, "order_id");
        double amount = num(str(req, "payment_amount"));
        if (tid.isEmpty() || amount <= 0 || s.member(str(req, "customer_id")) == null) {
            return paymentAnswer(false, "Invalid request", null);
        }
        if (find(table(s, "payments"), "transaction_id", tid) != null) {
            return paymentAnswer(false, "Duplicate order id", null);
        }
        JsonObject p = new JsonObject();
        p.addProperty("transaction_id", tid);
        p.addProperty("member_id", str(req, "customer_id"));
        p.addProperty("amount", fmt(amount));
        p.addProperty("status", "unpaid");
        table(s, "payments").add(p);
        JsonObject admin = admin(s);
        String link = "upi://pay?pa=" + enc(admin == null ? "" : str(admin, "upi_id"))
                + "&pn=" + enc(admin == null ? "" : str(admin, "name"))
                + "&am=" + fmt(amount) + "&cu=INR&tr=" + enc(tid) + "&tn=" + enc("Add points " + tid);
        return paymentAnswer(true, "Transaction Created", link);
    }

    private static JsonObject paymentAnswer(boolean ok, String message, String link) {
        JsonObject r = new JsonObject();
        r.addProperty("status", ok);
        r.addProperty("message", message);
        if (link != null) {
            JsonObject d = new JsonObject();
            d.addProperty("intent", link);
            r.add("data", d);
        }
        return r;
    }

    private static JsonObject addMoneyInfo(StandInServer s, Map<String, String> f) {
        JsonObject m = s.member(f.get("member_id"));
        JsonObject p = find(table(s, "payments"), "transaction_id", f.get("transaction_id"));
        if (m == null || p == null || !str(p, "member_id").equals(str(m, "member_id"))) {
            return refuse("failed", "Unknown transaction");
        }
        p.addProperty("reported_amount", f.get("amount"));
        p.addProperty("payment_type", f.get("payment_type"));
        if (!"paid".equals(str(p, "status"))) {
            return refuse("pending", "Payment not received yet");
        }
        JsonObject r = ok("success");
        r.addProperty("newbalance", str(m, "member_wallet_balance"));
        return r;
    }

    private static JsonObject withdraw(StandInServer s, String memberId, String amountText) {
        JsonObject m = s.member(memberId);
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        JsonObject admin = admin(s);
        double amount = num(amountText);
        if (amount <= 0 || outside(admin, amount, "min_withdreal_rate", "max_withdrawal_rate")) {
            return refuse("failed", "Amount outside the withdrawal limits");
        }
        if (amount > num(str(m, "member_wallet_balance"))) {
            return refuse("Low Wallet Balance", "Insufficient Fund In Wallet");
        }
        addBalance(m, -amount);
        record(s, memberId, "WD" + SEQ.incrementAndGet(), "Withdraw", "Withdrawal request", amount, "Processing", null, null);
        JsonObject r = ok("Processing");
        r.addProperty("newbalance", str(m, "member_wallet_balance"));
        return r;
    }

    private static JsonObject transfer(StandInServer s, String memberId, String mobile, String amountText) {
        JsonObject from = s.member(memberId);
        if (from == null) {
            return refuse("Unknown member", "Unknown member");
        }
        if (!"Active".equalsIgnoreCase(str(from, "member_transferstatus"))) {
            return refuse("Transfer has been deactivated", "Transfer has been deactivated");
        }
        JsonObject to = find(table(s, "members"), "member_mobile", mobile);
        if (to == null) {
            return refuse("Mobile number not registered", "Mobile number not registered");
        }
        if (to == from || str(to, "member_id").equals(str(from, "member_id"))) {
            return refuse("You can't transfer points to your own number", "You can't transfer points to your own number");
        }
        double amount = num(amountText);
        JsonObject admin = admin(s);
        if (amount <= 0 || outside(admin, amount, "minimum_transfer", "maximum_transfer")) {
            return refuse("Amount outside the transfer limits", "Amount outside the transfer limits");
        }
        if (amount > num(str(from, "member_wallet_balance"))) {
            return refuse("Insufficient balance in wallet", "Insufficient balance in wallet");
        }
        addBalance(from, -amount);
        addBalance(to, amount);
        String tid = "TR" + SEQ.incrementAndGet();
        String fromName = str(from, "member_name");
        String toName = str(to, "member_name");
        record(s, str(from, "member_id"), tid, "Transfer", "Points sent to " + toName, amount, "Success", fromName, toName);
        record(s, str(to, "member_id"), tid, "Transfer", "Points received from " + fromName, amount, "Success", fromName, toName);
        JsonObject r = ok("success");
        r.addProperty("newbalance", str(from, "member_wallet_balance"));
        return r;
    }

    // Histories

    private static JsonObject walletHistory(StandInServer s, String memberId) {
        JsonArray all = new JsonArray();
        all.addAll(table(s, "transactions"));
        all.addAll(table(s, "bets"));
        JsonArray rows = new JsonArray();
        for (JsonObject r : newestFirst(all)) {
            if (str(r, "member_id").equals(memberId)) {
                rows.add(r);
            }
        }
        return listOrNone(rows);
    }

    private static JsonObject betHistory(StandInServer s, Map<String, String> f, boolean winnings) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(f.get("date_from").trim(), PICKED);
            to = LocalDate.parse(f.get("date_to").trim(), PICKED);
        } catch (Exception e) {
            return refuse("failed", "Invalid date");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject bet : newestFirst(table(s, "bets"))) {
            LocalDate d = LocalDate.parse(str(bet, "bat_date"), DAY);
            if (!str(bet, "member_id").equals(f.get("member_id")) || d.isBefore(from) || d.isAfter(to)) {
                continue;
            }
            if (!winnings) {
                rows.add(bet);
                continue;
            }
            JsonObject result = resultFor(s, bet);
            if (result != null && wins(bet, result)) {
                double rate = rate(s, bet);
                JsonObject w = bet.deepCopy();
                w.addProperty("transaction_amount", fmt(num(str(bet, "transaction_amount")) * rate));
                w.addProperty("transaction_type", "Winning");
                w.addProperty("transaction_update_date", str(bet, "bat_date"));
                rows.add(w);
            }
        }
        return listOrNone(rows);
    }

    private static JsonObject resultFor(StandInServer s, JsonObject bet) {
        boolean starLine = bet.has("star_line") && bet.get("star_line").getAsBoolean();
        for (JsonObject r : starLine ? starLineResults(s) : marketResults(s)) {
            boolean same = starLine ? str(r, "market_time").equals(str(bet, "star_line_bat_time"))
                    : str(r, "market_id").equals(str(bet, "market_id"));
            if (same && str(r, "result_date").equals(str(bet, "bat_date"))) {
                return r;
            }
        }
        return null;
    }

    /** The results held, plus today's as the markets show them (marketTodayOpenNumber "128-15-370", delhiNumber "45"). */
    private static List<JsonObject> marketResults(StandInServer s) {
        List<JsonObject> out = rows(table(s, "market_results"));
        for (Map.Entry<String, JsonElement> e : s.db().entrySet()) {
            for (JsonObject m : e.getValue().isJsonArray() ? rows(e.getValue().getAsJsonArray()) : new ArrayList<JsonObject>()) {
                if (!m.has("marketActiveStatus")) {
                    continue;
                }
                String[] p = (str(m, "delhiNumber").isEmpty() ? str(m, "marketTodayOpenNumber") : "-" + str(m, "delhiNumber")).split("-");
                if (p.length < 2 || !p[1].matches("\\d{1,2}")) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("market_id", str(m, "marketId"));
                r.addProperty("result_date", LocalDate.now().format(DAY));
                r.addProperty("open_panna", p[0]);
                r.addProperty("jodi", p[1]);
                r.addProperty("close_panna", p.length > 2 ? p[2] : "");
                out.add(r);
            }
        }
        return out;
    }

    /** The star line results held, plus today's as the star line markets show them (winningNumberStarLine "120-3"). */
    private static List<JsonObject> starLineResults(StandInServer s) {
        List<JsonObject> out = rows(table(s, "star_line_results"));
        for (Map.Entry<String, JsonElement> e : s.db().entrySet()) {
            for (JsonObject m : e.getValue().isJsonArray() ? rows(e.getValue().getAsJsonArray()) : new ArrayList<JsonObject>()) {
                String[] p = str(m, "winningNumberStarLine").split("-");
                if (m.has("market_time") && p.length == 2 && p[0].matches("\\d{3}") && p[1].matches("\\d")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("market_time", str(m, "market_time"));
                    r.addProperty("result_date", LocalDate.now().format(DAY));
                    r.addProperty("digit", p[1]);
                    r.addProperty("pana", p[0]);
                    out.add(r);
                }
            }
        }
        return out;
    }

    private static boolean wins(JsonObject bet, JsonObject r) {
        String game = key(str(bet, "game_name"));
        String n = str(bet, "bat_number");
        boolean close = "Close".equalsIgnoreCase(str(bet, "bet_type"));
        if (bet.has("star_line") && bet.get("star_line").getAsBoolean()) {
            return n.equals(game.equals("singledigit") ? str(r, "digit") : str(r, "pana"));
        }
        String jodi = str(r, "jodi");
        switch (game) {
            case "singledigit":
                return jodi.length() > (close ? 1 : 0) && n.equals(jodi.substring(close ? 1 : 0, close ? 2 : 1));
            case "singlepana":
            case "doublepana":
            case "triplepana":
                return n.equals(str(r, close ? "close_panna" : "open_panna"));
            case "halfsangam":
                return !jodi.isEmpty() && n.equals(jodi.charAt(0) + "-" + str(r, "close_panna"));
            case "fullsangam":
                return n.equals(str(r, "open_panna") + "-" + str(r, "close_panna"));
            default:
                return n.equals(jodi);
        }
    }

    private static double rate(StandInServer s, JsonObject bet) {
        String game = key(str(bet, "game_name"));
        if (bet.has("star_line") && bet.get("star_line").getAsBoolean()) {
            for (JsonObject r : rows(table(s, "starLineRateList"))) {
                if (key(str(r, "gameName")).equals(game)) {
                    return num(str(r, "gameRate"));
                }
            }
            return 0;
        }
        JsonElement rates = s.db().get("win_rates");
        JsonObject o = rates != null && rates.isJsonObject() ? rates.getAsJsonObject() : new JsonObject();
        return o.has(game) ? num(o.get(game).getAsString()) : num(str(o, "jodi"));
    }

    // Bank and UPI details

    private static JsonObject update(StandInServer s, Map<String, String> f, String okStatus, String... keys) {
        JsonObject m = s.member(f.get("member_id"));
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        for (String k : keys) {
            if (f.get(k) == null || f.get(k).trim().isEmpty()) {
                return refuse("failed", "Missing " + k);
            }
        }
        for (String k : keys) {
            m.addProperty(k, f.get(k).trim());
        }
        return ok(okStatus);
    }

    private static JsonObject paymentDetails(StandInServer s, String memberId) {
        JsonObject m = s.member(memberId);
        if (m == null) {
            return refuse("failed", "Unknown member");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"account_no", "bank_name", "ifsc_code", "ac_holder_name", "branch_name", "paytm_no", "google_pay_no", "phone_pay_no"}) {
            if (m.has(k) && !m.get(k).isJsonNull()) {
                d.add(k, m.get(k));
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(d);
        return list("member_payment_details", rows);
    }

    // Helpers

    private static void record(StandInServer s, String memberId, String tid, String type, String title, double amount,
                               String status, String sender, String receiver) {
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", tid);
        t.addProperty("seq", SEQ.incrementAndGet());
        t.addProperty("member_id", memberId);
        t.addProperty("transaction_type", type);
        t.addProperty("transaction_title", title);
        t.addProperty("transaction_amount", fmt(amount));
        t.addProperty("transaction_status", status);
        t.addProperty("transaction_update_date", LocalDateTime.now().format(STAMP));
        if (sender != null) {
            t.addProperty("SenderName", sender);
            t.addProperty("ReciverName", receiver);
        }
        table(s, "transactions").add(t);
    }

    private static void addBalance(JsonObject m, double delta) {
        m.addProperty("member_wallet_balance", fmt(num(str(m, "member_wallet_balance")) + delta));
    }

    /** The table (a top-level JsonArray of db), created empty when missing. */
    private static JsonArray table(StandInServer s, String name) {
        JsonElement t = s.db().get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            s.db().add(name, t);
        }
        return t.getAsJsonArray();
    }

    private static List<JsonObject> newestFirst(JsonArray a) {
        List<JsonObject> out = rows(a);
        out.sort((x, y) -> Long.compare(seqOf(y), seqOf(x)));
        return out;
    }

    private static long seqOf(JsonObject r) {
        return r.has("seq") ? r.get("seq").getAsLong() : 0;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject r : rows(a)) {
            if (value != null && value.equals(str(r, key))) {
                return r;
            }
        }
        return null;
    }

    /** True when amount breaks the admin's limit under minKey or maxKey (a limit that is not set is no limit). */
    private static boolean outside(JsonObject admin, double amount, String minKey, String maxKey) {
        return admin != null && (!str(admin, minKey).isEmpty() && amount < num(str(admin, minKey))
                || !str(admin, maxKey).isEmpty() && amount > num(str(admin, maxKey)));
    }

    private static JsonObject admin(StandInServer s) {
        return findAnywhere(s, "min_withdreal_rate", null, "min_deposit_rate");
    }

    /** The first row of any db table that has key (equal to value, unless value is null) and mustHave. */
    private static JsonObject findAnywhere(StandInServer s, String key, String value, String mustHave) {
        for (Map.Entry<String, JsonElement> e : s.db().entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonObject r : rows(e.getValue().getAsJsonArray())) {
                if (r.has(key) && r.has(mustHave) && (value == null || value.equalsIgnoreCase(str(r, key)))) {
                    return r;
                }
            }
        }
        return null;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String key(String gameName) {
        return gameName.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static LocalTime time(String slot) {
        try {
            return LocalTime.parse(slot.trim().toUpperCase(Locale.ROOT), SLOT);
        } catch (Exception e) {
            return LocalTime.MIDNIGHT;
        }
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static JsonObject ok(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject refuse(String status, String message) {
        JsonObject r = ok(status);
        r.addProperty("message", message);
        r.addProperty("Message", message);
        return r;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject r = ok("success");
        r.add(key, rows);
        return r;
    }

    private static JsonObject listOrNone(JsonArray rows) {
        return rows.size() == 0 ? refuse("failed", "No Any Transactions") : list("TransectionHistoryList", rows);
    }
}
