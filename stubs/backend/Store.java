/*
 * Loads users, articles, comments, messages, relations and orders as Gson objects from the
 * seed.json resource, with each "{base}" replaced by the given address, and answers requests by
 * path. call sends an op string, its path arguments, JSON body and caller id to a handler, which
 * reads or changes these lists in memory and returns a meta/data result built by ok, fail or
 * result; an unknown path gives null. Tokens and SMS codes are kept only in the two maps, and
 * nothing is written back to the seed. Missing or non-numeric values read as 0 through num, and an
 * id that reads as 0 falls back to the caller's id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see BackendServer): the in-memory store loaded from seed.json and
 * the logic of every path. Replies are ResultBean JSON with the field names of the app's beans.
 */
class Store {
    final JsonObject seed;
    final List<JsonObject> users, articles, comments, messages, relations, orders;
    /** token -> user id, phone -> SMS code */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Store(String base) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not on the class path");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        // image and page links in the seed are written as {base}/..., the server's own address
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
        seed = new JsonParser().parse(text).getAsJsonObject();
        users = list("users");
        articles = list("articles");
        comments = list("comments");
        messages = list("messages");
        relations = list("relations");
        orders = list("orders");
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    // ------------------------------------------------------------------ the paths

    JsonObject call(String op, String[] a, JsonObject b, Integer me) {
        switch (op) {
            case "login/doLogin": return doLogin(b);
            case "login/getCheckCode": return checkCode(arg(a, 0));
            case "login/checkPhoneIsExist": return byPhone(arg(a, 0)) != null
                    ? ok("该手机号已注册") : result(false, "该手机号未注册", new JsonPrimitive("该手机号未注册"));
            case "login/validateCheckCode": return codeOk(b)
                    ? ok("验证码正确") : result(false, "验证码错误", new JsonPrimitive("验证码错误"));
            case "login/register": return register(b);
            case "login/saveRole": return saveRole(b, me);
            case "login/updateUserPasswordByPhoneNum": return resetPassword(b);
            case "login/chooseField": return ok(seed.get("fields"));
            case "login/advertisement": return ok(seed.get("ads"));
            case "login/protocol": return ok(str(seed.getAsJsonObject("pages"), "agreement"));

            case "discover/typename": return ok(seed.get("categories"));
            case "discover/listinfo": return listinfo(b, me);
            case "discover/detail": return detail(num(arg(a, 0)));
            case "discover/getcomment":
            case "enterprise/getcomment": return getcomment(b);
            case "discover/addcomment": return addComment(b, me, 0);
            case "discover/addreply":
            case "enterprise/addreply": return addComment(b, me, num(b, "parentID"));

            case "enterprise/basicInfor": return profileOf(uid(b, "userId", me), "ent");
            case "enterprise/iterfaceinfo": return summary(uid(b, "userId", me), "ent", "enterpriseModel", "unReadMessages");
            case "enterprise/updateenterprise": return update(b, me, "ent");
            case "enterprise/entmessages":
            case "cxbbOrAgent/myMessages": return myMessages(b, me);
            case "enterprise/setmessagesisread":
            case "cxbbOrAgent/setMessagesIsRead": return setRead(num(arg(a, 0)));
            case "enterprise/updatemessagestate": return messageState(b);
            case "enterprise/myexperts": return myExperts(uid(b, "userId", me));
            case "enterprise/expertdetails": return profileOf(num(b, "id"), num(b, "typeId") == 2 ? "mec" : "exp");
            case "enterprise/privatearttypelists": return ok(typeList("privateTypes"));
            case "enterprise/publicearttypelists": return ok(typeList("publicTypes"));
            case "enterprise/privatearticles": return privateArticles(b);
            case "enterprise/publicarticles": return publicArticles(num(b, "expId"), b);
            case "enterprise/searchindustry": return ok(seed.get("industries"));
            case "enterprise/searcharea": return ok(countries());
            case "enterprise/searcharealist": return ok(seed.get("areas"));
            case "enterprise/enterprisedetail": return enterpriseDetail(num(arg(a, 0)));

            case "cxbbOrAgent/basicInfo": return profileOf(uid(b, "userId", me), "age");
            case "cxbbOrAgent/surfaceInfo": return summary(uid(b, "userId", me), "age", "cxbAgentModel", "unReadNum");
            case "cxbbOrAgent/updateInfo": return update(b, me, "age");

            case "expert/basicInfo": return expertBasic(uid(arg(a, 0), me));
            case "expert/interfaceinfo": return expertSummary(uid(arg(a, 0), me));
            case "expert/updateexpert": return update(b, me, "exp");
            case "expert/updatemechanism": return update(b, me, "mec");
            case "expert/enterpriseservice": return enterpriseService(uid(arg(a, 0), me));
            case "expert/enterprisebasicinfo": return profileOf(num(arg(a, 0)), "ent");
            case "expert/articlebyenterprise": return articleByEnterprise(b, me);
            case "expert/articlebyenterpriseselect": return exchangeArticles(b, me);
            case "expert/publiceartlists": return publicArticles(uid(b, "userId", me), b);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ login

    private JsonObject doLogin(JsonObject b) {
        JsonObject u = byPhone(str(b, "userName"));
        if (u == null) return fail("该手机号未注册");
        if (!str(u, "password").equals(str(b, "password"))) return fail("密码错误");
        if (str(b, "appClientId") != null) u.addProperty("appClientId", str(b, "appClientId"));
        JsonObject d = new JsonObject();
        d.add("user", userRef(u));
        d.addProperty("token", newToken(num(u, "id")));
        d.addProperty("userTypeID", num(u, "type"));
        return ok(d);
    }

    private JsonObject checkCode(String phone) {
        if (phone == null || phone.isEmpty()) return fail("手机号不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private boolean codeOk(JsonObject b) {
        String code = codes.get(str(b, "phoneNum"));
        return code != null && code.equals(str(b, "checkCode"));
    }

    private JsonObject register(JsonObject b) {
        String phone = str(b, "phoneNum"), pwd = str(b, "password");
        if (byPhone(phone) != null) return result(false, "该手机号已注册", null);
        if (!codeOk(b)) return result(false, "验证码错误", null);
        if (pwd == null || pwd.isEmpty()) return fail("密码不能为空");
        codes.remove(phone);
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId(users, "id"));
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("type", 0);
        users.add(u);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(u, "id"));
        d.addProperty("message", "注册成功");
        return ok(d);
    }

    private JsonObject saveRole(JsonObject b, Integer me) {
        JsonObject u = user(uid(b, "userID", me));
        int type = num(b, "roleTypeID");
        if (u == null) return fail("用户不存在");
        String p = prefix(type);
        if (p == null) return fail("角色无效");
        u.addProperty("type", type);
        JsonObject pr = profile(u);
        if (pr == null || !pr.has(p + "Phone")) {
            int id = num(u, "id");
            String phone = str(u, "phone");
            pr = new JsonObject();
            pr.addProperty("id", id);
            pr.addProperty(nameKey(p), "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            if (p.equals("exp")) pr.addProperty("expUserName", str(pr, "expFullName"));
            pr.addProperty(p + "Phone", phone);
            pr.addProperty(p + "HeadUrl", BackendServer.base + "/images/head-" + id + ".png");
            u.add("profile", pr);
        }
        if (str(b, "field") != null) pr.addProperty(p + "FocusField", fieldNames(str(b, "field")));
        if (str(b, "appClientId") != null) u.addProperty("appClientId", str(b, "appClientId"));
        JsonObject d = new JsonObject(), msg = new JsonObject();
        msg.add("meta", meta(true, "保存成功"));
        msg.addProperty("data", "保存成功");
        d.add("message", msg);
        d.add("user", userRef(u));
        d.addProperty("userTypeID", String.valueOf(type));
        d.addProperty("token", newToken(num(u, "id")));
        return ok(d);
    }

    private JsonObject resetPassword(JsonObject b) {
        JsonObject u = byPhone(str(b, "phoneNum"));
        String pwd = str(b, "password");
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(b)) return fail("验证码错误");
        if (pwd == null || pwd.isEmpty()) return fail("密码不能为空");
        u.addProperty("password", pwd);
        codes.remove(str(b, "phoneNum"));
        return ok("密码修改成功");
    }

    // ------------------------------------------------------------------ discover

    private JsonObject listinfo(JsonObject b, Integer me) {
        int type = num(b, "fromTypeId");
        String kw = str(b, "keyWord"), city = str(b, "myCity");
        List<JsonObject> l = filter(articles, a -> num(a, "receiverId") == 0
                && (type <= 0 || num(a, "FromTypeID") == type)
                && (type != -1 || sameCity(str(a, "city"), city))
                && (kw == null || kw.isEmpty() || str(a, "ArtTitle").contains(kw) || str(a, "ArtContent").contains(kw)));
        newest(l);
        if (type == -2) l.sort(Comparator.comparingInt((JsonObject a) -> -commentCount(num(a, "ArtID"))));
        return ok(page(l, b, a -> articleBean(a, uid(b, "loginUserID", me))));
    }

    private static boolean sameCity(String a, String city) {
        if (a == null || city == null || city.replace("市", "").isEmpty()) return false;
        String c = city.replace("市", "");
        return a.contains(c) || c.contains(a);
    }

    private JsonObject detail(int id) {
        JsonObject a = article(id);
        if (a == null) return fail("文章不存在");
        a.addProperty("views", num(a, "views") + 1);
        int author = num(a, "AuthorID");
        JsonObject d = new JsonObject();
        d.addProperty("fullName", name(author));
        d.addProperty("post", post(author));
        d.addProperty("headUrl", head(author));
        d.add(modelKey(num(a, "FromTypeID")), model(a));
        return ok(d);
    }

    private JsonObject enterpriseDetail(int id) {
        JsonObject a = article(id);
        if (a == null) return fail("文章不存在");
        JsonObject d = new JsonObject();
        d.add("cxbExpertFieldEditModel", num(a, "FromTypeID") == 1 ? model(a) : fieldModel(a));
        return ok(d);
    }

    private static String modelKey(int type) {
        switch (type) {
            case 1: return "cxbExpertFieldEditModel";
            case 2: return "cxbAnalysisEditModel";
            case 3: return "cxbLiveSiteEditModel";
            case 4: return "cxbResultEditModel";
            case 11: return "cxbConumdrumModel";
            default: return "cxbInformationModel";
        }
    }

    /** The detail model of the article's type: its common fields under the model's names, plus the seed's extras. */
    private JsonObject model(JsonObject a) {
        int id = num(a, "ArtID"), type = num(a, "FromTypeID"), author = num(a, "AuthorID");
        String title = str(a, "ArtTitle"), img = str(a, "ArtImageUrl"), text = str(a, "ArtContent"), html = html(a);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        switch (type) {
            case 1: m = fieldModel(a); break;
            case 2: put(m, "unsTitle", title, "unsImageUrl", img, "unsDescribe", text, "unsDescribeExp", html);
                m.add("unsLable", labels(a, false)); m.add("attributeModelList", labels(a, true)); m.addProperty("expID", author); break;
            case 3: put(m, "livTitle", title, "livImageUrl", img, "livBeginDate", str(a, "PushDate"), "livAbstract", text, "livAbstractExp", text);  // the live page shows it as plain text
                m.add("livLable", labels(a, false)); m.add("lableAttributeModelList", labels(a, true)); m.addProperty("expID", author); break;
            case 4: put(m, "resTitle", title, "resImageUrl", "art-" + id + ".png", "resResultDescription", text, "resResultDescriptionExp", html);
                m.add("resLable", labels(a, false)); m.add("attributeModelList", labels(a, true)); m.addProperty("expID", author); break;
            case 11: put(m, "conName", title, "conDescribe", text, "createDate", str(a, "PushDate"));
                m.addProperty("entId", author); m.addProperty("conTypeId", type); break;
            default: put(m, "infoTitle", title, "infoImageUrl", img, "infoPushDate", str(a, "PushDate"), "infoDescribe", text,
                    "infoDescribeExp", html, "infoLable", str(a, "ArtLabel"));
                m.addProperty("keyId", author); m.addProperty("keyTypeId", type); m.addProperty("viewQty", num(a, "views"));
        }
        if (a.has("model")) for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("model").entrySet()) m.add(e.getKey(), e.getValue());
        return m;
    }

