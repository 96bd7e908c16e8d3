/*
 * Holds the server's records in lists and maps that the handler classes read and change directly,
 * along with helpers they share: lookups by linear scan, paging, date formatting and point sums.
 * Failures are thrown as Refusal with a code: 1 from no(), 3 from me() for an unknown token, and 4
 * from owned() for someone other than the publisher. credit() refuses a key it has already stored,
 * so each key earns points once. available() counts a prize exchange as spent unless its status is
 * 2.
 */
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's server: everything it remembers, in memory. What staff would
 * enter comes from data.json beside this file; the rest is made by the requests.
 */
class State {
    static final long DAY = 86400000L;

    static class User {
        int uid, role, community, minutes;
        String phone, password, username, resume = "", gender = "", address = "", avatar = "";
        boolean idCards;
        List<String> abilities = new ArrayList<>();
        Set<Integer> follows = new LinkedHashSet<>();
    }

    /** A need (求助, kind "need") or a service (服务, kind "service"). */
    static class Item {
        String kind, title, describe, telephone, name, address, identity;
        int id, uid, category;
        long deadline, time;
        boolean halted;
        List<String> pics;
        Map<Integer, Boolean> applicants = new LinkedHashMap<>();
        List<Msg> messages = new ArrayList<>();
    }

    static class Msg {
        int uid;
        long time;
        String content;
        List<String> pics = new ArrayList<>();
    }

    /** One attendance: scanned at start, scanned again at the end. vol is credited, res was served. */
    static class Visit {
        Item item;
        int vol, res;
        long start, end;
        boolean pointed, remarked;
    }

    static class Remark {
        int from, to, star;
        long time;
        String title, remark;
    }

    static class Point {
        int uid, point;
        long time;
        String title, key;
    }

    static class Exchange {
        int uid, status;
        Prize prize;
    }

    static class Note {
        int uid;
        long time;
        String title, content;
    }

    static class Kind {
        int cid;
        String name;
    }

    static class Ability {
        String aid, name;
    }

    static class Notice {
        String title, content, time;
    }

    static class Banner {
        String thumb, tid, link;
        int type;
    }

    static class Activity {
        String aid, title, intro, image, time, deadline, address, live;
        int amount, point;
        transient Map<Integer, Integer> enrolled;
        transient List<Msg> posts;
    }

    static class Prize {
        String pid, name, image;
        int point;
    }

    static class Data {
        List<Kind> communities, categories;
        List<Ability> abilities;
        List<Notice> notices;
        List<Banner> banners;
        List<Activity> activities;
        List<Prize> prizes;
        Map<String, Integer> points;
    }

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Data data;
    final List<User> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Item> needs = new ArrayList<>();
    final List<Item> services = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Remark> remarks = new ArrayList<>();
    final List<Point> points = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, String[]> sms = new ConcurrentHashMap<>();
    final Random random = new Random();

