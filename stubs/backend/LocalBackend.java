// Stands in for the app's backend server (not available): a local HTTP server on 127.0.0.1 speaking
// the protocol of NetClient/DesEncryptor (POST, header "king", body = DES/ECB/PKCS5 JSON in URL-safe
// Base64). Every answer is computed from the per-user state kept in memory; the settings (switches,
// coin tables, limits, idiom bank, newest build) are read from backend.json beside this file.
// Start on its own: see README.md beside this file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.SplittableRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request passes through handle, which checks the king header against apiKey, decrypts the
 * body into a parameter map, and lets answer pick the route by path and the user by uid; a missing
 * user is refused except on the four open paths. Replies are maps carrying ret and msg, written
 * back as JSON. All coins live in each user's ledger: credit appends an entry unless its coinUniq
 * repeats or the balance (the sum of every entry) would drop below zero, and withdrawals are
 * negative entries. Daily limits compare server-local dates, and handle is synchronized, so routes
 * that touch the shared user map run one at a time. The idiom puzzles are built once at start:
 * each pair of idioms uses the first character of the earlier idiom that occurs exactly once in
 * both.
 */
public class LocalBackend implements HttpHandler {
    /** Ledger places of the server's own credits (the app's calls bring their own placeId). */
    static final int PLACE_SIGN = 1, PLACE_HOME = 2, PLACE_NEW_USER = 3, PLACE_INVITEE = 4, PLACE_INVITER = 5,
            PLACE_RED_PKG = 19, PLACE_WITHDRAW = 99;

    interface Route { Object answer(User u, Map<String, Object> p) throws Exception; }

    static class Entry { int coins, placeId; long time; String uniq; }

    static class User {
        int id, signGroup = 1, batch, redPkgOpen, redPkgCount, words;
        String uuid, inviteCode, fromInviteCode, openId, withdrawDay;
        boolean onceTierUsed, newUserDone;
        long nextBatchAt, redPkgLast;
        List<Entry> ledger = new ArrayList<>();
        List<Long> signs = new ArrayList<>();
        List<Map<String, Object>> bubbles = new ArrayList<>(), withdrawals = new ArrayList<>();
        Map<String, Long> awardTimes = new HashMap<>();
        Map<String, Integer> spins = new HashMap<>(), steps = new HashMap<>(), extraClaims = new HashMap<>();
    }

    final Gson gson = new Gson();
    public final JsonObject cfg;
    final HttpServer server;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = Set.of("/api/user/deviceLogin", "/api/config/appConfig", "/api/update/checkUpdate", "/api/track/event");
    final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> events = new HashMap<>();
    final List<String[]> puzzles = new ArrayList<>();
    final List<String> chars = new ArrayList<>();
    int seq;

    public static void main(String[] args) throws IOException {
        LocalBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/backend/backend.json");
        System.out.println("backend on http://127.0.0.1:" + b.port());
    }

    /** Starts on the given port (0 = a free one) with the settings file at dataFile. */
    public static LocalBackend start(int port, String dataFile) throws IOException {
        return new LocalBackend(port, dataFile);
    }

