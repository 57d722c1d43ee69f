// In-memory state of the stand-in REST server (see StubServer). Loaded from data.json with Gson;
// seed entries give "days_ago" instead of dates, turned into dates relative to today at load.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class Data {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class User {
        public String userId, name, mobile, password;
        public String balance = "0";
        public String account_holder = "", account_number = "", ifsc = "";
    }

    public static class Game {
        public String id, name, time;
        public String close_time = "", answer = "";
        public boolean status, close_status;
    }

    public static class DayResult {
        public int days_ago;
        public String game_id, answer;
    }

    public static class Notice {
        public String id, title, description;
        public int days_ago;
        public String image = "";
    }

    public static class Settings {
        public String whatsapp_number = "";
        public int minimum_withdrawal_amount;
        public String deposit_message = "";
        public boolean betting_open;
        public boolean withdrawal_enabled;
        public String withdrawal_message = "";
    }

    public static class GameRate {
        public String name, rate;
    }

    public static class Bid {
        public String id, user_id, game_id, kind;
        public String show_digit = "", digit = "", points = "", gametype = "", play_type = "";
        public String open_pana = "", close_pana = "", extra_type = "", indexDigit = "";
        public String name = "", time = "", status = "0", bid_date = "", inserted_at = "";
        public int days_ago;
    }

    public static class Transaction {
        public String user_id, amount, type, remark, inserted_at = "";
        public int days_ago;
    }

    public static class PaymentRequest {
        public String id, user_id, amount, request_type, payment_type = "", transaction_id = "", image = "";
        public String status = "pending", inserted_at = "";
        public int days_ago;
    }

    public List<User> users = new ArrayList<>();
    public List<Game> games = new ArrayList<>();
    public List<Game> starline_games = new ArrayList<>();
    public List<Game> jackpot_games = new ArrayList<>();
    public List<DayResult> results = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public Settings settings = new Settings();
    public List<GameRate> game_rates = new ArrayList<>();
    public int app_version;
    public String apk_file = "";
    public List<Bid> bids = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();
    public List<PaymentRequest> payment_requests = new ArrayList<>();
    /** Last id handed out for bids and payment requests. */
    public long lastId;

    static Data load(Path file) throws IOException {
        Data d = new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), Data.class);
        LocalDateTime now = LocalDateTime.now();
        int n = 0;
        for (Bid b : d.bids) {
            LocalDateTime at = now.minusDays(b.days_ago).minusMinutes(++n);
            b.id = String.valueOf(++d.lastId);
            b.bid_date = at.format(DAY);
            b.inserted_at = at.format(STAMP);
            Game g = d.game(b.kind, b.game_id);
            b.name = g.name;
            b.time = g.time;
            if (b.show_digit.isEmpty()) b.show_digit = b.digit;
        }
        for (Transaction t : d.transactions) t.inserted_at = now.minusDays(t.days_ago).minusMinutes(++n).format(STAMP);
        for (PaymentRequest p : d.payment_requests) {
            p.id = String.valueOf(++d.lastId);
            p.inserted_at = now.minusDays(p.days_ago).minusMinutes(++n).format(STAMP);
        }
        return d;
    }

    User user(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    List<Game> games(String kind) {
        return switch (kind) {
            case "starline" -> starline_games;
            case "jackpot" -> jackpot_games;
            default -> games;
        };
    }

    Game game(String kind, String id) {
        for (Game g : games(kind)) if (g.id.equals(id)) return g;
        return null;
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }
}
