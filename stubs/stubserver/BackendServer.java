/*
 * A stand-in for the app's backend server, written for local runs and tests. It binds 127.0.0.1 only, serves
 * every path the app's Retrofit interfaces call (all GET), keeps users in memory and reads its series from
 * catalogue.json. Covers, banners and episode files are served by this server itself.
 *
 * Users: api/user/loginuuid creates (or finds) the user of the device uuid, taken from the "uuid" query parameter
 * or else the "uuid" header. Other calls find the user by the "token" parameter, else the numeric "uid"
 * parameter, else the "uuid" header (sent on every request by the app's interceptor).
 * NetResponse bodies are {"code":"1"|"0","msg":...,"data":...}; code "0" means refused. In api/video/videoinfo an
 * episode's "pays" is 1 while it is locked for this user, and its "videourl" is set only once it is unlocked.
 *
 * The three calls whose interfaces are not in the code yet (GET, query parameters):
 *  - api/video/search?keyword=&skeyword=&tkeyword=&type=&category=&year=&rank=&limit=&offset=
 *    (SearchListViewModel's keyWord, sKeyWord, tKeyWord, typeId, category, time, rankType, limit, offset). A series
 *    matches when its name contains any non-empty keyword; type/category/year 0 or absent = all; rank 4 = most
 *    watched first, any other = newest first. Returns the SearchResponseData body itself, not wrapped in data:
 *    {"code":"1","msg":"ok","rows":[BaseVideoInfo],"total":Int,
 *     "typedata":{"type":[{"id":Int,"name":..}],"category":[..],"year":[..]}}  (each strip starts with id 0 "全部")
 *  - api/video/hotsearch (no parameters). Returns the SearchHotResponseData body itself:
 *    {"code":"1","msg":"ok","hot":[BaseVideoInfo, up to 10],"everyone":[BaseVideoInfo, up to 9]}
 *  - api/video/recommend (no parameters; the user comes from the uuid header). Returns a NetResponse:
 *    {"code":"1","msg":"ok","data":[RecommendData, up to 6 series the user has neither watched nor followed]}
 *  BaseVideoInfo / RecommendData rows: {"id":Int,"name","img","sum","source","story","type_name"} (all but id strings).
 */
package stubserver;