    State() {
        data = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("data.json"),
                java.nio.charset.StandardCharsets.UTF_8), Data.class);
        for (Activity a : data.activities) {
            a.enrolled = new LinkedHashMap<>();
            a.posts = new ArrayList<>();
        }
    }

    static Refusal no(String msg) {
        return new Refusal(1, msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw no("日期格式不正确");
        }
    }

    /** Days left until the end of the given day (ms at its start); 0 once it has passed. */
    static int daysLeft(long dayStart) {
        long left = dayStart + DAY - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    static String hours(int minutes) {
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }

    static String roleName(int role) {
        return role == 3 ? "居民" : role == 5 ? "志愿者团体" : "志愿者";
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static <T> List<T> page(List<T> all, VolunteerServer.Req r) {
        int num = Math.max(1, r.num("num", 10));
        int from = (Math.max(1, r.num("page", 1)) - 1) * num;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    // ---- users and tokens

    User me(VolunteerServer.Req r) {
        Integer uid = tokens.get(r.opt("t"));
        if (uid == null) {
            throw new Refusal(3, "登录已失效，请重新登录");
        }
        return user(uid);
    }

    User user(int uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        throw no("该用户不存在");
    }

    User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.uid);
        return token;
    }

    Map<String, Object> userRow(VolunteerServer.Req r, User u) {
        return m("uid", u.uid, "avatar", r.url(u.avatar), "username", u.username, "length_of_service", hours(u.minutes));
    }

    // ---- SMS codes: one per phone and operation, printed on the console

    String sendSms(String phone, String operate) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "/" + operate, new String[]{code, "" + System.currentTimeMillis()});
        System.out.println("[短信] " + phone + " " + operate + " 验证码: " + code);
        return code;
    }

    void checkSms(String phone, String operate, String code) {
        String[] sent = sms.get(phone + "/" + operate);
        if (sent == null || !sent[0].equals(code)) {
            throw no("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60000L) {
            throw no("验证码已过期，请重新获取");
        }
        sms.remove(phone + "/" + operate);
    }

    // ---- needs, services, activities

    Item item(List<Item> list, String id, String missing) {
        for (Item it : list) {
            if (String.valueOf(it.id).equals(id)) {
                return it;
            }
        }
        throw no(missing);
    }

    Item need(VolunteerServer.Req r) {
        return item(needs, r.str("nid"), "该求助不存在");
    }

    Item service(VolunteerServer.Req r) {
        return item(services, r.str("sid"), "该服务不存在");
    }

    Activity activity(String aid) {
        for (Activity a : data.activities) {
            if (a.aid.equals(aid)) {
                return a;
            }
        }
        throw no("该活动不存在");
    }

    Item owned(Item it, User u) {
        if (it.uid != u.uid) {
            throw new Refusal(4, "您不是发布者，不能操作");
        }
        return it;
    }

    /** Publishes a need (resident) or a service (volunteer) from its multipart form. */
    Item publish(VolunteerServer.Req r, User u, List<Item> list, String kind, String pics) {
        Item it = new Item();
        it.kind = kind;
        it.title = r.str("title");
        it.describe = r.str("describe");
        it.category = r.num("category", 0);
        it.telephone = r.opt("telephone").isEmpty() ? u.phone : r.opt("telephone");
        it.name = r.opt("name").isEmpty() ? u.username : r.opt("name");
        it.address = r.opt("address");
        String deadline = r.str("deadline");
        it.deadline = deadline.matches("\\d+") ? Long.parseLong(deadline) * 1000 : parse(deadline);
        it.time = System.currentTimeMillis();
        it.uid = u.uid;
        it.id = list.size() + 1;
        it.pics = r.files(pics);
        it.identity = kind + ":" + it.id + ":" + Long.toHexString(random.nextLong());
        list.add(it);
        return it;
    }

    boolean recruiting(Item it) {
        return !it.halted && daysLeft(it.deadline) > 0;
    }

    boolean done(Item it) {
        if (it.halted) {
            return true;
        }
        for (Visit v : visits) {
            if (v.item == it && v.end > 0) {
                return true;
            }
        }
        return false;
    }

    long activityDeadline(Activity a) {
        return parse(a.deadline);
    }

    boolean recruiting(Activity a) {
        return daysLeft(activityDeadline(a)) > 0 && a.enrolled.size() < a.amount;
    }

    Map<String, Object> needRow(VolunteerServer.Req r, Item it) {
        return m("nid", "" + it.id, "image", r.url(it.pics.isEmpty() ? "" : it.pics.get(0)), "title", it.title,
                "describe", it.describe, "applications", it.applicants.size(), "days_remain", daysLeft(it.deadline),
                "recruit", recruiting(it) ? 1 : 0, "deadline", (int) (it.deadline / 1000), "time", (int) (it.time / 1000));
    }

    Map<String, Object> activityRow(VolunteerServer.Req r, Activity a) {
        return m("aid", a.aid, "image", r.url(a.image), "title", a.title, "intro", a.intro,
                "applications", a.enrolled.size(), "amount", a.amount, "time", a.time,
                "days_remain", daysLeft(activityDeadline(a)), "recruit", recruiting(a) ? 1 : 0);
    }

    /** A need as its applicant sees it (my_apply_need_list, vol_need_list). */
    Map<String, Object> appliedRow(VolunteerServer.Req r, Item it, int uid) {
        boolean finished = done(it) || pointKey("1/" + it.id + "/" + uid);
        return m("nid", "" + it.id, "image", r.url(it.pics.isEmpty() ? "" : it.pics.get(0)), "title", it.title,
                "describe", it.describe, "status", finished ? 1 : 0, "is_accepted", Boolean.TRUE.equals(it.applicants.get(uid)) ? 1 : 0);
    }

    List<Map<String, Object>> remarksTo(VolunteerServer.Req r, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Remark k : newestFirst(remarks)) {
            if (k.to == uid) {
                User from = user(k.from);
                list.add(m("avatar", r.url(from.avatar), "username", from.username, "remark", k.remark,
                        "title", k.title, "time", time(k.time), "star", k.star));
            }
        }
        return list;
    }

    // ---- points and system messages

    boolean pointKey(String key) {
        for (Point p : points) {
            if (p.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    void credit(User u, String key, String title, int point) {
        if (pointKey(key)) {
            throw no("已申请过积分");
        }
        Point p = new Point();
        p.uid = u.uid;
        p.key = key;
        p.title = title;
        p.point = point;
        p.time = System.currentTimeMillis();
        points.add(p);
        note(u.uid, "积分到账", title + "，获得" + point + "积分");
    }

    int total(User u) {
        int sum = 0;
        for (Point p : points) {
            if (p.uid == u.uid) {
                sum += p.point;
            }
        }
        return sum;
    }

    int available(User u) {
        int sum = total(u);
        for (Exchange e : exchanges) {
            if (e.uid == u.uid && e.status != 2) {
                sum -= e.prize.point;
            }
        }
        return sum;
    }

    void note(int uid, String title, String content) {
        Note n = new Note();
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis();
        notes.add(n);
    }
}
