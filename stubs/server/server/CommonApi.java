package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.State.m;

/** Part of the app's server stand-in: the /mobile/common/ paths and the pages under /pages/. */
class CommonApi {
    private final State s;

    CommonApi(State s) {
        this.s = s;
    }

    Object call(String op, VolunteerServer.Req r) {
        switch (op) {
            case "home_page": {
                List<Object> banners = new ArrayList<>();
                for (State.Banner b : State.newestFirst(s.data.banners)) {
                    banners.add(m("thumb", r.url(b.thumb), "type", b.type, "tid", b.tid, "link", r.url(b.link)));
                }
                List<Object> notices = new ArrayList<>();
                for (int i = s.data.notices.size(); i > 0; i--) {
                    State.Notice n = s.data.notices.get(i - 1);
                    notices.add(m("title", n.title, "content", n.content, "time", n.time, "link", r.url("/pages/notice?id=" + i)));
                }
                List<Object> needs = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    needs.add(s.needRow(r, it));
                }
                List<Object> activities = new ArrayList<>();
                for (State.Activity a : State.newestFirst(s.data.activities)) {
                    activities.add(s.activityRow(r, a));
                }
                return m("rotatain", first(banners, r.num("n1", 4)), "notice", first(notices, r.num("n2", 4)),
                        "need", first(needs, r.num("n3", 4)), "activity", first(activities, r.num("n4", 4)));
            }
            case "categories_list": return m("category", s.data.categories);
            case "community_list": return m("community", s.data.communities);
            case "search_volunteer": {
                int role = r.num("role", 4);
                List<Object> list = new ArrayList<>();
                for (State.User u : s.users) {
                    if (u.role == role && u.username.contains(r.opt("keyword"))) {
                        list.add(s.userRow(r, u));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "search_need": {
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    if (matches(it.title + it.describe, r)) {
                        list.add(s.needRow(r, it));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "search_service": {
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.services)) {
                    if (!it.halted && matches(it.title + it.describe, r)) {
                        list.add(serviceRow(r, it));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "search_activity": {
                List<Object> list = new ArrayList<>();
                for (State.Activity a : State.newestFirst(s.data.activities)) {
                    if (matches(a.title + a.intro, r)) {
                        list.add(s.activityRow(r, a));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "need_detail": return detail(r, s.need(r), "/pages/need?nid=");
            case "service_detail": return detail(r, s.service(r), "/pages/service?sid=");
            case "activity_detail": {
                State.Activity a = s.activity(r.str("aid"));
                return m("link", r.url("/pages/activity?aid=" + a.aid), "conversation", r.url("/pages/live?aid=" + a.aid));
            }
            case "vol_info": {
                State.User v = s.user(r.num("uid", 0));
                State.User me = r.opt("t").isEmpty() ? null : s.me(r);
                List<Object> remarks = new ArrayList<>();
                for (Map<String, Object> k : s.remarksTo(r, v.uid)) {
                    remarks.add(m("remark", k.get("remark"), "title", k.get("title"), "avatar", k.get("avatar"), "username", k.get("username")));
                }
                List<Object> services = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    if (it.applicants.containsKey(v.uid)) {
                        services.add(m("title", it.title, "describe", it.describe));
                    }
                }
                return m("avatar", r.url(v.avatar), "username", v.username, "role", State.roleName(v.role),
                        "status", v.idCards ? 1 : 0, "resume", v.resume, "length_of_service", State.hours(v.minutes),
                        "is_follow", me != null && me.follows.contains(v.uid) ? 1 : 0, "phone", v.phone,
                        "remark", remarks, "services", services);
            }
            case "vol_need_list": {
                State.User v = s.user(r.num("uid", 0));
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    if (it.applicants.containsKey(v.uid)) {
                        list.add(s.appliedRow(r, it, v.uid));
                    }
                }
                return m("need", State.page(list, r));
            }
            case "vol_remark": return m("remark", State.page(s.remarksTo(r, s.user(r.num("uid", 0)).uid), r));
            case "rank_of_volunteer": return m("volunteer", rank(r, 4), "volunteer_group", rank(r, 5));
            default: return null;
        }
    }

    private static List<Object> first(List<Object> list, int n) {
        return list.subList(0, Math.min(Math.max(0, n), list.size()));
    }

    private static boolean matches(String text, VolunteerServer.Req r) {
        return text.contains(r.opt("keyword"));
    }

    private Map<String, Object> serviceRow(VolunteerServer.Req r, State.Item it) {
        java.util.Set<Integer> served = new java.util.HashSet<>();
        for (State.Visit v : s.visits) {
            if (v.item == it && v.end > 0) {
                served.add(v.res);
            }
        }
        return m("sid", "" + it.id, "image", r.url(it.pics.isEmpty() ? "" : it.pics.get(0)), "title", it.title,
                "describe", it.describe, "num", served.size(), "days_remain", State.daysLeft(it.deadline));
    }

    private Object detail(VolunteerServer.Req r, State.Item it, String page) {
        State.User owner = s.user(it.uid);
        List<Object> messages = new ArrayList<>();
        for (State.Msg msg : State.newestFirst(it.messages)) {
            State.User u = s.user(msg.uid);
            messages.add(m("avatar", r.url(u.avatar), "username", u.username, "time", State.time(msg.time), "content", msg.content));
        }
        return m("link", r.url(page + it.id), "uid", owner.uid, "avatar", r.url(owner.avatar), "publisher", owner.username,
                "phone", it.telephone, "message", messages);
    }

    /** The top ten of a role by service time, then by points. */
    private List<Object> rank(VolunteerServer.Req r, int role) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : s.users) {
            if (u.role == role) {
                list.add(u);
            }
        }
        Collections.sort(list, new Comparator<State.User>() {
            @Override
            public int compare(State.User a, State.User b) {
                return a.minutes != b.minutes ? b.minutes - a.minutes : s.total(b) - s.total(a);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (State.User u : list.subList(0, Math.min(10, list.size()))) {
            rows.add(m("uid", u.uid, "avatar", r.url(u.avatar), "username", u.username, "total", State.hours(u.minutes)));
        }
        return rows;
    }

    /** The web pages the app's WebViews load: need, service, activity, live (直播) and notice pages. */
    String page(String name, VolunteerServer.Req r) {
        StringBuilder b = new StringBuilder();
        String title;
        try {
            if (name.equals("need") || name.equals("service")) {
                State.Item it = name.equals("need") ? s.need(r) : s.service(r);
                title = it.title;
                b.append("<p>").append(esc(it.describe)).append("</p>");
                for (String pic : it.pics) {
                    b.append("<img src=\"").append(r.url(pic)).append("\">");
                }
                b.append("<p>截止日期：").append(State.time(it.deadline).substring(0, 10)).append("</p><p>联系人：")
                        .append(esc(it.name)).append(" ").append(esc(it.telephone)).append("</p><p>地址：")
                        .append(esc(it.address)).append("</p>");
            } else if (name.equals("activity")) {
                State.Activity a = s.activity(r.str("aid"));
                title = a.title;
                b.append("<img src=\"").append(r.url(a.image)).append("\"><p>").append(esc(a.intro))
                        .append("</p><p>时间：").append(a.time).append("</p><p>地点：").append(esc(a.address))
                        .append("</p><p>名额：").append(a.enrolled.size()).append("/").append(a.amount)
                        .append("</p><p><a href=\"").append(a.live).append("\">观看活动直播</a></p>");
            } else if (name.equals("live")) {
                State.Activity a = s.activity(r.str("aid"));
                title = a.title + " 直播";
                for (State.Msg msg : State.newestFirst(a.posts)) {
                    State.User u = s.user(msg.uid);
                    b.append("<div><p><b>").append(esc(u.username)).append("</b> ").append(State.time(msg.time))
                            .append("</p><p>").append(esc(msg.content)).append("</p>");
                    for (String pic : msg.pics) {
                        b.append("<img src=\"").append(r.url(pic)).append("\">");
                    }
                    b.append("</div>");
                }
                if (a.posts.isEmpty()) {
                    b.append("<p>还没有直播内容</p>");
                }
            } else if (name.equals("notice")) {
                State.Notice n = s.data.notices.get(r.num("id", 0) - 1);
                title = n.title;
                b.append("<p>").append(n.time).append("</p><p>").append(esc(n.content)).append("</p>");
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>img{max-width:100%}</style></head><body><h3>" + esc(title)
                + "</h3>" + b + "</body></html>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