    LocalBackend(int port, String dataFile) throws IOException {
        cfg = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8)).getAsJsonObject();
        List<String> bank = new ArrayList<>();
        cfg.getAsJsonArray("idioms").forEach(e -> bank.add(e.getAsString()));
        Set<String> all = new LinkedHashSet<>();
        for (int i = 0; i < bank.size(); i++) {
            for (String c : bank.get(i).split("")) all.add(c);
            for (int j = i + 1; j < bank.size(); j++) {
                for (String c : bank.get(i).split("")) {
                    if (once(bank.get(i), c) && once(bank.get(j), c)) {
                        puzzles.add(new String[]{bank.get(i), bank.get(j), c});
                        break;
                    }
                }
            }
        }
        chars.addAll(all);
        routes.put("/api/user/deviceLogin", this::login);
        routes.put("/api/config/appConfig", (u, p) -> ok(map("id", 1, "varsionCode", num(p, "ver"), "channelId", p.get("channel"),
                "config", cfg.get("config").toString(), "state", 1)));
        routes.put("/api/update/checkUpdate", (u, p) -> {
            JsonObject update = cfg.getAsJsonObject("update").deepCopy();
            update.addProperty("url", "http://127.0.0.1:" + port() + update.get("url").getAsString());
            return num(p, "ver") < update.get("versionCode").getAsInt() ? ok(update) : fail("已是最新版本");
        });
        routes.put("/api/track/event", this::track);
        routes.put("/api/coin/myCoins", this::myCoins);
        routes.put("/api/coin/addPlaceGolds", this::addPlaceGolds);
        routes.put("/api/coin/earnDetails", (u, p) -> {
            List<Object> list = new ArrayList<>();
            for (Entry e : u.ledger) list.add(0, map("coinNum", e.coins, "state", e.coins >= 0 ? 1 : 2, "placeId", e.placeId, "createTime", iso(e.time)));
            return ok(page(list, num(p, "page"), num(p, "size")));
        });
        routes.put("/api/sign/signList", (u, p) -> ok(signList(u)));
        routes.put("/api/sign/sign", this::sign);
        routes.put("/api/home/v4/mainPageCoins", this::mainPageCoins);
        routes.put("/api/home/addMainPageCoins", this::addMainPageCoins);
        routes.put("/api/coin/v2/getRedPkgAward", (u, p) -> ok(award(u, "red_pkg_award")));
        routes.put("/api/coin/v2/getRedRainAward", (u, p) -> ok(award(u, "red_rain_award")));
        routes.put("/api/coin/v2/getBoxAward", (u, p) -> ok(award(u, "box_time_award")));
        routes.put("/api/coin/v2/addV2Award", this::addV2Award);
        routes.put("/api/redPkg/click", this::clickRedPkg);
        routes.put("/api/safe/wheelsurf", this::wheel);
        routes.put("/api/step/addTodayStep", (u, p) -> {
            u.steps.merge(today(), num(p, "steps"), Math::max);
            return ok(u.steps.get(today()));
        });
        routes.put("/api/withdraw/v3/newWithDraw", (u, p) -> u.onceTierUsed ? fail("新人专享提现已使用")
                : ok(cfg.getAsJsonObject("withdraw").get("onceTier").getAsInt()));
        routes.put("/api/withdraw/bbwxAsk", this::withdraw);
        routes.put("/api/withdraw/withdrawHistory", (u, p) -> ok(page(u.withdrawals, num(p, "pageNum"),
                cfg.getAsJsonObject("withdraw").get("pageSize").getAsInt())));
        routes.put("/api/wx/bubuWxLogin", this::wxLogin);
        routes.put("/api/user/addNewUser", this::addNewUser);
        routes.put("/api/words/getOneWrods", this::words);
        routes.put("/api/invite/inputCode", this::inputCode);
        routes.put("/api/invite/friendCount", (u, p) -> {
            int friends = 0, golds = 0;
            for (User x : users.values()) if (u.inviteCode.equals(x.fromInviteCode)) friends++;
            for (Entry e : u.ledger) if (e.placeId == PLACE_INVITER) golds += e.coins;
            return ok(map("friendCount", friends, "inviteGoldsSum", golds));
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.createContext(cfg.getAsJsonObject("update").get("url").getAsString(), ex -> { // the newest build: a placeholder file
            byte[] apk = ("placeholder of build " + cfg.getAsJsonObject("update").get("versionName").getAsString() + " (backend stand-in)").getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            if (!cfg.get("apiKey").getAsString().equals(ex.getRequestHeaders().getFirst("king"))) {
                status = 403;
                answer = fail("forbidden");
            } else {
                answer = answer(ex.getRequestURI().getPath(), decode(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                if (answer == null) {
                    status = 404;
                    answer = fail("no such path");
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Undoes DesEncryptor: Base64 (URL-safe alphabet, spaces every 60 characters), then DES with the key's first 8 bytes. */
    Map<String, Object> decode(String body) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(cfg.get("desKey").getAsString().getBytes(UTF_8))));
        String json = new String(cipher.doFinal(Base64.getUrlDecoder().decode(body.replaceAll("\\s", ""))), UTF_8);
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }

    Object answer(String path, Map<String, Object> p) throws Exception {
        Route route = routes.get(path);
        if (route == null) return null;
        User u = p.get("uid") == null ? null : users.get(num(p, "uid"));
        if (u == null && !open.contains(path)) return fail("用户不存在");
        return route.answer(u, p);
    }

    /** The device (common param uuid) finds its user, or a new one is made. */
    Object login(User none, Map<String, Object> p) {
        String device = String.valueOf(p.get("uuid"));
        User u = null;
        for (User x : users.values()) if (x.uuid.equals(device)) u = x;
        if (u == null) {
            u = new User();
            u.id = cfg.get("firstUid").getAsInt() + users.size();
            u.uuid = device;
            u.inviteCode = String.format("%08X", (u.id * 2654435761L) & 0xffffffffL);
            users.put(u.id, u);
        }
        return ok(map("id", u.id, "inviteCode", u.inviteCode, "fromInviteCode", u.fromInviteCode, "openId", u.openId, "nickName", "用户" + u.id));
    }

    Object track(User u, Map<String, Object> p) {
        String key = (u != null ? "uid:" + u.id : "device:" + p.get("uuid")) + "|" + p.get("event");
        return ok(events.merge(key, 1, Integer::sum));
    }

    Object myCoins(User u, Map<String, Object> p) {
        int total = 0, todayAdd = 0;
        for (Entry e : u.ledger) {
            if (e.coins <= 0) continue;
            total += e.coins;
            if (day(e.time).equals(today())) todayAdd += e.coins;
        }
        return ok(map("coinsLess", balance(u), "coinsTotal", total, "todayAdd", todayAdd));
    }

    Object addPlaceGolds(User u, Map<String, Object> p) {
        int place = num(p, "placeId");
        JsonObject caps = cfg.getAsJsonObject("placeDailyCaps");
        int cap = (caps.has("" + place) ? caps.get("" + place) : caps.get("default")).getAsInt(), used = 0;
        for (Entry e : u.ledger) if (e.placeId == place && day(e.time).equals(today())) used++;
        if (used >= cap) return fail("今日次数已用完");
        String err = credit(u, num(p, "coins"), place, (String) p.get("coinUniq"));
        return err == null ? ok(balance(u)) : fail(err);
    }

    /** The 7-day cycle: a missed day or a full cycle starts the next group. */
    List<Object> signList(User u) {
        if (!u.signs.isEmpty()) {
            LocalDate last = LocalDate.parse(day(u.signs.get(u.signs.size() - 1))), now = LocalDate.parse(today());
            if (!last.equals(now) && (last.isBefore(now.minusDays(1)) || u.signs.size() == 7)) {
                u.signGroup++;
                u.signs.clear();
            }
        }
        int n = u.signs.size(), todayIndex = signedToday(u) ? n - 1 : n;
        List<Object> list = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            list.add(map("id", u.signGroup * 10 + d + 1, "uid", u.id, "signgroup", u.signGroup, "dayIndex", d + 1,
                    "coins", cfg.getAsJsonArray("signCoins").get(d).getAsInt(), "signStatus", d < n ? 1 : 0,
                    "isToday", d == todayIndex ? 1 : 0, "canSign", d == todayIndex && !signedToday(u),
                    "createTime", d < n ? iso(u.signs.get(d)) : null));
        }
        return list;
    }

    boolean signedToday(User u) {
        return !u.signs.isEmpty() && day(u.signs.get(u.signs.size() - 1)).equals(today());
    }

    Object sign(User u, Map<String, Object> p) {
        signList(u);
        int n = u.signs.size();
        if (signedToday(u)) return fail("今日已签到");
        if (!String.valueOf(u.signGroup * 10 + n + 1).equals(p.get("signkey"))) return fail("签到信息有误");
        credit(u, cfg.getAsJsonArray("signCoins").get(n).getAsInt(), PLACE_SIGN, null);
        u.signs.add(System.currentTimeMillis());
        return ok(signList(u));
    }

    /** Home bubbles: a batch of coins; once all are taken the next batch comes after the interval. */
    Object mainPageCoins(User u, Map<String, Object> p) {
        JsonObject h = cfg.getAsJsonObject("homeCoins");
        if (u.bubbles.isEmpty() && System.currentTimeMillis() >= u.nextBatchAt) {
            SplittableRandom r = new SplittableRandom(Objects.hash(u.id, ++u.batch));
            int min = h.get("min").getAsInt(), max = h.get("max").getAsInt();
            for (int i = 0; i < h.get("count").getAsInt(); i++) {
                u.bubbles.add(map("index", i, "coins", min + r.nextInt(max - min + 1), "coinUniq", u.id + "_" + u.batch + "_" + i));
            }
        }
        long second = u.bubbles.isEmpty() ? (u.nextBatchAt - System.currentTimeMillis() + 999) / 1000 : 0;
        return ok(map("golds", u.bubbles, "second", second));
    }

    Object addMainPageCoins(User u, Map<String, Object> p) {
        for (Map<String, Object> b : u.bubbles) {
            if (b.get("coinUniq").equals(p.get("coinUniq"))) {
                u.bubbles.remove(b);
                if (u.bubbles.isEmpty()) {
                    u.nextBatchAt = System.currentTimeMillis() + cfg.getAsJsonObject("homeCoins").get("intervalSeconds").getAsLong() * 1000;
                }
                credit(u, (Integer) b.get("coins"), PLACE_HOME, (String) b.get("coinUniq"));
                return ok(balance(u));
            }
        }
        return fail("金币已领取");
    }

    /** A timed award (red packet, red rain, box): state 0 = can be taken, 1 = counting down countDownTime ms. */
    Map<String, Object> award(User u, String name) {
        JsonObject a = cfg.getAsJsonObject("timedAwards").getAsJsonObject(name);
        Long last = u.awardTimes.get(name);
        long left = last == null ? 0 : Math.max(0, last + a.get("intervalSeconds").getAsLong() * 1000 - System.currentTimeMillis());
        return map("id", a.get("id").getAsInt(), "posid", a.get("posid").getAsString(), "adtype", a.get("adtype").getAsInt(),
                "coins", a.get("coins").getAsInt(), "timeinterval", a.get("intervalSeconds").getAsInt(),
                "createtime", last == null ? null : iso(last), "state", left > 0 ? 1 : 0, "countDownTime", left);
    }

    /** Claims a timed award that can be taken, or while it cools down one of its extraClaims (the red rain's round after a video). */
    Object addV2Award(User u, Map<String, Object> p) {
        String name = (String) p.get("placeName");
        if (name == null || !cfg.getAsJsonObject("timedAwards").has(name)) return fail("没有这个奖励");
        Map<String, Object> award = award(u, name);
        int golds = num(p, "golds");
        JsonObject a = cfg.getAsJsonObject("timedAwards").getAsJsonObject(name);
        boolean extra = (Integer) award.get("state") != 0 && u.extraClaims.getOrDefault(name, 0) < (a.has("extraClaims") ? a.get("extraClaims").getAsInt() : 0);
        if ((Integer) award.get("state") != 0 && !extra) return fail("活动冷却中");
        if (golds <= 0 || golds > (Integer) award.get("coins")) return fail("奖励金币有误");
        credit(u, golds, num(p, "placeId"), null);
        if (extra) u.extraClaims.merge(name, 1, Integer::sum);
        else { u.awardTimes.put(name, System.currentTimeMillis()); u.extraClaims.remove(name); }
        if (name.equals("red_pkg_award")) u.redPkgOpen++;
        return ok(award(u, name));
    }

    /** Opens a red packet earned through the red packet award. */
    Object clickRedPkg(User u, Map<String, Object> p) {
        if (u.redPkgOpen == 0) return map("ret", false, "msg", "红包还没准备好", "data", map("coinNum", 0, "lastClickTime", u.redPkgLast));
        JsonObject c = cfg.getAsJsonObject("redPkgCoins");
        int min = c.get("min").getAsInt(), coins = min + new SplittableRandom(Objects.hash(u.id, ++u.redPkgCount)).nextInt(c.get("max").getAsInt() - min + 1);
        u.redPkgOpen--;
        u.redPkgLast = System.currentTimeMillis();
        credit(u, coins, PLACE_RED_PKG, null);
        return ok(map("coinNum", coins, "lastClickTime", u.redPkgLast));
    }

    Object wheel(User u, Map<String, Object> p) {
        JsonObject w = cfg.getAsJsonObject("wheel");
        int max = w.get("dailySpins").getAsInt(), used = u.spins.getOrDefault(today(), 0);
        if (used >= max) return fail("今日次数已用完");
        u.spins.put(today(), ++used);
        SplittableRandom r = new SplittableRandom(Objects.hash(u.id, today(), used));
        boolean win = r.nextDouble() < w.get("winRate").getAsDouble();
        JsonArray golds = w.getAsJsonArray("golds");
        return ok(map("golds", win ? golds.get(r.nextInt(golds.size())).getAsInt() : 0, "win", win, "lessCount", max - used, "maxCount", max));
    }

    /** Withdrawal to the bound WeChat account: a listed tier, the first tier once, one a day, covered by the balance. */
    Object withdraw(User u, Map<String, Object> p) {
        JsonObject w = cfg.getAsJsonObject("withdraw");
        int coins = num(p, "coins"), once = w.get("onceTier").getAsInt();
        boolean tier = false;
        for (JsonElement t : w.getAsJsonArray("tiers")) tier |= t.getAsInt() == coins;
        String err = u.openId == null || !u.openId.equals(p.get("openId")) ? "请先绑定微信"
                : !tier ? "不支持的提现金额"
                : coins == once && u.onceTierUsed ? "新人专享提现已使用"
                : today().equals(u.withdrawDay) ? "一天最多提现一次哦"
                : credit(u, -coins, PLACE_WITHDRAW, null);
        if (err != null) return fail(err);
        u.onceTierUsed |= coins == once;
        u.withdrawDay = today();
        double money = coins / w.get("coinsPerYuan").getAsDouble();
        String now = iso(System.currentTimeMillis());
        u.withdrawals.add(0, map("id", ++seq, "uid", u.id, "money", money, "state", 0, "coins", coins, "lessCoins", balance(u),
                "createTime", now, "updateTime", now, "warning", 0));
        return ok(map("coins", coins, "money", money));
    }

    /** Binds the WeChat account the authorisation code stands for; msg carries its openid. */
    Object wxLogin(User u, Map<String, Object> p) throws Exception {
        String code = (String) p.get("code");
        if (code == null || code.isEmpty()) return fail("授权失败");
        String openId = "o" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(code.getBytes(UTF_8))).substring(0, 27);
        for (User x : users.values()) if (x != u && openId.equals(x.openId)) return fail("该微信已绑定其他账号");
        u.openId = openId;
        return map("ret", true, "msg", openId);
    }

    Object addNewUser(User u, Map<String, Object> p) {
        int golds = num(p, "golds");
        if (u.newUserDone) return fail("老用户无法获取奖励");
        if (golds <= 0 || golds > cfg.getAsJsonObject("config").get("h_new_user").getAsInt()) return fail("奖励金币有误");
        u.newUserDone = true;
        credit(u, golds, PLACE_NEW_USER, null);
        return ok(golds);
    }

    /** Two idioms crossing at their shared character (the answer) and 8 candidates, the answer among them. */
    Object words(User u, Map<String, Object> p) {
        int index = (u.id * 7 + u.words++) % puzzles.size();
        String[] z = puzzles.get(index);
        Random r = new Random(new SplittableRandom(Objects.hash(u.id, u.words)).nextLong());
        List<String> pool = new ArrayList<>(chars);
        pool.remove(z[2]);
        Collections.shuffle(pool, r);
        List<String> candidates = new ArrayList<>(pool.subList(0, 7));
        candidates.add(z[2]);
        Collections.shuffle(candidates, r);
        return ok(map("id", index + 1, "firstColume", z[0], "secondColume", z[1], "answer", z[2],
                "confuse", String.join("", candidates), "v1", z[0].indexOf(z[2]), "v2", z[1].indexOf(z[2])));
    }

    Object inputCode(User u, Map<String, Object> p) {
        User from = null;
        for (User x : users.values()) if (x.inviteCode.equalsIgnoreCase(String.valueOf(p.get("inviteCode")))) from = x;
        if (from == null) return fail("邀请码不存在");
        if (from == u) return fail("不能填写自己的邀请码");
        if (u.fromInviteCode != null) return fail("已填写过邀请码");
        JsonObject inv = cfg.getAsJsonObject("invite");
        u.fromInviteCode = from.inviteCode;
        credit(u, inv.get("inviteeCoins").getAsInt(), PLACE_INVITEE, null);
        credit(from, inv.get("inviterCoins").getAsInt(), PLACE_INVITER, null);
        return ok(inv.get("inviteeCoins").getAsInt());
    }

    /** Adds a ledger line; refused when coinUniq was seen or the balance would go below 0. */
    String credit(User u, int coins, int placeId, String uniq) {
        for (Entry e : u.ledger) if (uniq != null && uniq.equals(e.uniq)) return "重复领取";
        if (balance(u) + coins < 0) return "金币不足";
        Entry e = new Entry();
        e.coins = coins;
        e.placeId = placeId;
        e.uniq = uniq;
        e.time = System.currentTimeMillis();
        u.ledger.add(e);
        return null;
    }

    int balance(User u) {
        int sum = 0;
        for (Entry e : u.ledger) sum += e.coins;
        return sum;
    }

    static boolean once(String s, String c) {
        return s.indexOf(c) >= 0 && s.indexOf(c) == s.lastIndexOf(c);
    }

    static List<Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int num(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }

    static String day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String iso(long time) {
        return Instant.ofEpochMilli(time).toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return map("ret", true, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return map("ret", false, "msg", msg);
    }
}
