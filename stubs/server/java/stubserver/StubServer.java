// Stand-in for the app's REST server (not available here): in memory, seeded from data.json beside
// it (folder from system property stub.server.dir, else stubs/server). Answers the calls of
// com.prisaren.games.rest.ApiInterface under /admin/api/ and serves uploaded files under
// /admin/uploads/ from a temp copy of the seed uploads folder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Runs an in-memory imitation of the game API on the JDK HttpServer. handle sends upload paths to
 * serveFile, the uploadImage call to a hand-written multipart parser, and every other name under
 * the API prefix to the api switch, with form fields merged from the query string and any
 * URL-encoded body; unknown names get 404 and runtime errors get 500. The api switch runs while
 * holding a lock on the shared Data object, and uploadImage takes that same lock to draw from the
 * id counter that bids and payment requests also use. Placing bids requires every points value to
 * be 1 to 12 digits whose sum fits the user's balance; the code then stamps each bid, lowers the
 * balance and logs one debit transaction.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Calls whose answer depends on the user_id field. */
    private static final Set<String> USER_CALLS = Set.of("checkBalance", "addBids", "addBidsStarline",
            "addBidsJackpot", "getBids", "getBidsStarLine", "getBidsJackpot", "getBidsFilter", "getBidsStarLineFilter",
            "getBidsJackpotFilter", "getPaymentRequests", "addPaymentRequest", "withdrawPaymentRequest",
            "getBankDetails", "updateBankDetails", "changePassword", "getTransactions");

    public final Data data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path uploads;

    private StubServer(HttpServer server, Data data, Path uploads) {
        this.server = server;
        this.data = data;
        this.uploads = uploads;
        this.executor = Executors.newCachedThreadPool();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static StubServer start(String host, int port) {
        try {
            Path dir = Paths.get(System.getProperty("stub.server.dir", "stubs/server"));
            Data data = Data.load(dir.resolve("data.json"));
            Path uploads = Files.createTempDirectory("stub-uploads");
            Path seedUploads = dir.resolve("uploads");
            if (Files.isDirectory(seedUploads)) {
                try (Stream<Path> files = Files.list(seedUploads)) {
                    for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, uploads.resolve(f.getFileName()));
                }
            }
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress(host, port), 0), data, uploads);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getHostString() + ":" + a.getPort() + "/admin/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int colon = args[0].lastIndexOf(':');
        StubServer s = start(args[0].substring(0, colon), Integer.parseInt(args[0].substring(colon + 1)));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/admin/uploads/")) {
                serveFile(ex, path.substring("/admin/uploads/".length()));
                return;
            }
            if (!path.startsWith("/admin/api/")) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring("/admin/api/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> answer;
            if (name.equals("uploadImage")) {
                answer = uploadImage(type, body);
            } else {
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                synchronized (data) {
                    answer = api(name, p);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = uploads.resolve(name).normalize();
        if (name.isEmpty() || !f.getParent().equals(uploads) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> p = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> fail(String msg) {
        return m("status", false, "msg", msg, "message", msg);
    }

    // ---- the calls ----

    private Map<String, Object> api(String name, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        Data.User user = data.user(userId);
        if (USER_CALLS.contains(name) && user == null) return fail("Unknown user");
        switch (name) {
            case "userLogin": {
                for (Data.User u : data.users) {
                    if (u.mobile.equals(p.get("mobile")) && u.password.equals(p.get("password"))) {
                        return m("status", true, "msg", "Login successful", "user",
                                m("userId", u.userId, "name", u.name, "mobile", u.mobile, "balance", u.balance));
                    }
                }
                return m("status", false, "msg", "Invalid mobile number or password");
            }
            case "getSettings": {
                Data.Settings s = data.settings;
                return m("status", true, "whatsapp_number", s.whatsapp_number,
                        "minimum_withdrawal_amount", s.minimum_withdrawal_amount, "deposit_message", s.deposit_message,
                        "betting_open", s.betting_open, "withdrawal_enabled", s.withdrawal_enabled,
                        "withdrawal_message", s.withdrawal_message);
            }
            case "getAppVersion":
                return m("status", true, "app_version", data.app_version, "apk_file", data.apk_file);
            case "checkBalance":
                return m("status", true, "balance", user.balance);
            case "getGames":
                return gameList(data.games);
            case "getGamesStarline":
                return gameList(data.starline_games);
            case "getGamesJackpot":
                return gameList(data.jackpot_games);
            case "getGameType":
                return gameType(p);
            case "addBids":
                return addBids(user, "main", p);
            case "addBidsStarline":
                return addBids(user, "starline", p);
            case "addBidsJackpot":
                return addBids(user, "jackpot", p);
            case "getBids":
                return bids(user, "main", "", "", "");
            case "getBidsStarLine":
                return bids(user, "starline", "", "", "");
            case "getBidsJackpot":
                return bids(user, "jackpot", "", "", "");
            case "getBidsFilter":
                return bids(user, "main", p.getOrDefault("play_type", ""), p.getOrDefault("status", ""),
                        p.getOrDefault("game_ids", ""));
            case "getBidsStarLineFilter":
                return bids(user, "starline", "", p.getOrDefault("status", ""), p.getOrDefault("game_ids", ""));
            case "getBidsJackpotFilter":
                return bids(user, "jackpot", "", p.getOrDefault("status", ""), p.getOrDefault("game_ids", ""));
            case "getResults":
                return results(p.getOrDefault("date", ""));
            case "getNoticeboard": {
                List<Object> list = new ArrayList<>();
                for (Data.Notice n : data.notices) {
                    list.add(m("id", n.id, "title", n.title, "description", n.description,
                            "date", LocalDate.now().minusDays(n.days_ago).format(Data.DAY),
                            "image", n.image == null || n.image.isEmpty() ? "" : baseUrl() + "uploads/" + n.image));
                }
                return m("status", true, "msg", "Notices found", "list", list);
            }
            case "getPaymentRequests": {
                List<Object> list = new ArrayList<>();
                data.payment_requests.stream().filter(r -> r.user_id.equals(user.userId))
                        .sorted(Comparator.comparing((Data.PaymentRequest r) -> r.inserted_at)
                                .thenComparing(r -> Long.parseLong(r.id)).reversed())
                        .forEach(r -> list.add(m("id", r.id, "amount", r.amount, "request_type", r.request_type,
                                "payment_type", r.payment_type, "status", r.status, "inserted_at", r.inserted_at)));
                return m("status", true, "list", list);
            }
            case "addPaymentRequest": {
                String amount = p.getOrDefault("amount", "").trim();
                if (!amount.matches("\\d{1,12}") || Long.parseLong(amount) <= 0) {
                    return m("status", false, "message", "Please enter a valid amount");
                }
                addRequest(user, String.valueOf(Long.parseLong(amount)), "deposit", p.getOrDefault("payment_type", ""),
                        p.getOrDefault("transaction_id", ""), p.getOrDefault("image", ""));
                return m("status", true, "message", "Deposit request submitted");
            }
            case "withdrawPaymentRequest": {
                if (!data.settings.withdrawal_enabled) return m("status", false, "message", data.settings.withdrawal_message);
                double amount;
                try {
                    amount = Double.parseDouble(p.getOrDefault("amount", "").trim());
                } catch (NumberFormatException e) {
                    amount = Double.NaN;
                }
                if (amount < data.settings.minimum_withdrawal_amount) {
                    return m("status", false, "message", "Minimum withdrawal amount is " + data.settings.minimum_withdrawal_amount);
                }
                if (!(amount > 0)) return m("status", false, "message", "Please enter a valid amount");
                if (amount > Long.parseLong(user.balance)) return m("status", false, "message", "Insufficient balance");
                if (blank(user.account_holder) || blank(user.account_number) || blank(user.ifsc)) {
                    return m("status", false, "bank_details_error", true, "message", "Please add your bank details first");
                }
                addRequest(user, p.get("amount").trim(), "withdrawal", "bank", "", "");
                return m("status", true, "message", "Withdrawal request submitted");
            }
            case "checkWithdrawalStatus":
                return m("enabled", data.settings.withdrawal_enabled, "message", data.settings.withdrawal_message);
            case "getBankDetails":
                return m("status", true, "account_holder", nz(user.account_holder),
                        "account_number", nz(user.account_number), "ifsc", nz(user.ifsc));
            case "updateBankDetails": {
                String holder = p.getOrDefault("account_holder", "").trim();
                String number = p.getOrDefault("account_number", "").trim();
                String ifsc = p.getOrDefault("ifsc", "").trim();
                if (holder.isEmpty() || number.isEmpty() || ifsc.isEmpty()) {
                    return m("status", false, "msg", "Please fill in all bank details");
                }
                user.account_holder = holder;
                user.account_number = number;
                user.ifsc = ifsc;
                return m("status", true, "msg", "Bank details updated successfully");
            }
            case "changePassword": {
                if (!user.password.equals(p.get("old_password"))) {
                    return m("status", false, "msg", "Old password is incorrect");
                }
                String pw = p.getOrDefault("new_password", "");
                if (blank(pw)) return m("status", false, "msg", "New password must not be empty");
                user.password = pw;
                return m("status", true, "msg", "Password changed successfully");
            }
            case "getGameRates": {
                List<Object> list = new ArrayList<>();
                for (Data.GameRate r : data.game_rates) list.add(m("name", r.name, "rate", r.rate));
                return m("status", true, "msg", "Game rates found", "list", list);
            }
            case "getTransactions": {
                List<Object> list = new ArrayList<>();
                List<Data.Transaction> mine = new ArrayList<>();
                for (Data.Transaction t : data.transactions) if (t.user_id.equals(user.userId)) mine.add(0, t);
                mine.sort(Comparator.comparing((Data.Transaction t) -> t.inserted_at).reversed());
                for (Data.Transaction t : mine) {
                    list.add(m("amount", t.amount, "type", t.type, "remark", t.remark, "inserted_at", t.inserted_at));
                }
                return m("status", true, "msg", list.isEmpty() ? "No transactions found" : "Transactions found", "list", list);
            }
            default:
                return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> gameJson(Data.Game g, String date, String dates, String answer, boolean status) {
        return m("id", g.id, "name", g.name, "time", g.time, "close_time", nz(g.close_time), "date", date,
                "dates", dates, "answer", nz(answer), "status", status, "close_status", g.close_status, "selected", false);
    }

    private static Map<String, Object> gameList(List<Data.Game> games) {
        LocalDate today = LocalDate.now();
        String dates = today.format(Data.DAY) + "," + today.plusDays(1).format(Data.DAY) + ","
                + today.plusDays(2).format(Data.DAY);
        List<Object> list = new ArrayList<>();
        for (Data.Game g : games) list.add(gameJson(g, today.format(Data.DAY), dates, g.answer, g.status));
        return m("status", true, "msg", "Games found", "list", list);
    }

    /** Year-month-day, zero padding optional; null when not a date. */
    private static LocalDate parseDate(String s) {
        String[] parts = s.trim().split("-");
        if (parts.length != 3) return null;
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Map<String, Object> gameType(Map<String, String> p) {
        String id = p.getOrDefault("game_id", "");
        Data.Game g = data.game("main", id);
        if (g == null) g = data.game("starline", id);
        if (g == null) g = data.game("jackpot", id);
        if (g == null) return m("status", false, "msg", "Unknown game", "list", List.of());
        String raw = p.getOrDefault("date", "");
        LocalDate today = LocalDate.now();
        LocalDate date = blank(raw) ? today : parseDate(raw);
        if (date == null) return m("status", false, "msg", "Invalid date", "list", List.of());
        List<String> list;
        if (date.isAfter(today) || (date.equals(today) && g.status)) list = List.of("Open", "Close");
        else if (date.equals(today) && g.close_status) list = List.of("Close");
        else list = List.of();
        return m("status", true, "list", list);
    }

    private Map<String, Object> results(String raw) {
        LocalDate date = parseDate(raw);
        if (date == null) return m("status", false, "msg", "Invalid date", "list", List.of());
        LocalDate today = LocalDate.now();
        int daysAgo = (int) (today.toEpochDay() - date.toEpochDay());
        String day = date.format(Data.DAY);
        List<Object> list = new ArrayList<>();
        for (Data.Game g : data.games) {
            String answer = daysAgo == 0 ? g.answer : "";
            for (Data.DayResult r : data.results) {
                if (r.days_ago == daysAgo && r.game_id.equals(g.id)) answer = r.answer;
            }
            list.add(gameJson(g, day, day, answer, true));
        }
        return m("status", true, "list", list);
    }

    private Map<String, Object> addBids(Data.User user, String kind, Map<String, String> p) {
        Data.Game g = data.game(kind, p.getOrDefault("game_id", ""));
        if (g == null) return m("status", false, "msg", "Unknown game");
        List<Data.Bid> given;
        try {
            given = GSON.fromJson(p.getOrDefault("digit_points", ""), new TypeToken<List<Data.Bid>>() {}.getType());
        } catch (JsonSyntaxException e) {
            given = null;
        }
        if (given == null || given.isEmpty()) return m("status", false, "msg", "No bids given");
        long total = 0;
        for (Data.Bid b : given) {
            if (b == null || !nz(b.points).trim().matches("\\d{1,12}")) return m("status", false, "msg", "Invalid points");
            total += Long.parseLong(b.points.trim());
        }
        long balance = Long.parseLong(user.balance);
        if (total > balance) return m("status", false, "msg", "Insufficient balance");
        String now = Data.now();
        String bidDate = blank(p.get("bid_date")) ? Data.today() : p.get("bid_date").trim();
        String requestType = "main".equals(kind) ? p.getOrDefault("play_type", "") : g.time;
        for (Data.Bid b : given) {
            b.id = String.valueOf(++data.lastId);
            b.user_id = user.userId;
            b.game_id = g.id;
            b.kind = kind;
            b.name = g.name;
            b.time = g.time;
            b.status = "0";
            b.bid_date = bidDate;
            b.inserted_at = now;
            b.days_ago = 0;
            if (blank(b.play_type)) b.play_type = requestType;
            b.show_digit = nz(b.show_digit);
            b.digit = nz(b.digit);
            b.points = b.points.trim();
            b.gametype = nz(b.gametype);
            b.open_pana = nz(b.open_pana);
            b.close_pana = nz(b.close_pana);
            b.extra_type = nz(b.extra_type);
            b.indexDigit = nz(b.indexDigit);
            data.bids.add(b);
        }
        user.balance = String.valueOf(balance - total);
        Data.Transaction t = new Data.Transaction();
        t.user_id = user.userId;
        t.amount = String.valueOf(total);
        t.type = "debit";
        t.remark = "Bids on " + g.name;
        t.inserted_at = now;
        data.transactions.add(t);
        return m("status", true, "msg", "Bids placed successfully", "balance", user.balance);
    }

    private static Set<String> commaSet(String s, boolean lower) {
        Set<String> set = new HashSet<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) set.add(lower ? part.trim().toLowerCase() : part.trim());
        }
        return set;
    }

    private Map<String, Object> bids(Data.User user, String kind, String playTypes, String statuses, String gameIds) {
        Set<String> types = commaSet(playTypes, true);
        Set<String> stats = commaSet(statuses, false);
        Set<String> ids = commaSet(gameIds, false);
        List<Data.Bid> mine = new ArrayList<>();
        for (Data.Bid b : data.bids) {
            if (!b.user_id.equals(user.userId) || !b.kind.equals(kind)) continue;
            if (!types.isEmpty() && !types.contains(nz(b.play_type).toLowerCase())) continue;
            if (!stats.isEmpty() && !stats.contains(b.status)) continue;
            if (!ids.isEmpty() && !ids.contains(b.game_id)) continue;
            mine.add(b);
        }
        mine.sort(Comparator.comparing((Data.Bid b) -> b.inserted_at).thenComparing(b -> Long.parseLong(b.id)).reversed());
        List<Object> list = new ArrayList<>();
        for (Data.Bid b : mine) {
            list.add(m("id", b.id, "show_digit", b.show_digit, "digit", b.digit, "points", b.points,
                    "gametype", b.gametype, "play_type", b.play_type, "open_pana", b.open_pana,
                    "close_pana", b.close_pana, "extra_type", b.extra_type, "indexDigit", b.indexDigit,
                    "name", b.name, "time", b.time, "status", b.status, "bid_date", b.bid_date,
                    "inserted_at", b.inserted_at));
        }
        return m("status", true, "msg", list.isEmpty() ? "No bids found" : "Bids found", "list", list);
    }

    private void addRequest(Data.User user, String amount, String type, String paymentType, String txn, String image) {
        Data.PaymentRequest r = new Data.PaymentRequest();
        r.id = String.valueOf(++data.lastId);
        r.user_id = user.userId;
        r.amount = amount;
        r.request_type = type;
        r.payment_type = paymentType;
        r.transaction_id = txn;
        r.image = image;
        r.inserted_at = Data.now();
        data.payment_requests.add(r);
    }

    // ---- multipart upload ----

    private Map<String, Object> uploadImage(String contentType, byte[] body) throws IOException {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return m("status", false, "msg", "No image given");
        String boundary = contentType.substring(bi + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int he = indexOf(body, headEnd, start);
            if (he > 0 && he < next) {
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                if (headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"image\".*")) {
                    String ext = "";
                    java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    if (fm.find()) {
                        String fn = fm.group(1);
                        int dot = fn.lastIndexOf('.');
                        if (dot >= 0 && fn.indexOf('/', dot) < 0) ext = fn.substring(dot);
                    }
                    byte[] content = Arrays.copyOfRange(body, he + headEnd.length, next - 2); // drop CRLF before delimiter
                    String name;
                    synchronized (data) {
                        name = "upload_" + System.currentTimeMillis() + "_" + (++data.lastId) + ext;
                    }
                    Files.write(uploads.resolve(name), content);
                    return m("status", true, "image", name, "full_url", baseUrl() + "uploads/" + name);
                }
            }
            pos = next;
        }
        return m("status", false, "msg", "No image given");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