    private JsonObject fieldModel(JsonObject a) {
        JsonObject m = new JsonObject();
        m.addProperty("id", num(a, "ArtID"));
        m.addProperty("expID", num(a, "AuthorID"));
        put(m, "fieTitle", str(a, "ArtTitle"), "fieImageUrl", str(a, "ArtImageUrl"), "fieldDescribe", str(a, "ArtContent"), "fieldDescribeExp", html(a));
        m.add("fieLable", labels(a, false));
        m.add("attributeModelList", labels(a, true));
        return m;
    }

    private static String html(JsonObject a) {
        return a.has("ArtContentHtml") ? str(a, "ArtContentHtml") : "<p>" + str(a, "ArtContent") + "</p>";
    }

    /** ArtLabel "a||b" as a list of strings or of LableAttributeModelListBean. */
    private static JsonArray labels(JsonObject a, boolean beans) {
        JsonArray l = new JsonArray();
        String s = str(a, "ArtLabel");
        if (s == null || s.isEmpty()) return l;
        int i = 0;
        for (String n : s.split("\\|\\|")) {
            if (!beans) { l.add(n); continue; }
            JsonObject o = new JsonObject();
            o.addProperty("id", ++i);
            o.addProperty("attrName", n);
            o.addProperty("attrValue", n);
            l.add(o);
        }
        return l;
    }

