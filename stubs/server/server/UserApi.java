/*
 * Maps each operation name to a handler that reads the request through Req and changes the shared
 * State; an unknown name gives null. Most handlers start by resolving the caller from the token
 * with me(). register, ch_pwd_by_phone and ch_phone also need a code from send_sms_code, and
 * checkSms deletes that code once it matches. An attendance scan opens a Visit, and the next
 * matching scan closes it and credits the volunteer with the elapsed time rounded up to whole
 * minutes, at least one.
 */
package server;

import java.util.ArrayList;
import java.util.List;

import static server.State.m;
import static server.State.no;

/** Part of the app's server stand-in: the /mobile/user/ paths. */
class UserApi {
    private final State s;

    UserApi(State s) {
        this.s = s;
    }

    Object call(String op, VolunteerServer.Req r) {
        switch (op) {
            case "register": return register(r);
            case "login": return login(r);
            case "send_sms_code": return sendSmsCode(r);
            case "ch_pwd_by_phone": {
                State.User u = s.byPhone(r.str("phone"));
                if (u == null) {
                    throw no("该手机号未注册");
                }
                String password = r.str("password");
                s.checkSms(u.phone, "ch_pwd", r.str("code"));
                u.password = password;
                return m();
            }
            case "ch_pwd": {
                State.User u = s.me(r);
                if (!u.password.equals(r.str("old_password"))) {
                    throw no("原密码错误");
                }
                if (!r.str("password").equals(r.str("passconf"))) {
                    throw no("两次输入的新密码不一致");
                }
                u.password = r.str("password");
                return m();
            }
            case "ch_phone": {
                State.User u = s.me(r);
                String phone = r.str("phone");
                if (s.byPhone(phone) != null) {
                    throw no("该手机号已注册");
                }
                s.checkSms(phone, "ch_phone", r.str("code"));
                u.phone = phone;
                return m();
            }
            case "get_user_info": {
                State.User u = s.me(r);
                return m("avatar", r.url(u.avatar), "username", u.username, "phone", u.phone, "gender", u.gender,
                        "address", u.address, "resume", u.resume);
            }
            case "edit_profile": {
                State.User u = s.me(r);
                if (!r.files("avatar").isEmpty()) {
                    u.avatar = r.files("avatar").get(0);
                }
                u.resume = r.params.containsKey("resume") ? r.opt("resume") : u.resume;
                u.address = r.params.containsKey("address") ? r.opt("address") : u.address;
                u.gender = r.params.containsKey("gender") ? r.opt("gender") : u.gender;
                return m("avatar", r.url(u.avatar));
            }
            case "follow": {
                State.User u = s.me(r);
                State.User v = s.user(r.num("uid", 0));
                if (v.role == 3 || v == u) {
                    throw no("只能关注其他志愿者");
                }
                u.follows.add(v.uid);
                return m();
            }
            case "follow_remove":
                s.me(r).follows.remove(r.num("uid", 0));
                return m();
            case "follow_list": {
                List<Object> list = new ArrayList<>();
                for (int uid : s.me(r).follows) {
                    list.add(s.userRow(r, s.user(uid)));
                }
                return m("result", State.page(State.newestFirst(list), r));
            }
            case "system_msg": {
                State.User u = s.me(r);
                List<Object> list = new ArrayList<>();
                for (State.Note n : State.newestFirst(s.notes)) {
                    if (n.uid == u.uid) {
                        list.add(m("title", n.title, "content", n.content, "time", State.time(n.time)));
                    }
                }
                return m("result", State.page(list, r));
            }
            case "message": {
                State.User u = s.me(r);
                String from = r.str("from");
                State.Item it = from.equals("1") ? s.item(s.needs, r.str("from_id"), "该求助不存在")
                        : from.equals("3") ? s.item(s.services, r.str("from_id"), "该服务不存在") : null;
                if (it == null) {
                    throw no("留言对象不正确");
                }
                State.Msg msg = new State.Msg();
                msg.uid = u.uid;
                msg.content = r.str("content");
                msg.time = System.currentTimeMillis();
                it.messages.add(msg);
                if (it.uid != u.uid) {
                    s.note(it.uid, "新留言", u.username + "在「" + it.title + "」留言：" + msg.content);
                }
                return m();
            }
            case "post": {
                State.User u = s.me(r);
                State.Activity a = s.activity(r.str("aid"));
                State.Msg msg = new State.Msg();
                msg.uid = u.uid;
                msg.content = r.opt("message");
                msg.pics = r.files("conversation_pics");
                msg.time = System.currentTimeMillis();
                if (msg.content.isEmpty() && msg.pics.isEmpty()) {
                    throw new State.Refusal(2, "缺少必填项：message");
                }
                a.posts.add(msg);
                return m();
            }
            case "attendance_record": return attendance(r);
            default: return null;
        }
    }

