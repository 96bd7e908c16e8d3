/*
 * Dispatches volunteer operations by name to code that reads and changes the shared State; an
 * unknown name gives null. apply, enroll, publish and point_apply go through volunteer(), which
 * refuses role 3; the other operations need only a valid token, and most listings return pages
 * taken newest first. point_apply credits each need or activity once per volunteer, and each ended
 * service visit at most once. prize_apply checks available points, which treat exchanges whose
 * status is not 2 as already spent.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.State.m;
import static server.State.no;

/** Part of the app's server stand-in: the /mobile/volunteer/ paths. */
class VolunteerApi {
    private final State s;

    VolunteerApi(State s) {
        this.s = s;
    }

    private State.User volunteer(VolunteerServer.Req r) {
        State.User u = s.me(r);
        if (u.role == 3) {
            throw no("仅志愿者可以操作");
        }
        return u;
    }

    Object call(String op, VolunteerServer.Req r) {
        switch (op) {
            case "apply": {
                State.User u = volunteer(r);
                State.Item it = s.need(r);
                if (!s.recruiting(it)) {
                    throw no("该求助已停止招募");
                }
                if (it.applicants.containsKey(u.uid)) {
                    throw no("您已报名该求助");
                }
                it.applicants.put(u.uid, false);
                s.note(it.uid, "新的报名", u.username + "报名了您的求助「" + it.title + "」");
                return m();
            }
            case "enroll": {
                State.User u = volunteer(r);
                State.Activity a = s.activity(r.str("aid"));
                if (a.enrolled.containsKey(u.uid)) {
                    throw no("您已报名该活动");
                }
                if (!s.recruiting(a)) {
                    throw no("该活动已停止报名");
                }
                a.enrolled.put(u.uid, 3);
                s.note(u.uid, "报名成功", "您已成功报名活动「" + a.title + "」，时间：" + a.time);
                return m();
            }
            case "publish":
                s.publish(r, volunteer(r), s.services, "service", "service_pics");
                return m();
            case "halt_service":
                s.owned(s.service(r), s.me(r)).halted = true;
                return m();
            case "service_record": {
                State.Item it = s.owned(s.service(r), s.me(r));
                List<Object> list = new ArrayList<>();
                for (State.Visit v : State.newestFirst(s.visits)) {
                    if (v.item == it && v.end > 0) {
                        State.User res = s.user(v.res);
                        list.add(m("sid", "" + it.id, "uid", res.uid, "avatar", r.url(res.avatar), "username", res.username,
                                "time", State.time(v.end), "title", it.title));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "my_service_list": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.services)) {
                    if (it.uid == u.uid) {
                        list.add(m("sid", "" + it.id, "image", r.url(it.pics.isEmpty() ? "" : it.pics.get(0)), "title", it.title,
                                "describe", it.describe, "recruit", s.recruiting(it) ? 1 : 0, "identity", it.identity));
                    }
                }
                return m("service", State.page(list, r));
            }
            case "my_apply_need_list": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    if (it.applicants.containsKey(u.uid)) {
                        list.add(s.appliedRow(r, it, u.uid));
                    }
                }
                return m("need", State.page(list, r));
            }
            case "my_enroll_activity_list": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Activity a : State.newestFirst(s.data.activities)) {
                    Integer status = a.enrolled.get(u.uid);
                    if (status != null) {
                        list.add(m("aid", a.aid, "image", r.url(a.image), "title", a.title, "intro", a.intro,
                                "status", status, "is_accepted", status == 3 ? 1 : 0));
                    }
                }
                return m("activity", State.page(list, r));
            }
            case "my_ability": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Ability a : s.data.abilities) {
                    list.add(m("aid", a.aid, "name", a.name, "is_selected", u.abilities.contains(a.aid) ? 1 : 0));
                }
                return m("result", list);
            }
            case "ch_ability": {
                State.User u = s.me(r);
                List<String> chosen = new ArrayList<>();
                try {
                    for (JsonElement e : new JsonParser().parse(r.str("ability")).getAsJsonObject().getAsJsonArray("ability")) {
                        chosen.add(e.getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new State.Refusal(2, "缺少必填项：ability");
                }
                u.abilities.clear();
                for (State.Ability a : s.data.abilities) {
                    if (chosen.contains(a.aid)) {
                        u.abilities.add(a.aid);
                    }
                }
                return m();
            }
            case "volunteer_remark_list": return m("remark", State.page(s.remarksTo(r, s.me(r).uid), r));
            case "point_apply": return pointApply(r);
            case "my_point_apply_history": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Point p : State.newestFirst(s.points)) {
                    if (p.uid == u.uid) {
                        list.add(m("title", p.title, "time", State.time(p.time), "point", p.point));
                    }
                }
                return m("history", State.page(list, r));
            }
            case "prize_list": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Prize p : s.data.prizes) {
                    list.add(m("pid", p.pid, "image", r.url(p.image), "name", p.name, "point", p.point));
                }
                return m("total_point", s.total(u), "availd_point", s.available(u), "prize", State.page(list, r));
            }
            case "prize_apply": {
                State.User u = s.me(r);
                State.Prize prize = null;
                for (State.Prize p : s.data.prizes) {
                    prize = p.pid.equals(r.str("pid")) ? p : prize;
                }
                if (prize == null) {
                    throw no("该奖品不存在");
                }
                if (s.available(u) < prize.point) {
                    throw no("积分不足");
                }
                State.Exchange e = new State.Exchange();
                e.uid = u.uid;
                e.prize = prize;
                s.exchanges.add(e);
                s.note(u.uid, "兑换申请", "已申请兑换「" + prize.name + "」，使用" + prize.point + "积分");
                return m();
            }
            case "my_prize_apply_history": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Exchange e : State.newestFirst(s.exchanges)) {
                    if (e.uid == u.uid) {
                        list.add(m("image", r.url(e.prize.image), "prize", e.prize.name, "status", e.status));
                    }
                }
                return m("history", State.page(list, r));
            }
            default: return null;
        }
    }

    /** type 1: a need the caller was chosen for; 2: an activity enrolled in; 3: a service record (id sid, uid resident). */
    private Object pointApply(VolunteerServer.Req r) {
        State.User u = volunteer(r);
        String id = r.str("id");
        Map<String, Integer> values = s.data.points;
        switch (r.num("type", 0)) {
            case 1: {
                State.Item it = s.item(s.needs, id, "该求助不存在");
                if (!Boolean.TRUE.equals(it.applicants.get(u.uid))) {
                    throw no("您未被选为该求助的志愿者");
                }
                s.credit(u, "1/" + it.id + "/" + u.uid, "求助「" + it.title + "」", values.get("need"));
                return m();
            }
            case 2: {
                State.Activity a = s.activity(id);
                if (!a.enrolled.containsKey(u.uid)) {
                    throw no("您未报名该活动");
                }
                s.credit(u, "2/" + a.aid + "/" + u.uid, "活动「" + a.title + "」", a.point);
                a.enrolled.put(u.uid, 1);
                return m();
            }
            case 3: {
                State.Item it = s.owned(s.item(s.services, id, "该服务不存在"), u);
                int res = r.num("uid", 0);
                for (State.Visit v : s.visits) {
                    if (v.item == it && v.res == res && v.end > 0 && !v.pointed) {
                        s.credit(u, "3/" + s.visits.indexOf(v), "服务「" + it.title + "」", values.get("service"));
                        v.pointed = true;
                        return m();
                    }
                }
                throw no("没有可申请积分的服务记录");
            }
            default:
                throw new State.Refusal(2, "缺少必填项：type");
        }
    }
}
