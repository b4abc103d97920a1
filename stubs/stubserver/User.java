package stubserver;

import static stubserver.Catalogue.obj;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One device's account, kept in memory: gold, purchases, follows, history and the welfare state of the day. */
final class User {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final int id;
    final String uuid, token;
    int gold, isvip, isPermanent;
    boolean msgOpen;
    final Set<Integer> bought = new HashSet<>();                   // episode ids
    final Map<Integer, Integer> follows = new LinkedHashMap<>();    // series id -> episode id, oldest first
    final Map<Integer, Integer> history = new LinkedHashMap<>();    // series id -> last episode id, oldest first
    final List<Map<String, Object>> moneyLog = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();

    private int signStreak;
    private LocalDate lastSign, day;
    private boolean followedToday, followClaimed, vipClaimed, notifyClaimed;
    private int adsWatched, draws;
    private final Set<Integer> completedToday = new LinkedHashSet<>(), watchReceived = new HashSet<>();

    User(int id, String uuid, String token) {
        this.id = id;
        this.uuid = uuid;
        this.token = token;
    }

    boolean vip() { return isvip == 1 || isPermanent == 2; }

    String money() { return String.valueOf((double) gold); }

    static String now() { return LocalDateTime.now().format(TIME); }

    Map<String, Object> info() {
        return obj("id", id, "token", token, "money", money(), "isvip", isvip, "isPermanent", isPermanent);
    }

    /** Adds delta gold (negative to spend) and writes a RechargeDetailBean row. */
    void change(int delta, String memo, String ref) {
        int before = gold;
        gold += delta;
        moneyLog.add(0, obj("id", String.valueOf(moneyLog.size() + 1), "user_id", String.valueOf(id),
                "money", (delta >= 0 ? "+" : "") + delta, "before", String.valueOf(before), "after", String.valueOf(gold),
                "memo", memo, "createtime", now(), "fid", "", "sxf", "0", "oid", ref, "jzt", "gold"));
    }

    /** Starts a new day's counters once the date changes; a missed day breaks the sign-in streak. */
    private void roll() {
        LocalDate today = LocalDate.now();
        if (today.equals(day)) return;
        day = today;
        followedToday = followClaimed = vipClaimed = notifyClaimed = false;
        adsWatched = draws = 0;
        completedToday.clear();
        watchReceived.clear();
        if (lastSign != null && lastSign.isBefore(today.minusDays(1))) signStreak = 0;
    }

    void followed() { roll(); followedToday = true; }

    void completed(int mid) { roll(); completedToday.add(mid); }

    private boolean signedToday() { return day.equals(lastSign); }

    /** Days of the current 7-day sign-in round already signed. */
    private int signedInRound() { return signedToday() ? (signStreak - 1) % 7 + 1 : signStreak % 7; }

    private static int state(boolean done, boolean claimed) { return claimed ? 1 : done ? 0 : 2; }

    private int watchClaimable(Catalogue.Task w) {
        int sum = 0;
        for (int i = 0; i < w.nodes.length; i++)
            if (completedToday.size() >= w.nodes[i][0] && !watchReceived.contains(i)) sum += w.nodes[i][1];
        return sum;
    }

    /** Gold the user could collect right now without watching an ad (api/user/checkwelfare). */
    int unclaimed(Catalogue.Welfare w) {
        roll();
        return (signedToday() ? 0 : w.sign[signedInRound()]) + (followedToday && !followClaimed ? w.follow.gold : 0)
                + watchClaimable(w.watch) + (vip() && !vipClaimed ? w.vip.gold : 0) + (msgOpen && !notifyClaimed ? w.notify.gold : 0);
    }