import static stubserver.Catalogue.obj;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class BackendServer {
    private static final String LOGIN = "請先登錄";
    private static final Pattern IMG = Pattern.compile("/img/(cover|banner)/(\\d+)\\.png");
    private static final Pattern VIDEO = Pattern.compile("/video/(\\d+)/(\\d+)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Catalogue cat = Catalogue.load();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, User> byUuid = new HashMap<>(), byToken = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<Integer, Integer> plays = new HashMap<>();          // series id -> plays by all users
    private final LinkedHashSet<Integer> recent = new LinkedHashSet<>();  // series ids, most recently played last
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService executor;
    private int nextId = 10001;

    /** One request: decoded query parameters (first value of each), headers and the base URL to write links with. */
    private record Req(Map<String, String> q, HttpExchange ex, String base) {
        String p(String k) { return q.getOrDefault(k, ""); }
        boolean has(String k) { return !p(k).isEmpty(); }
        int i(String k) { return num(p(k)); }
        static int num(String v) {
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return -1; }
        }
        String header(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        routes.put("api/user/loginuuid", this::login);
        routes.put("api/video/indexdata", this::index);
        routes.put("api/video/getbannerinfo", this::banner);
        routes.put("api/video/videoinfo", this::videoInfo);
        routes.put("api/pay/checkvideo", this::check);
        routes.put("api/video/videolog", r -> list(r, true));
        routes.put("api/video/recordlist", r -> list(r, false));
        routes.put("api/goods/googlegoods", r -> cat.goods);
        for (String p : List.of("notifygoogle_4", "notifygoogletest", "notifypayvip"))
            routes.put("api/paywx/" + p, r -> fail("Google Play 購買驗證不可用，訂單未入帳"));
        routes.put("api/user/welfarecorelist", r -> who(r) == null ? fail(LOGIN) : who(r).welfare(cat.welfare));
        routes.put("api/video/search", this::search);
        routes.put("api/video/hotsearch", this::hot);
        routes.put("api/video/recommend", this::recommend);
        user("api/user/videorecord", this::follow);
        user("api/pay/videopay", this::pay);
        user("api/video/bfjl", (r, u) -> watched(r, u, false));
        user("api/video/completeviewlog", (r, u) -> watched(r, u, true));
        user("api/video/clearvideolog", (r, u) -> { u.history.clear(); return ok(null, "已清空"); });
        user("api/user/delrecords", (r, u) -> {
            for (String id : r.p("ids").split(",")) u.follows.remove(Req.num(id));
            return ok(null, "已刪除");
        });
        user("api/user/usermoneyinfo", (r, u) -> ok(u.moneyLog, "ok"));
        user("api/user/querypermanentvip", (r, u) -> ok(obj("list", List.of()), "ok"));  // no purchase is ever verified
        user("api/user/checkwelfare", (r, u) -> ok(obj("num", u.unclaimed(cat.welfare)), "ok"));
        user("api/user/openmessage", (r, u) -> { u.msgOpen = true; return ok(null, "ok"); });
        user("api/paywx/paygoogle", (r, u) -> {  // records the order only
            String no = "GP" + System.currentTimeMillis() + u.id + u.orders.size();
            u.orders.add(obj("out_trade_no", no, "total", r.p("total"), "tdnum", r.p("tdnum"), "buytype", r.p("buytype"),
                    "ispermanent", r.p("ispermanent"), "status", "unpaid", "createtime", User.now()));
            return ok(obj("out_trade_no", no), "訂單已建立");
        });
        user("api/user/goldchange", (r, u) -> {
            Integer id = r.has("id") ? r.i("id") : null, gold = u.claim(cat.welfare, r.i("type"), id);
            return gold == null ? fail("暫無可領取的獎勵") : ok(obj("id", id, "type", r.i("type"), "gold", gold), "領取成功");
        });
        user("api/user/lottery", (r, u) -> {
            Catalogue.Prize p = u.draw(cat.welfare.lottery, random);
            return p == null ? fail("今日抽獎次數已用完") : ok(obj("id", p.id, "name", p.gold + "金幣", "gold", p.gold), "恭喜中獎");
        });
    }

    /** A route that needs a known user; without one it answers code "0". */
    private void user(String path, BiFunction<Req, User, Object> f) {
        routes.put(path, r -> { User u = who(r); return u == null ? fail(LOGIN) : f.apply(r, u); });
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Adds n copies of the catalogue's series (new ids, the id after the name), so that a list runs past one page. */
    public synchronized void addSeries(int n) {
        List<Catalogue.Series> base = new ArrayList<>(cat.series);
        int next = base.stream().mapToInt(s -> s.id).max().orElse(0);
        for (int i = 0; i < n; i++) {
            Catalogue.Series s = gson.fromJson(gson.toJson(base.get(i % base.size())), Catalogue.Series.class);
            s.id = ++next;
            s.name = s.name + " " + s.id;
            cat.series.add(s);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(b.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher m = IMG.matcher(path), v = VIDEO.matcher(path);
            Catalogue.Series s;
            if (m.matches() && (s = cat.series(Integer.parseInt(m.group(2)))) != null) {
                send(ex, 200, "image/png", cat.png(s, m.group(1).equals("banner")));
            } else if (v.matches() && (s = cat.series(Integer.parseInt(v.group(1)))) != null
                    && Integer.parseInt(v.group(2)) >= 1 && Integer.parseInt(v.group(2)) <= s.episodes) {
                String text = s.name + " 第" + v.group(2) + "集 (episode stand-in)\n";
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path.replaceFirst("^/+", ""))) {
                String host = ex.getRequestHeaders().getFirst("Host");
                Req r = new Req(query(ex.getRequestURI().getRawQuery()), ex, host == null ? baseUrl() : "http://" + host + "/");
                Object body;
                synchronized (this) { body = routes.get(path.replaceFirst("^/+", "")).apply(r); }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> ok(Object data, String msg) { return obj("code", "1", "msg", msg, "data", data); }

    private static Map<String, Object> fail(String msg) { return obj("code", "0", "msg", msg); }

    private User who(Req r) {
        User u = byToken.get(r.p("token"));
        if (u == null) u = byId.get(r.i("uid"));
        return u != null ? u : byUuid.get(r.header("uuid"));
    }

    // ---- users, home, episodes ----

    private Object login(Req r) {
        String uuid = r.has("uuid") ? r.p("uuid") : r.header("uuid");
        if (uuid.isEmpty()) return fail("缺少設備號 uuid");
        User u = byUuid.get(uuid);
        if (u == null) {
            u = new User(nextId++, uuid, UUID.randomUUID().toString().replace("-", ""));
            byUuid.put(uuid, u);
            byToken.put(u.token, u);
            byId.put(u.id, u);
        }
        return ok(obj("userinfo", u.info()), "登錄成功");
    }

    private Object index(Req r) {
        List<Object> modules = new ArrayList<>();
        for (Catalogue.Section sec : cat.sections)
            modules.add(obj("title", sec.title, "style", sec.style, "videocontent", sec.series.stream()
                    .map(cat::series).filter(s -> s != null).map(s -> cat.brief(r.base, s)).toList()));
        Catalogue.Series p = cat.poster == null ? null : cat.series(cat.poster);
        Object placard = p == null ? obj() : obj("marketing", List.of(obj("src", cat.banner(r.base, p),
                "content", "videoid:" + p.id, "source", p.source)));
        return obj("config", obj("site", cat.site), "placard", placard, "videomodellist", modules);
    }

    private int score(Catalogue.Series s) { return s.views + 100 * plays.getOrDefault(s.id, 0); }

    private Object banner(Req r) {
        User u = who(r);
        List<Object> items = new ArrayList<>();
        for (int id : cat.banners) {
            Catalogue.Series s = cat.series(id);
            if (s != null) items.add(obj("src", cat.banner(r.base, s), "background", s.color, "link", "video:" + s.id,
                    "source", s.source, "id", String.valueOf(s.id), "text", s.story, "views", score(s), "name", s.name,
                    "iszj", u != null && u.follows.containsKey(s.id) ? 1 : 0, "mid", String.valueOf(s.episodeId(1))));
        }
        return ok(obj("banner", items), "ok");
    }

    private static boolean unlocked(User u, Catalogue.Series s, int n) {
        return !s.paid(n) || u != null && (u.vip() || u.bought.contains(s.episodeId(n)));
    }

    /** MediaEntry, not wrapped: {code: 1 | 0 (unknown series), videodata, data: episodes, everywitch}. */
    private Object videoInfo(Req r) {
        Catalogue.Series s = cat.series(r.i("vid"));
        if (s == null) return obj("code", 0, "msg", "影片不存在");
        User u = who(r);
        int iszj = u != null && u.follows.containsKey(s.id) ? 2 : 1;
        List<Object> episodes = new ArrayList<>();
        for (int n = 1; n <= s.episodes; n++) {
            boolean open = unlocked(u, s, n);
            episodes.add(obj("id", s.episodeId(n), "pid", String.valueOf(s.id), "name", "第" + n + "集", "title", s.name,
                    "img", cat.cover(r.base, s), "source", s.source, "sum", String.valueOf(s.episodes), "pays", open ? 0 : 1,
                    "price", String.valueOf(s.paid(n) ? s.price : 0), "vipprice", "0", "is_first", 0, "iszj", iszj,
                    "videourl", open ? cat.video(r.base, s, n) : ""));
        }
        List<Object> others = cat.series.stream().filter(o -> o != s)
                .sorted(Comparator.comparing((Catalogue.Series o) -> o.category != s.category).thenComparing(o -> -score(o)))
                .limit(6).map(o -> (Object) obj("id", o.id, "pid", String.valueOf(o.id), "name", o.name,
                        "img", cat.cover(r.base, o), "sum", String.valueOf(o.episodes), "source", o.source)).toList();
        Map<String, Object> data = obj("id", s.id, "name", s.name, "yearq", String.valueOf(s.year),
                "category", cat.name(cat.categories, s.category),
                "yyid", s.cast, "dyid", s.director, "story", s.story);
        return obj("code", 1, "msg", "ok", "videodata", data, "data", episodes, "everywitch", others);
    }

    /** The series of the episode in parameter mid, unless parameter vid names another series. */
    private Catalogue.Series episodeOf(Req r, String mid, String vid) {
        Catalogue.Series s = cat.seriesOfEpisode(r.i(mid));
        return s != null && (r.i(vid) <= 0 || r.i(vid) == s.id) ? s : null;
    }

    /** api/user/videorecord toggles the follow of series vid (mid: the episode to go on from). */
    private Object follow(Req r, User u) {
        Catalogue.Series s = cat.series(r.i("vid"));
        if (s == null) return fail("影片不存在");
        if (u.follows.remove(s.id) != null) return ok(obj("iszj", 1), "已取消追蹤");
        u.follows.put(s.id, cat.seriesOfEpisode(r.i("mid")) == s ? r.i("mid") : s.episodeId(1));
        u.followed();
        return ok(obj("iszj", 2), "已追蹤");
    }

    private Object check(Req r) {
        Catalogue.Series s = episodeOf(r, "smid", "pid");
        if (s == null) return fail("影片不存在");
        User u = who(r);
        int n = r.i("smid") % 1000;
        if (unlocked(u, s, n)) return ok(null, "可以觀看");
        return fail(u == null ? LOGIN : "本集需購買後觀看，價格 " + s.price + " 金幣");
    }

    /** api/pay/videopay buys episode smid of series pid with gold at the catalogue price. */
    private Object pay(Req r, User u) {
        Catalogue.Series s = episodeOf(r, "smid", "pid");
        if (s == null) return fail("影片不存在");
        int n = r.i("smid") % 1000;
        Map<String, Object> res = obj("id", String.valueOf(s.episodeId(n)), "name", s.name + " 第" + n + "集",
                "videourl", cat.video(r.base, s, n));
        if (unlocked(u, s, n)) return ok(res, "本集已解鎖");
        if (u.gold < s.price) return fail("金幣不足，還差 " + (s.price - u.gold) + " 金幣");
        u.change(-s.price, "購買《" + s.name + "》第" + n + "集", String.valueOf(s.episodeId(n)));
        u.bought.add(s.episodeId(n));
        return ok(res, "購買成功");
    }

    /** bfjl (an episode started) and completeviewlog (an episode watched to the end) both write the history. */
    private Object watched(Req r, User u, boolean complete) {
        Catalogue.Series s = episodeOf(r, "mid", "vid");
        if (s == null) return fail("影片不存在");
        u.history.remove(s.id);
        u.history.put(s.id, r.i("mid"));
        if (complete) u.completed(r.i("mid"));
        else {
            plays.merge(s.id, 1, Integer::sum);
            recent.remove(s.id);
            recent.add(s.id);
        }
        return ok(null, "ok");
    }

    /** HistoryModel, not wrapped: {rows, total}, newest first, at most limit rows. */
    private Object list(Req r, boolean history) {
        User u = who(r);
        List<Object> rows = new ArrayList<>();
        if (u != null) {
            List<Integer> ids = new ArrayList<>((history ? u.history : u.follows).keySet());
            Collections.reverse(ids);
            for (int id : ids) {
                Catalogue.Series s = cat.series(id);
                Integer seen = u.history.get(id);
                int mid = seen != null ? seen : u.follows.get(id);
                rows.add(obj("id", s.id, "vid", s.id, "mid", mid, "viewsmid", mid, "vname", s.name,
                        "mname", "第" + mid % 1000 + "集", "dqname", seen != null ? "看到第" + seen % 1000 + "集" : "尚未觀看",
                        "sum", String.valueOf(s.episodes), "img", cat.cover(r.base, s), "source", s.source));
            }
        }
        int limit = r.i("limit") > 0 ? r.i("limit") : rows.size();
        return obj("rows", rows.subList(0, Math.min(limit, rows.size())), "total", rows.size());
    }

    // ---- search, hot list, recommendations ----

    private Object search(Req r) {
        List<String> keys = Stream.of("keyword", "skeyword", "tkeyword").map(k -> r.p(k).trim().toLowerCase())
                .filter(k -> !k.isEmpty()).toList();
        int type = r.i("type"), category = r.i("category"), year = r.i("year");
        Comparator<Catalogue.Series> order = r.i("rank") == 4
                ? Comparator.comparing((Catalogue.Series s) -> -score(s))
                : Comparator.comparing((Catalogue.Series s) -> -s.year).thenComparing(s -> -s.id);
        List<Catalogue.Series> hits = cat.series.stream()
                .filter(s -> keys.isEmpty() || keys.stream().anyMatch(k -> s.name.toLowerCase().contains(k)))
                .filter(s -> (type <= 0 || s.type == type) && (category <= 0 || s.category == category) && (year <= 0 || s.year == year))
                .sorted(order).toList();
        int limit = r.i("limit") > 0 ? r.i("limit") : 30;
        List<Object> rows = hits.stream().skip(Math.max(0, r.i("offset"))).limit(limit).map(s -> (Object) cat.brief(r.base, s)).toList();
        return obj("code", "1", "msg", "ok", "rows", rows, "total", hits.size(), "typedata", cat.typedata());
    }

    private Object hot(Req r) {
        List<Object> hot = cat.series.stream().sorted(Comparator.comparing(s -> -score(s))).limit(10)
                .map(s -> (Object) cat.brief(r.base, s)).toList();
        List<Integer> ids = new ArrayList<>(recent);
        Collections.reverse(ids);
        cat.series.stream().sorted(Comparator.comparing(s -> -s.year)).forEach(s -> { if (!ids.contains(s.id)) ids.add(s.id); });
        List<Object> everyone = ids.stream().limit(9).map(id -> (Object) cat.brief(r.base, cat.series(id))).toList();
        return obj("code", "1", "msg", "ok", "hot", hot, "everyone", everyone);
    }

    private Object recommend(Req r) {
        User u = who(r);
        List<Catalogue.Series> fresh = cat.series.stream()
                .filter(s -> u == null || !u.history.containsKey(s.id) && !u.follows.containsKey(s.id)).toList();
        List<Object> list = (fresh.size() >= 3 ? fresh : cat.series).stream().sorted(Comparator.comparing(s -> -score(s)))
                .limit(6).map(s -> (Object) cat.brief(r.base, s)).toList();
        return ok(list, "ok");
    }
}
