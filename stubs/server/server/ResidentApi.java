package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static server.State.m;
import static server.State.no;

/** Part of the app's server stand-in: the /mobile/resident/ paths. */
class ResidentApi {
    private final State s;

    ResidentApi(State s) {
        this.s = s;
    }

    private State.User resident(VolunteerServer.Req r) {
        State.User u = s.me(r);
        if (u.role != 3) {
            throw no("仅居民可以操作");
        }
        return u;
    }

    Object call(String op, VolunteerServer.Req r) {
        switch (op) {
            case "publish":
                s.publish(r, resident(r), s.needs, "need", "need_pics");
                return m();
            case "my_need_list": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Item it : State.newestFirst(s.needs)) {
                    if (it.uid == u.uid) {
                        int status = s.done(it) ? 1 : State.daysLeft(it.deadline) == 0 ? 3 : 2;
                        list.add(m("nid", "" + it.id, "image", r.url(it.pics.isEmpty() ? "" : it.pics.get(0)), "title", it.title,
                                "describe", it.describe, "status", status, "identity", it.identity));
                    }
                }
                return m("need", State.page(list, r));
            }
            case "halt_need":
                s.owned(s.need(r), s.me(r)).halted = true;
                return m();
            case "apply_list": {
                State.Item it = s.owned(s.need(r), s.me(r));
                List<Object> list = new ArrayList<>();
                for (java.util.Map.Entry<Integer, Boolean> e : it.applicants.entrySet()) {
                    State.User v = s.user(e.getKey());
                    list.add(m("uid", v.uid, "avatar", r.url(v.avatar), "username", v.username, "is_accepted", e.getValue() ? 1 : 0));
                }
                return m("apply", list);
            }
            case "candidates_through": {
                State.Item it = s.owned(s.need(r), s.me(r));
                List<String> chosen = new ArrayList<>();
                try {
                    for (JsonElement e : new JsonParser().parse(r.str("uid")).getAsJsonObject().getAsJsonArray("uid")) {
                        chosen.add(e.getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new State.Refusal(2, "缺少必填项：uid");
                }
                for (java.util.Map.Entry<Integer, Boolean> e : it.applicants.entrySet()) {
                    boolean accepted = chosen.contains("" + e.getKey());
                    if (accepted && !e.getValue()) {
                        s.note(e.getKey(), "报名通过", "您已被选为求助「" + it.title + "」的志愿者");
                    }
                    e.setValue(accepted);
                }
                return m();
            }
            case "volunteer_list_for_service": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Visit v : State.newestFirst(s.visits)) {
                    if (v.res == u.uid && v.end > 0 && !v.remarked) {
                        State.User vol = s.user(v.vol);
                        list.add(m("uid", vol.uid, "id", "" + v.item.id, "type", v.item.kind.equals("need") ? 1 : 3,
                                "avatar", r.url(vol.avatar), "username", vol.username, "time", State.time(v.end), "title", v.item.title));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "remark": {
                State.User u = s.me(r);
                String kind = r.str("type").equals("1") ? "need" : "service";
                int vol = r.num("uid", 0);
                String text = r.str("remark");
                for (State.Visit v : s.visits) {
                    if (v.res == u.uid && v.vol == vol && v.item.kind.equals(kind) && r.str("id").equals("" + v.item.id)
                            && v.end > 0 && !v.remarked) {
                        State.Remark k = new State.Remark();
                        k.from = u.uid;
                        k.to = vol;
                        k.star = Math.max(1, Math.min(5, r.num("star", 5)));
                        k.remark = text;
                        k.title = v.item.title;
                        k.time = System.currentTimeMillis();
                        s.remarks.add(k);
                        v.remarked = true;
                        s.note(vol, "收到评价", u.username + "评价了您在「" + v.item.title + "」中的服务：" + text);
                        return m();
                    }
                }
                throw no("没有可评价的服务记录");
            }
            default: return null;
        }
    }
}