    /** The WelfareBean of api/user/welfarecorelist: {sign, daily}. */
    Map<String, Object> welfare(Catalogue.Welfare w) {
        roll();
        List<Object> days = new ArrayList<>();
        int done = signedInRound();
        for (int i = 0; i < 7; i++) days.add(obj("id", String.valueOf(i + 1), "coin", w.sign[i], "is_sign", i < done ? 1 : 0));
        Map<String, Object> sign = obj("content", days, "is_change", signedToday() ? 1 : 0, "signnum", signStreak);

        List<Object> nodes = new ArrayList<>();
        for (int i = 0; i < w.watch.nodes.length; i++) {
            boolean got = watchReceived.contains(i), reached = completedToday.size() >= w.watch.nodes[i][0];
            nodes.add(obj("id", String.valueOf(i + 1), "gather", w.watch.nodes[i][0] + "集", "gather_num", w.watch.nodes[i][0],
                    "gold", w.watch.nodes[i][1], "is_receive", got ? 1 : 0, "gold_receive", reached && !got ? 1 : 0));
        }
        int claim = watchClaimable(w.watch);
        List<Object> prizes = new ArrayList<>();
        for (Catalogue.Prize p : w.lottery.prizes) prizes.add(obj("id", String.valueOf(p.id), "type", p.type, "name", p.gold + "金幣", "gold", p.gold));
        List<Object> daily = List.of(
                obj("dailytype", 1, "title", w.follow.title, "gold", w.follow.gold, "is_change", state(followedToday, followClaimed)),
                obj("dailytype", 2, "title", w.ad.title, "gold", w.ad.gold, "adnum", adsWatched, "addailyviews", w.ad.times,
                        "is_change", adsWatched >= w.ad.times ? 1 : 0),
                obj("dailytype", 3, "title", w.watch.title, "gold", claim, "count", completedToday.size(), "start_count", 0,
                        "end_count", w.watch.nodes[w.watch.nodes.length - 1][0], "content", nodes,
                        "is_change", claim > 0 ? 0 : watchReceived.size() == w.watch.nodes.length ? 1 : 2),
                obj("dailytype", 4, "title", w.lottery.title, "gold", 0, "is_change", 0, "sum", w.lottery.draws,
                        "residue", w.lottery.draws - draws, "content", prizes),
                obj("dailytype", 5, "title", w.vip.title, "gold", w.vip.gold, "is_change", state(vip(), vipClaimed)),
                obj("dailytype", 6, "title", w.notify.title, "gold", w.notify.gold, "is_change", state(msgOpen, notifyClaimed)));
        return obj("sign", sign, "daily", daily);
    }

    /**
     * api/user/goldchange: type 1 sign-in (signId = the SignContent id), 2 follow task, 3 one rewarded ad, 4 watch
     * task, 6 VIP gift, 7 notification task. Returns the gold granted, or null when nothing may be claimed.
     */
    Integer claim(Catalogue.Welfare w, int type, Integer signId) {
        roll();
        Catalogue.Task t = switch (type) {
            case 2 -> w.follow; case 3 -> w.ad; case 4 -> w.watch; case 6 -> w.vip; case 7 -> w.notify; default -> null;
        };
        int gold = t == null ? 0 : t.gold, next = signedInRound();
        if (type == 1 && !signedToday() && signId != null && signId == next + 1) {
            signStreak++;
            lastSign = day;
            gold = w.sign[next];
        } else if (type == 2 && followedToday && !followClaimed) followClaimed = true;
        else if (type == 3 && adsWatched < w.ad.times) adsWatched++;
        else if (type == 4 && (gold = watchClaimable(w.watch)) > 0) {
            for (int k = 0; k < w.watch.nodes.length; k++) if (completedToday.size() >= w.watch.nodes[k][0]) watchReceived.add(k);
        } else if (type == 6 && vip() && !vipClaimed) vipClaimed = true;
        else if (type == 7 && msgOpen && !notifyClaimed) notifyClaimed = true;
        else return null;
        change(gold, t == null ? "簽到第" + (next + 1) + "天" : t.title, "welfare-" + type);
        return gold;
    }

    /** api/user/lottery: one weighted draw of today's allowance, or null when none is left. */
    Catalogue.Prize draw(Catalogue.Task lottery, java.util.Random random) {
        roll();
        if (draws >= lottery.draws) return null;
        draws++;
        int total = lottery.prizes.stream().mapToInt(p -> p.weight).sum(), r = random.nextInt(total);
        for (Catalogue.Prize p : lottery.prizes) {
            if ((r -= p.weight) < 0) {
                change(p.gold, lottery.title, "lottery-" + p.id);
                return p;
            }
        }
        throw new IllegalStateException("unreachable");
    }
}