    private Object register(VolunteerServer.Req r) {
        String phone = r.str("phone");
        String code = r.str("code");
        State.User u = new State.User();
        u.username = r.str("username");
        u.password = r.str("password");
        u.role = r.num("role", 0);
        if (u.role < 3 || u.role > 5) {
            throw new State.Refusal(2, "缺少必填项：role");
        }
        u.community = r.num("community_id", 0);
        boolean known = false;
        for (State.Kind k : s.data.communities) {
            known |= k.cid == u.community;
        }
        if (!known) {
            throw no("请选择所在社区");
        }
        if (s.byPhone(phone) != null) {
            throw no("该手机号已注册");
        }
        s.checkSms(phone, "register", code);
        u.phone = phone;
        u.resume = r.opt("resume");
        u.idCards = r.files("id_card").size() == 2;
        u.uid = s.users.size() + 1;
        s.users.add(u);
        s.newToken(u);
        s.note(u.uid, "注册成功", "欢迎加入社区志愿服务，" + u.username + "！");
        return m();
    }

    private Object login(VolunteerServer.Req r) {
        State.User u = s.byPhone(r.str("phone"));
        if (u == null) {
            throw no("该手机号未注册");
        }
        if (!u.password.equals(r.str("password"))) {
            throw no("密码错误");
        }
        return m("token", s.newToken(u), "user_info", m("uid", u.uid, "role", u.role, "alias", "u" + u.uid,
                "avatar", r.url(u.avatar), "username", u.username, "length_of_service", State.hours(u.minutes)));
    }

    private Object sendSmsCode(VolunteerServer.Req r) {
        String phone = r.str("phone");
        String operate = r.str("operate");
        if (!phone.matches("1\\d{10}")) {
            throw no("手机号格式不正确");
        }
        boolean known = s.byPhone(phone) != null;
        if (operate.equals("ch_pwd") && !known) {
            throw no("该手机号未注册");
        }
        if ((operate.equals("register") || operate.equals("ch_phone")) && known) {
            throw no("该手机号已注册");
        }
        if (!operate.matches("register|ch_pwd|ch_phone")) {
            throw new State.Refusal(2, "缺少必填项：operate");
        }
        s.sendSms(phone, operate);
        return m();
    }

    /**
     * A scan of a need's or a service's identity. On a need the scanner is a chosen volunteer; on
     * a service the scanner is the resident served. The first scan starts, the second ends and
     * credits the volunteer's service time.
     */
    private Object attendance(VolunteerServer.Req r) {
        State.User u = s.me(r);
        String identity = r.str("identity");
        State.Item it = null;
        for (State.Item i : s.needs) {
            it = identity.equals(i.identity) ? i : it;
        }
        for (State.Item i : s.services) {
            it = identity.equals(i.identity) ? i : it;
        }
        if (it == null) {
            throw no("无效的二维码");
        }
        int vol = it.uid;
        int res = u.uid;
        if (it.kind.equals("need")) {
            if (!Boolean.TRUE.equals(it.applicants.get(u.uid))) {
                throw no("您不是该求助选定的志愿者");
            }
            vol = u.uid;
            res = it.uid;
        } else if (it.uid == u.uid) {
            throw no("不能扫描自己发布的服务");
        }
        for (State.Visit v : s.visits) {
            if (v.item == it && v.vol == vol && v.res == res && v.end == 0) {
                v.end = System.currentTimeMillis();
                int minutes = (int) Math.max(1, (v.end - v.start + 59999) / 60000);
                State.User credited = s.user(vol);
                credited.minutes += minutes;
                s.note(vol, "服务时长", "「" + it.title + "」本次服务" + State.hours(minutes) + "，已计入服务时长");
                return m("result", "签退成功：「" + it.title + "」本次服务" + State.hours(minutes) + "，已计入服务时长");
            }
        }
        State.Visit v = new State.Visit();
        v.item = it;
        v.vol = vol;
        v.res = res;
        v.start = System.currentTimeMillis();
        s.visits.add(v);
        return m("result", "签到成功：「" + it.title + "」服务开始于" + State.time(v.start) + "，结束时请再扫一次");
    }
}
