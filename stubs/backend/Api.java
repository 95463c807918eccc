/*
 * Stand-in for the app's backend (part of BackendServer): the endpoints the app calls under /app/..., the
 * uploaded files under /uploaded/NAME, and all state, in memory. Replies are JSON with "code" ("1" ok,
 * "2" empty or missing content, "3" not logged in, "0" refused) and "msg"; uploads answer the stored file's
 * path as plain text ("/uploaded/NAME": the app cuts the 10-character folder off for the name). Image fields
 * are absolute URLs of this server; dates are "yyyy-MM-dd HH:mm:ss".
 */
package backend;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Api {

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JSONObject o) {
            return new Reply(status, "application/json;charset=UTF-8", BackendServer.utf8(o.toString()));
        }

        static Reply text(int status, String s) {
            return new Reply(status, "text/plain;charset=UTF-8", BackendServer.utf8(s));
        }
    }

    private interface Endpoint {
        Object call(Request r, User me, String sid);
    }

    static final class User {
        int id;
        String phone, password, name, gender = "", type = "", declaration = "", photo = "", qqId;
        final String vipFlag = "2"; // "2" = not VIP; nothing here makes anyone VIP
    }

    static final class Img {
        String path, notes;
        int order, width = 400, height = 400; // 400 when the stored file is not a readable image; 0 (unknown, left out) for a picture given by full address
    }

    static final class Comment {
        User user;
        String content;
        long time;
    }

    /** A show (call == false) or a call; both take their ids from one sequence, as userCare/cancel names only the id. */
    static final class Post {
        int id, allPeople;
        boolean call;
        User user;
        String name, type, notes = "", address = "", cost = "0";
        long created, end;
        final List<Img> imgs = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Care {
        User user;
        Post post;
    }

    static final class Order {
        int id, people;
        String sn, name, phone, gender, idCard, total, payStatus = UNPAID, orderStatus = "1";
        User user;
        Post call;
        long created;
    }

    static final class Message {
        User user;
        Post call;
        String content;
        long time;
    }

    static final class StoredFile {
        byte[] data;
        String type = "image/jpeg";
        int width = 400, height = 400;
    }

    private static final String FILES = "/uploaded/"; // 10 characters
    private static final String UNPAID = "未付款", REFUNDING = "退款中", REFUNDED = "退款成功";

    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private int seq;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>(); // anonymous sessions map to null
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>(); // checkSmsCode passed, resetPassword allowed
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final List<Care> cares = new ArrayList<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();

    Api(String base) {
        this.base = base;
        route(true, "login/memberLogin", (r, me, sid) -> login(r));
        route(true, "login/impowerLogin", (r, me, sid) -> qqLogin(r));
        route(true, "register", (r, me, sid) -> register(r));
        route(true, "register/getSmsPassword", (r, me, sid) -> sendCode(r, sid, false));
        route(true, "register/getSmsCode", (r, me, sid) -> sendCode(r, sid, true));
        route(true, "register/checkSmsCode", (r, me, sid) -> checkCode(r));
        route(true, "register/resetPassword", (r, me, sid) -> resetPassword(r));
        route(false, "register/initUserInfo", (r, me, sid) -> userInfo(me));
        route(false, "register/modifyUserInfo", (r, me, sid) -> modifyUser(r, me));
        for (String kind : new String[]{"register", "talentShow", "talentCall"}) {
            route(true, kind + "/uploadFile", (r, me, sid) -> upload(r, me));
        }
        for (final boolean call : new boolean[]{false, true}) {
            String kind = call ? "talentCall" : "talentShow";
            route(false, kind + "/add", (r, me, sid) -> addPost(r, me, call));
            route(true, kind + "/viewHotList", (r, me, sid) -> list(r, call, true));
            route(true, kind + "/viewList", (r, me, sid) -> list(r, call, false));
            route(true, kind + "/viewOne", (r, me, sid) -> detail(r, me, call));
            route(false, kind + "/goodReview", (r, me, sid) -> like(r, me, call, true));
            route(false, kind + "/cancelGoodReview", (r, me, sid) -> like(r, me, call, false));
            route(false, kind + "/viewMyList", (r, me, sid) -> myPosts(r, me, call));
            route(false, kind + "Message/add", (r, me, sid) -> comment(r, me, call));
            route(false, "userCare/" + (call ? "viewCallList" : "viewShowList"), (r, me, sid) -> careList(r, me, call));
        }
        route(false, "userCare/add", (r, me, sid) -> care(r, me));
        route(false, "userCare/cancel", (r, me, sid) -> uncare(r, me));
        route(false, "order/add", (r, me, sid) -> addOrder(r, me));
        route(false, "order/myList", (r, me, sid) -> myOrders(r, me));
        route(false, "order/cancel", (r, me, sid) -> cancelOrder(r, me));
        route(false, "order/queryStatus", (r, me, sid) -> orderStatus(r, me));
        route(false, "weixin/wxpay", (r, me, sid) -> pay(r, me, true));
        route(false, "alipay/deposit", (r, me, sid) -> pay(r, me, false));
        route(false, "personMessage/viewNeedList", (r, me, sid) -> myMessages(r, me));
        route(true, "returnAdivse/add", (r, me, sid) -> addFeedback(r, me));
    }

    private void route(boolean isOpen, String path, Endpoint e) {
        routes.put("/app/" + path, e);
        if (isOpen) open.add("/app/" + path);
    }

    synchronized Reply handle(Request r) {
        System.out.println("[backend] " + r.method + " " + r.path + " " + r.params.keySet());
        if (r.path.startsWith(FILES)) {
            StoredFile f = files.get(r.path.substring(FILES.length()));
            return f == null ? Reply.text(404, "no such file") : new Reply(200, f.type, f.data);
        }
        Endpoint e = routes.get(r.path);
        if (e == null) return Reply.json(404, fail("0", "接口不存在: " + r.path));
        String sid = null; // the first candidate with a logged-in user, else the first anonymous one
        for (String id : r.sessionIds) {
            if (sessions.get(id) != null || sessions.containsKey(id) && sid == null) sid = id;
            if (sessions.get(id) != null) break;
        }
        User me = sid == null ? null : sessions.get(sid);
        if (me == null && !open.contains(r.path)) return Reply.json(200, fail("3", "请先登录"));
        Object out = e.call(r, me, sid);
        return out instanceof Reply ? (Reply) out : Reply.json(200, (JSONObject) out);
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void clear() {
        users.clear();
        sessions.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        posts.clear();
        cares.clear();
        orders.clear();
        messages.clear();
        feedback.clear();
        files.clear();
    }

    // ---- accounts

    private Object login(Request r) {
        String name = r.p("loginName").trim(), password = r.p("password");
        for (User u : users.values()) {
            if ((name.equals(u.phone) || name.equals(u.name)) && password.equals(u.password)) return loggedIn(u);
        }
        return fail("0", "用户名或密码错误");
    }

    private Object qqLogin(Request r) {
        String openid = r.p("usid");
        if (openid.isEmpty()) return fail("0", "授权失败");
        for (User u : users.values()) if (openid.equals(u.qqId)) return loggedIn(u);
        User u = newUser();
        u.qqId = openid;
        u.name = r.p("userName").isEmpty() ? "QQ用户" + u.id : r.p("userName");
        u.gender = r.p("gender");
        u.photo = r.p("photoPath");
        return loggedIn(u);
    }

    private Reply loggedIn(User u) {
        String sid = newId(32);
        sessions.put(sid, u);
        Reply reply = Reply.json(200, obj("code", "1", "msg", "登录成功", "sessionid", sid,
                "loginname", u.phone != null ? u.phone : u.name, "userid", String.valueOf(u.id),
                "userName", u.name, "userId", String.valueOf(u.id), "vipFlag", u.vipFlag));
        reply.cookie = "JSESSIONID=" + sid + "; Domain=.example; Path=/"; // one session for all the app's hosts
        return reply;
    }

    private Object sendCode(Request r, String sid, boolean forReset) {
        String phone = r.p("cellPhone");
        if (!phone.matches("\\d{11}")) return fail("0", "请输入11位手机号码");
        if (forReset && userByPhone(phone) == null) return fail("0", "该手机号尚未注册");
        if (!forReset && userByPhone(phone) != null) return fail("0", "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": verification code " + code);
        if (sid == null) sessions.put(sid = newId(32), null);
        return obj("code", "1", "msg", "验证码已发送", "sessionid", sid);
    }

    private Object register(Request r) {
        String phone = r.p("cellPhone"), code = r.p("smsCheckCode"), password = r.p("password");
        if (!phone.matches("\\d{11}")) return fail("0", "请输入11位手机号码");
        if (userByPhone(phone) != null) return fail("0", "该手机号已注册");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return fail("0", "验证码错误");
        if (password.isEmpty()) return fail("2", "请输入密码");
        smsCodes.remove(phone);
        User u = newUser();
        u.phone = phone;
        u.password = password;
        u.name = phone;
        return ok("注册成功");
    }

    private Object checkCode(Request r) {
        String phone = r.p("cellPhone"), code = r.p("smsCheckCode");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return fail("0", "验证码错误");
        smsCodes.remove(phone);
        verifiedPhones.add(phone);
        return ok("验证成功");
    }

    private Object resetPassword(Request r) {
        String phone = r.p("cellPhone"), password = r.p("password");
        User u = userByPhone(phone);
        if (u == null || !verifiedPhones.contains(phone)) return fail("0", "请先验证手机号码");
        if (password.length() < 6) return fail("0", "密码至少6位");
        verifiedPhones.remove(phone);
        u.password = password;
        return ok("密码重置成功");
    }

    private Object userInfo(User me) {
        return obj("code", "1", "msg", "查询成功", "userId", me.id, "userName", me.name, "gender", me.gender,
                "userType", me.type, "declaration", me.declaration, "photoPath", abs(me.photo),
                "cellPhone", me.phone == null ? JSONObject.NULL : me.phone,
                "qqId", me.qqId == null ? JSONObject.NULL : me.qqId, "weixinId", JSONObject.NULL, "vipFlag", me.vipFlag);
    }

    private Object modifyUser(Request r, User me) {
        if (r.has("userName")) {
            if (r.p("userName").trim().isEmpty()) return fail("2", "昵称不能为空");
            me.name = r.p("userName").trim();
        }
        if (r.has("declaration")) me.declaration = r.p("declaration");
        if (r.has("gender")) me.gender = r.p("gender");
        if (r.has("userType")) me.type = r.p("userType");
        if (r.has("photoPath")) me.photo = r.p("photoPath");
        return ok("修改成功");
    }

    // ---- files

    private Object upload(Request r, User me) {
        if (me == null) return Reply.json(403, fail("3", "请先登录"));
        if (r.files.isEmpty()) return Reply.json(400, fail("2", "没有文件"));
        Request.Upload up = r.files.values().iterator().next();
        StoredFile f = new StoredFile();
        f.data = up.data;
        String ext = up.fileName.matches(".*\\.\\w{1,5}") ? up.fileName.substring(up.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        if (ext.equals(".png") || ext.equals(".gif")) f.type = "image/" + ext.substring(1);
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(up.data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                f.width = reader.getWidth(0);
                f.height = reader.getHeight(0);
                f.type = "image/" + reader.getFormatName().toLowerCase(Locale.ROOT);
            }
        } catch (Exception e) {
            System.out.println("[backend] not a readable image: " + up.fileName);
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + (++seq) + ext;
        files.put(name, f);
        return Reply.text(200, FILES + name);
    }

    // ---- shows and calls

    private Object addPost(Request r, User me, boolean call) {
        Post p = new Post();
        p.call = call;
        p.user = me;
        p.name = r.p("name").trim();
        p.type = r.p("type");
        if (p.name.isEmpty() || p.type.isEmpty()) return fail("2", "请填写名称和类别");
        String list = call ? "callImgMappingList[" : "showImgMappingList[";
        for (int i = 0; r.has(list + i + "].imageContent.imagePath"); i++) {
            Img img = new Img();
            img.path = r.p(list + i + "].imageContent.imagePath");
            img.notes = r.p(list + i + "].imageContent.notes");
            img.order = toInt(r.p(list + i + "].imgOrder"), i);
            StoredFile f = files.get(img.path.substring(img.path.lastIndexOf('/') + 1));
            if (f != null) {
                img.width = f.width;
                img.height = f.height;
            } else if (img.path.matches("(?i)https?://.*")) {
                img.width = img.height = 0;
            }
            p.imgs.add(img);
        }
        p.imgs.sort(Comparator.comparingInt(i -> i.order));
        if (call) {
            p.notes = r.p("notes");
            p.address = r.p("address");
            p.allPeople = toInt(r.p("allPeopleNum"), 0);
            p.cost = r.p("cost").trim();
            p.end = parseDate(r.p("endDate"));
            if (p.allPeople < 1 || !p.cost.matches("\\d+(\\.\\d+)?") || p.end < 0) {
                return fail("0", "请填写正确的人数、费用和截止时间");
            }
        }
        p.created = System.currentTimeMillis();
        p.id = ++seq;
        posts.put(p.id, p);
        return obj("code", "1", "msg", "发布成功", "id", p.id);
    }

    private Object list(Request r, boolean call, boolean hot) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.call == call && (r.p("type").isEmpty() || r.p("type").equals(p.type))) l.add(p);
        }
        l.sort(hot ? Comparator.comparingInt((Post p) -> -p.likes.size()).thenComparingInt(p -> -p.id)
                : Comparator.comparingInt((Post p) -> -p.id));
        return page(r, summaries(l));
    }

    private Object myPosts(Request r, User me, boolean call) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) if (p.call == call && p.user == me) l.add(0, p);
        return page(r, summaries(l));
    }

    private Object detail(Request r, User me, boolean call) {
        Post p = post(r.p(call ? "callId" : "showId"), call);
        if (p == null) return fail("2", "内容不存在");
        JSONObject o = summary(p);
        put(o, "code", "1", "msg", "查询成功", call ? "callId" : "showId", p.id,
                "isCare", me != null && careOf(me, p) != null, "reviewStatus", me != null && p.likes.contains(me.id));
        JSONArray imgs = new JSONArray();
        for (Img i : p.imgs) {
            imgs.put(obj("imagePath", abs(i.path), "notes", i.notes, "imgOrder", i.order, "imageWidth", known(i.width), "imageHeight", known(i.height)));
        }
        JSONArray comments = new JSONArray();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            Comment c = p.comments.get(i);
            comments.put(obj("userName", c.user.name, "photoPath", abs(c.user.photo), "content", c.content, "leaveDate", date(c.time)));
        }
        put(o, "imgList", imgs, call ? "callMessageList" : "showMessageList", comments);
        if (call) put(o, "isJoined", activeOrder(me, p) != null);
        return o;
    }

    private Object like(Request r, User me, boolean call, boolean on) {
        Post p = post(r.p(call ? "callId" : "showId"), call);
        if (p == null) return fail("2", "内容不存在");
        if (on) return p.likes.add(me.id) ? ok("点赞成功") : fail("0", "您已经点过赞了");
        return p.likes.remove(me.id) ? ok("已取消点赞") : fail("0", "您还没有点赞");
    }

    private Object comment(Request r, User me, boolean call) {
        Post p = post(r.p(call ? "callId" : "showId"), call);
        if (p == null) return fail("2", "内容不存在");
        if (r.p("content").trim().isEmpty()) return fail("2", "评论不能为空");
        Comment c = new Comment();
        c.user = me;
        c.content = r.p("content").trim();
        c.time = parseDate(r.p("leaveDate")) >= 0 ? parseDate(r.p("leaveDate")) : System.currentTimeMillis(); // the app sends its time
        p.comments.add(c);
        return ok("评论成功");
    }

    // ---- collections (type 1 = call, 2 = show)

    private Object care(Request r, User me) {
        Post p = posts.get(toInt(r.p("contentId"), -1));
        if (p == null || !r.p("type").isEmpty() && !r.p("type").equals(p.call ? "1" : "2")) return fail("2", "内容不存在");
        if (careOf(me, p) != null) return fail("0", "您已经收藏过了");
        Care c = new Care();
        c.user = me;
        c.post = p;
        cares.add(c);
        return ok("收藏成功");
    }

    private Object uncare(Request r, User me) {
        Care c = careOf(me, posts.get(toInt(r.p("contentId"), -1)));
        if (c == null) return fail("0", "您还没有收藏");
        cares.remove(c);
        return ok("已取消收藏");
    }

    private Object careList(Request r, User me, boolean call) {
        List<Post> l = new ArrayList<>();
        for (Care c : cares) if (c.user == me && c.post.call == call) l.add(0, c.post);
        return page(r, summaries(l));
    }

    // ---- orders, payment, messages, feedback

    private Object addOrder(Request r, User me) {
        Post call = post(r.p("callId"), true);
        if (call == null) return fail("2", "活动不存在");
        int people = toInt(r.p("peopleNum"), 0);
        if (call.end <= System.currentTimeMillis()) return fail("0", "活动已截止");
        if (activeOrder(me, call) != null) return fail("0", "你已经参加过此活动");
        if (people < 1 || people > canJoin(call)) return fail("0", "剩余名额不足");
        if (r.p("name").trim().isEmpty() || r.p("cellPhone").isEmpty() || r.p("idCardNo").isEmpty()) return fail("2", "请填写报名信息");
        Order o = new Order();
        o.id = ++seq;
        o.user = me;
        o.call = call;
        o.people = people;
        o.name = r.p("name").trim();
        o.phone = r.p("cellPhone");
        o.gender = r.p("gender");
        o.idCard = r.p("idCardNo");
        o.total = new BigDecimal(call.cost).multiply(BigDecimal.valueOf(people)).stripTrailingZeros().toPlainString();
        o.created = System.currentTimeMillis();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + String.format("%04d", o.id);
        orders.put(o.id, o);
        Message m = new Message();
        m.user = me;
        m.call = call;
        m.content = "成功参加，人数" + people + "，订单号" + o.sn;
        m.time = o.created;
        messages.add(m);
        return put(order(o), "code", "1", "msg", "报名成功");
    }

    private Object myOrders(Request r, User me) {
        List<JSONObject> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == me) l.add(0, order(o));
        return page(r, l);
    }

    private Object cancelOrder(Request r, User me) {
        Order o = myOrder(r, me);
        if (o == null) return fail("2", "订单不存在");
        if (!isActive(o)) return fail("0", "订单已取消");
        o.payStatus = REFUNDING;
        o.orderStatus = "2";
        return ok("订单已取消");
    }

    private Object orderStatus(Request r, User me) {
        Order o = myOrder(r, me);
        if (o == null) return fail("2", "订单不存在");
        return put(order(o), "code", "1", "msg", o.payStatus);
    }

    /** The request data a payment SDK takes (plain fields, unsigned); paying happens outside this server. */
    private Object pay(Request r, User me, boolean weixin) {
        Order o = myOrder(r, me);
        if (o == null) return fail("2", "订单不存在");
        if (!UNPAID.equals(o.payStatus)) return fail("0", "订单无需支付");
        JSONObject out = put(order(o), "code", "1", "msg", "支付请求已生成");
        if (weixin) {
            return put(out, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_PARTNER_ID", "prepayid", "wx" + newId(28),
                    "package", "Sign=WXPay", "noncestr", newId(32), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return put(out, "orderInfo", "out_trade_no=\"" + o.sn + "\"&subject=\"" + o.call.name + "\"&body=\"" + o.call.name
                + "\"&total_fee=\"" + o.total + "\"");
    }

    private Object myMessages(Request r, User me) {
        List<JSONObject> l = new ArrayList<>();
        for (Message m : messages) {
            if (m.user == me) {
                l.add(0, obj("activity", m.call.name, "content", m.content, "callId", m.call.id,
                        "imgUrl", m.call.imgs.isEmpty() ? "" : abs(m.call.imgs.get(0).path), "time", date(m.time)));
            }
        }
        return page(r, l);
    }

    private Object addFeedback(Request r, User me) {
        String content = r.p("content").trim();
        if (content.isEmpty()) return fail("2", "反馈内容不能为空");
        feedback.add(new String[]{me == null ? "" : String.valueOf(me.id), content, date(System.currentTimeMillis())});
        System.out.println("[backend] feedback: " + content);
        return ok("感谢您的反馈");
    }

    // ---- helpers

    private User newUser() {
        User u = new User();
        u.id = ++seq;
        users.put(u.id, u);
        return u;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private Post post(String id, boolean call) {
        Post p = posts.get(toInt(id, -1));
        return p != null && p.call == call ? p : null;
    }

    private Care careOf(User me, Post p) {
        for (Care c : cares) if (c.user == me && c.post == p) return c;
        return null;
    }

    private static boolean isActive(Order o) {
        return !REFUNDING.equals(o.payStatus) && !REFUNDED.equals(o.payStatus);
    }

    private Order activeOrder(User me, Post call) {
        for (Order o : orders.values()) if (o.user == me && o.call == call && isActive(o)) return o;
        return null;
    }

    /** Places left: the call's people number minus the people of its orders that are not cancelled. */
    private int canJoin(Post call) {
        int left = call.allPeople;
        for (Order o : orders.values()) if (o.call == call && isActive(o)) left -= o.people;
        return left;
    }

    private Order myOrder(Request r, User me) {
        Order o = orders.get(toInt(r.p("orderId"), -1));
        return o != null && o.user == me ? o : null;
    }

    private JSONObject order(Order o) {
        return obj("orderId", o.id, "sn", o.sn, "callId", o.call.id, "name", o.call.name, "cost", o.call.cost,
                "peopleNum", o.people, "totalMoney", o.total, "payStatus", o.payStatus, "orderStatus", o.orderStatus,
                "endDate", date(o.call.end), "createDate", date(o.created), "contactName", o.name, "cellPhone", o.phone);
    }

    private List<JSONObject> summaries(List<Post> l) {
        List<JSONObject> out = new ArrayList<>();
        for (Post p : l) out.add(summary(p));
        return out;
    }

    private JSONObject summary(Post p) {
        Img cover = p.imgs.isEmpty() ? new Img() : p.imgs.get(0);
        int careNum = 0;
        for (Care c : cares) if (c.post == p) careNum++;
        JSONObject o = obj("id", p.id, "name", p.name, "type", p.type, "createDate", date(p.created),
                "imgUrl", abs(cover.path), "imgWidth", known(cover.width), "imgHeight", known(cover.height),
                "goodReview", p.likes.size(), "careNum", careNum, "user", obj("userId", p.user.id, "userName", p.user.name,
                        "photoPath", abs(p.user.photo)));
        if (p.call) {
            put(o, "notes", p.notes, "address", p.address, "endDate", date(p.end), "allPeopleNum", p.allPeople,
                    "canJoinedNum", canJoin(p), "cost", p.cost);
        }
        return o;
    }

    /** The size, or null (which leaves the field out) when unknown. */
    private static Integer known(int size) {
        return size > 0 ? size : null;
    }

    private static JSONObject page(Request r, List<JSONObject> items) {
        long size = Math.max(1, toLong(r.p("pageSize"), 10)), number = Math.max(1, toLong(r.p("pageNumber"), 1));
        JSONArray pager = new JSONArray();
        for (long i = (number - 1) * size; i < items.size() && i < number * size; i++) pager.put(items.get((int) i));
        return obj("code", items.isEmpty() ? "2" : "1", "msg", items.isEmpty() ? "暂无数据" : "查询成功", "pager", pager,
                "total", items.size(), "pageNumber", number, "pageSize", size);
    }

    private String abs(String path) {
        if (path == null || path.isEmpty() || path.matches("(?i)https?://.*")) return path == null ? "" : path;
        return base + (path.startsWith("/") ? "" : "/") + path;
    }

    private String newId(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append("0123456789ABCDEF".charAt(random.nextInt(16)));
        return s.toString();
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds, -1 when it is not such a date. */
    private static long parseDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static int toInt(String s, int fallback) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, toLong(s, fallback)));
    }

    private static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject ok(String msg) {
        return obj("code", "1", "msg", msg);
    }

    private static JSONObject fail(String code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JSONObject obj(Object... keysAndValues) {
        return put(new JSONObject(), keysAndValues);
    }

    private static JSONObject put(JSONObject o, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