    private JsonObject getcomment(JsonObject b) {
        int art = num(b, "artId");
        List<JsonObject> l = filter(comments, c -> num(c, "keyId") == art);
        l.sort(Comparator.comparing((JsonObject c) -> str(c, "createDate")).thenComparingInt(c -> num(c, "id")).reversed());
        return ok(page(l, b, c -> {
            JsonObject o = c.deepCopy();
            int u = num(c, "intUserId");
            JsonObject parent = find(comments, "id", num(c, "parentId"));
            o.addProperty("intUserName", name(u));
            o.addProperty("userHeadUrl", head(u));
            o.addProperty("parentUserID", parent == null ? 0 : num(parent, "intUserId"));
            o.addProperty("parentUserName", parent == null ? null : name(num(parent, "intUserId")));
            o.addProperty("createDateFormat", str(c, "createDate").substring(5, 16));
            return o;
        }));
    }

    /** A comment (parentId 0) or a reply; tells the article's author / the replied-to user by a message. */
    private JsonObject addComment(JsonObject b, Integer me, int parentId) {
        int u = uid(b, "userId", me), art = num(b, "artId");
        JsonObject a = article(art), parent = find(comments, "id", parentId);
        String text = str(b, "interInfo");
        if (user(u) == null) return fail("请先登录");
        if (a == null) return fail("文章不存在");
        if (parentId != 0 && parent == null) return fail("评论不存在");
        if (text == null || text.trim().isEmpty()) return fail("内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(comments, "id"));
        c.addProperty("keyId", art);
        c.addProperty("typeId", num(b, "tbTypeID") != 0 ? num(b, "tbTypeID") : num(a, "FromTypeID"));
        c.addProperty("intUserId", u);
        c.addProperty("parentId", parentId);
        c.addProperty("intInfo", text);
        c.addProperty("createDate", now());
        comments.add(c);
        int to = parent == null ? num(a, "AuthorID") : num(parent, "intUserId");
        if (to != u) message(to, parent == null ? 2 : 3, art, num(a, "FromTypeID"),
                name(u) + (parent == null ? " 评论了您的文章" : " 回复了您的评论"), text);
        return ok(true);
    }

    // ------------------------------------------------------------------ messages

    private JsonObject myMessages(JsonObject b, Integer me) {
        int u = uid(b, "userId", me);
        List<JsonObject> l = filter(messages, m -> num(m, "userId") == u);
        l.sort(Comparator.comparing((JsonObject m) -> str(m, "createDate")).thenComparingInt(m -> num(m, "id")).reversed());
        return ok(page(l, b, m -> {
            JsonObject o = m.deepCopy();
            if (!o.has("updateDate")) o.addProperty("updateDate", str(m, "createDate"));
            return o;
        }));
    }

    private JsonObject setRead(int id) {
        JsonObject m = find(messages, "id", id);
        if (m == null) return fail("消息不存在");
        m.addProperty("isRead", true);
        m.addProperty("updateDate", now());
        return ok("已读");
    }

    /** Answer to an invitation: stateID 1 signs the relation named by signID, 0 declines it. */
    private JsonObject messageState(JsonObject b) {
        JsonObject m = find(messages, "id", num(b, "msgID"));
        JsonObject r = find(relations, "id", num(b, "signID"));
        if (m == null || r == null) return fail("签约信息不存在");
        int state = num(b, "stateID");
        r.addProperty("state", state == 1 ? 1 : -1);
        m.addProperty("stateID", state);
        setRead(num(m, "id"));
        return ok(true);
    }

    private void message(int to, int type, int keyId, int keyCode, String title, String detail) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(messages, "id"));
        m.addProperty("userId", to);
        m.addProperty("msgTypeId", type);
        m.addProperty("keyId", keyId);
        m.addProperty("keyCode", keyCode);
        m.addProperty("isRead", false);
        m.addProperty("msgUrl", "");
        m.addProperty("msgTitle", title);
        m.addProperty("msgDetail", detail);
        m.addProperty("createDate", now());
        messages.add(m);
    }

    private int unread(int u) {
        return filter(messages, m -> num(m, "userId") == u && !m.get("isRead").getAsBoolean()).size();
    }

    // ------------------------------------------------------------------ profiles

    private JsonObject profileOf(int id, String p) {
        JsonObject u = user(id);
        if (u == null || !p.equals(prefix(num(u, "type"))) || profile(u) == null) return fail("用户信息不存在");
        JsonObject o = profile(u).deepCopy();
        if (!p.equals("ent") && !p.equals("age")) o.addProperty(p + "PushArticleQty", filter(articles, a -> num(a, "AuthorID") == id).size());
        return ok(o);
    }

    /** The "my" page: the profile plus the unread message count. */
    private JsonObject summary(int id, String p, String modelKey, String countKey) {
        JsonObject r = profileOf(id, p);
        if (!r.has("data")) return r;
        JsonObject d = new JsonObject();
        d.add(modelKey, r.get("data"));
        d.addProperty(countKey, unread(id));
        return ok(d);
    }

    private JsonObject expertBasic(int id) {
        JsonObject u = user(id);
        if (u == null || (num(u, "type") != 2 && num(u, "type") != 3)) return fail("用户信息不存在");
        JsonObject d = new JsonObject();
        d.add(num(u, "type") == 3 ? "cxbexpertmodel" : "cxbmechanismmodel", profileOf(id, prefix(num(u, "type"))).get("data"));
        return ok(d);
    }

    private JsonObject expertSummary(int id) {
        if (profile(user(id)) == null) return fail("用户信息不存在");
        JsonObject d = new JsonObject();
        d.addProperty("name", name(id));
        d.addProperty("headUrl", head(id));
        d.addProperty("unReadMessages", unread(id));
        return ok(d);
    }

    /** Saves the non-null fields of an edit param; industry and field codes are stored as their names. */
    private JsonObject update(JsonObject b, Integer me, String p) {
        JsonObject u = user(uid(b, "id", me));
        if (u == null || !p.equals(prefix(num(u, "type"))) || profile(u) == null) return fail("用户信息不存在");
        JsonObject pr = profile(u);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().equals("id") || e.getValue().isJsonNull()) continue;
            String v = e.getValue().getAsString();
            if (e.getKey().endsWith("Industry")) v = names("industries", v);
            if (e.getKey().endsWith("FocusField")) v = fieldNames(v);
            pr.addProperty(e.getKey(), v);
            if (e.getKey().equals("expUserName")) pr.addProperty("expFullName", v);
        }
        return ok("保存成功");
    }

    private String fieldNames(String codes) {
        return names("fields", codes);
    }

    /** "IM01||IM02" -> "工业机器人、机器视觉" by the attrValue codes of a two-level tree; unknown parts stay. */
    private String names(String tree, String codes) {
        StringBuilder sb = new StringBuilder();
        for (String code : codes.split("\\|\\|")) {
            String n = code;
            for (JsonElement g : seed.getAsJsonArray(tree))
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("childs"))
                    if (code.equals(str(c.getAsJsonObject(), "attrValue"))) n = str(c.getAsJsonObject(), "attrName");
            sb.append(sb.length() > 0 ? "、" : "").append(n);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ experts and enterprises

    private JsonObject myExperts(int ent) {
        JsonArray l = new JsonArray();
        for (JsonObject r : filter(relations, r -> num(r, "entId") == ent && num(r, "state") == 1)) {
            int exp = num(r, "expId");
            JsonObject o = new JsonObject();
            o.addProperty("ID", num(r, "id"));
            o.addProperty("ExpID", exp);
            o.addProperty("TypeID", num(r, "typeId"));
            o.addProperty("EntID", ent);
            put(o, "ExpHeadUrl", head(exp), "FullName", name(exp), "ExpPost", post(exp), "FeeName", str(r, "feeName"),
                    "BeginDate", str(r, "beginDate"), "EndDate", str(r, "endDate"), "CreateDate", str(r, "createDate"));
            JsonObject pr = profile(user(exp));
            o.addProperty("ExpPostOffice", pr == null ? null : str(pr, "expPostOffice"));
            o.addProperty("FeeMoney", r.get("feeMoney").getAsDouble());
            o.addProperty("IsOrder", true);
            o.addProperty("PushArticleQty", filter(articles, a -> num(a, "AuthorID") == exp).size());
            o.addProperty("ExpireDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(r, "endDate")))));
            o.add("EntDemand", r.get("entDemand"));
            l.add(o);
        }
        return ok(l);
    }

    private JsonObject enterpriseService(int exp) {
        JsonArray l = new JsonArray();
        for (JsonObject r : filter(relations, r -> num(r, "expId") == exp && num(r, "state") == 1)) {
            JsonObject pr = profile(user(num(r, "entId")));
            if (pr == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "entHeadUrl", "entName", "entIndustry", "entPlace", "entProvince", "entCity", "entPhone", "entAddress", "customId"})
                if (pr.has(k)) o.add(k, pr.get(k));
            o.add("entDemand", r.get("entDemand"));
            o.addProperty("isValid", true);
            l.add(o);
        }
        return ok(l);
    }

    private JsonArray typeList(String name) {
        JsonArray l = new JsonArray();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("id", ++i);
            o.addProperty("sort", i);
            o.addProperty("attrValue", str(o, "attrId"));
            l.add(o);
        }
        return l;
    }

    private JsonArray countries() {
        JsonArray l = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("attrId", num(o, "id"));
            o.addProperty("sort", num(o, "id"));
            l.add(o);
        }
        return l;
    }

    /** Private articles passed between two users (either direction), of one type or all (0). */
    private List<JsonObject> exchange(int x, int y, int type) {
        return filter(articles, a -> num(a, "receiverId") != 0 && (type <= 0 || num(a, "FromTypeID") == type)
                && ((num(a, "AuthorID") == x && num(a, "receiverId") == y) || (num(a, "AuthorID") == y && num(a, "receiverId") == x)));
    }

    private JsonObject privateArticles(JsonObject b) {
        int ent = num(b, "entID");
        return ok(page(newest(exchange(ent, num(b, "keyID"), num(b, "fromTypeID"))), b, a -> articleBean(a, ent)));
    }

    private JsonObject publicArticles(int author, JsonObject b) {
        int type = num(b, "fromType");
        List<JsonObject> l = filter(articles, a -> num(a, "AuthorID") == author && num(a, "receiverId") == 0
                && (type <= 0 || num(a, "FromTypeID") == type));
        return ok(page(newest(l), b, a -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "ArtID"));
            o.addProperty("articleType", num(a, "FromTypeID"));
            o.addProperty("fromType", num(a, "FromTypeID"));
            o.addProperty("expId", author);
            o.addProperty("viewQty", num(a, "views"));
            o.addProperty("faqCount", commentCount(num(a, "ArtID")));
            put(o, "title", str(a, "ArtTitle"), "describe", str(a, "ArtContent"), "imgUrl", str(a, "ArtImageUrl"), "orderDate", str(a, "PushDate"));
            JsonObject m = a.getAsJsonObject("model");
            if (m != null) put(o, "resCooperation", str(m, "resCooperation"), "unsPatentList", str(m, "unsPatentList"));
            return o;
        }));
    }

    private JsonObject exchangeArticles(JsonObject b, Integer me) {
        int exp = uid(b, "expUserId", me);
        return ok(page(newest(exchange(num(b, "entId"), exp, num(b, "fromType"))), b, a -> {
            int author = num(a, "AuthorID"), type = num(a, "FromTypeID");
            JsonObject o = new JsonObject();
            o.addProperty("Id", num(a, "ArtID"));
            o.addProperty("SendUserId", author);
            o.addProperty("ReceiveUserId", num(a, "receiverId"));
            o.addProperty("ArticleType", type);
            o.addProperty("FromType", type);
            put(o, "CreateDate", str(a, "PushDate"), "ConTypeId", String.valueOf(type), "Title", str(a, "ArtTitle"),
                    "Describe", str(a, "ArtContent"), "ImgUrl", str(a, "ArtImageUrl"), "FromTypeName", typeName(type),
                    "HeadUrl", head(author), "UserName", name(author));
            return o;
        }));
    }

    private JsonObject articleByEnterprise(JsonObject b, Integer me) {
        int ent = num(b, "entId");
        if (profile(user(ent)) == null) return fail("企业不存在");
        JsonObject d = new JsonObject();
        d.addProperty("name", name(ent));
        d.addProperty("headUrl", head(ent));
        d.addProperty("unReadMessages", unread(uid(b, "expUserId", me)));
        return ok(d);
    }

    // ------------------------------------------------------------------ articles

    /** An ArticleBean: the stored article plus author, counts and whether the viewer has ordered it. */
    private JsonObject articleBean(JsonObject a, int viewer) {
        JsonObject o = a.deepCopy();
        for (String k : new String[]{"city", "receiverId", "model", "views"}) o.remove(k);
        int id = num(a, "ArtID"), author = num(a, "AuthorID"), type = num(a, "FromTypeID");
        put(o, "CustomID", String.valueOf(author), "Author", name(author), "LogoUrl", head(author), "AuthorPost", post(author),
                "FromType", typeName(type), "ConTypeID", String.valueOf(type), "ArtContentHtml", html(a));
        o.addProperty("TableTypeID", type);
        o.addProperty("MecID", num(user(author), "type") == 2 ? author : 0);
        o.addProperty("IsPrivate", num(a, "receiverId") != 0);
        o.addProperty("ReviewQty", commentCount(id));
        o.addProperty("IsOrder", !filter(orders, r -> num(r, "userId") == viewer && num(r, "artId") == id).isEmpty());
        return o;
    }

    private List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject a) -> str(a, "PushDate")).reversed());
        return l;
    }

    private int commentCount(int art) {
        return filter(comments, c -> num(c, "keyId") == art).size();
    }

    private String typeName(int type) {
        JsonObject c = find(list("categories"), "attrId", type);
        return c == null ? "" : str(c, "attrName");
    }

    // ------------------------------------------------------------------ users

    JsonObject user(int id) {
        return find(users, "id", id);
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users) if (str(u, "phone").equals(phone)) return u;
        return null;
    }

    private static JsonObject profile(JsonObject u) {
        return u == null || !u.has("profile") ? null : u.getAsJsonObject("profile");
    }

    /** Field prefix of the profile of a user type: 1 ent, 2 mec, 3 exp, 4/5/6 age. */
    private static String prefix(int type) {
        switch (type) {
            case 1: return "ent";
            case 2: return "mec";
            case 3: return "exp";
            case 4: case 5: case 6: return "age";
            default: return null;
        }
    }

    private static String nameKey(String p) {
        return p.equals("exp") ? "expFullName" : p + "Name";
    }

    private String name(int id) {
        JsonObject u = user(id), pr = profile(u);
        return pr == null ? (u == null ? null : str(u, "phone")) : str(pr, nameKey(prefix(num(u, "type"))));
    }

    private String head(int id) {
        JsonObject u = user(id), pr = profile(u);
        return pr == null ? null : str(pr, prefix(num(u, "type")) + "HeadUrl");
    }

    private String post(int id) {
        JsonObject pr = profile(user(id));
        return pr == null ? null : str(pr, pr.has("expPost") ? "expPost" : "entPlace");
    }

    private static JsonObject userRef(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("resultStatus", "1");
        return o;
    }

    private String newToken(int id) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id);
        return t;
    }

    /** The user a request is about: its explicit id when given, else the user of its key. */
    private static int uid(String explicit, Integer me) {
        int id = num(explicit);
        return id != 0 || me == null ? id : me;
    }

    private static int uid(JsonObject b, String k, Integer me) {
        return uid(str(b, k), me);
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject ok(Object data) {
        JsonElement d = data instanceof JsonElement ? (JsonElement) data
                : data instanceof Boolean ? new JsonPrimitive((Boolean) data) : new JsonPrimitive(String.valueOf(data));
        return result(true, "成功", d);
    }

    static JsonObject fail(String message) {
        return result(false, message, null);
    }

    static JsonObject result(boolean success, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.add("meta", meta(success, message));
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject meta(boolean success, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("success", success);
        m.addProperty("message", message);
        return m;
    }

    /** One page of a list as ListItems; page counts from 1 (0 reads as 1), pageSize may be Integer.MAX_VALUE. */
    private static JsonObject page(List<JsonObject> all, JsonObject b, java.util.function.Function<JsonObject, JsonObject> bean) {
        int page = Math.max(1, num(b, "page")), size = num(b, "pageSize") > 0 ? num(b, "pageSize") : 10;
        JsonArray items = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) items.add(bean.apply(all.get((int) i)));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("pageSize", size);
        o.addProperty("pageNumber", page);
        o.addProperty("pagesCount", (int) ((all.size() + (long) size - 1) / size));
        o.addProperty("totalItemsCount", all.size());
        return o;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    private static JsonObject find(List<JsonObject> l, String k, int v) {
        for (JsonObject o : l) if (num(o, k) == v) return o;
        return null;
    }

    private JsonObject article(int id) {
        return find(articles, "ArtID", id);
    }

    private static int nextId(List<JsonObject> l, String k) {
        int max = 0;
        for (JsonObject o : l) max = Math.max(max, num(o, k));
        return max + 1;
    }

    private static void put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        return num(str(o, k));
    }

    static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String arg(String[] a, int i) {
        return i < a.length ? a[i] : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
