// Part of the stand-in for the app's backend: the table of endpoints (ApiService's paths and the
// direct ones) and what each does with the data. Endpoints of one shape share a helper (a list,
// a detail, an add, a delete, a toggle); results are fitted to the app's beans by Shaper.
package mkyd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import static mkyd.server.Store.number;
import static mkyd.server.Store.string;

final class Api {

    /** Codes the app's observers tell apart (DefaultObserver.StatusCode); every other code goes to onFail with errorMsg. */
    static final int SUCCESS = 1, MISSING_PARAM = 2, NO_SESSION = 3, NOT_ENOUGH = 4, UNPAID = 5, REFUSED = 6,
            NOT_FOUND = 7, UNSUPPORTED = 8, CLUBMEMBER = 201, BIND_CONFLICT = 136;

    interface Handler {
        JsonObject handle(Req r);
    }

    static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject answer; // fields that come with the code, or null

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, JsonObject answer) {
            super(message);
            this.code = code;
            this.answer = answer;
        }
    }

    /** One request: its decoded parameters, the user its session names, the server's own base URL. */
    final class Req {
        final String name;
        final Map<String, String> params;
        final String base;
        JsonObject user;
        String bean;

        Req(String name, Map<String, String> params, String base) {
            this.name = name;
            this.params = params;
            this.base = base;
        }

        String param(String k) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String k) {
            String v = param(k);
            if (v == null) throw new ApiError(MISSING_PARAM, "缺少参数" + k);
            return v;
        }

        /** Free text the app may have URL-encoded once more before the request's own encoding. */
        String text(String k) {
            String v = param(k);
            try {
                return v != null && v.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(v, "UTF-8") : v;
            } catch (Exception e) {
                return v;
            }
        }

        JsonObject me() {
            if (user == null) throw new ApiError(NO_SESSION, "请先登录");
            return user;
        }

        String uid() {
            return string(me(), "userid");
        }

        String myId() {
            return user == null ? null : string(user, "userid");
        }

        int page(int first) {
            try {
                return Math.max(0, Integer.parseInt(param("pageNo")) - first);
            } catch (Exception e) {
                return 0;
            }
        }

        /** Where this user's chapter files are fetched from (the session names the reader of paid chapters). */
        String downloadUrl() {
            return base + "dl/" + (user == null ? "guest" : string(user, "sessionid")) + "/";
        }
    }

    private static final Map<String, String> IDS = new HashMap<>();

    static {
        String[] ids = {"books", "bookid", "users", "userid", "dynamics", "dynamicid", "comments", "dynamiccommentid",
                "clubs", "clubid", "menus", "bookmenuid", "topics", "topicId", "votes", "voteid", "categories", "typeid",
                "tasks", "taskId"};
        for (int i = 0; i < ids.length; i += 2) IDS.put(ids[i], ids[i + 1]);
    }

    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("sessionid", "mac", "qqUnionid", "weiboUid", "KaDou", "MoKa", "RMB", "Piao"));

    final Store db;
    final Shaper shaper;
    final Map<String, String> codes = new HashMap<>();
    /** Bind conflicts that a merge may settle, by their code: {holder's userid, caller's userid, bind endpoint, identity}. */
    private final Map<String, String[]> merges = new HashMap<>();
    private final Map<String, Handler> table = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store db) {
        this.db = db;
        this.shaper = new Shaper(db.aliases);
        routes();
    }

    private void on(String names, Handler h) {
        for (String n : names.split(" ")) table.put(n, h);
    }

    /** Answers one API call: the bean's JSON with code and errorMsg. */
    synchronized JsonObject call(String name, Map<String, String> params, String base) {
        Req r = new Req(name, params, base);
        try {
            String sid = r.param("sessionid");
            if (sid != null) {
                JsonObject u = db.first("users", "sessionid", sid);
                String uid = r.param("userid");
                if (u == null || (uid != null && !uid.equals(string(u, "userid")))) {
                    throw new ApiError(NO_SESSION, "登录已失效，请重新登录");
                }
                r.user = u;
            }
            Handler h = table.get(name);
            JsonObject result;
            if (h != null) {
                result = h.handle(r);
            } else {
                throw new ApiError(UNSUPPORTED, "暂不支持该操作");
            }
            JsonElement expanded = expand(result, r, 0);
            JsonObject out = expanded.getAsJsonObject();
            List<Method> ms = shaper.methods(name);
            if (!ms.isEmpty()) {
                // several methods share some paths (searchContent, queryCollectList): the handler names
                // the one it answers, else the answer fits all of them at once
                JsonObject fitted = null;
                for (Method m : ms) {
                    if (r.bean != null && !m.getName().equals(r.bean)) continue;
                    JsonObject one = shaper.fit(out, Shaper.beanType(m));
                    fitted = fitted == null ? one : merge(fitted, one).getAsJsonObject();
                }
                out = fitted != null ? fitted : shaper.fit(out, Shaper.beanType(ms.get(0)));
            }
            out.addProperty("code", SUCCESS);
            return out;
        } catch (ApiError e) {
            JsonObject out = e.answer != null ? e.answer : new JsonObject();
            out.addProperty("code", e.code);
            out.addProperty("errorMsg", encode(e.getMessage()));
            return out;
        }
    }

    // ---------------------------------------------------------------- the table

    private void routes() {
        // start: settings the server hands out, kept under the endpoint's name in the data's "config"
        on("getversion reportuserstart queryStartupAdv querydeskpop querynewuservip queryShareContent queryProblemType "
                + "queryOperationConfigList act_queryactprize querybooklamp getRewardList querysysrecommendclub queryVipList", r -> {
            JsonElement c = db.config.get(r.name);
            if (r.name.startsWith("report")) report(r);
            return c != null && c.isJsonObject() ? c.getAsJsonObject().deepCopy() : new JsonObject();
        });
        on("queryadv", r -> obj("advList", Store.array(db.all("ads"))));
        on("queryHotSearchList", r -> list(r, db.all("hotSearch"), 0));

        // log in
        on("getphonecode", r -> {
            String phone = r.need("phoneNo");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            // Nothing reaches the phone here, unlike a real SMS code service: the six-digit code
            // is only printed to standard output and kept in the in-memory codes map. It stays
            // there until the next request for that phone replaces it or a consuming check removes
            // it.
            System.out.println("[mkyd-server] SMS code for " + phone + ": " + code);
            return obj();
        });
        on("checkphonecode", r -> {
            checkCode(r, false);
            return obj();
        });
        on("phonecodelogin", r -> {
            String phone = checkCode(r, true);
            JsonObject u = db.first("users", "phoneNo", phone);
            boolean isNew = u == null;
            if (isNew) u = newUser("phoneNo", phone, "userType", "1", "nickName", "书友" + phone.substring(Math.max(0, phone.length() - 4)));
            return login(u, isNew);
        });
        on("yklogin", r -> {
            String mac = r.need("mac");
            JsonObject u = db.first("users", "mac", mac);
            boolean isNew = u == null;
            if (isNew) u = newUser("mac", mac, "userType", "3", "sex", r.param("sex"), "nickName", "游客" + mac.substring(0, Math.min(4, mac.length())));
            return login(u, isNew);
        });
        on("sessionlogin", r -> {
            r.need("sessionid");
            return obj("userInfo", self(r.me()));
        });
        on("bindphoneno", r -> {
            JsonObject me = r.me();
            String phone = checkCode(r, true);
            JsonObject owner = db.first("users", "phoneNo", phone);
            if (owner != null && owner != me) throw new ApiError(REFUSED, "该手机号已绑定其他账号");
            me.addProperty("phoneNo", phone);
            me.addProperty("userType", "1");
            return obj("userInfo", self(me));
        });
        on("querybindinfo", r -> obj("phoneNo", string(r.me(), "phoneNo"), "qqName", string(r.me(), "qqName"), "weiBoName", string(r.me(), "weiBoName")));
        on("wxlogin bindweixin", r -> {
            // Both WeChat endpoints refuse every call with REFUSED, whatever they carry, so WeChat
            // login and binding never succeed against this server. QQ and Weibo below are the only
            // third-party logins it accepts.
            throw new ApiError(REFUSED, "第三方账号登录不可用，请使用手机号登录");
        });
        // QQ and Weibo: the identity is the unionid that the share SDK handed the app (Weibo's uid)
        on("qqlogin weibologin", r -> {
            String[] k = thirdParty(r.name);
            String id = r.need("unionid"), name = r.text("nickName");
            JsonObject u = db.first("users", k[0], id);
            boolean isNew = u == null;
            if (isNew) u = newUser(k[0], id, k[1], name, "nickName", name, "sex", r.param("sex"), "headPic", r.text("headPic"));
            return login(u, isNew);
        });
        on("bindqq bindweibo", r -> {
            String[] k = thirdParty(r.name);
            JsonObject me = r.me();
            String id = r.need("unionid");
            JsonObject owner = db.first("users", k[0], id);
            if (owner != null && owner != me) {
                String code = Long.toString(random.nextInt(1 << 30), 36);
                merges.put(code, new String[]{string(owner, "userid"), string(me, "userid"), r.name, id});
                throw new ApiError(BIND_CONFLICT, "该账号已绑定其他账号", obj("bindInfo", obj("bindUserId", string(owner, "userid"),
                        "bindNickName", string(owner, "nickName"), "bindType", k[2], "bindCode", code)));
            }
            me.addProperty(k[0], id);
            me.addProperty(k[1], r.text("nickName"));
            return obj("userInfo", self(me));
        });
        on("bindyqcode", r -> {
            JsonObject inviter = db.first("users", "myYQCode", r.need("yqCode"));
            if (inviter == null || inviter == r.me()) throw new ApiError(REFUSED, "邀请码无效");
            if (r.me().has("inviter")) throw new ApiError(REFUSED, "已经绑定过邀请码");
            r.me().addProperty("inviter", string(inviter, "userid"));
            return obj("yqInfo", obj("yqType", "1"));
        });
        on("modifyuserinfo", r -> {
            JsonObject me = r.me();
            JsonObject attrs = json(r.text("modifyAttrs"));
            for (String k : Arrays.asList("nickName", "headPic", "sex", "signature", "birth", "tags", "ageArea", "location", "city")) {
                String v = attrs != null && attrs.has(k) ? string(attrs, k) : r.text(k);
                if (v != null) me.addProperty(k, v);
            }
            return obj();
        });

        // the "mine" tab, beans and sign-in days
        on("querymineinfo", r -> obj("mineInfo", mine(r)));
        on("queryMineBalance", r -> {
            JsonObject me = r.me();
            JsonObject map = obj("KaDou", number(me, "KaDou"), "MoKa", number(me, "MoKa"), "RMB", number(me, "RMB"), "Piao", number(me, "Piao"));
            String type = r.param("type");
            return obj("balanceMap", map, "balance", type != null && map.has(type) ? map.get(type) : map.get("KaDou"));
        });
        on("queryotherinfo", r -> {
            JsonObject v = userView(need("users", "userid", r.need("otherUserid")), r);
            // "2": the two share a desk (the page shows the desk-mate tag), else "1" (it shows the sex)
            boolean mates = !filter(db.all("desks"), d -> Store.strings(d, "members").containsAll(Arrays.asList(r.myId(), string(v, "userid")))).isEmpty();
            v.addProperty("deskmateFlag", mates ? "2" : "1");
            return obj("otherInfo", v);
        });
        on("daysignin daysignin2", r -> signIn(r));
        on("querysigninstatus", r -> signStatus(r, 0));
        on("querySystemTaskInfo", r -> {
            Set<String> ids = new HashSet<>(split(r.param("taskIds")));
            return list(r, filter(db.all("tasks"), t -> ids.isEmpty() || ids.contains(string(t, "taskId")) || ids.contains(string(t, "taskType"))), this::task, -1);
        });
        on("querytasksystem2 querytasksystem", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject t : db.all("tasks")) {
                JsonObject g = null;
                for (JsonObject x : groups) if (string(x, "groupId").equals(string(t, "groupId"))) g = x;
                if (g == null) groups.add(g = obj("groupId", string(t, "groupId"), "groupName", string(t, "groupName"), "defaultShow", true, "list", new JsonArray()));
                g.getAsJsonArray("list").add(task(t, r));
            }
            return all(groups);
        });
        // the app receives a finished task's reward through taskCompleteReport (LuckHongBaoResponse)
        on("taskCompleteReport", r -> obj("coins", receiveTask(r, r.need("taskId"))));
        on("rectasksystemprize", r -> {
            long coins = 0;
            for (String id : split(r.need("taskids"))) coins += receiveTask(r, id);
            return obj("coins", coins);
        });

        // the shelf (desk): books, book lists and joined circles
        on("querybookshelves", r -> obj("bookShelveslist", Store.array(shelf(r))));
        on("bookSubscribeList", r -> {
            String owner = r.param("otheruserid") != null ? r.param("otheruserid") : r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : sorted(db.where("shelf", "userid", owner, "type", "1"), "time", true)) {
                JsonObject b = db.first("books", "bookid", string(row, "objectid"));
                if (b != null) rows.add(withProgress(bookView(b, r), owner));
            }
            return all(rows);
        });
        on("usersubscribe", r -> {
            for (String id : split(r.need("bookid"))) subscribe(r, id, !"2".equals(r.param("subscribeStatus")) && !"0".equals(r.param("subscribeStatus")));
            return obj();
        });
        on("querymsgremind", r -> {
            JsonObject remind = r.me().has("remind") ? r.me().getAsJsonObject("remind") : obj("serialRemind", "1", "msgRemind", "1", "fastInRead", "1");
            return obj("shelvesRemindMap", remind);
        });
        on("modifymsgremind", r -> {
            JsonObject attrs = json(r.text("modifyAttrs"));
            if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
            JsonObject remind = obj("serialRemind", "1", "msgRemind", "1", "fastInRead", "1");
            if (r.me().has("remind")) remind = r.me().getAsJsonObject("remind");
            for (Map.Entry<String, JsonElement> e : attrs.entrySet()) remind.add(e.getKey(), e.getValue());
            r.me().add("remind", remind);
            return obj();
        });
        on("querySubscribeStatus", r -> obj("result", onShelf(r.uid(), r.need("bookid")) ? "1" : "0"));
        on("updatebookshelvestop", r -> {
            JsonObject row = db.first("shelf", "userid", r.uid(), "objectid", r.need("objectid"));
            if (row == null) throw new ApiError(NOT_FOUND, "书桌上没有这一项");
            row.addProperty("isTop", r.need("opType"));
            return obj("@one", row);
        });
        on("reportshelvestime", r -> {
            JsonObject row = db.first("shelf", "userid", r.uid(), "objectid", r.need("objectid"));
            if (row != null) row.addProperty("time", now());
            return obj();
        });
        on("batchexitdeskorclub", r -> { // exitAttrs: {bookids, clubids, deskids, bookmenuids}, each "|"-separated
            JsonObject attrs = json(r.text("exitAttrs"));
            if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数exitAttrs");
            for (String k : Arrays.asList("bookids", "clubids", "deskids", "bookmenuids")) {
                for (String id : split(string(attrs, k) == null ? null : string(attrs, k).replace('|', ','))) {
                    db.remove("shelf", "userid", r.uid(), "objectid", id);
                    db.remove("members", "userid", r.uid(), "clubid", id);
                    JsonObject d = db.first("desks", "deskmateid", id);
                    if (d != null) d.getAsJsonArray("members").remove(new JsonPrimitive(r.uid()));
                }
            }
            return obj();
        });

        // desk mates: desks of a book that readers open (paying the book's paid chapters with beans) and join
        on("querydesklist", r -> {
            List<JsonObject> desks = filter(db.all("desks"), d -> eq(d, "bookid", r.param("bookid")) && eq(d, "deskmateid", r.param("deskMateid"))
                    && ("1".equals(string(d, "publicity")) || string(d, "userid").equals(r.myId())));
            if ("1".equals(r.param("deskmateTime"))) desks = sorted(desks, "deskmateTime", true);
            return list(r, desks, this::deskView, 0);
        });
        on("spelldeskmate", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            String text = r.text("description");
            if (text == null) throw new ApiError(MISSING_PARAM, "同桌宣言不能为空");
            buy(r);
            JsonArray members = new JsonArray();
            members.add(r.uid());
            JsonObject d = db.add("desks", obj("deskmateid", db.newId("desks", "deskmateid", 7001), "bookid", string(b, "bookid"), "userid", r.uid(),
                    "description", text, "publicity", r.param("publicity") == null ? "1" : r.param("publicity"), "deskmateTime", now(), "members", members));
            return obj("deskmateid", string(d, "deskmateid"));
        });
        on("attendfrienddesk", r -> {
            JsonObject d = need("desks", "deskmateid", r.need("deskmateid"));
            JsonArray members = d.getAsJsonArray("members");
            if (members.contains(new JsonPrimitive(r.uid()))) throw new ApiError(REFUSED, "你已经是这张书桌的同桌了");
            if (members.size() >= 4) throw new ApiError(REFUSED, "同桌人数已满");
            members.add(r.uid());
            return obj("currentPrice", price(need("books", "bookid", string(d, "bookid")), r.uid()), "remainTime", deskDaysLeft(d));
        });
        on("querydeskprogress", r -> {
            List<JsonObject> mine = r.param("deskmateid") != null ? Collections.singletonList(need("desks", "deskmateid", r.param("deskmateid")))
                    : filter(db.where("desks", "bookid", r.need("bookid")), x -> Store.strings(x, "members").contains(r.uid()));
            if (mine.isEmpty()) return all(new ArrayList<>());
            JsonObject d = mine.get(0);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : Store.strings(d, "members")) rows.add(mateProgress(d, db.first("users", "userid", id)));
            rows.sort(Comparator.comparingLong((JsonObject x) -> Long.parseLong(string(x, "progress"))).reversed());
            int rank = 0;
            for (int i = 0; i < rows.size(); i++) if (string(rows.get(i), "userid").equals(r.myId())) rank = i + 1;
            return obj("@list", Store.array(rows), "expiredDay", String.valueOf(deskDaysLeft(d)), "ranking", String.valueOf(rank));
        });
        on("queryreaderlineorclassic", r -> { // the lines of the book's free chapters that a "find a reader" post reads aloud
            JsonArray lines = new JsonArray();
            for (JsonObject ch : chapters(need("books", "bookid", r.need("bookid")))) {
                if (number(ch, "chapterFee") == 0) for (String line : string(ch, "text").split("\n")) lines.add(line);
            }
            return obj("list", lines);
        });
        on("addBookBorrowMessage", r -> {
            need("books", "bookid", r.need("bookid"));
            JsonObject u = need("users", "userid", r.need("userid"));
            db.add("borrows", obj("userid", string(u, "userid"), "bookid", r.param("bookid"), "message", r.text("message"), "time", now()));
            return obj("yqCode", string(u, "myYQCode"));
        });
        on("queryusercareers", r -> {
            JsonObject me = r.me();
            long total = 0;
            for (JsonObject x : db.where("reads", "userid", r.uid())) total += number(x, "readTime");
            long cost = 0;
            for (JsonObject x : db.where("bought", "userid", r.uid())) cost += number(chapter(need("books", "bookid", string(x, "bookid")), string(x, "chapterid")), "chapterFee");
            return obj("careersMap", obj("totalReadTime", total, "regTime", String.valueOf(string(me, "regTime")).substring(0, 10),
                    "loginDayNum", db.where("signins", "userid", r.uid()).size(), "costCoins", cost,
                    "friendNum", db.where("follows", "userid", r.uid(), "focusType", "1").size()));
        });

        // books and the bookstore
        on("querybookdetail", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            List<JsonObject> works = filter(db.where("books", "author", string(b, "author")), x -> !string(x, "bookid").equals(string(b, "bookid")));
            return obj("@one", bookView(b, r), "@into", "bookInfo", "authorImg", string(b, "authorImg"), "authorWorks", views("books", works, r));
        });
        on("queryreadbookrecommend", r -> { // the end of a book: the author's other books and books of its type
            JsonObject b = need("books", "bookid", r.need("bookid"));
            List<JsonObject> others = filter(db.all("books"), x -> !string(x, "bookid").equals(string(b, "bookid")));
            return obj("recommendMap", obj("bookNews", 0, "createStatus", string(b, "createStatus"),
                    "authorList", views("books", filter(others, x -> eq(x, "author", string(b, "author"))), r),
                    "similarBookList", views("books", filter(others, x -> eq(x, "typeid", string(b, "typeid"))), r)));
        });
        on("querySimilarBooks queryLikeBooks querytimelyrecbooklist querychangebooklist querydeskhotbooks "
                + "hotbooks querysearchrecommend queryrecommendtop queryHotClickList "
                + "queryHistoryBuyList queryWeekBuyList", r -> {
            String except = r.param("bookid");
            List<JsonObject> books = filter(db.all("books"), b -> !string(b, "bookid").equals(except));
            books.sort(Comparator.comparingLong((JsonObject b) -> r.name.contains("Buy") ? db.where("bought", "bookid", string(b, "bookid")).size() : number(b, "totalSubscribes")).reversed());
            return list(r, books, this::bookView, 0);
        });
        on("queryonetypebooklist querybooklist queryfreebooklist querynewestbooks queryendbooks querylimittimefreebook "
                + "queryoriginalbooklist", r -> {
            String tag = r.text("tag") != null ? r.text("tag") : r.text("bookTag");
            List<JsonObject> books = filter(db.all("books"), b -> eq(b, "typeid", r.param("typeid")) && eq(b, "createStatus", r.param("createStatus"))
                    && eq(b, "feeFlag", r.name.contains("free") ? "1" : r.param("feeFlag")) && eq(b, "createStatus", r.name.contains("end") ? "1" : null)
                    && (tag == null || String.valueOf(string(b, "tags")).contains(tag)));
            if (r.name.contains("newest")) Collections.reverse(books);
            JsonObject out = list(r, books, this::bookView, 0); // the app counts these pages from 0
            out.addProperty("bookNum", books.size());
            return out;
        });
        on("querylibraryrecomendbook", r -> { // one group: the books liked with the given one (pages from 0)
            String except = r.param("bookid");
            List<JsonObject> books = filter(db.all("books"), b -> !string(b, "bookid").equals(except));
            books.sort(Comparator.comparingLong((JsonObject b) -> number(b, "totalSubscribes")).reversed());
            List<JsonObject> rows = page(r, views("books", books, r), 0);
            JsonObject base = except == null ? null : db.first("books", "bookid", except);
            return all(rows.isEmpty() ? rows : Collections.singletonList(obj("bookid", except, "bookName", base == null ? "" : string(base, "bookName"),
                    "author", base == null ? r.text("author") : string(base, "author"), "list", Store.array(rows))));
        });
        on("queryvipbookcategory", r -> { // the paid books, one row per category that has any
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("categories")) {
                List<JsonObject> vip = db.where("books", "typeid", string(c, "typeid"), "feeFlag", "2");
                if (!vip.isEmpty()) rows.add(obj("categoryid", string(c, "typeid"), "titleName", string(c, "typeName"), "list", Store.array(views("books", vip, r))));
            }
            return r.page(0) == 0 ? all(rows) : all(new ArrayList<>());
        });
        on("queryoriginalbookranklist", r -> {
            List<JsonObject> books = new ArrayList<>(db.all("books"));
            books.sort(Comparator.comparingLong((JsonObject b) -> number(b, "totalVotes")).reversed());
            return list(r, books, this::bookView, 0);
        });
        on("queryrecommendtopic", r -> {
            JsonObject t = need("specials", "topicid", r.need("topicid"));
            List<JsonObject> books = new ArrayList<>();
            for (String id : Store.strings(t, "books")) books.add(need("books", "bookid", id));
            return obj("topicName", string(t, "topicName"), "topicBanner", "", "bookNum", books.size(), "@list", Store.array(page(r, views("books", books, r), 0)));
        });
        on("queryactivity", r -> list(r, db.all("activities"), 0));
        on("authorworks queryauthorworks", r -> list(r, db.where("books", "author", r.text("author")), this::bookView, 0));
        on("votebook", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            long votes = Long.parseLong(r.need("voteNum"));
            JsonObject me = r.me();
            if (votes <= 0 || number(me, "Piao") < votes) throw new ApiError(NOT_ENOUGH, "推荐票不足");
            me.addProperty("Piao", number(me, "Piao") - votes);
            b.addProperty("totalVotes", number(b, "totalVotes") + votes);
            db.add("bookVotes", obj("userid", r.uid(), "bookid", string(b, "bookid"), "voteNum", votes, "createTime", now()));
            return obj();
        });
        on("querybookclassify querybookranklistclassfy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("categories")) {
                JsonObject v = c.deepCopy();
                v.addProperty("bookNum", db.where("books", "typeid", string(c, "typeid")).size());
                rows.add(v);
            }
            return obj("@list", Store.array(rows), "allBookNum", db.all("books").size());
        });
        on("querybooklibraryheadlist", r -> all(db.all("heads")));
        on("querybooklibrarytitlelist", r -> all(db.where("titles", "headid", r.param("headid"))));
        // queryType 1: the tab's sections; 2: the groups that follow them once they end (none kept here)
        on("querynewbooklibrarycategory", r -> r.page(0) == 0 && !"2".equals(r.param("queryType")) ? all(sections(r)) : all(new ArrayList<>()));
        on("querymorebooklibrarycategory", r -> {
            JsonObject sec = null;
            for (JsonObject x : sections(r)) if (r.need("categoryid").equals(string(x, "categoryid"))) sec = x;
            if (sec == null) sec = need("sections", "categoryid", r.need("categoryid"));
            List<JsonObject> books = new ArrayList<>();
            for (String id : refs(sec, "books")) books.add(db.first("books", "bookid", id));
            return obj("categoryid", string(sec, "categoryid"), "categoryName", string(sec, "categoryName"), "@list",
                    Store.array(page(r, views("books", books, r), 0))); // the app counts these pages from 0
        });
        on("modifybooklibrarytitle", r -> { // the channel's categories, in the order given
            String head = r.need("headid");
            List<JsonObject> titles = new ArrayList<>();
            for (String id : r.need("typeids").split("\\|")) {
                titles.add(obj("headid", head, "typeid", id, "typeName", string(need("categories", "typeid", id), "typeName")));
            }
            db.remove("titles", "headid", head);
            for (JsonObject t : titles) db.add("titles", t);
            return obj();
        });
        on("querytitle", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : db.all("heads")) rows.add(obj("typeid", string(h, "headid"), "titleName", string(h, "headName")));
            return all(rows);
        });
        on("querybookspecial", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : db.all("specials")) {
                List<String> ids = Store.strings(t, "books");
                long subscribes = 0;
                for (String id : ids) subscribes += number(need("books", "bookid", id), "totalSubscribes");
                JsonObject first = need("books", "bookid", ids.get(0));
                rows.add(obj("topicid", string(t, "topicid"), "topicName", string(t, "topicName"), "bookName", string(first, "bookName"),
                        "coverImg", string(first, "coverImg"), "totalbookNum", ids.size(), "totalSubcribes", subscribes));
            }
            return list(r, rows, 0);
        });
        on("querybookranktitlelist", r -> all(db.all("ranks")));
        on("querybookranksubtitlelist", r -> {
            JsonObject rank = need("ranks", "ranktitleid", r.need("ranktitleid"));
            return all(objects(rank.getAsJsonArray("sublist")));
        });
        on("querynewrankbooklist", r -> {
            JsonObject rank = r.param("ranktitleid") != null ? need("ranks", "ranktitleid", r.param("ranktitleid")) : db.all("ranks").get(0);
            List<JsonObject> subs = objects(rank.getAsJsonArray("sublist"));
            JsonObject sub = subs.get(0);
            for (JsonObject x : subs) if (string(x, "ranklistid").equals(r.param("ranklistid"))) sub = x;
            List<JsonObject> rows = new ArrayList<>();
            for (String id : Store.strings(sub, "books")) {
                JsonObject v = bookView(need("books", "bookid", id), r);
                v.addProperty("ranking", rows.size() + 1);
                rows.add(v);
            }
            return list(r, rows, 0);
        });
        on("searchContent", r -> {
            String type = r.param("type") == null ? "1" : r.param("type");
            String k = r.text("keyWords") == null ? "" : r.text("keyWords");
            switch (type) {
                case "2":
                    r.bean = "searchDynamic";
                    return list(r, filter(db.all("dynamics"), d -> has(d, "content", k)), this::dynView, 0);
                case "3":
                    r.bean = "searchUserInfo";
                    return list(r, filter(db.all("users"), u -> has(u, "nickName", k)), this::searchUser, 0);
                case "4":
                    r.bean = "searchReadingParty";
                    return list(r, filter(db.all("clubs"), c -> has(c, "clubName", k)), this::searchClub, 0);
                case "6":
                    r.bean = "searchKeyWords";
                    return all(searchHints(k));
                default:
                    r.bean = "searchBook";
                    return list(r, filter(db.all("books"), b -> has(b, "bookName", k) || has(b, "author", k)), this::bookView, 0);
            }
        });

        // reading: catalog, chapter prices, purchase, progress
        on("querycatalog2", r -> catalog(r, true));
        on("bookCatalog", r -> catalog(r, false));
        on("querychaptercoins querychaptercoins2", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            JsonObject ch = chapter(b, r.need("chapterid"));
            boolean own = bought(r.myId(), string(b, "bookid"), string(ch, "chapterid"));
            return obj("coins", own ? 0 : number(ch, "chapterFee"), "oriCoins", number(ch, "orichapterFee"));
        });
        on("querybuybook", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            long left = price(b, r.myId());
            return obj("buyBookMap", obj("feeStatus", left == 0 ? "1" : "0", "price", left, "oriPrice", price(b, null),
                    "downloadurl", r.downloadUrl()));
        });
        on("buybook", this::buy);
        on("queryBoughtBookChapters", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject x : db.where("bought", "userid", r.user == null ? r.need("userid") : r.uid(), "bookid", r.need("bookid"))) ids.add(string(x, "chapterid"));
            return obj("message", String.join(",", ids));
        });
        on("addreadprogress", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            JsonObject ch = chapter(b, r.need("chapterid"));
            db.remove("reads", "userid", r.uid(), "bookid", string(b, "bookid"));
            db.add("reads", obj("userid", r.uid(), "bookid", string(b, "bookid"), "chapterid", string(ch, "chapterid"),
                    "chapterName", string(ch, "chaptername"), "readTime", num(r.params, "readTime"), "reporTime", now()));
            return obj();
        });
        on("queryHistoryLog", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : sorted(db.where("reads", "userid", r.uid()), "reporTime", true)) {
                JsonObject v = bookView(need("books", "bookid", string(x, "bookid")), r);
                v.addProperty("reporTime", string(x, "reporTime"));
                rows.add(v);
            }
            return list(r, rows, 0); // HistoryPresenter counts pages from 0
        });
        on("sendbarrage", r -> {
            JsonObject b = need("books", "bookid", r.need("bookid"));
            JsonObject row = obj("barrageid", db.newId("barrages", "barrageid", 1), "bookid", string(b, "bookid"), "chapterid",
                    string(chapter(b, r.need("chapterid")), "chapterid"), "userid", r.uid(), "content", r.text("content") == null ? r.need("content") : r.text("content"),
                    "position", r.param("position"), "visibility", r.param("visibility"), "createTime", now());
            db.add("barrages", row);
            return obj("barrageid", string(row, "barrageid"));
        });
        on("querybarragepop", r -> obj("list", new JsonArray())); // suggested barrage texts: the seed holds none
        on("queryBarrageList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("barrages", "bookid", r.need("bookid"), "chapterid", r.need("chapterid"))) {
                JsonObject v = x.deepCopy();
                JsonObject u = db.first("users", "userid", string(x, "userid"));
                if (u != null) for (String k : Arrays.asList("nickName", "headPic", "vipFlag", "identifyFlag")) if (u.has(k)) v.add(k, u.get(k));
                rows.add(v);
            }
            return all(rows);
        });
        on("pay payforvip payfortiaozhan applytixianbyapp integralToCash", r -> {
            // No payment is made or verified. Recharge, VIP purchase, challenge payment,
            // withdrawal and integral-to-cash all end in UNPAID once me() has found a session; an
            // anonymous call gets NO_SESSION first. No balance ever changes through these
            // endpoints.
            r.me();
            throw new ApiError(UNPAID, "支付未完成");
        });
        // the beans shop: goods from the data's config, bought with the user's beans
        on("queryCoinStoreList", r -> obj("coin", number(r.me(), "KaDou"), "list", db.config.get("coinStore").deepCopy(), "thirdPart", obj()));
        on("coinToReward", r -> {
            JsonObject goods = null, me = r.me();
            for (JsonElement g : db.config.getAsJsonArray("coinStore")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                    if (r.need("goodsId").equals(string(c.getAsJsonObject(), "goodsId"))) goods = c.getAsJsonObject();
                }
            }
            if (goods == null) throw new ApiError(NOT_FOUND, "商品不存在");
            long cost = number(goods, "coin");
            if (number(me, "KaDou") < cost) throw new ApiError(301, "书豆不足"); // the app's INTRGRAL_NOT_ENOUGH
            me.addProperty("KaDou", number(me, "KaDou") - cost);
            db.add("exchanges", obj("userid", r.uid(), "goodsId", string(goods, "goodsId"), "coin", cost, "address", r.text("address"), "time", now()));
            return obj("coin", number(me, "KaDou"), "type", number(goods, "type"), "exchangeFlag", true);
        });

        // the social tab: dynamics, comments, praise, collections, topics, follows
        on("querydynamiclist queryDynamicOfFocusList queryDynamicOfNear recommendDynamic queryUserOfDynamic queryDynamicOfBook "
                + "queryclubdynamic queryminelikedynamiclist", r -> list(r, dynamics(r), this::dynView, 0));
        on("querySearchTopicList", r -> { // a topic's page: its posts, and the topic's header (counts, follow state, creator)
            JsonObject out = list(r, dynamics(r), this::dynView, 0), t = db.first("topics", "topicName", r.text("topicName") == null ? "" : r.text("topicName").replace("#", ""));
            if (t == null) return out;
            if (r.page(0) == 0) t.addProperty("readNum", number(t, "readNum") + 1); // the page's visits
            JsonObject info = topicView(t, r), creator = db.first("users", "userid", string(t, "userId"));
            if (creator != null) info.add("nickName", creator.get("nickName"));
            if (creator != null) info.add("headPic", creator.get("headPic"));
            out.add("topicInfo", info);
            return out;
        });
        on("queryDynamicDetails", r -> obj("@one", db.first("dynamics", "dynamicid", r.need("dynamicid")) == null ? postAsDynamic(need("posts", "clubpostid", r.param("dynamicid")), r)
                : dynView(need("dynamics", "dynamicid", r.need("dynamicid")), r)));
        on("addDynamic adddynamicnew", r -> {
            String content = r.text("content");
            if (content == null && r.param("img") == null) r.need("content");
            JsonObject d = obj("dynamicid", db.newId("dynamics", "dynamicid", 7001), "userid", r.uid(), "content", content,
                    "img", r.param("img"), "imgsRatio", r.param("imgsRatio"), "visibility", r.param("visibility"), "type", r.param("type"),
                    "topicName", r.text("wordentry") == null ? null : r.text("wordentry").replace("#", ""), "bookid", r.param("bookid"), "chapterid", r.param("chapterid"),
                    "chapterName", r.text("chaptername"), "clubId", r.param("clubid"), "bigType", r.param("bigType") == null ? "1" : r.param("bigType"), "audioLink", r.param("audioLink"),
                    "voiceTime", r.param("voiceTime"), "createTime", now());
            db.add("dynamics", d);
            return obj("dynamicid", string(d, "dynamicid"));
        });
        on("deleteDynamic", r -> {
            JsonObject d = need("dynamics", "dynamicid", r.need("dynamicid"));
            if (!string(d, "userid").equals(r.uid())) throw new ApiError(REFUSED, "只能删除自己的动态");
            db.remove("dynamics", "dynamicid", string(d, "dynamicid"));
            db.remove("comments", "dynamicid", string(d, "dynamicid"));
            return obj();
        });
        on("modifydynamic", r -> {
            JsonObject d = need("dynamics", "dynamicid", r.need("dynamicid"));
            if (!string(d, "userid").equals(r.uid())) throw new ApiError(REFUSED, "只能修改自己的动态");
            JsonObject attrs = json(r.text("modifyAttrs"));
            if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
            for (String k : Arrays.asList("content", "visibility", "img", "imgsRatio")) if (attrs.has(k)) d.add(k, attrs.get(k));
            return obj();
        });
        on("addDynamicComment", r -> {
            // type 4: a comment on a book list, kept under the list's id
            JsonObject d = "4".equals(r.param("type")) ? obj("dynamicid", string(need("menus", "bookmenuid", r.need("typeid")), "bookmenuid"))
                    : need("dynamics", "dynamicid", r.need("typeid"));
            JsonObject c = obj("dynamiccommentid", db.newId("comments", "dynamiccommentid", 8001), "dynamicid", string(d, "dynamicid"),
                    "userid", r.uid(), "content", r.text("content"), "img", r.param("img"), "commentid", r.param("dynamiccommentid"),
                    "touserid", r.param("talkToUserid"), "createTime", now());
            if (string(c, "content") == null && string(c, "img") == null) r.need("content");
            db.add("comments", c);
            return obj("dynamiccommentid", string(c, "dynamiccommentid"), "dynamicid", string(d, "dynamicid"));
        });
        on("deleteDynamicComment", r -> {
            JsonObject c = need("comments", "dynamiccommentid", r.need("dynamiccommentid"));
            if (!string(c, "userid").equals(r.uid())) throw new ApiError(REFUSED, "只能删除自己的评论");
            db.remove("comments", "dynamiccommentid", string(c, "dynamiccommentid"));
            db.remove("comments", "commentid", string(c, "dynamiccommentid"));
            return obj();
        });
        on("queryDynamicOfComment queryHotComment", r -> {
            List<JsonObject> top = filter(db.where("comments", "dynamicid", r.need("typeid")), c -> string(c, "commentid") == null);
            return list(r, top, this::commentView, 0);
        });
        on("queryDynamicCommentOfComment", r -> list(r, db.where("comments", "commentid", r.need("commentid")), this::commentView, 0));
        on("queryCommentDetailService", r -> obj("commentInfo", commentView(need("comments", "dynamiccommentid", r.need("commentId")), r)));
        on("addPraise", r -> toggle(r, "praises", true, "typeid", r.need("typeid")));
        on("deletePraise", r -> toggle(r, "praises", false, "typeid", r.need("typeid")));
        on("querydynamicpraiseuserlist", r -> list(r, users(db.where("praises", "typeid", r.need("dynamicid")), "userid"), this::userView, 0));
        on("addCollect", r -> toggle(r, "collects", true, "type", r.need("type"), "typeid", r.need("typeid")));
        on("deleteCollect", r -> toggle(r, "collects", false, "type", r.need("type"), "typeid", r.need("typeid")));
        // collected items by type: 1 a message (talk), 2 a dynamic, 5 a circle post (the lists count pages from 0)
        on("queryCollectList", r -> {
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("collects", "userid", r.uid(), "type", type)) {
                JsonObject t = "1".equals(type) ? db.first("talks", "talkid", string(c, "typeid")) : null;
                JsonObject p = "5".equals(type) ? db.first("posts", "clubpostid", string(c, "typeid")) : null;
                JsonObject d = db.first("dynamics", "dynamicid", string(c, "typeid"));
                if (t != null) rows.add(talkView(t, r));
                else if (p != null) rows.add(obj("clubpostid", string(p, "clubpostid"), "title", string(p, "postTitle"), "content", string(p, "content"), "collection", true));
                else if (d != null && "2".equals(type)) rows.add(dynView(d, r));
            }
            r.bean = "1".equals(type) ? "queryConversationCollectList" : "5".equals(type) ? "queryCollectList" : "2".equals(type) ? "queryDynamicCollectList" : null;
            return list(r, rows, 0);
        });
        on("addunlikedynamic", r -> toggle(r, "unliked", true, "dynamicid", r.need("dynamicid")));
        // messages left on a user's page (talks, type 2 seen only by the two people) and the replies to them
        on("addtalk", r -> {
            String to = r.param("enduserid") != null ? r.param("enduserid") : r.uid();
            need("users", "userid", to);
            JsonObject t = obj("talkid", db.newId("talks", "talkid", 13001), "startuserid", r.uid(), "enduserid", to,
                    "content", r.text("content"), "type", r.param("type"), "createTime", now());
            if (string(t, "content") == null) r.need("content");
            db.add("talks", t);
            return obj();
        });
        on("querytalk", r -> {
            String owner = r.param("otherUserid") != null ? r.param("otherUserid") : r.uid();
            List<JsonObject> rows = filter(db.where("talks", "enduserid", owner), t -> !"2".equals(string(t, "type"))
                    || string(t, "startuserid").equals(r.myId()) || string(t, "enduserid").equals(r.myId()));
            return list(r, reversed(rows), this::talkView, 0);
        });
        on("querycomment", r -> list(r, db.where("talkComments", "talkid", string(need("talks", "talkid", r.need("talkid")), "talkid")),
                (c, q) -> withUser(obj("content", string(c, "content"), "creatdate", string(c, "createTime"), "userid", string(c, "userid")), string(c, "userid")), 0));
        on("addcomment", r -> {
            JsonObject t = need("talks", "talkid", r.need("talkid"));
            if (r.text("content") == null || r.text("content").trim().isEmpty()) throw new ApiError(MISSING_PARAM, "评论内容不能为空");
            db.add("talkComments", obj("talkid", string(t, "talkid"), "userid", r.uid(), "content", r.text("content"), "createTime", now()));
            return obj();
        });
        on("operatefocus", r -> {
            String id = r.need("focusid");
            if (id.equals(r.uid())) throw new ApiError(REFUSED, "不能关注自己");
            boolean add = !"remove".equals(r.need("operateType"));
            JsonObject answer = toggle(r, "follows", add, "focusType", r.need("focusType"), "focusid", id);
            if (add) answer.addProperty("userFocusStatus", "1"); // the follower's lists read this status after a follow
            return answer;
        });
        on("queryfocuslist", r -> { // my pages count from 0, the desk and party invitations (a bookid or clubid) from 1
            String owner = r.param("otheruserid") != null ? r.param("otheruserid") : r.uid();
            String type = r.param("focusType") == null ? "1" : r.param("focusType");
            return list(r, users(db.where("follows", "userid", owner, "focusType", type), "focusid"), this::userView,
                    r.param("bookid") != null || r.param("clubid") != null ? 1 : 0);
        });
        on("queryfanslist", r -> { // a fan's eachFlag: 1 not followed back, 2 mutual
            String owner = r.param("otheruserid") != null ? r.param("otheruserid") : r.uid();
            return list(r, users(db.where("follows", "focusid", owner, "focusType", "1"), "userid"), (u, q) -> {
                JsonObject v = userView(u, q);
                if (!"2".equals(string(v, "eachFlag"))) v.addProperty("eachFlag", "1");
                return v;
            }, 0);
        });
        on("queryHotTopicList", r -> {
            List<JsonObject> official = filter(db.all("topics"), t -> "1".equals(string(t, "official")));
            return obj("officialList", views("topics", official, r), "recommendList", views("topics", db.all("topics"), r));
        });
        on("queryNewTopicList", r -> list(r, reversed(db.all("topics")), this::topicView, 0));
        on("queryTopicSelectList", r -> {
            List<JsonObject> focus = new ArrayList<>();
            for (JsonObject f : db.where("topicFollows", "userid", r.myId())) focus.add(db.first("topics", "topicId", string(f, "topicId")));
            List<JsonObject> joined = filter(db.all("topics"), t -> !filter(db.where("dynamics", "userid", r.myId()), d -> eq(d, "topicName", string(t, "topicName"))).isEmpty());
            return obj("recommendList", views("topics", db.all("topics"), r), "focusList", views("topics", focus, r), "joinList", views("topics", joined, r));
        });
        on("focusTopic", r -> {
            String id = need("topics", "topicId", r.need("topicId")).get("topicId").getAsString();
            boolean on = db.first("topicFollows", "userid", r.uid(), "topicId", id) == null;
            return toggle(r, "topicFollows", on, "topicId", id);
        });
        on("focusTopicList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("topicFollows", "userid", r.uid())) rows.add(db.first("topics", "topicId", string(f, "topicId")));
            return list(r, rows, this::topicView, 0);
        });

        // circles (clubs) and their votes
        on("queryclublist queryrecommendclublist querydayheatclublist", r -> list(r, db.all("clubs"), this::clubView, 0));
        on("queryminejoinclublist", r -> {
            String owner = r.param("otheruserid") != null ? r.param("otheruserid") : r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.where("members", "userid", owner)) rows.add(db.first("clubs", "clubid", string(m, "clubid")));
            return all(views("clubs", rows, r));
        });
        on("queryclubdetails", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            c.addProperty("browseNum", number(c, "browseNum") + 1); // the statistics count the page's visits
            return obj("@one", clubView(c, r));
        });
        on("queryclubinfo", r -> {
            JsonObject v = clubView(need("clubs", "clubid", r.need("clubid")), r);
            return obj("clubInfoMap", obj("clubInfo", v, "postType", string(v, "postType"), "clubOwnerInfo", userView(need("users", "userid", string(v, "userid")), r)));
        });
        on("queryclubmember", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.where("members", "clubid", need("clubs", "clubid", r.need("clubid")).get("clubid").getAsString())) {
                JsonObject v = userView(db.first("users", "userid", string(m, "userid")), r);
                v.addProperty("joinTime", string(m, "joinTime"));
                v.addProperty("postType", string(m, "postType"));
                rows.add(v);
            }
            return obj("memberNum", rows.size(), "@list", Store.array(page(r, rows, 0)));
        });
        on("createclub", r -> {
            String name = r.text("clubName") == null ? r.need("clubName") : r.text("clubName");
            if (db.first("clubs", "clubName", name) != null) throw new ApiError(REFUSED, "书圈名称已存在");
            JsonObject c = obj("clubid", db.newId("clubs", "clubid", 3001), "clubName", name, "clubLogo", r.param("clubLogo"),
                    "clubDesc", r.text("clubDesc"), "clubtypeid", r.param("clubtypeid"), "tags", r.text("tags"), "userid", r.uid(),
                    "maxMemberNum", 500, "verify", "1", "isForbidMsg", "1", "createTime", now());
            db.add("clubs", c);
            db.add("members", obj("clubid", string(c, "clubid"), "userid", r.uid(), "postType", "1", "joinTime", now()));
            return obj("clubid", string(c, "clubid"));
        });
        on("joinclub", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (db.first("members", "clubid", string(c, "clubid"), "userid", r.uid()) != null) throw new ApiError(CLUBMEMBER, "已是书圈成员");
            if ("2".equals(string(c, "verify"))) throw new ApiError(202, "加入该书会需要会长审核"); // JOIN_CLUB_NEED_VERIFY: the app asks for a request
            boolean first = db.where("members", "userid", r.uid()).isEmpty();
            db.add("members", obj("clubid", string(c, "clubid"), "userid", r.uid(), "postType", "20", "joinTime", now()));
            return obj("isFirstJoinClub", first ? "2" : "1");
        });
        on("exitclub", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (r.uid().equals(string(c, "userid"))) throw new ApiError(REFUSED, "圈主不能退出书圈");
            db.remove("members", "clubid", string(c, "clubid"), "userid", r.uid());
            return obj();
        });
        on("dissolveclub modifyclub kickclubmember", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (!r.uid().equals(string(c, "userid"))) throw new ApiError(REFUSED, "只有圈主可以这样做");
            if (r.name.equals("dissolveclub")) {
                db.remove("clubs", "clubid", string(c, "clubid"));
                db.remove("members", "clubid", string(c, "clubid"));
            } else if (r.name.equals("kickclubmember")) {
                String who = r.need("memberUserid");
                if (who.equals(r.uid())) throw new ApiError(REFUSED, "圈主不能移出自己");
                db.remove("members", "clubid", string(c, "clubid"), "userid", who);
            } else {
                JsonObject attrs = json(r.text("modifyAttrs"));
                if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
                for (String k : Arrays.asList("clubName", "clubDesc", "clubLogo", "tags", "verify", "welcomeMsg")) if (attrs.has(k)) c.add(k, attrs.get(k));
            }
            return obj();
        });
        on("addclubvote", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            JsonArray options = new JsonArray();
            JsonElement attrs = parse(r.text("titleAttrs"));
            if (attrs == null || !attrs.isJsonArray() || attrs.getAsJsonArray().size() < 2) throw new ApiError(MISSING_PARAM, "缺少参数titleAttrs");
            for (JsonElement a : attrs.getAsJsonArray()) {
                String text = a.isJsonObject() ? string(a.getAsJsonObject(), a.getAsJsonObject().has("content") ? "content" : "title") : a.getAsString();
                options.add(obj("titleid", String.valueOf(options.size() + 1), "content", text));
            }
            JsonObject v = obj("voteid", db.newId("votes", "voteid", 9001), "clubid", string(c, "clubid"), "userid", r.uid(),
                    "voteTitle", r.text("voteTitle"), "voteTopic", r.text("voteTopic") == null ? "" : r.text("voteTopic"), "radioStatus", r.param("radioStatus"),
                    "isAnonymous", r.param("isAnonymous"), "optionList", options, "createTime", now(), "shareLimit", r.param("shareLimit"),
                    "isAllVote", r.param("isAllVote"), "expireTime", LocalDate.now().plusDays(r.param("validDays") == null ? 7 : Long.parseLong(r.param("validDays"))).toString());
            db.add("votes", v);
            return obj("voteid", string(v, "voteid"));
        });
        on("addclubuservote", r -> {
            JsonObject v = need("votes", "voteid", r.need("voteid"));
            String titleid = r.need("titleid");
            if (db.first("voteUsers", "voteid", string(v, "voteid"), "userid", r.uid()) != null) throw new ApiError(REFUSED, "已经投过票了");
            for (String t : split(titleid)) db.add("voteUsers", obj("voteid", string(v, "voteid"), "titleid", t, "userid", r.uid()));
            return obj();
        });
        on("queryclubvote", r -> obj("clubVoteMap", voteView(need("votes", "voteid", r.need("voteid")), r)));
        // reading-party posts
        on("createclubpost", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            JsonObject p = obj("clubpostid", db.newId("posts", "clubpostid", 12001), "clubid", string(c, "clubid"), "userid", r.uid(),
                    "postTitle", r.text("postTitle"), "content", r.text("content"), "postImg", r.param("postImg"), "createTime", now());
            db.add("posts", p);
            // the detail shows the body as a page of its own
            uploads.put("clubpost" + string(p, "clubpostid") + ".html", ("<html><body>" + string(p, "content") + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return obj("clubpostid", string(p, "clubpostid"));
        });
        on("queryclubpostdetails", r -> {
            JsonObject p = need("posts", "clubpostid", r.need("clubpostid"));
            JsonObject v = clubView(need("clubs", "clubid", string(p, "clubid")), r);
            for (Map.Entry<String, JsonElement> e : p.entrySet()) v.add(e.getKey(), e.getValue());
            JsonObject u = db.first("users", "userid", string(p, "userid"));
            if (u != null) v.addProperty("nickName", string(u, "nickName"));
            if (u != null && string(u, "headPic") != null) v.addProperty("headpic", string(u, "headPic"));
            v.addProperty("identifyFlag", u != null && string(u, "identifyFlag") != null ? string(u, "identifyFlag") : "0");
            v.addProperty("userFocusStatus", r.myId() != null && db.first("follows", "userid", r.myId(), "focusType", "1", "focusid", string(p, "userid")) != null ? "1" : "0");
            v.addProperty("preread", string(p, "content"));
            v.addProperty("content", r.base + "files/clubpost" + string(p, "clubpostid") + ".html");
            return obj("clubPostDetails", v);
        });
        on("queryclubvotelist", r -> list(r, db.where("votes", "clubid", r.param("clubid")), this::voteView, 0));
        // announcements: the newest first
        on("createannounc", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            db.add("announcs", obj("announcid", db.newId("announcs", "announcid", 13001), "clubid", string(c, "clubid"),
                    "content", r.text("content") == null ? r.need("content") : r.text("content"), "userid", r.uid(), "createTime", now()));
            return obj();
        });
        on("removeannounc", r -> {
            db.remove("announcs", "announcid", r.need("announcid"));
            return obj();
        });
        on("queryclubannounclist", r -> {
            List<JsonObject> rows = new ArrayList<>(db.where("announcs", "clubid", r.need("clubid")));
            Collections.reverse(rows);
            return list(r, rows, 0);
        });
        // lotteries: the list shows each draw by its first prize, not yet opened
        on("createclubdraws", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            JsonElement prizes = parse(r.text("drawsOptionJson"));
            if (prizes == null || !prizes.isJsonArray() || prizes.getAsJsonArray().size() == 0) throw new ApiError(MISSING_PARAM, "缺少参数drawsOptionJson");
            JsonObject first = prizes.getAsJsonArray().get(0).getAsJsonObject();
            JsonObject d = obj("luckDrawerid", db.newId("draws", "luckDrawerid", 14001), "clubid", string(c, "clubid"), "userid", r.uid(),
                    "drawerGoodName", string(first, "drawerGoodName"), "drawsGoodNum", string(first, "drawsGoodNum"), "prizes", prizes,
                    "lotteryTime", r.need("lotteryTime"), "isOpened", "1", "isJoinDraws", "1", "isGetDraws", "1",
                    "drawerDesc", r.text("drawerDesc") == null ? "" : r.text("drawerDesc"), "isHelp", r.param("isHelp"));
            db.add("draws", d);
            return obj("luckDrawerid", string(d, "luckDrawerid"));
        });
        on("queryClubDraws", r -> list(r, reversed(db.where("draws", "clubid", r.need("clubid"))), this::drawView, 0)); // the newest first
        // the club's integral shop: its rewards and the member's integral (none bought here)
        on("queryIntegralStore", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            JsonObject m = db.first("members", "clubid", string(c, "clubid"), "userid", r.uid());
            List<JsonObject> rewards = new ArrayList<>();
            for (JsonObject x : db.where("clubRewards", "clubid", string(c, "clubid"))) { // exchangeable while any is left
                JsonObject v = x.deepCopy();
                v.addProperty("exchangeFlag", !x.has("stock") || number(x, "stock") > 0);
                rewards.add(v);
            }
            return obj("list", Store.array(rewards), "integral", m == null || string(m, "integral") == null ? 0 : number(m, "integral"),
                    "exchangeRate", "100", "isChairman", m != null && "1".equals(string(m, "postType")), "open", true);
        });
        // the club's integral ranking: its members, most integral first
        on("queryIntegralRankList2", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            List<JsonObject> ms = new ArrayList<>(db.where("members", "clubid", string(c, "clubid")));
            ms.sort(Comparator.comparingLong((JsonObject m) -> number(m, "integral")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : ms) {
                JsonObject u = db.first("users", "userid", string(m, "userid"));
                if (u == null) continue;
                rows.add(obj("userid", string(u, "userid"), "nickName", string(u, "nickName"), "headPic", string(u, "headPic"), "sex", string(u, "sex"),
                        "rank", rows.size() + 1, "total_integral", String.valueOf(number(m, "integral")), "isMe", string(u, "userid").equals(r.myId()),
                        "readTime", readTime(string(u, "userid")) / 60 + "分钟"));
            }
            // "in" tells the app that this is the last page (ClubRankPresent → setPageData's isLastPage): the first page holds every row
            return obj("list", Store.array("0".equals(r.param("page")) ? rows : new ArrayList<>()), "in", true);
        });
        // challenges: "isBaoMing" "2" once the reader has signed up
        on("querytiaozhanlist", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            JsonObject m = r.myId() == null ? null : db.first("members", "clubid", string(c, "clubid"), "userid", r.myId());
            return obj("tiaoZhanList", list(r, db.where("challenges", "clubid", string(c, "clubid")), this::challengeView, -1).get(Shaper.LIST),
                    "isManager", m != null && ("1".equals(string(m, "postType")) || "2".equals(string(m, "postType"))), "clubName", string(c, "clubName"));
        });
        on("querytiaozhandetail", r -> obj("tiaoZhanInfo", challengeView(need("challenges", "tiaoZhanid", r.need("tiaoZhanid")), r)));
        on("jointiaozhan exittiaozhan", r -> {
            JsonObject t = need("challenges", "tiaoZhanid", r.need("tiaoZhanid"));
            db.remove("challengers", "tiaoZhanid", string(t, "tiaoZhanid"), "userid", r.uid());
            if (r.name.equals("jointiaozhan")) db.add("challengers", obj("tiaoZhanid", string(t, "tiaoZhanid"), "userid", r.uid()));
            return obj();
        });
        on("querytiaozhanpaihang", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : db.where("challengers", "tiaoZhanid", r.need("tiaoZhanid"))) {
                JsonObject u = db.first("users", "userid", string(j, "userid"));
                rows.add(obj("userid", string(u, "userid"), "nickName", string(u, "nickName"), "headPic", string(u, "headPic"), "sex", string(u, "sex"), "rankNumber", rows.size() + 1));
            }
            return obj("paiHangList", Store.array(rows));
        });
        // the official BB account's chat with the reader: pages newest first (the app turns each page round)
        on("sentbibimsg", r -> {
            JsonObject me = r.me();
            db.add("bibiMsgs", obj("userid", string(me, "userid"), "nickName", string(me, "nickName"), "headPic", string(me, "headPic"),
                    "msgBody", r.text("msgBody") == null ? r.need("msgBody") : r.text("msgBody"), "ext", r.param("ext"), "createTime", now()));
            return obj();
        });
        on("querybibimsglist", r -> {
            List<JsonObject> rows = new ArrayList<>(db.where("bibiMsgs", "userid", r.uid()));
            Collections.reverse(rows);
            return obj("bibiMsgList", Store.array(page(r, rows, 0)));
        });
        // a circle's daily tasks: the sign-in, done once a day by members
        on("queryIntegralTaskList", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            boolean signed = db.first("clubSigns", "clubid", string(c, "clubid"), "userid", r.uid(), "date", today()) != null;
            JsonObject task = obj("taskId", "signIn", "taskName", "每日签到", "taskDesc", "每天签到一次", "perCoin", "5",
                    "taskStatus", signed ? 2 : 0, "buttonName", signed ? "已签到" : "签到");
            return obj("list", Store.array(Arrays.asList(task)), "taskNum", 1, "completeNum", signed ? 1 : 0, "readTime", 0);
        });
        on("createclubsign", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (db.first("members", "clubid", string(c, "clubid"), "userid", r.uid()) == null) throw new ApiError(REFUSED, "加入书会才能签到");
            if (db.first("clubSigns", "clubid", string(c, "clubid"), "userid", r.uid(), "date", today()) != null) throw new ApiError(REFUSED, "今天已经签到过了");
            db.add("clubSigns", obj("clubid", string(c, "clubid"), "userid", r.uid(), "date", today()));
            return obj();
        });
        on("queryvoteuserlist", r -> {
            JsonObject v = need("votes", "voteid", r.need("voteid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : objects(v.getAsJsonArray("optionList"))) {
                if (r.param("titleid") != null && !r.param("titleid").equals(string(o, "titleid"))) continue;
                List<JsonObject> voters = users(db.where("voteUsers", "voteid", string(v, "voteid"), "titleid", string(o, "titleid")), "userid");
                rows.add(obj("titleid", string(o, "titleid"), "userInfoList", Store.array(views("users", voters, r))));
            }
            return obj("voteUserInfoList", Store.array(rows));
        });

        // book lists (menus)
        on("createbookmenuinfo", r -> {
            String title = r.text("menuTitle") == null ? r.need("menuTitle") : r.text("menuTitle");
            JsonObject m = obj("bookmenuid", db.newId("menus", "bookmenuid", 5001), "userid", r.uid(), "menuTitle", title,
                    "menuDesc", r.text("menuDesc"), "coverImg", r.param("coverImg"), "menuType", r.param("menuType"), "clubids", r.param("clubids"),
                    "books", strings(bookIds(r.text("bookAttrs"))), "createTime", now());
            db.add("menus", m);
            return obj("bookmenuid", string(m, "bookmenuid"));
        });
        on("addbookmenu", r -> {
            List<String> books = bookIds(r.text("bookAttrs"));
            if (books.isEmpty()) throw new ApiError(MISSING_PARAM, "缺少参数bookAttrs");
            for (String id : split(r.need("bookmenuids"))) {
                JsonObject m = need("menus", "bookmenuid", id);
                if (!string(m, "userid").equals(r.uid())) throw new ApiError(REFUSED, "只能修改自己的书单");
                for (String b : books) {
                    need("books", "bookid", b);
                    m.getAsJsonArray("books").remove(new JsonPrimitive(b));
                    if (!"1".equals(r.param("isRemove"))) m.getAsJsonArray("books").add(b);
                }
            }
            return obj();
        });
        on("queryminebookmenuinfolist", r -> list(r, db.where("menus", "userid", r.uid()), this::menuView, 0));
        on("querybookmenuinfolist",
                r -> list(r, filter(db.all("menus"), m -> r.param("bookid") == null || Store.strings(m, "books").contains(r.param("bookid"))), this::menuView, 0));
        // system book lists: readers recommend a book with a reason, shown once the editors approve it
        on("querysysbookmenuinfolist", r -> obj("sysBookMenuInfoList", Store.array(sysMenus(page(r, db.all("sysmenus"), 0)))));
        on("queryrecsysbookmenuinfolist", r -> obj("recSysBookMenuInfoList", Store.array(sysMenus(db.all("sysmenus"))),
                "totalSysBookMenuNum", db.all("sysmenus").size()));
        on("querysysbookmenulist", r -> {
            JsonObject m = need("sysmenus", "sysbookmenuid", r.need("sysbookmenuid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : page(r, db.where("sysmenuBooks", "sysbookmenuid", string(m, "sysbookmenuid"), "status", "1"), 0)) {
                JsonObject v = bookView(need("books", "bookid", string(e, "bookid")), r);
                JsonObject u = db.first("users", "userid", string(e, "userid"));
                for (String k : Arrays.asList("nickName", "headPic", "sex", "identifyFlag", "headFrame")) if (u != null && u.has(k)) v.add(k, u.get(k));
                for (String k : Arrays.asList("userid", "reason", "dynamicmapid")) v.add(k, e.get(k));
                v.addProperty("praiseNum", db.where("praises", "typeid", string(e, "dynamicmapid")).size());
                v.addProperty("praiseStatus", db.first("praises", "typeid", string(e, "dynamicmapid"), "userid", String.valueOf(r.myId())) != null ? "1" : "2");
                v.addProperty("commentNum", db.where("comments", "dynamicid", string(e, "dynamicmapid")).size());
                rows.add(v);
            }
            return obj("sysBookMenuMap", obj("sysBookMenuInfoMap", sysMenuView(m), "sysBookMenuList", Store.array(rows)));
        });
        on("createsysbookmenu", r -> {
            need("sysmenus", "sysbookmenuid", r.need("sysbookmenuid"));
            need("books", "bookid", r.need("bookid"));
            db.add("sysmenuBooks", obj("dynamicmapid", db.newId("sysmenuBooks", "dynamicmapid", 9101), "sysbookmenuid", r.param("sysbookmenuid"),
                    "bookid", r.param("bookid"), "userid", r.uid(), "reason", r.text("reason") == null ? r.need("reason") : r.text("reason"),
                    "status", "0", "createTime", now()));
            return obj();
        });
        on("querybookmenuinfo", r -> {
            JsonObject v = menuView(need("menus", "bookmenuid", r.need("bookmenuid")), r);
            if (string(v, "userid").equals(r.myId())) v.addProperty("userRole", "1");
            JsonObject owner = db.first("users", "userid", string(v, "userid"));
            if (owner != null) v.addProperty("nickName", string(owner, "nickName"));
            List<JsonObject> links = new ArrayList<>();
            for (String id : split(string(v, "clubids") == null ? null : string(v, "clubids").replace('|', ','))) links.add(clubView(need("clubs", "clubid", id), r));
            v.add("linkClubList", Store.array(links));
            return obj("bookMenuInfoMap", v, "bookInfoList", r.page(0) == 0 ? v.get("books") : new JsonArray());
        });
        on("operatebookmenuinfo", r -> {
            JsonObject m = need("menus", "bookmenuid", r.need("bookmenuid"));
            String op = r.need("operateType");
            boolean own = string(m, "userid").equals(r.uid());
            JsonArray books = m.getAsJsonArray("books");
            if ("delete".equals(op) || "3".equals(op)) {
                if (!own) throw new ApiError(REFUSED, "只能删除自己的书单");
                db.remove("menus", "bookmenuid", string(m, "bookmenuid"));
                db.remove("shelf", "objectid", string(m, "bookmenuid"));
            } else if (r.param("bookid") != null) {
                if (!own) throw new ApiError(REFUSED, "只能修改自己的书单");
                for (String id : split(r.param("bookid"))) {
                    need("books", "bookid", id);
                    books.remove(new JsonPrimitive(id));
                    if (!"remove".equals(op) && !"2".equals(op)) books.add(id);
                }
            } else {
                JsonObject attrs = json(r.text("modifyAttrs"));
                if (attrs != null && own) for (Map.Entry<String, JsonElement> e : attrs.entrySet()) m.add(e.getKey(), e.getValue());
            }
            return obj();
        });

        // records the app sends and reads no answer from
        on("reportclickbook reportdeviceno report feedbackreport serialreadbookreport reportclubreadmsg adddynamicev "
                + "addbookdownrecord reportuserlookdynamic shareSuccessRecode addinfoflowbrowsenum clubdividreport reportclubpush "
                + "reportdeskmsg reportdeskreaditem reportsendbook extendrelationreport modifyusernnreadmsgnum freshmanPop "
                + "reportLuckBagRmb", r -> {
            report(r);
            return obj();
        });
        clubRoutes();
        accountRoutes();
        bookRoutes();
    }

    // ---------------------------------------------------------------- clubs: club pages, posts, challenges, red packets

    private void clubRoutes() {
        // the 哔哔 tab: the joined clubs (type "1", by the club's id) and the BB official's chat (type "3")
        on("querybibilist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.where("members", "userid", r.uid())) {
                JsonObject c = db.first("clubs", "clubid", string(m, "clubid"));
                if (c == null) continue;
                JsonObject shelf = db.first("shelf", "userid", r.uid(), "objectid", string(c, "clubid"));
                List<JsonObject> notes = db.where("announcs", "clubid", string(c, "clubid"));
                rows.add(obj("type", "1", "objectid", string(c, "clubid"), "clubid", string(c, "clubid"), "clubName", string(c, "clubName"),
                        "clubLogo", string(c, "clubLogo"), "postType", string(m, "postType"), "editTime", string(m, "joinTime"),
                        "notice", notes.isEmpty() ? string(c, "clubDesc") : string(notes.get(notes.size() - 1), "content"),
                        "isTop", shelf != null && string(shelf, "isTop") != null ? string(shelf, "isTop") : "1"));
            }
            List<JsonObject> bb = db.where("bibiMsgs", "userid", r.uid());
            rows.add(obj("type", "3", "objectid", "bibi", "bibiName", "BB官方", "bibiPic", "", "bibiMsgNum", 0,
                    "msgBody", bb.isEmpty() ? "有问题随时找我" : string(bb.get(bb.size() - 1), "msgBody")));
            // msgList is always an empty array: no club chat messages are stored or returned, so
            // the answer carries only the joined clubs and the BB row.
            return obj("msgList", new JsonArray(), "joinClubList", Store.array(rows));
        });
        // the club page's plugins, in the club's order (a club gets the default set the first time)
        on("queryclubpluglist", r -> obj("plugList", Store.array(plugs(need("clubs", "clubid", r.need("clubid")))), "showDot", false));
        on("operateclubplug", r -> {
            JsonObject c = manager(r, r.need("clubid"));
            List<JsonObject> plugs = plugs(c);
            JsonElement attrs = parse(r.text("modifyAttrs"));
            if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
            if ("sort".equals(r.need("operateType")) && attrs.isJsonArray()) {
                int i = 0;
                for (JsonElement id : attrs.getAsJsonArray()) {
                    for (JsonObject p : plugs) if (id.getAsString().equals(string(p, "plugid"))) p.addProperty("sort", i++);
                }
            } else if (attrs.isJsonObject()) {
                for (JsonObject p : plugs) if (string(p, "plugid").equals(string(attrs.getAsJsonObject(), "plugid"))) p.addProperty("isUse", string(attrs.getAsJsonObject(), "isUse"));
            }
            return obj();
        });
        on("queryclassfyclubtypelist", r -> obj("clubTypeList", Store.array(db.all("clubTypes"))));
        on("queryclubclassfylist", r -> { // the clubs of a type (all clubs for no known type), pages from 0
            String type = db.first("clubTypes", "clubtypeid", r.param("clubtypeid")) == null ? null : r.param("clubtypeid");
            return list(r, db.where("clubs", "clubtypeid", type), this::clubView, 0);
        });
        on("queryClubActivitys", r -> list(r, db.where("clubActivities", "clubid", string(need("clubs", "clubid", r.need("clubId")), "clubid")), 0));

        // join requests: a club whose verify is "2" takes members only once a manager passes the request
        on("operateclubverifymsg", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            String type = r.need("validType");
            if ("add".equals(type)) {
                if (member(string(c, "clubid"), r.uid()) != null) throw new ApiError(CLUBMEMBER, "已是书会成员");
                db.remove("verifyMsgs", "clubid", string(c, "clubid"), "userid", r.uid(), "validStatus", "3");
                db.add("verifyMsgs", obj("clubid", string(c, "clubid"), "userid", r.uid(), "validMsg", r.text("validMsg") == null ? "" : r.text("validMsg"),
                        "validStatus", "3", "createTime", now()));
                return obj();
            }
            manager(r, string(c, "clubid"));
            JsonObject msg = db.first("verifyMsgs", "clubid", string(c, "clubid"), "userid", r.need("otherid"), "validStatus", "3");
            if (msg == null) throw new ApiError(NOT_FOUND, "申请不存在或已处理");
            msg.addProperty("validStatus", "pass".equals(type) ? "2" : "1");
            if ("pass".equals(type) && member(string(c, "clubid"), string(msg, "userid")) == null) {
                db.add("members", obj("clubid", string(c, "clubid"), "userid", string(msg, "userid"), "postType", "20", "joinTime", now()));
            }
            return obj();
        });
        on("queryclubverifymsglist", r -> {
            manager(r, r.need("clubid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : reversed(db.where("verifyMsgs", "clubid", r.param("clubid")))) {
                rows.add(withUser(obj("userid", string(m, "userid"), "validMsg", string(m, "validMsg"), "validStatus", string(m, "validStatus")), string(m, "userid")));
            }
            return obj("validMsgList", Store.array(page(r, rows, 0)));
        });
        on("queryclubuser", r -> { // members found by nickname
            String name = r.text("nickName") == null ? "" : r.text("nickName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : users(db.where("members", "clubid", string(need("clubs", "clubid", r.need("clubid")), "clubid")), "userid")) {
                if (has(u, "nickName", name)) rows.add(userView(u, r));
            }
            return list(r, rows, 0);
        });
        on("changeclubowner", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (!r.uid().equals(string(c, "userid"))) throw new ApiError(REFUSED, "只有会长可以转让书会");
            checkCode(r, true);
            JsonObject to = member(string(c, "clubid"), r.need("touserid"));
            if (to == null) throw new ApiError(REFUSED, "只能转让给书会成员");
            member(string(c, "clubid"), r.uid()).addProperty("postType", "20");
            to.addProperty("postType", "1");
            c.addProperty("userid", string(to, "userid"));
            return obj();
        });
        on("modifyclubforbidmsg", r -> {
            manager(r, r.need("clubid")).addProperty("isForbidMsg", r.need("isForbid"));
            return obj();
        });

        // statistics
        on("queryclubstats", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            String id = string(c, "clubid"), month = today().substring(0, 7);
            long monthIntegral = 0, mine = 0, money = 0;
            for (JsonObject x : db.where("integrals", "clubid", id)) if (String.valueOf(string(x, "time")).startsWith(month)) monthIntegral += number(x, "integral");
            for (JsonObject x : db.where("integrals", "clubid", id, "userid", r.uid())) mine += number(x, "integral");
            for (JsonObject h : db.where("hongbaos", "clubid", id, "moneyType", "2")) money += number(h, "money");
            return obj("clubStatsMap", obj("browseClubNum", number(c, "browseNum"), "money", money, "monthIntegralNum", String.valueOf(monthIntegral),
                    "integralStatsNum", String.valueOf(mine), "userSignDayNum", String.valueOf(db.where("clubSigns", "clubid", id, "userid", r.uid()).size()),
                    "userReadTimeNum", readTime(r.uid())));
        });
        on("queryintegralstatslist", r -> { // the integral of the queried day's month, by what earned it
            String month = (r.param("queryDate") == null ? today() : r.param("queryDate")).substring(0, 7);
            Map<String, Long> sums = new java.util.LinkedHashMap<>();
            for (JsonObject x : db.where("integrals", "clubid", r.need("clubid"))) {
                if (String.valueOf(string(x, "time")).startsWith(month)) sums.merge(string(x, "acName"), number(x, "integral"), Long::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : sums.entrySet()) rows.add(obj("acName", e.getKey(), "integralNum", e.getValue()));
            return obj("integralStatsList", Store.array(rows));
        });
        on("queryclubsigndatelist", r -> {
            Set<String> dates = new java.util.TreeSet<>();
            for (JsonObject x : db.where("clubSigns", "clubid", r.need("clubid"))) dates.add(string(x, "date"));
            dates.add(today());
            return obj("dateList", strings(new ArrayList<>(dates)));
        });
        on("querytodaysignlist", r -> {
            String id = r.need("clubid"), day = r.param("queryDate") == null ? today() : r.param("queryDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("clubSigns", "clubid", id, "date", day)) {
                rows.add(withUser(obj("userid", string(x, "userid"), "signNum", String.valueOf(db.where("clubSigns", "clubid", id, "userid", string(x, "userid")).size())), string(x, "userid")));
            }
            int month = filter(db.where("clubSigns", "clubid", id), x -> string(x, "date").startsWith(day.substring(0, 7))).size();
            return obj("toDaySignList", Store.array(page(r, rows, 0)), "toDaySignNum", rows.size(), "monthSignNum", month);
        });
        on("queryclubdayreadstats", r -> { // the members who read, most read first
            List<JsonObject> rows = memberReads(r.need("clubid"));
            // No day or month split is made. dayReadNum and monthReadNum are both the number of
            // members with any reported read time, and each row carries the member's total read
            // time, not today's.
            return obj("clubDayReadList", Store.array(page(r, rows, 0)), "dayReadNum", rows.size(), "monthReadNum", rows.size());
        });
        on("queryclubuserreadstats", r -> {
            List<JsonObject> rows = memberReads(r.need("clubid"));
            long all = 0;
            for (JsonObject x : rows) all += number(x, "readTime");
            return obj("clubUserReadList", Store.array(page(r, rows, 0)), "clubDayReadList", Store.array(page(r, rows, 0)),
                    "clubAllReadTimeNum", all, "allUserReadNum", rows.size());
        });
        on("queryclubbookstats", r -> { // the club's books by how many members read them
            Set<String> ids = new HashSet<>();
            for (JsonObject m : db.where("members", "clubid", r.need("clubid"))) ids.add(string(m, "userid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : clubBooks(need("clubs", "clubid", r.param("clubid")))) {
                long readers = filter(db.where("reads", "bookid", string(b, "bookid")), x -> ids.contains(string(x, "userid"))).size();
                rows.add(obj("bookName", string(b, "bookName"), "author", string(b, "author"), "coverImg", string(b, "coverImg"), "readNum", readers,
                        "chapterNum", chapters(b).size()));
            }
            rows.sort(Comparator.comparingLong((JsonObject x) -> number(x, "readNum")).reversed());
            return obj("bookReadStatsList", Store.array(page(r, rows, 0)));
        });

        // the club's book store: the books its managers put there (pages from 0)
        on("querybookstore", r -> { // this one replaces the catalogue answer of the bookstore lists above
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            List<JsonObject> books = clubBooks(c);
            return obj("bookNum", String.valueOf(books.size()), "@list", Store.array(page(r, views("books", books, r), 0)));
        });
        on("editbookstore", r -> {
            JsonObject c = manager(r, r.need("clubid"));
            JsonArray books = c.has("books") ? c.getAsJsonArray("books") : new JsonArray();
            String type = r.need("type");
            List<String> ids = Arrays.asList(r.need("editAttrs").split("[|,]"));
            for (String id : ids) need("books", "bookid", id);
            if ("3".equals(type)) {
                books = strings(ids);
            } else {
                for (String id : ids) {
                    if ("1".equals(type) && books.contains(new JsonPrimitive(id))) throw new ApiError(REFUSED, "书库里已有这本书");
                    books.remove(new JsonPrimitive(id));
                    if ("1".equals(type)) books.add(id);
                }
            }
            c.add("books", books);
            return obj();
        });
        on("queryClubReadingList", r -> { // the books members read together, with how many read each
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : clubBooks(c)) {
                List<JsonObject> readers = db.where("clubReaders", "clubid", string(c, "clubid"), "bookid", string(b, "bookid"));
                if (readers.isEmpty()) continue;
                List<String> heads = new ArrayList<>();
                for (JsonObject u : users(readers, "userid")) heads.add(String.valueOf(string(u, "headPic")));
                rows.add(obj("bookInfo", obj("bookid", string(b, "bookid"), "bookname", string(b, "bookName"), "author", string(b, "author"), "coverimg", string(b, "coverImg"),
                        "typename", string(bookView(b, r), "typeName"), "createstatus", string(b, "createStatus"), "downloadurl", r.downloadUrl(),
                        "totalwords", number(bookView(b, r), "totalWords")), "readTogetherNum", readers.size(), "coverImgs", String.join(",", heads)));
            }
            return obj("readingList", Store.array(page(r, rows, 0)));
        });
        on("joinClubTogetherReading cancelClubTogetherReading", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            String book = string(need("books", "bookid", r.need("bookId")), "bookid");
            if (member(string(c, "clubid"), r.uid()) == null) throw new ApiError(NOT_MEMBER, "加入书会才能参与互动");
            db.remove("clubReaders", "clubid", string(c, "clubid"), "bookid", book, "userid", r.uid());
            if (r.name.startsWith("join")) db.add("clubReaders", obj("clubid", string(c, "clubid"), "bookid", book, "userid", r.uid()));
            return obj();
        });
        on("queryclubbookmenuinfolist", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            List<JsonObject> menus = filter(db.all("menus"), m -> split(String.valueOf(string(m, "clubids")).replace('|', ',')).contains(string(c, "clubid")));
            List<JsonObject> books = clubBooks(c);
            return obj("totalBook", books.size(), "totalBookMenu", menus.size(), "bookMenuInfoNum", menus.size(),
                    "bookInfoList", Store.array(page(r, views("books", books, r), 0)), "bookMenuInfoList", Store.array(page(r, views("menus", menus, r), 0)));
        });
        on("querysubbookandbookmenuinfolist", r -> { // what a member can share in the chat: shelf books, then own book lists
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("shelf", "userid", r.uid(), "type", "1")) {
                JsonObject b = db.first("books", "bookid", string(x, "objectid"));
                if (b != null) rows.add(bookView(b, r));
            }
            rows.addAll(views("menus", db.where("menus", "userid", r.uid()), r));
            for (JsonObject v : rows) v.addProperty("type", v.has("bookmenuid") ? "4" : "1"); // the panel's row kinds: a book, a book list
            return all(rows);
        });
        on("querybasebook", r -> obj("bookBaeInfo", bookView(need("books", "bookid", r.need("bookid")), r)));

        // the club square's cards and all clubs' ranks (pages from 0)
        on("queryAllCardList", r -> {
            List<JsonObject> cards = new ArrayList<>();
            for (String t : Arrays.asList("1", "2", "3", "4", "5")) cards.addAll(cards(t, r));
            return obj("isCreateClub", "1", "@list", Store.array(page(r, cards, 0)));
        });
        on("queryAllBookRenderCardList queryAllChallengeCardList queryAllDrawCardList queryAllActivityCardList queryAllVoteCardList", r -> {
            String t = r.name.contains("BookRender") ? "1" : r.name.contains("Challenge") ? "2" : r.name.contains("Draw") ? "3" : r.name.contains("Activity") ? "4" : "5";
            long members = 0, readers = db.all("clubReaders").size();
            for (JsonObject c : db.all("clubs")) members += db.where("members", "clubid", string(c, "clubid")).size();
            return obj("@list", Store.array(page(r, cards(t, r), 0)), "userNum", members, "readNum", readers, "clubNum", db.all("clubs").size(),
                    "bookRenderNum", cards("1", r).size(), "challengeNum", db.all("challenges").size(), "rewardNum", db.all("clubRewards").size(),
                    "drawNum", db.all("draws").size(), "activityNum", db.all("clubActivities").size(), "voteNum", db.all("votes").size());
        });
        on("queryClubHonorList queryClubPowerList queryClubContributionList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("clubs")) {
                String id = string(c, "clubid");
                long num = 0;
                if (r.name.contains("Honor")) for (JsonObject x : db.where("integrals", "clubid", id)) num += number(x, "integral");
                else if (r.name.contains("Power")) num = db.where("clubSigns", "clubid", id).size() + db.where("posts", "clubid", id).size() + db.where("dynamics", "clubId", id).size();
                else for (JsonObject h : db.where("hongbaos", "clubid", id)) num += number(h, "money");
                rows.add(obj("clubId", id, "clubName", string(c, "clubName"), "clubLevel", clubLevel(c), "memberNum", db.where("members", "clubid", id).size(), "num", num));
            }
            rows.sort(Comparator.comparingLong((JsonObject x) -> number(x, "num")).reversed());
            for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
            return obj("list", Store.array(page(r, rows, 0)));
        });

        // lotteries: members join a draw until its time; the first answer after it picks the winners
        on("queryclubdrawsdetail", r -> {
            JsonObject d = openDraw(need("draws", "luckDrawerid", r.need("luckDrawerid")));
            JsonObject c = need("clubs", "clubid", string(d, "clubid"));
            JsonObject m = r.myId() == null ? null : member(string(c, "clubid"), r.myId());
            JsonObject mine = r.myId() == null ? null : db.first("drawJoins", "luckDrawerid", string(d, "luckDrawerid"), "userid", r.myId());
            JsonArray options = new JsonArray();
            for (JsonObject p : objects(d.getAsJsonArray("prizes"))) {
                options.add(obj("drawerGoodName", string(p, "drawerGoodName"), "drawsGoodNum", string(p, "drawsGoodNum"), "drawsOptionImg", string(p, "drawsOptionImg")));
            }
            JsonObject owner = db.first("users", "userid", string(d, "userid"));
            return obj("drawsDetailMap", obj("drawerDesc", string(d, "drawerDesc"), "lotteryTime", string(d, "lotteryTime"), "clubid", string(c, "clubid"),
                    "totalLuckUser", db.where("drawJoins", "luckDrawerid", string(d, "luckDrawerid"), "win", "2").size(), "drawsOptionList", options,
                    "totalJoinNum", db.where("drawJoins", "luckDrawerid", string(d, "luckDrawerid")).size(), "nickName", owner == null ? "" : string(owner, "nickName"),
                    "isHelp", string(d, "isHelp"), "isJoinDraws", mine != null ? "2" : "1", "postType", m == null ? "0" : string(m, "postType"),
                    "openDrawsStatus", string(d, "isOpened"), "drawsPer", drawsPer(d),
                    "drawsLuckUserMap", mine == null ? null : obj("isGetDraws", "2".equals(string(mine, "win")) ? "2" : "1",
                            "msg", "2".equals(string(mine, "win")) ? "恭喜你抽中" + string(d, "drawerGoodName") : "")));
        });
        on("luckDraw", r -> {
            JsonObject d = openDraw(need("draws", "luckDrawerid", r.need("luckDrawId")));
            if (member(string(d, "clubid"), r.uid()) == null) throw new ApiError(NOT_MEMBER, "加入书会才能参与抽奖");
            if ("2".equals(string(d, "isOpened"))) throw new ApiError(REFUSED, "抽奖已结束");
            if (db.first("drawJoins", "luckDrawerid", string(d, "luckDrawerid"), "userid", r.uid()) != null) throw new ApiError(REFUSED, "你已经参与过这次抽奖了");
            db.add("drawJoins", obj("luckDrawerid", string(d, "luckDrawerid"), "userid", r.uid(), "win", "1", "time", now()));
            return obj("drawsPer", drawsPer(d));
        });
        on("queryjoindrawsuserlist queryluckdrawsuserlist", r -> {
            JsonObject d = openDraw(need("draws", "luckDrawerid", r.need("luckDrawerid")));
            boolean winners = r.name.contains("luck");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : db.where("drawJoins", "luckDrawerid", string(d, "luckDrawerid"), "win", winners ? "2" : null)) {
                rows.add(withUser(obj("lotteryCodeNum", 1, "drawerGoodName", string(d, "drawerGoodName"), "drawsOptionName", string(d, "drawerGoodName"),
                        "drawsPer", drawsPer(d)), string(j, "userid")));
            }
            return obj(winners ? "luckDrawsUserList" : "joinDrawsList", Store.array(page(r, rows, 0)));
        });
        on("queryuserdrawsrecord", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : db.where("draws", "clubid", r.need("clubid"))) {
                for (JsonObject j : db.where("drawJoins", "luckDrawerid", string(openDraw(d), "luckDrawerid"), "win", "2")) {
                    rows.add(withUser(obj("userid", string(j, "userid"), "drawerGoodName", string(d, "drawerGoodName")), string(j, "userid")));
                }
            }
            return obj("luckDrawsRecordList", Store.array(rows));
        });
        on("queryMyDraws", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : reversed(db.where("drawJoins", "userid", r.uid()))) rows.add(drawView(need("draws", "luckDrawerid", string(j, "luckDrawerid")), r));
            return obj("clubDrawList", Store.array(page(r, rows, 0)));
        });

        // the integral shop: an exchange spends the member's integral and takes one from the reward's stock
        on("integralToReward", r -> {
            JsonObject m = member(r.need("clubId"), r.uid());
            if (m == null) throw new ApiError(NOT_MEMBER, "加入书会才能兑换");
            JsonObject reward = db.first("clubRewards", "clubid", r.param("clubId"), "rewardId", r.need("rewardId"));
            if (reward == null) throw new ApiError(NOT_FOUND, "奖品不存在");
            if (reward.has("stock") && number(reward, "stock") <= 0) throw new ApiError(302, "商品已达到兑换上限"); // the app's NUM_NOT_ENOUGH
            if (number(m, "integral") < number(reward, "integral")) throw new ApiError(301, "积分不足"); // INTRGRAL_NOT_ENOUGH
            if (number(reward, "type") == 5 && r.text("address") == null) throw new ApiError(MISSING_PARAM, "请填写收货地址");
            m.addProperty("integral", number(m, "integral") - number(reward, "integral"));
            if (reward.has("stock")) reward.addProperty("stock", number(reward, "stock") - 1);
            String code = number(reward, "type") == 6 ? Long.toString(random.nextInt(1 << 30), 36).toUpperCase() : null;
            db.add("clubExchanges", obj("clubid", r.param("clubId"), "userid", r.uid(), "rewardId", string(reward, "rewardId"), "address", r.text("address"),
                    "redeemCode", code, "time", now()));
            return obj("coin", number(m, "integral"), "type", number(reward, "type"), "redeemCode", code, "appScheme", string(reward, "appScheme"), "exchangeFlag", true,
                    "exchangeCount", db.where("clubExchanges", "rewardId", string(reward, "rewardId"), "userid", r.uid()).size());
        });
        // club integral earned by a member's actions in the club (the sign-in once it is made), once a day each
        on("addIntegralNew", r -> {
            String club = r.need("clubId"), task = r.need("taskId"), who = r.param("addUserId") == null ? r.uid() : r.param("addUserId");
            JsonObject m = member(club, who);
            if (m == null) throw new ApiError(NOT_MEMBER, "加入书会才能获得积分");
            if ("signIn".equals(task) && db.first("clubSigns", "clubid", club, "userid", who, "date", today()) == null) throw new ApiError(REFUSED, "还没有签到");
            if (filter(db.where("integrals", "clubid", club, "userid", who, "task", task), x -> string(x, "time").startsWith(today())).isEmpty()) {
                addIntegral(m, task, "signIn".equals(task) ? 5 : 2);
            }
            return obj();
        });

        // red packets: paid from the sender's balance (moneyType "2" RMB in cents, else beans) and split among the claims;
        // type "1" waits for new members, "2" goes to the club's chat, "3" to one member
        on("addhongbao", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            String type = r.param("hongBaoType") == null ? "2" : r.param("hongBaoType");
            if (member(string(c, "clubid"), r.uid()) == null) throw new ApiError(NOT_MEMBER, "加入书会才能发红包");
            if ("1".equals(type)) manager(r, string(c, "clubid"));
            if ("3".equals(type) && member(string(c, "clubid"), r.need("toUserid")) == null) throw new ApiError(REFUSED, "只能发给书会成员");
            long nums = "3".equals(type) ? 1 : num(r.params, "nums"), money = num(r.params, "money");
            if (nums <= 0) throw new ApiError(MISSING_PARAM, "请填写红包个数");
            if (money < nums) throw new ApiError(REFUSED, "每个红包至少1" + ("2".equals(r.param("moneyType")) ? "分" : "书豆"));
            String wallet = "2".equals(r.param("moneyType")) ? "RMB" : "KaDou";
            JsonObject me = r.me();
            if (number(me, wallet) < money) throw new ApiError(NOT_ENOUGH, "RMB".equals(wallet) ? "余额不足" : "书豆不足");
            me.addProperty(wallet, number(me, wallet) - money);
            String msg = r.text("msg") == null ? "恭喜发财，大吉大利" : r.text("msg");
            JsonObject h = db.add("hongbaos", obj("hongBaoid", db.newId("hongbaos", "hongBaoid", 17001), "clubid", string(c, "clubid"), "userid", r.uid(),
                    "hongBaoType", type, "toUserid", r.param("toUserid"), "nums", nums, "money", money, "moneyType", "RMB".equals(wallet) ? "2" : "1",
                    "hongBaoMsg", msg, "status", "1", "createTime", now(),
                    "validTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()
                            + 86_400_000L * (r.param("validDays") == null ? 1 : num(r.params, "validDays"))))));
            if (!"1".equals(type)) { // the chat message a member opens it from
                db.add("clubMsgs", obj("msgid", db.newId("clubMsgs", "msgid", 1), "clubid", string(c, "clubid"), "userid", r.uid(), "toUserid", r.param("toUserid"),
                        "ext", "3".equals(type) ? "22" : "4", "date", packetInfo(h).toString()));
            }
            return obj("hongBaoid", string(h, "hongBaoid"), "hongBaoType", type, "hongBaoMsg", msg);
        });
        on("queryhongbaodetail lingquhongbao", r -> {
            JsonObject h = need("hongbaos", "hongBaoid", r.need("hongBaoid"));
            String status = packetStatus(h, r.uid());
            if (r.name.equals("lingquhongbao")) {
                if (!"1".equals(status)) {
                    throw new ApiError(REFUSED, "4".equals(status) ? "已经领过这个红包了" : "3".equals(status) ? "红包已过期" : "红包已被抢光");
                }
                List<JsonObject> claims = db.where("hongbaoClaims", "hongBaoid", string(h, "hongBaoid"));
                long left = number(h, "nums") - claims.size(), rest = number(h, "money");
                for (JsonObject x : claims) rest -= number(x, "coins");
                long coins = left == 1 ? rest : rest / left;
                db.add("hongbaoClaims", obj("hongBaoid", string(h, "hongBaoid"), "userid", r.uid(), "coins", coins, "time", now()));
                String wallet = "2".equals(string(h, "moneyType")) ? "RMB" : "KaDou";
                r.me().addProperty(wallet, number(r.me(), wallet) + coins);
                status = "4";
            }
            JsonObject mine = db.first("hongbaoClaims", "hongBaoid", string(h, "hongBaoid"), "userid", r.uid());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("hongbaoClaims", "hongBaoid", string(h, "hongBaoid"))) rows.add(withUser(obj("coins", String.valueOf(number(x, "coins"))), string(x, "userid")));
            return obj("ownStatus", status, "coins", mine == null ? 0 : number(mine, "coins"), "leftNums", number(h, "nums") - rows.size(), "lingQuList", Store.array(rows));
        });
        on("cancelhongbao", r -> {
            JsonObject h = need("hongbaos", "hongBaoid", r.need("hongBaoid"));
            if (!r.uid().equals(string(h, "userid"))) manager(r, string(h, "clubid"));
            if (!"1".equals(string(h, "status"))) throw new ApiError(REFUSED, "红包已经撤回");
            long rest = number(h, "money");
            for (JsonObject x : db.where("hongbaoClaims", "hongBaoid", string(h, "hongBaoid"))) rest -= number(x, "coins");
            JsonObject sender = need("users", "userid", string(h, "userid"));
            String wallet = "2".equals(string(h, "moneyType")) ? "RMB" : "KaDou";
            sender.addProperty(wallet, number(sender, wallet) + rest); // what is left goes back to the sender
            h.addProperty("status", "2");
            return obj();
        });
        on("queryclubnewuserhongbaolist", r -> {
            manager(r, r.need("clubid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : reversed(db.where("hongbaos", "clubid", r.param("clubid"), "hongBaoType", "1", "status", "1"))) { // taken back ones drop out
                boolean claimed = !db.where("hongbaoClaims", "hongBaoid", string(h, "hongBaoid")).isEmpty(); // "2": members are taking it, "1": it can be taken back
                rows.add(obj("hongBaoid", string(h, "hongBaoid"), "hongBaoType", "1", "hongBaoMsg", string(h, "hongBaoMsg"), "status", claimed ? "2" : "1", "validTime", string(h, "validTime")));
            }
            return obj("clubNewUserHongBaoList", Store.array(page(r, rows, 0)));
        });
        // the club chat's server messages (red packets) that this member has not had yet, and the packets waiting for them
        on("querybbrecommendlist", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            String id = string(c, "clubid");
            // recTextList always stays empty. Only imRespList, oneOnOneHongBaoList and the
            // new-member packet fields are ever filled below.
            JsonObject out = obj("recTextList", new JsonArray(), "imRespList", new JsonArray(), "oneOnOneHongBaoList", new JsonArray(), "isGetNewRedPot", "0");
            if (r.myId() == null || member(id, r.myId()) == null) return out;
            for (JsonObject x : db.where("clubMsgs", "clubid", id)) {
                if (string(x, "toUserid") != null && !r.myId().equals(string(x, "toUserid")) && !r.myId().equals(string(x, "userid"))) continue;
                if (db.first("clubMsgSeen", "msgid", string(x, "msgid"), "userid", r.myId()) != null) continue;
                db.add("clubMsgSeen", obj("msgid", string(x, "msgid"), "userid", r.myId()));
                out.getAsJsonArray("imRespList").add(withUser(obj("userid", string(x, "userid"), "ext", string(x, "ext"), "date", string(x, "date")), string(x, "userid")));
            }
            for (JsonObject h : db.where("hongbaos", "clubid", id)) {
                if (!"1".equals(packetStatus(h, r.myId()))) continue;
                if ("3".equals(string(h, "hongBaoType")) && r.myId().equals(string(h, "toUserid"))) out.getAsJsonArray("oneOnOneHongBaoList").add(packetInfo(h));
                if ("1".equals(string(h, "hongBaoType")) && string(member(id, r.myId()), "joinTime").compareTo(string(h, "createTime")) >= 0) {
                    out.addProperty("isGetNewRedPot", "1");
                    out.add("newHongBaoMap", withUser(obj("userid", string(h, "userid"), "date", packetInfo(h).toString()), string(h, "userid")));
                }
            }
            return out;
        });
        on("queryclubmsglist", r -> list(r, db.where("clubAits", "clubid", r.need("clubid"), "touserid", r.uid()), -1));

        // club posts and their comments
        on("queryClubPostList", r -> { // type "1": the posts named, "2": the club's, pinned first
            List<JsonObject> posts = "1".equals(r.param("type")) ? filter(db.all("posts"), p -> split(r.param("postids")).contains(string(p, "clubpostid")))
                    : db.where("posts", "clubid", r.need("clubid"));
            posts = reversed(posts);
            posts.sort(Comparator.comparing((JsonObject p) -> "1".equals(string(p, "isTop")) ? 0 : 1));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : posts) {
                List<JsonObject> cs = db.where("postComments", "clubpostid", string(p, "clubpostid"));
                JsonObject u = db.first("users", "userid", string(p, "userid"));
                rows.add(obj("clubpostid", string(p, "clubpostid"), "postTitle", string(p, "postTitle"), "postImg", string(p, "postImg"), "level", u == null ? "" : string(u, "level"),
                        "nickName", u == null ? "" : string(u, "nickName"), "agreeNum", String.valueOf(db.where("praises", "typeid", string(p, "clubpostid")).size()),
                        "commentNum", String.valueOf(cs.size()), "replyTime", cs.isEmpty() ? string(p, "createTime") : string(cs.get(cs.size() - 1), "createTime")));
            }
            return obj("postList", Store.array(page(r, rows, 0)));
        });
        on("addclubpostcomment", r -> {
            JsonObject p = need("posts", "clubpostid", r.need("clubpostid"));
            String text = r.text("content");
            if (text == null && r.param("img") == null) throw new ApiError(MISSING_PARAM, "评论内容不能为空");
            String parent = r.param("objectid") == null || r.param("objectid").equals(string(p, "clubpostid")) ? null : r.param("objectid");
            if (parent != null) need("postComments", "dynamiccommentid", parent);
            JsonObject c = db.add("postComments", obj("dynamiccommentid", db.newId("postComments", "dynamiccommentid", 18001), "clubpostid", string(p, "clubpostid"),
                    "userid", r.uid(), "content", text, "img", r.param("img"), "commentid", parent, "touserid", r.param("touserid"), "createTime", now(),
                    "floor", filter(db.where("postComments", "clubpostid", string(p, "clubpostid")), x -> string(x, "commentid") == null).size() + 1));
            return obj("dynamiccommentid", string(c, "dynamiccommentid"));
        });
        on("queryclubpostcomment", r -> {
            JsonObject p = need("posts", "clubpostid", r.need("clubpostid"));
            String target = r.param("objectid");
            List<JsonObject> rows = new ArrayList<>();
            if (target != null && db.first("postComments", "dynamiccommentid", target) != null) { // the replies to one comment
                for (JsonObject c : db.where("postComments", "commentid", target)) rows.add(postCommentView(c, r));
            } else {
                for (JsonObject c : db.where("postComments", "clubpostid", string(p, "clubpostid"), "commentid", null)) {
                    if (string(c, "commentid") == null && ("user".equals(r.param("queryType")) ? string(c, "userid").equals(target) : true)) rows.add(postCommentView(c, r));
                }
            }
            if ("2".equals(r.param("sort")) || "desc".equals(r.param("sort"))) Collections.reverse(rows);
            return obj("commentList", Store.array(page(r, rows, 0)));
        });
        on("deletepostcomment", r -> {
            JsonObject c = need("postComments", "dynamiccommentid", r.need("dynamiccommentid"));
            JsonObject p = need("posts", "clubpostid", string(c, "clubpostid"));
            if (!r.uid().equals(string(c, "userid"))) manager(r, string(p, "clubid"));
            db.remove("postComments", "dynamiccommentid", string(c, "dynamiccommentid"));
            db.remove("postComments", "commentid", string(c, "dynamiccommentid"));
            return obj();
        });
        on("topclubpost dissolveclubpost modifyclubpost", r -> {
            JsonObject p = need("posts", "clubpostid", r.need("clubpostid"));
            if (!(r.name.equals("modifyclubpost") || r.name.equals("dissolveclubpost")) || !r.uid().equals(string(p, "userid"))) manager(r, string(p, "clubid"));
            if (r.name.equals("topclubpost")) {
                p.addProperty("isTop", "top".equals(r.need("type")) ? "1" : "0");
            } else if (r.name.equals("dissolveclubpost")) {
                db.remove("posts", "clubpostid", string(p, "clubpostid"));
                db.remove("postComments", "clubpostid", string(p, "clubpostid"));
            } else {
                JsonObject attrs = json(r.text("modifyAttrs"));
                if (attrs == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
                for (String k : Arrays.asList("postTitle", "content", "postImg")) if (attrs.has(k)) p.add(k, attrs.get(k));
                uploads.put("clubpost" + string(p, "clubpostid") + ".html", ("<html><body>" + string(p, "content") + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
            return obj("clubpostid", string(p, "clubpostid"));
        });

        // challenges
        on("createtiaozhan", r -> {
            JsonObject c = manager(r, r.need("clubid"));
            for (String k : Arrays.asList("money", "moneyType", "targetid", "days", "startTime")) r.need(k);
            String[] targets = {"每天阅读10分钟", "每天阅读30分钟", "每天阅读60分钟", "每天阅读120分钟"};
            int target = (int) num(r.params, "targetid");
            if (target < 1 || target > targets.length) throw new ApiError(REFUSED, "挑战目标无效");
            long money = num(r.params, "money");
            String wallet = "C2".equals(r.param("moneyType")) ? "RMB" : "KaDou";
            if (money < 0) throw new ApiError(REFUSED, "挑战金无效");
            if (number(r.me(), wallet) < money) throw new ApiError("RMB".equals(wallet) ? UNPAID : NOT_ENOUGH, "RMB".equals(wallet) ? "支付未完成" : "书豆不足");
            r.me().addProperty(wallet, number(r.me(), wallet) - money);
            String title = r.param("days") + "天挑战·" + targets[target - 1];
            JsonObject t = db.add("challenges", obj("tiaoZhanid", db.newId("challenges", "tiaoZhanid", 16001), "clubid", string(c, "clubid"), "userid", r.uid(),
                    "title", title, "desc", r.text("recReason") == null ? targets[target - 1] : r.text("recReason"), "money", money,
                    "moneyType", r.param("moneyType"), "targetid", r.param("targetid"), "startTime", r.param("startTime"), "days", num(r.params, "days"),
                    "needCheck", r.param("needCheck"), "status", "1", "totalRmb", "RMB".equals(wallet) ? money : 0, "totalCoin", "RMB".equals(wallet) ? 0 : money));
            return obj("challengeId", string(t, "tiaoZhanid"), "title", title, "desc", string(t, "desc"), "money", String.valueOf(money),
                    "moneyType", r.param("moneyType"), "startTime", r.param("startTime"));
        });
        on("querytiaozhanscore", r -> {
            JsonObject t = need("challenges", "tiaoZhanid", r.need("tiaoZhanid"));
            List<JsonObject> joined = db.where("challengers", "tiaoZhanid", string(t, "tiaoZhanid"));
            int rank = 0;
            for (int i = 0; i < joined.size(); i++) if (r.uid().equals(string(joined.get(i), "userid"))) rank = i + 1;
            // rewardRmb and rewardCoin are fixed at 0, so a challenge never settles a reward here.
            // finishDays counts every daily sign-in the user has, not only the days inside this
            // challenge.
            return obj("title", string(t, "title"), "finishDays", db.where("signins", "userid", r.uid()).size(), "totalReadTimes", readTime(r.uid()),
                    "rankNumber", rank, "rewardRmb", 0, "rewardCoin", 0);
        });
        // A fixed answer: no challenge ever asks the reader to share before finishing.
        on("querymytiaozhanstatus", r -> obj("needShareFinishTask", false));
        on("closenotifytiaozhan", r -> {
            r.me().addProperty("challengeNotifyClosed", true);
            return obj();
        });

        // club radio, seasons, the president's gifts
        on("createclubradio", r -> {
            JsonObject c = manager(r, r.need("clubid"));
            db.add("clubRadios", obj("clubid", string(c, "clubid"), "userid", r.uid(), "radioTitle", r.text("radioTitle") == null ? r.need("radioTitle") : r.text("radioTitle"),
                    "radioUrl", r.need("radioUrl"), "radioLen", num(r.params, "radioLen"), "playNum", "0", "createTime", now()));
            return obj();
        });
        on("querymineclubradiolist", r -> obj("clubRadioList", Store.array(page(r, reversed(db.where("clubRadios", "clubid", r.need("clubid"), "userid", r.uid())), 0)),
                "showTips", false));
        on("querySeasonInfo", r -> {
            JsonObject c = need("clubs", "clubid", r.need("clubId"));
            JsonObject season = db.first("seasons", "clubid", string(c, "clubid"), "seasonEnd", "0");
            return obj("season", season, "rankReward", Store.array(Arrays.asList(obj("rank", "1", "reward", "50%"), obj("rank", "2", "reward", "30%"),
                    obj("rank", "3", "reward", "20%"))));
        });
        on("addSeason", r -> {
            JsonObject c = manager(r, r.need("clubId"));
            if (db.first("seasons", "clubid", string(c, "clubid"), "seasonEnd", "0") != null) throw new ApiError(REFUSED, "当前赛季还没有结束");
            long reward = num(r.params, "reward");
            String wallet = "C2".equals(r.param("coinType")) ? "RMB" : "KaDou";
            if (number(r.me(), wallet) < reward) throw new ApiError("RMB".equals(wallet) ? UNPAID : NOT_ENOUGH, "RMB".equals(wallet) ? "支付未完成" : "书豆不足");
            r.me().addProperty(wallet, number(r.me(), wallet) - reward);
            db.add("seasons", obj("seasonId", db.newId("seasons", "seasonId", 1), "clubid", string(c, "clubid"), "name", r.text("name") == null ? r.need("name") : r.text("name"),
                    "cycle", num(r.params, "cycle"), "reward", reward, "coinType", r.param("coinType"), "beginTime", r.param("beginTime"), "createBy", r.uid(), "seasonEnd", "0"));
            return obj();
        });
        on("quitSeasonAdvance", r -> {
            JsonObject c = manager(r, r.need("clubId"));
            JsonObject season = db.first("seasons", "clubid", string(c, "clubid"), "seasonEnd", "0");
            if (season == null) throw new ApiError(NOT_FOUND, "没有进行中的赛季");
            season.addProperty("seasonEnd", "1");
            return obj();
        });
        on("queryClubHeadGift receiveClubHeadGift", r -> { // a gift of beans for each club level the president reaches, taken once
            JsonObject c = need("clubs", "clubid", r.need("clubid"));
            if (!r.uid().equals(string(c, "userid"))) throw new ApiError(REFUSED, "只有会长可以领取");
            int level = Integer.parseInt(clubLevel(c).replaceAll("\\D", ""));
            if (r.name.startsWith("receive")) {
                String want = r.need("level");
                if (Integer.parseInt(want) > level) throw new ApiError(REFUSED, "书会等级还不够");
                if (db.first("headGifts", "clubid", string(c, "clubid"), "level", want) != null) throw new ApiError(REFUSED, "已经领取过了");
                db.add("headGifts", obj("clubid", string(c, "clubid"), "level", want, "coins", String.valueOf(100L * Integer.parseInt(want)), "editTime", now()));
                r.me().addProperty("KaDou", number(r.me(), "KaDou") + 100L * Integer.parseInt(want));
            }
            List<JsonObject> gifts = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                if (db.first("headGifts", "clubid", string(c, "clubid"), "level", String.valueOf(i)) == null) gifts.add(obj("level", String.valueOf(i), "coins", String.valueOf(100 * i)));
            }
            return obj("noticeList", Store.array(reversed(db.where("headGifts", "clubid", string(c, "clubid")))), "giftList", Store.array(gifts));
        });
        on("clubTaskReceive", r -> obj("coins", receiveTask(r, r.need("taskId"))));
        on("operateclubvote", r -> {
            JsonObject v = need("votes", "voteid", r.need("voteid"));
            if (!r.uid().equals(string(v, "userid"))) manager(r, string(v, "clubid"));
            if ("delete".equals(r.need("operateType"))) {
                db.remove("votes", "voteid", string(v, "voteid"));
                db.remove("voteUsers", "voteid", string(v, "voteid"));
            } else {
                JsonObject attrs = json(r.text("modifyAttrs"));
                if (attrs != null) for (String k : Arrays.asList("voteTitle", "voteTopic", "expireTime")) if (attrs.has(k)) v.add(k, attrs.get(k));
            }
            return obj();
        });
        // sponsoring a challenge: with beans (C1) from the sponsor's own; money (C2) goes through payment, which answers unpaid
        on("zanzhutiaozhan", r -> {
            JsonObject t = need("challenges", "tiaoZhanid", r.need("tiaoZhanid"));
            long money = num(r.params, "money");
            if (!"C1".equals(r.need("moneyType"))) throw new ApiError(UNPAID, "支付未完成");
            if (money <= 0) throw new ApiError(REFUSED, "请输入赞助金额");
            if (number(r.me(), "KaDou") < money) throw new ApiError(NOT_ENOUGH, "书豆不足");
            r.me().addProperty("KaDou", number(r.me(), "KaDou") - money);
            db.add("sponsors", obj("tiaoZhanid", string(t, "tiaoZhanid"), "userid", r.uid(), "moneyType", "C1", "money", money, "time", now()));
            return obj();
        });
        on("queryzanzhupaihang", r -> {
            Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
            for (JsonObject x : db.where("sponsors", "tiaoZhanid", r.need("tiaoZhanid"))) {
                JsonObject row = byUser.computeIfAbsent(string(x, "userid"), k -> withUser(obj("userid", k, "moneyTypes", obj("c1", 0, "c2", 0)), k));
                String k = "C2".equals(string(x, "moneyType")) ? "c2" : "c1";
                row.getAsJsonObject("moneyTypes").addProperty(k, number(row.getAsJsonObject("moneyTypes"), k) + number(x, "money"));
            }
            List<JsonObject> rows = new ArrayList<>(byUser.values());
            rows.sort(Comparator.comparingLong((JsonObject x) -> number(x.getAsJsonObject("moneyTypes"), "c2") * 100 + number(x.getAsJsonObject("moneyTypes"), "c1")).reversed());
            return obj("paiHangList", Store.array(rows));
        });
    }

    /** Refused actions of a club's non-members (the app offers to join on this code). */
    private static final int NOT_MEMBER = 206;

    private JsonObject member(String clubid, String userid) {
        return userid == null ? null : db.first("members", "clubid", clubid, "userid", userid);
    }

    /** The club, when the user is its president ("1") or a manager ("2"). */
    private JsonObject manager(Req r, String clubid) {
        JsonObject c = need("clubs", "clubid", clubid);
        JsonObject m = member(clubid, r.uid());
        if (m == null || !("1".equals(string(m, "postType")) || "2".equals(string(m, "postType")))) throw new ApiError(REFUSED, "只有会长或管理员可以这样做");
        return c;
    }

    private void addIntegral(JsonObject member, String task, long integral) {
        member.addProperty("integral", number(member, "integral") + integral);
        db.add("integrals", obj("clubid", string(member, "clubid"), "userid", string(member, "userid"), "task", task, "integral", integral,
                "acName", "signIn".equals(task) ? "签到" : "互动", "time", now()));
    }

    /** The club's plugins in its order; the defaults the first time a club is asked. */
    private List<JsonObject> plugs(JsonObject club) {
        String id = string(club, "clubid");
        if (db.where("plugs", "clubid", id).isEmpty()) {
            int i = 0;
            for (JsonObject d : db.all("plugDefaults")) {
                db.add("plugs", obj("clubid", id, "plugid", string(d, "plugid"), "plugName", string(d, "plugName"), "lockPlugIcon", "", "lockPlugBlackIcon", "",
                        "isUse", "2", "sort", i++));
            }
        }
        List<JsonObject> rows = new ArrayList<>(db.where("plugs", "clubid", id));
        rows.sort(Comparator.comparingLong((JsonObject p) -> number(p, "sort")));
        return rows;
    }

    private static String clubLevel(JsonObject club) {
        return string(club, "clubLevel") == null ? "Lv1" : string(club, "clubLevel");
    }

    private List<JsonObject> clubBooks(JsonObject club) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Store.strings(club, "books")) {
            JsonObject b = db.first("books", "bookid", id);
            if (b != null) out.add(b);
        }
        return out;
    }

    /** What the user read, in seconds, as the reader reported it. */
    private long readTime(String userid) {
        long total = 0;
        for (JsonObject x : db.where("reads", "userid", userid)) total += number(x, "readTime");
        return total;
    }

    /** The club's members who read, with their read time, most first. */
    private List<JsonObject> memberReads(String clubid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : db.where("members", "clubid", string(need("clubs", "clubid", clubid), "clubid"))) {
            long t = readTime(string(m, "userid"));
            if (t > 0) rows.add(withUser(obj("userid", string(m, "userid"), "readTime", t), string(m, "userid")));
        }
        rows.sort(Comparator.comparingLong((JsonObject x) -> number(x, "readTime")).reversed());
        return rows;
    }

    /** The square's cards of one kind: 1 club book lists, 2 challenges, 3 draws, 4 activities, 5 votes; the card's record goes as JSON text. */
    private List<JsonObject> cards(String type, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.all("clubs")) {
            String id = string(c, "clubid");
            JsonObject head = obj("clubId", id, "clubName", string(c, "clubName"), "clubLogo", string(c, "clubLogo"), "clubLevel", clubLevel(c));
            List<JsonObject> infos = new ArrayList<>();
            if ("1".equals(type)) {
                for (JsonObject m : db.all("menus")) {
                    if (!split(String.valueOf(string(m, "clubids")).replace('|', ',')).contains(id)) continue;
                    JsonObject v = menuView(m, r);
                    infos.add(obj("bookRenderId", string(m, "bookmenuid"), "title", string(m, "menuTitle"), "desc", string(m, "menuDesc"), "coverImg", string(v, "coverImg"),
                            "bookImgs", string(v, "bookImgs"), "readNum", number(m, "browseNum")));
                }
            } else if ("2".equals(type)) {
                for (JsonObject t : db.where("challenges", "clubid", id)) {
                    JsonObject v = challengeView(t, r);
                    infos.add(obj("challengeId", string(t, "tiaoZhanid"), "challengeDesc", string(t, "title"), "beginTime", string(t, "startTime"), "status", string(t, "status"),
                            "moneyType", "C2".equals(string(t, "moneyType")) ? "C2" : "C1", "joinNum", number(v, "baoMingNum"), "sponsorNum", number(v, "zanZhuNum"),
                            "totalCoin", number(v, "totalCoin"), "totalRmb", number(v, "totalRmb")));
                }
            } else if ("3".equals(type)) {
                for (JsonObject d : db.where("draws", "clubid", id)) {
                    openDraw(d);
                    infos.add(obj("drawId", string(d, "luckDrawerid"), "drawTime", string(d, "lotteryTime"), "drawGoodName", string(d, "drawerGoodName"),
                            "drawImg", string(d, "prizeImg"), "isOpened", string(d, "isOpened")));
                }
            } else if ("4".equals(type)) {
                for (JsonObject a : db.where("clubActivities", "clubid", id)) {
                    infos.add(obj("activityId", string(a, "activeid"), "activityImg", string(a, "imageUrl"), "joinNum", number(a, "joinNum"), "userList", new JsonArray()));
                }
            } else {
                for (JsonObject v : db.where("votes", "clubid", id)) {
                    List<String> options = new ArrayList<>();
                    for (JsonObject o : objects(v.getAsJsonArray("optionList"))) options.add(string(o, "content"));
                    infos.add(obj("voteId", string(v, "voteid"), "voteTitle", string(v, "voteTitle"), "endTime", string(v, "expireTime"), "option", strings(options)));
                }
            }
            for (JsonObject info : infos) {
                for (Map.Entry<String, JsonElement> e : head.entrySet()) info.add(e.getKey(), e.getValue());
                String objectId = string(info, "1".equals(type) ? "bookRenderId" : "2".equals(type) ? "challengeId" : "3".equals(type) ? "drawId"
                        : "4".equals(type) ? "activityId" : "voteId");
                out.add(obj("cardType", type, "cardObjectId", objectId, "cardInfo", info.toString(), "recommendation", string(c, "clubDesc")));
            }
        }
        return out;
    }

    /** A draw past its time picks its winners once, at random among those who joined (as many as its prizes). */
    private JsonObject openDraw(JsonObject d) {
        if (!"2".equals(string(d, "isOpened")) && String.valueOf(string(d, "lotteryTime")).compareTo(now()) <= 0) {
            List<JsonObject> joined = new ArrayList<>(db.where("drawJoins", "luckDrawerid", string(d, "luckDrawerid")));
            Collections.shuffle(joined, random);
            long prizes = 0;
            for (JsonObject p : objects(d.getAsJsonArray("prizes"))) prizes += number(p, "drawsGoodNum");
            for (int i = 0; i < joined.size(); i++) joined.get(i).addProperty("win", i < prizes ? "2" : "1");
            d.addProperty("isOpened", "2");
        }
        return d;
    }

    /** The chance of winning in percent: the prizes over those who joined. */
    private double drawsPer(JsonObject d) {
        long prizes = 0;
        for (JsonObject p : objects(d.getAsJsonArray("prizes"))) prizes += number(p, "drawsGoodNum");
        int joined = db.where("drawJoins", "luckDrawerid", string(d, "luckDrawerid")).size();
        return joined == 0 ? 100 : Math.min(100, Math.round(prizes * 10000.0 / joined) / 100.0);
    }

    /** A draw as the lottery lists show it: "2" opened, joined by this user, won by this user. */
    private JsonObject drawView(JsonObject d, Req r) {
        JsonObject v = openDraw(d).deepCopy();
        JsonObject mine = r.myId() == null ? null : db.first("drawJoins", "luckDrawerid", string(d, "luckDrawerid"), "userid", r.myId());
        v.addProperty("isJoinDraws", mine != null ? "2" : "1");
        v.addProperty("isGetDraws", mine != null && "2".equals(string(mine, "win")) ? "2" : "1");
        v.addProperty("drawsPer", drawsPer(d));
        return v;
    }

    /** "1" can be claimed, "2" none left (or taken back), "3" expired, "4" this user has claimed it. */
    private String packetStatus(JsonObject h, String userid) {
        if (userid != null && db.first("hongbaoClaims", "hongBaoid", string(h, "hongBaoid"), "userid", userid) != null) return "4";
        if (!"1".equals(string(h, "status")) || db.where("hongbaoClaims", "hongBaoid", string(h, "hongBaoid")).size() >= number(h, "nums")) return "2";
        if (String.valueOf(string(h, "validTime")).compareTo(today()) < 0) return "3";
        if ("3".equals(string(h, "hongBaoType")) && !String.valueOf(userid).equals(string(h, "toUserid"))) return "2";
        return "1";
    }

    /** The red packet as its chat message carries it. */
    private JsonObject packetInfo(JsonObject h) {
        JsonObject to = string(h, "toUserid") == null ? null : db.first("users", "userid", string(h, "toUserid"));
        return withUser(obj("ext", "3".equals(string(h, "hongBaoType")) ? "22" : "4", "userid", string(h, "userid"), "hongBaoType", string(h, "hongBaoType"),
                "hongBaoid", string(h, "hongBaoid"), "hongBaoMsg", string(h, "hongBaoMsg"),
                "toUserid", string(h, "toUserid"), "toUserNickName", to == null ? null : string(to, "nickName")), string(h, "userid"));
    }

    /** A club post as the dynamic pages (its share card) read it. */
    private JsonObject postAsDynamic(JsonObject p, Req r) {
        JsonObject v = dynView(obj("dynamicid", string(p, "clubpostid"), "userid", string(p, "userid"), "content", string(p, "content"), "posttitle", string(p, "postTitle"), "bigType", "3",
                "img", string(p, "postImg"), "createTime", string(p, "createTime"), "clubId", string(p, "clubid")), r);
        JsonObject c = db.first("clubs", "clubid", string(p, "clubid"));
        if (c != null) v.addProperty("clubName", string(c, "clubName"));
        v.addProperty("commentTimes", db.where("postComments", "clubpostid", string(p, "clubpostid")).size());
        return v;
    }

    private JsonObject postCommentView(JsonObject c, Req r) {
        JsonObject v = withUser(c.deepCopy(), string(c, "userid"));
        String id = string(c, "dynamiccommentid");
        JsonObject to = string(c, "touserid") == null ? null : db.first("users", "userid", string(c, "touserid"));
        if (to != null) v.addProperty("toUserName", string(to, "nickName"));
        v.addProperty("createDate", string(c, "createTime"));
        v.addProperty("praiseTimes", db.where("praises", "typeid", id).size());
        v.addProperty("agree", r.myId() != null && db.first("praises", "userid", r.myId(), "typeid", id) != null);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : db.where("postComments", "commentid", id)) replies.add(postCommentView(x, r));
        v.addProperty("commentTimes", replies.size());
        v.add("commentListOfComment", Store.array(replies));
        return v;
    }

    // ---------------------------------------------------------------- account: labels, records, beans, sign-in, messages

    private void accountRoutes() {
        // after a first login: interest labels, recommended readers and books, the guest's VIP check
        on("queryUserLabels", r -> obj("result", obj("yueduList", labelGroups("yuedu"), "jiaoyouList", labelGroups("jiaoyou"))));
        on("queryUserRecommendInfo", r -> {
            List<String> names = new ArrayList<>();
            for (String id : bars(r.param("labelid"))) {
                JsonObject l = db.first("labels", "labelId", id);
                if (l != null) names.add(string(l, "label"));
            }
            List<JsonObject> books = filter(db.all("books"), b -> names.stream().anyMatch(n -> has(b, "tags", n) || has(bookView(b, r), "typeName", n)));
            if (books.isEmpty()) books = new ArrayList<>(db.all("books"));
            books.sort(Comparator.comparingLong((JsonObject b) -> number(b, "totalSubscribes")).reversed());
            List<JsonObject> bookViews = new ArrayList<>();
            for (JsonObject b : books.subList(0, Math.min(6, books.size()))) {
                JsonObject v = bookView(b, r);
                v.addProperty("subscribeType", "1");
                bookViews.add(v);
            }
            List<JsonObject> users = filter(db.all("users"), u -> !string(u, "userid").equals(r.myId()) && !"3".equals(string(u, "userType"))
                    && (r.myId() == null || db.first("follows", "userid", r.myId(), "focusType", "1", "focusid", string(u, "userid")) == null));
            users.sort(Comparator.comparingInt((JsonObject u) -> db.where("follows", "focusid", string(u, "userid")).size()).reversed());
            return obj("bookinfos", bookViews, "userinfos", views("users", users.subList(0, Math.min(6, users.size())), r));
        });
        on("addUserRecommend", r -> {
            for (String id : bars(r.param("recUserids"))) {
                if (!id.equals(r.uid()) && db.first("users", "userid", id) != null) toggle(r, "follows", true, "focusType", "1", "focusid", id);
            }
            for (String entry : bars(r.param("recBookids"))) subscribe(r, entry.split(",")[0], true);
            return obj();
        });
        on("recykloginvip", r -> obj("userInfo", self(r.me()))); // no VIP is handed out at login: no vipMsg

        // the wallet's records, newest first, pages from 0
        on("querypayrecords", r -> list(r, sorted(db.where("payments", "userid", r.uid()), "orderTime", true), 0));
        on("querybuybookrecords", r -> {
            Map<String, JsonObject> orders = new HashMap<>();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("bought", "userid", r.uid())) {
                JsonObject b = need("books", "bookid", string(x, "bookid"));
                JsonObject o = orders.get(string(x, "bookid") + string(x, "time"));
                if (o == null) {
                    orders.put(string(x, "bookid") + string(x, "time"), o = obj("bookName", string(b, "bookName"), "orderTime", string(x, "time"), "coins", 0));
                    rows.add(o);
                }
                List<JsonObject> chs = chapters(b);
                String no = String.valueOf(chs.indexOf(chapter(b, string(x, "chapterid"))) + 1);
                o.addProperty("chapterids", o.has("chapterids") ? string(o, "chapterids") + "," + no : no);
                o.addProperty("coins", number(o, "coins") + number(chapter(b, string(x, "chapterid")), "chapterFee"));
            }
            return list(r, sorted(rows, "orderTime", true), 0);
        });
        on("reward", r -> { // a tip of MoKa cups to another reader: the receiver's income
            JsonObject me = r.me(), to = need("users", "userid", r.need("uid"));
            long cups = num(r.params, "cupNum");
            if (to == me) throw new ApiError(REFUSED, "不能打赏自己");
            if (cups <= 0) throw new ApiError(MISSING_PARAM, "缺少参数cupNum");
            if (number(me, "MoKa") < cups) throw new ApiError(NOT_ENOUGH, "余额不足，请充值");
            me.addProperty("MoKa", number(me, "MoKa") - cups);
            db.add("rewards", obj("userid", r.uid(), "touserid", string(to, "userid"), "cupNum", cups, "itemid", r.param("itemid"), "rewardTime", now()));
            long yuan = cups * Math.max(1, number(db.config, "rewardYuanPerCup"));
            to.addProperty("RMB", number(to, "RMB") + yuan * 100);
            db.add("income", obj("userid", string(to, "userid"), "fromUserid", r.uid(), "incomeType", "1", "money", yuan,
                    "desc", "打赏了你" + cups + "杯摩卡", "time", now()));
            return obj();
        });
        on("queryrewardrecords", r -> list(r, reversed(db.where("rewards", "userid", r.uid())), (x, q) -> obj("nickname",
                string(db.first("users", "userid", string(x, "touserid")), "nickName"), "cupNum", string(x, "cupNum"), "rewardTime", string(x, "rewardTime"),
                "kadouNum", number(x, "cupNum") * rate("MoKa")), 0));
        on("queryincomerecords2 queryincomerecords", r -> list(r, sorted(filter(db.where("income", "userid", r.uid()),
                x -> eq(x, "incomeType", r.param("incomeType"))), "time", true), (x, q) -> withUser(obj("userid", string(x, "fromUserid"),
                "money", string(x, "money"), "desc", string(x, "desc"), "time", string(x, "time")), string(x, "fromUserid")), 0));
        // the beans shop's exchanges (a club's integral exchanges carry its clubid)
        on("queryCoinStoreExchangeList queryexchangerecords", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : page(r, reversed(filter(db.where("exchanges", "userid", r.uid()), x -> eq(x, "clubid", r.param("clubId")))), 0)) {
                JsonObject goods = goods(string(x, "goodsId"));
                rows.add(obj("goodsId", string(x, "goodsId"), "goodsName", goods != null ? string(goods, "goodsName") : string(x, "goodsName"),
                        "coin", number(x, "coin"), "rewardTime", string(x, "time"), "storeType", 1, "redeemCode", string(x, "redeemCode")));
            }
            return obj("list", rows, "exchangeRecordsList", rows);
        });
        on("exchangetokfd", r -> { // MoKa (书币) or RMB (cents of income) into beans at the configured rate
            JsonObject me = r.me();
            String type = "RMB".equals(r.param("moneyType")) ? "RMB" : "MoKa";
            long coins = num(r.params, "coins");
            if (coins <= 0) throw new ApiError(MISSING_PARAM, "缺少参数coins");
            if (number(me, type) < coins) throw new ApiError(NOT_ENOUGH, "RMB".equals(type) ? "收益余额不足" : "书币不足");
            me.addProperty(type, number(me, type) - coins);
            addBeans(me, coins * rate(type), "RMB".equals(type) ? "收益兑换" : "书币兑换");
            return obj();
        });
        // beans by expiry date (the cursor is the last date shown) and the credits of one date
        on("querymyshudoulist", r -> {
            String after = r.param("lastDate") == null ? "" : r.param("lastDate");
            List<JsonObject> rows = filter(beanGroups(r.me()), g -> string(g, "expireDate").compareTo(after) > 0);
            return obj("myShuDouList", rows.subList(0, Math.min(10, rows.size())));
        });
        on("queryexpiredayshudoulist", r -> obj("dayShuDouList", reversed(db.where("beanLog", "userid", r.uid(), "expireDate", r.need("expireDate")))));
        on("getRewardRecordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : reversed(db.where("beanLog", "userid", r.uid()))) {
                rows.add(obj("recordDesc", string(x, "cashMsg") + " +" + string(x, "coins") + "书豆", "rewardTime", string(x, "editTime")));
            }
            return obj("list", pageOf(r, rows));
        });

        // reading-time rewards of the week
        on("queryreadtimecoins", r -> {
            long minutes = weekReadSeconds(r.uid()) / 60;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : objects(db.config.getAsJsonArray("readTimeLevels"))) {
                boolean got = db.first("readTimeRecs", "userid", r.uid(), "level", string(l, "level"), "week", week()) != null;
                rows.add(obj("level", number(l, "level"), "name", string(l, "name"), "desc", string(l, "desc"),
                        "status", got ? "3" : minutes >= number(l, "level") ? "2" : "1"));
            }
            return obj("weekReadTime", weekReadSeconds(r.uid()), "readTimeCoinsList", rows);
        });
        on("recreadtimecoins", r -> {
            JsonObject level = null;
            for (JsonObject l : objects(db.config.getAsJsonArray("readTimeLevels"))) if (string(l, "level").equals(r.need("level"))) level = l;
            if (level == null) throw new ApiError(NOT_FOUND, "奖励不存在");
            if (db.first("readTimeRecs", "userid", r.uid(), "level", string(level, "level"), "week", week()) != null) throw new ApiError(REFUSED, "奖励已领取");
            if (weekReadSeconds(r.uid()) / 60 < number(level, "level")) throw new ApiError(REFUSED, "阅读时长还不够");
            db.add("readTimeRecs", obj("userid", r.uid(), "level", string(level, "level"), "week", week()));
            addBeans(r.me(), number(level, "coins"), string(level, "name"));
            return obj("coins", number(level, "coins"));
        });

        // sign-in: the serial gifts, a make-up day by sharing (once a day) or with a sign card
        on("recserialsignin", r -> {
            JsonObject st = signStatus(r, 0);
            String cycle = st.get("hasNotRecPrize1").getAsBoolean() ? "7" : st.get("hasNotRecPrize2").getAsBoolean() ? "15" : null;
            if (cycle == null) throw new ApiError(REFUSED, "没有可领取的礼包");
            long coins = number(db.config.getAsJsonObject("serialGiftCoins"), cycle);
            db.add("serialGifts", obj("userid", r.uid(), "start", string(st, "serialStart"), "cycle", cycle));
            addBeans(r.me(), coins, "连续签到" + cycle + "天礼包");
            return obj("coins", coins);
        });
        on("dayresignin2", r -> {
            if (db.first("resigns", "userid", r.uid(), "date", today()) != null) throw new ApiError(REFUSED, "今天已经补签过了");
            JsonObject st = resign(r);
            db.add("resigns", obj("userid", r.uid(), "date", today()));
            return st;
        });
        on("retroactive", r -> {
            JsonObject me = r.me();
            if (number(me, "signCards") <= 0) throw new ApiError(NOT_ENOUGH, "补签卡不足");
            JsonObject st = resign(r);
            me.addProperty("signCards", number(me, "signCards") - 1);
            st.addProperty("retroactive", number(me, "signCards"));
            return st;
        });

        // one-a-day rewards of the tasks, the lucky bag and red packets (configured beans, or cents of income)
        on("readTimeDraw recLuckBag recvideotaskcoins recAdViewReward showIncome recdaysigninrmb recluckhongbaormb", r -> {
            JsonObject rule = db.config.getAsJsonObject("dailyRewards").getAsJsonObject(r.name);
            if (db.first("dailyDone", "userid", r.uid(), "name", r.name, "date", today()) != null) throw new ApiError(REFUSED, "今天已经领取过了");
            db.add("dailyDone", obj("userid", r.uid(), "name", r.name, "date", today()));
            if (rule.has("rmb")) {
                r.me().addProperty("RMB", number(r.me(), "RMB") + number(rule, "rmb"));
                db.add("income", obj("userid", r.uid(), "fromUserid", r.uid(), "incomeType", "4", "money", number(rule, "rmb") / 100.0,
                        "desc", string(rule, "msg"), "time", now()));
                return obj("rmb", number(rule, "rmb"));
            }
            addBeans(r.me(), number(rule, "coins"), string(rule, "msg"));
            return obj("coins", number(rule, "coins"));
        });
        on("randomReward", r -> {
            if (db.first("dailyDone", "userid", r.uid(), "name", r.name, "date", today()) != null) throw new ApiError(REFUSED, "今天已经抽过了");
            List<JsonObject> prizes = objects(db.config.getAsJsonArray("randomRewards"));
            JsonObject prize = prizes.get(random.nextInt(prizes.size()));
            db.add("dailyDone", obj("userid", r.uid(), "name", r.name, "date", today()));
            addBeans(r.me(), number(prize, "coins"), "随机奖励");
            return obj("rewardId", string(prize, "rewardId"), "title", string(prize, "title"), "type", string(prize, "type"), "respList", prizes);
        });

        // the debris mall: rewards for collected chips
        on("queryChipShopList", r -> {
            JsonObject own = r.me().has("chips") ? r.me().getAsJsonObject("chips") : new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            Map<String, String> names = new HashMap<>();
            for (JsonObject c : objects(db.config.getAsJsonArray("chipShop"))) {
                JsonObject v = c.deepCopy();
                v.addProperty("exchangeFlag", number(own, string(c, "chipId")) >= number(c, "chipNum"));
                v.addProperty("exchangeStatus", number(own, string(c, "chipId")) >= number(c, "chipNum") ? "2" : "1"); // 1: progress, 2: 兑换
                v.addProperty("chipPer", Math.min(100.0, number(own, string(c, "chipId")) * 100.0 / number(c, "chipNum"))); // a percentage
                names.put(string(c, "chipId"), string(c, "chipName"));
                rows.add(v);
            }
            List<JsonObject> owned = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : own.entrySet()) owned.add(obj("chipId", e.getKey(), "chipName", names.get(e.getKey()), "chipNum", e.getValue()));
            return obj("list", "0".equals(r.param("page")) || r.param("page") == null ? rows : new ArrayList<>(), "ownList", owned);
        });
        on("chipToReward", r -> {
            JsonObject me = r.me(), reward = null;
            for (JsonObject c : objects(db.config.getAsJsonArray("chipShop"))) if (string(c, "rewardId").equals(r.need("rewardId"))) reward = c;
            if (reward == null) throw new ApiError(NOT_FOUND, "奖品不存在");
            JsonObject own = me.has("chips") ? me.getAsJsonObject("chips") : new JsonObject();
            if (number(own, string(reward, "chipId")) < number(reward, "chipNum")) throw new ApiError(NOT_ENOUGH, "碎片不足");
            own.addProperty(string(reward, "chipId"), number(own, string(reward, "chipId")) - number(reward, "chipNum"));
            String code = Long.toString(random.nextInt(1 << 30), 36).toUpperCase();
            db.add("exchanges", obj("userid", r.uid(), "goodsName", string(reward, "rewardName"), "coin", 0, "address", r.text("address"),
                    "redeemCode", code, "time", now()));
            return obj("toRewardMap", obj("redeemCode", code));
        });

        // the account: close it (undone within a day), change the phone, unbind, merge
        on("destoryuser", r -> {
            JsonObject me = r.me();
            if ("cancel".equals(r.need("operateType"))) {
                if (!me.has("destroyAt")) throw new ApiError(REFUSED, "没有注销申请");
                me.remove("destroyAt");
            } else {
                // Only the deadline is stored, in epoch seconds 24 hours ahead. Nothing here
                // closes or deletes the account when it passes, so the user record stays as it was
                // apart from destroyAt.
                me.addProperty("destroyAt", System.currentTimeMillis() / 1000 + 24 * 3600);
            }
            return obj("userInfo", self(me));
        });
        on("querydestorylefttime", r -> obj("releaseLeftSeconds", Math.max(0, number(r.me(), "destroyAt") - System.currentTimeMillis() / 1000)));
        on("changephoneno", r -> {
            JsonObject me = r.me();
            if (!r.need("oldPhoneNo").equals(string(me, "phoneNo"))) throw new ApiError(REFUSED, "原手机号不正确");
            String phone = checkCode(r, true);
            JsonObject owner = db.first("users", "phoneNo", phone);
            if (owner != null && owner != me) throw new ApiError(REFUSED, "该手机号已绑定其他账号");
            me.addProperty("phoneNo", phone);
            return obj("userInfo", self(me));
        });
        on("releaseuser", r -> {
            String key = "2".equals(r.param("releaseUserType")) ? "wxName" : "3".equals(r.param("releaseUserType")) ? "qqName" : "4".equals(r.param("releaseUserType")) ? "weiBoName" : null;
            if (key == null || !r.me().has(key)) throw new ApiError(REFUSED, "未绑定该账号");
            r.me().remove(key);
            r.me().remove("qqName".equals(key) ? "qqUnionid" : "weiBoName".equals(key) ? "weiboUid" : key);
            return obj("userInfo", self(r.me()));
        });
        // a merge follows a QQ or Weibo bind conflict: its code moves the identity to the caller, once
        // (a phone conflict is refused outright, with no code)
        on("combineAccount", r -> {
            JsonObject me = r.me();
            String code = String.valueOf(r.param("bindCode"));
            String[] m = merges.get(code);
            if (m == null || !m[0].equals(r.param("bindUserId")) || !m[1].equals(r.uid())) throw new ApiError(REFUSED, "没有待合并的账号");
            merges.remove(code);
            String[] k = thirdParty(m[2]);
            JsonObject from = db.first("users", "userid", m[0]);
            if (from == null || !m[3].equals(string(from, k[0]))) throw new ApiError(REFUSED, "该账号已解除绑定");
            me.addProperty(k[0], m[3]);
            me.addProperty(k[1], string(from, k[1]));
            from.remove(k[0]);
            from.remove(k[1]);
            return obj("userInfo", self(me));
        });

        // messages and notices
        on("deleteTalk", r -> {
            JsonObject t = need("talks", "talkid", r.need("talkid"));
            if (!r.uid().equals(string(t, "startuserid")) && !r.uid().equals(string(t, "enduserid"))) throw new ApiError(REFUSED, "只能删除自己的对话");
            db.remove("talks", "talkid", string(t, "talkid"));
            db.remove("talkComments", "talkid", string(t, "talkid"));
            return obj();
        });
        on("queryusernotice", r -> list(r, sorted(filter(db.all("notices"), x -> eq(x, "userid", r.uid()) || string(x, "userid") == null),
                "messageTime", true), 0));
        on("modifyMineNotice", r -> { // the system notices are read
            r.me().addProperty("noticeReadTime", now());
            return obj();
        });
        // 互动通知: its first page of a kind is the user's look at it (我的's notification row counts what came after)
        on("queryInform", r -> {
            String filter = r.param("filterAttrs");
            if (r.page(0) == 0) for (String k : MY_INFORMS) if (informOf(k, filter)) informSeen(r.me()).addProperty(k, now());
            return list(r, filter(myInforms(r.uid()), x -> informOf(string(x, "status"), filter)), 0);
        });
        on("queryInformForOther", r -> {
            if (r.page(0) == 0) informSeen(r.me()).addProperty("others", now());
            return list(r, filter(othersInforms(r.uid()), x -> eq(x, "status", r.param("filterAttrs"))), 0);
        });
        on("querybibiunreadmsg", r -> obj("unReadMsgNum", 0, "clubIdSet", new JsonArray())); // club chat is not kept: nothing unread

        // a desk mate's reward: once, for a member who has read the desk's book to its end
        on("querydeskuserreward", r -> obj("coins", deskAward(r)));
        on("getdeskaward", r -> {
            long coins = deskAward(r);
            db.add("deskAwards", obj("userid", r.uid(), "deskmateid", r.need("deskmateid"), "time", now()));
            addBeans(r.me(), coins, "同桌读完奖励");
            return obj("coins", coins);
        });
    }

    /** The kinds of 互动通知's own list: followed (1), praised (2), commented (3), replied (4), voted (6), tipped (7). */
    private static final String[] MY_INFORMS = {"1", "2", "3", "4", "6", "7"};

    /** Whether a notification of the kind shows under the tab's filterAttrs (none: all; 回复 "3" takes the replies too). */
    private static boolean informOf(String kind, String filter) {
        return filter == null || filter.equals(kind) || "3".equals(filter) && "4".equals(kind);
    }

    /** When the user last looked at each kind of notification ("others": what the people they follow did). */
    private static JsonObject informSeen(JsonObject me) {
        if (!me.has("informSeen")) me.add("informSeen", new JsonObject());
        return me.getAsJsonObject("informSeen");
    }

    /** What others did to the user, newest first: followed them, praised or commented on their dynamics, replied to their comments, voted for their books, tipped them. */
    private List<JsonObject> myInforms(String me) {
        Set<String> followed = new HashSet<>();
        for (JsonObject f : db.where("follows", "userid", me, "focusType", "1")) followed.add(string(f, "focusid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : db.where("follows", "focusid", me, "focusType", "1")) rows.add(inform(string(f, "userid"), "1", null, string(f, "createTime"), followed));
        for (JsonObject d : db.where("dynamics", "userid", me)) {
            for (JsonObject x : db.where("praises", "typeid", string(d, "dynamicid"))) { // the app's own praises of a dynamic keep no type
                if (!me.equals(string(x, "userid")) && (string(x, "type") == null || "1".equals(string(x, "type")))) rows.add(inform(string(x, "userid"), "2", string(d, "content"), string(x, "createTime"), followed));
            }
            for (JsonObject x : db.where("comments", "dynamicid", string(d, "dynamicid"))) {
                if (!me.equals(string(x, "userid"))) rows.add(inform(string(x, "userid"), "3", string(x, "content"), string(x, "createTime"), followed));
            }
        }
        for (JsonObject x : db.where("comments", "touserid", me)) {
            JsonObject d = db.first("dynamics", "dynamicid", string(x, "dynamicid"));
            if (!me.equals(string(x, "userid")) && (d == null || !me.equals(string(d, "userid")))) {
                JsonObject v = inform(string(x, "userid"), "4", string(x, "content"), string(x, "createTime"), followed);
                v.addProperty("type", "3");
                rows.add(v);
            }
        }
        JsonObject u = db.first("users", "userid", me);
        for (JsonObject b : "2".equals(string(u, "authorFlag")) ? db.where("books", "author", string(u, "nickName")) : new ArrayList<JsonObject>()) {
            for (JsonObject x : db.where("bookVotes", "bookid", string(b, "bookid"))) {
                JsonObject v = inform(string(x, "userid"), "6", null, string(x, "createTime"), followed);
                v.addProperty("bookid", string(b, "bookid"));
                v.addProperty("bookname", string(b, "bookName"));
                v.addProperty("num", string(x, "voteNum"));
                rows.add(v);
            }
        }
        for (JsonObject x : db.where("rewards", "touserid", me)) {
            JsonObject v = inform(string(x, "userid"), "7", null, string(x, "rewardTime"), followed);
            v.addProperty("num", string(x, "cupNum"));
            rows.add(v);
        }
        return sorted(rows, "date", true);
    }

    /** What the people the user follows did, newest first: followed someone (1), posted (5). */
    private List<JsonObject> othersInforms(String me) {
        Set<String> followed = new HashSet<>();
        for (JsonObject f : db.where("follows", "userid", me, "focusType", "1")) followed.add(string(f, "focusid"));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : followed) {
            for (JsonObject f : db.where("follows", "userid", id, "focusType", "1")) {
                JsonObject v = inform(id, "1", null, string(f, "createTime"), followed);
                v.addProperty("startUserNickName", string(db.first("users", "userid", string(f, "focusid")), "nickName"));
                rows.add(v);
            }
            for (JsonObject d : db.where("dynamics", "userid", id)) rows.add(inform(id, "5", string(d, "content"), string(d, "createTime"), followed));
        }
        return sorted(rows, "date", true);
    }

    /** 我的's notification row: of each kind, what came after the user last looked at it. */
    private void newInforms(JsonObject me, JsonObject v) {
        JsonObject seen = informSeen(me);
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject x : myInforms(string(me, "userid"))) if (isNew(x, string(seen, string(x, "status")))) counts.merge(string(x, "status"), 1, Integer::sum);
        int others = 0;
        for (JsonObject x : othersInforms(string(me, "userid"))) if (isNew(x, string(seen, "others"))) others++;
        v.addProperty("newFansNum", counts.getOrDefault("1", 0));
        v.addProperty("newPraises", counts.getOrDefault("2", 0));
        v.addProperty("newComments", counts.getOrDefault("3", 0) + counts.getOrDefault("4", 0));
        v.addProperty("newVoteNum", counts.getOrDefault("6", 0));
        v.addProperty("newRewardNum", counts.getOrDefault("7", 0));
        v.addProperty("noSeeNum", others);
    }

    private static boolean isNew(JsonObject inform, String seen) {
        String date = string(inform, "date");
        return date != null && (seen == null || date.compareTo(seen) > 0);
    }

    private List<JsonObject> labelGroups(String kind) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject l : db.where("labels", "kind", kind)) {
            groups.computeIfAbsent(string(l, "title"), t -> obj("title", t, "content", new JsonArray()))
                    .getAsJsonArray("content").add(obj("label", string(l, "label"), "labelId", string(l, "labelId")));
        }
        return new ArrayList<>(groups.values());
    }

    private static List<String> bars(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split("\\|")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Beans one unit of the money type buys. */
    private long rate(String type) {
        JsonObject rates = db.config.getAsJsonObject("kfdPerCoin");
        return rates == null ? 1 : Math.max(1, number(rates, type));
    }

    private JsonObject goods(String id) {
        for (JsonElement g : db.config.getAsJsonArray("coinStore")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) if (String.valueOf(id).equals(string(c.getAsJsonObject(), "goodsId"))) return c.getAsJsonObject();
        }
        return null;
    }

    /**
     * The user's beans by expiry date, the permanent ones ("2999-01-01") last: what was spent is
     * taken from the earliest dates first, so the balance fills the latest dates.
     */
    private List<JsonObject> beanGroups(JsonObject me) {
        java.util.TreeMap<String, Long> got = new java.util.TreeMap<>();
        for (JsonObject x : db.where("beanLog", "userid", string(me, "userid"))) {
            if (string(x, "expireDate").compareTo(today()) >= 0) got.merge(string(x, "expireDate"), number(x, "coins"), Long::sum);
        }
        long left = number(me, "KaDou"), logged = 0;
        for (long c : got.values()) logged += c;
        long permanent = Math.max(0, left - logged);
        left -= permanent;
        List<JsonObject> rows = new ArrayList<>();
        for (String date : got.descendingKeySet()) {
            long balance = Math.min(left, got.get(date));
            left -= balance;
            rows.add(0, obj("expireDate", date, "totalCoins", got.get(date), "balance", balance, "overdueFlag", "1"));
        }
        if (permanent > 0) rows.add(obj("expireDate", "2999-01-01", "totalCoins", permanent, "balance", permanent, "overdueFlag", "1"));
        return rows;
    }

    /** A page of rows for the lists that name their page "page" (from 0). */
    private static List<JsonObject> pageOf(Req r, List<JsonObject> rows) {
        int from = (int) Math.min(rows.size(), Math.max(0, num(r.params, "page")) * 10);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    /** Seconds read this week, from the reading reports of this week. */
    private long weekReadSeconds(String uid) {
        String monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
        long total = 0;
        for (JsonObject x : db.where("reads", "userid", uid)) if (String.valueOf(string(x, "reporTime")).compareTo(monday) >= 0) total += number(x, "readTime");
        return total;
    }

    private static String week() {
        return LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
    }

    /** The sign-in status's gifts (7 and 15 days in a row, once per streak) and the day that can be made up. */
    private JsonObject signGifts(Req r, JsonObject st, int serial, LocalDate last) {
        String uid = r.uid(), start = serial == 0 ? today() : last.minusDays(serial - 1).toString();
        JsonObject coins = db.config.getAsJsonObject("serialGiftCoins");
        st.addProperty("serialStart", start);
        st.addProperty("serialCoins1", number(coins, "7"));
        st.addProperty("serialCoins2", number(coins, "15"));
        st.addProperty("hasNotRecPrize1", serial >= 7 && db.first("serialGifts", "userid", uid, "start", start, "cycle", "7") == null);
        st.addProperty("hasNotRecPrize2", serial >= 15 && db.first("serialGifts", "userid", uid, "start", start, "cycle", "15") == null);
        st.addProperty("hasNotRecPrize", st.get("hasNotRecPrize1").getAsBoolean() || st.get("hasNotRecPrize2").getAsBoolean());
        st.addProperty("retroactive", number(r.me(), "signCards"));
        String missed = missedDay(uid);
        st.addProperty("canReSignFlag", missed != null);
        if (missed != null) st.addProperty(db.first("resigns", "userid", uid, "date", today()) == null ? "reSignDate" : "retroactiveDate", missed);
        return st;
    }

    /** Yesterday, when it broke a streak that ran up to the day before. */
    private String missedDay(String uid) {
        LocalDate y = LocalDate.now().minusDays(1);
        boolean signed = db.first("signins", "userid", uid, "date", y.toString()) != null;
        return !signed && db.first("signins", "userid", uid, "date", y.minusDays(1).toString()) != null ? y.toString() : null;
    }

    private JsonObject resign(Req r) {
        String day = missedDay(r.uid());
        if (day == null) throw new ApiError(REFUSED, "没有可补签的日期");
        int serial = serialDays(r.uid(), LocalDate.parse(day).minusDays(1)) + 1;
        long coins = signCoins(serial);
        db.add("signins", obj("userid", r.uid(), "date", day, "coins", coins));
        addBeans(r.me(), coins, "补签");
        return signStatus(r, coins);
    }

    /** What the desk pays this member, refused unless they read its book to the end and have not taken it. */
    private long deskAward(Req r) {
        JsonObject d = need("desks", "deskmateid", r.need("deskmateid"));
        if (!Store.strings(d, "members").contains(r.uid())) throw new ApiError(REFUSED, "你不是这张书桌的同桌");
        if (db.first("deskAwards", "userid", r.uid(), "deskmateid", string(d, "deskmateid")) != null) throw new ApiError(REFUSED, "奖励已领取");
        if (!"100".equals(string(mateProgress(d, r.me()), "progress"))) throw new ApiError(REFUSED, "读完这本书才能领取");
        return number(db.config, "deskAwardCoins");
    }

    // ---------------------------------------------------------------- books and social: store, search, feed, desk-mates

    private void bookRoutes() {
        // the classify list's header: the category's name and its tags
        on("querytypetaglist", r -> {
            JsonObject c = need("categories", "typeid", r.need("typeid"));
            return obj("typeName", string(c, "typeName"), "tagList", strings(split(string(c, "tags"))));
        });
        // the publish screen's pickers: people to @, and the circle cards the user can attach
        on("queryNoticeUserList", r -> {
            List<JsonObject> interact = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject d : db.where("dynamics", "userid", r.uid())) {
                List<JsonObject> rel = new ArrayList<>(db.where("praises", "typeid", string(d, "dynamicid")));
                rel.addAll(db.where("comments", "dynamicid", string(d, "dynamicid")));
                for (JsonObject u : users(rel, "userid")) if (!r.uid().equals(string(u, "userid")) && seen.add(string(u, "userid"))) interact.add(u);
            }
            return obj("fansList", noticeUsers(users(db.where("follows", "focusid", r.uid(), "focusType", "1"), "userid")),
                    "focusList", noticeUsers(users(db.where("follows", "userid", r.uid(), "focusType", "1"), "focusid")),
                    "interactList", noticeUsers(interact));
        });
        on("queryBookRenderCardList", r -> { // the book lists linked to the user's circles
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.all("menus")) {
                for (String id : split(string(m, "clubids") == null ? null : string(m, "clubids").replace('|', ','))) {
                    if (db.first("members", "clubid", id, "userid", r.uid()) == null) continue;
                    JsonObject v = menuView(m, r);
                    List<String> readers = new ArrayList<>();
                    for (JsonObject u : users(db.where("shelf", "objectid", string(m, "bookmenuid")), "userid")) readers.add(string(u, "headPic"));
                    rows.add(card(db.first("clubs", "clubid", id), "bookRenderId", string(m, "bookmenuid"), "title", string(m, "menuTitle"),
                            "desc", string(m, "menuDesc"), "coverImg", string(v, "coverImg"), "bookImgs", string(v, "bookImgs"), "readNum", readers.size(),
                            "userList", strings(readers)));
                }
            }
            return list(r, rows, 0);
        });
        // type 1: what the user created, 2: what the user joined
        on("queryChallengeCardList", r -> list(r, filter(db.all("challenges"), t -> "2".equals(r.param("type"))
                ? db.first("challengers", "tiaoZhanid", string(t, "tiaoZhanid"), "userid", r.uid()) != null : created(t, r)), (t, q) -> card(db.first("clubs", "clubid", string(t, "clubid")),
                "challengeId", string(t, "tiaoZhanid"), "challengeDesc", string(t, "title"), "beginTime", string(t, "startTime"), "endTime", string(t, "endTime"),
                "status", string(t, "status"), "moneyType", string(t, "moneyType"), "totalRmb", number(t, "totalRmb"), "totalCoin", number(t, "totalCoin"),
                "joinNum", db.where("challengers", "tiaoZhanid", string(t, "tiaoZhanid")).size(), "sponsorNum", 0), 0));
        on("queryClubDrawCardList", r -> list(r, filter(db.all("draws"), d -> "2".equals(r.param("type"))
                ? db.first("members", "clubid", string(d, "clubid"), "userid", r.uid()) != null && !created(d, r) : created(d, r)),
                (d, q) -> card(db.first("clubs", "clubid", string(d, "clubid")), "drawId", string(d, "luckDrawerid"), "drawTime", string(d, "lotteryTime"),
                        "drawGoodName", string(d, "drawerGoodName"), "drawImg", string(d, "drawImg"), "isOpened", string(d, "isOpened")), 0));
        on("queryClubVoteCardList", r -> list(r, filter(db.all("votes"), v -> "2".equals(r.param("type"))
                ? db.first("voteUsers", "voteid", string(v, "voteid"), "userid", r.uid()) != null : created(v, r)), (v, q) -> {
            List<String> options = new ArrayList<>();
            for (JsonObject o : objects(v.getAsJsonArray("optionList"))) options.add(string(o, "content"));
            return card(db.first("clubs", "clubid", string(v, "clubid")), "voteId", string(v, "voteid"), "voteTitle", string(v, "voteTitle"),
                    "endTime", string(v, "expireTime"), "option", strings(options));
        }, 0));
        on("queryClubActivityCardList", r -> list(r, filter(db.all("clubActivities"),
                a -> db.first("members", "clubid", string(a, "clubid"), "userid", r.uid()) != null), (a, q) -> card(db.first("clubs", "clubid", string(a, "clubid")),
                "activityId", string(a, "activityid"), "activityImg", string(a, "activityImg"), "appScheme", string(a, "appScheme"), "joinNum", number(a, "joinNum")), 0));

        // 速看: the feed's posts as cards, opening the post; the timely list the most praised ones
        on("queryinfoflowlist", r -> list(r, filter(dynamics(r), d -> !"2".equals(string(d, "visibility"))), this::lookCard, 0));
        on("querytimelyrecinfoflowlist", r -> {
            List<JsonObject> rows = filter(dynamics(r), d -> !"2".equals(string(d, "visibility")));
            rows.sort(Comparator.comparingInt((JsonObject d) -> db.where("praises", "typeid", string(d, "dynamicid")).size()).reversed());
            return list(r, rows.subList(0, Math.min(3, rows.size())), this::lookCard, -1);
        });
        // new dynamics since the user last looked at the feed (reportuserlookdynamic) or at a book's
        on("querydynamicpush", r -> obj()); // no invitation or message pushes are queued here
        on("querynolookdynamicnum", r -> {
            List<JsonObject> rows = db.where("dynamics", "bookid", r.need("bookid"));
            String since = lastReport(r, "reportuserlookdynamic");
            return obj("totalNews", String.valueOf(rows.size()),
                    "newDynamicNum", String.valueOf(filter(rows, d -> since == null || string(d, "createTime").compareTo(since) > 0).size()));
        });
        on("querykeywordcontent", r -> { // the publish screen's book search: titles or authors with the word
            String k = r.text("keyWord") == null ? "" : r.text("keyWord");
            List<String> except = split(r.param("bookids"));
            return list(r, filter(db.all("books"), b -> (has(b, "bookName", k) || has(b, "author", k)) && !except.contains(string(b, "bookid"))), this::bookView, -1);
        });
        on("queryBookDeskList", r -> { // open desks whose book's name holds the word
            String k = r.text("topicName") == null ? "" : r.text("topicName");
            return list(r, filter(db.all("desks"), d -> "1".equals(string(d, "publicity")) && has(db.first("books", "bookid", string(d, "bookid")), "bookName", k)), this::deskView, 0);
        });
        on("querybgm", r -> {
            r.me();
            return obj();
        });

        // the bookstore's library tags (10005 is the free one): categories, sub-tags and tag books
        on("querybooklibrarycategory", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("categories")) {
                List<JsonObject> books = filter(tagBooks(r.need("librarytagid")), b -> eq(b, "typeid", string(c, "typeid")));
                if (!books.isEmpty()) rows.add(obj("categoryid", string(c, "typeid"), "titleName", string(c, "typeName"), "bookList", views("books", books, r)));
            }
            return obj("categorylist", Store.array(rows));
        });
        on("querylibrarychildtag", r -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject c : db.all("categories")) {
                tags.add(obj("childtag", string(c, "typeName"), "childIcon", "", "appScheme",
                        obj("schemeName", "bookClassify", "typeid", string(c, "typeid")).toString()));
            }
            int free = db.where("books", "feeFlag", "1").size();
            // figureList is always empty, and weekFreeBook repeats totalFreeBook. Both are the
            // count of all books with feeFlag "1"; no weekly selection is made.
            return obj("libraryTagMap", obj("figureList", new JsonArray(), "libraryChildTagList", Store.array(tags), "totalFreeBook", free, "weekFreeBook", free));
        });
        on("querytagbooklist", r -> {
            String tag = r.text("tags") == null ? "" : r.text("tags");
            List<String> except = split(r.param("bookids"));
            List<JsonObject> books = filter(tagBooks(r.need("librarytagid")), b -> has(b, "tags", tag) && !except.contains(string(b, "bookid")));
            return obj("tags", tag, "tagBooksMap", obj("showTag", tag, "isFreeTag", "10005".equals(r.param("librarytagid")),
                    "bookList", views("books", books, r), "tagBookList", views("books", books, r)));
        });
        on("querylastfreehistorybooklist", r -> list(r, db.where("books", "feeFlag", "1"), this::bookView, 0));

        // the shelf: a book shown to others or kept private (modifyAttrs {isPrivate, bookid})
        on("operateusersub", r -> {
            JsonObject attrs = json(r.text("modifyAttrs"));
            if (attrs == null || string(attrs, "bookid") == null) throw new ApiError(MISSING_PARAM, "缺少参数modifyAttrs");
            JsonObject row = db.first("shelf", "userid", r.uid(), "objectid", string(attrs, "bookid"));
            if (row == null) throw new ApiError(NOT_FOUND, "书桌上没有这一项");
            row.addProperty("isPrivate", "2".equals(string(attrs, "isPrivate")) ? "2" : "1");
            return obj();
        });

        // desk mates: invitations and wake-ups (messageType 1, 3, 7), leaving, the finished desk's award
        on("noticeuser", r -> {
            String id = r.param("deskmateid") != null ? r.param("deskmateid") : r.need("clubid");
            JsonObject d = need("desks", "deskmateid", id);
            List<String> members = Store.strings(d, "members");
            if (!members.contains(r.uid())) throw new ApiError(REFUSED, "你不是这张书桌的同桌");
            for (String to : split(r.need("uid").replace('|', ','))) {
                need("users", "userid", to);
                boolean invite = !"3".equals(r.param("messageType"));
                if (invite && members.contains(to)) throw new ApiError(REFUSED, "对方已经是你的同桌了");
                if (invite && members.size() >= 4) throw new ApiError(REFUSED, "同桌人数已满");
                if (invite && db.first("deskNotices", "deskmateid", id, "userid", to, "messageType", r.param("messageType")) != null) throw new ApiError(REFUSED, "已经邀请过了");
                if (!invite && !members.contains(to)) throw new ApiError(REFUSED, "对方不是你的同桌");
                db.add("deskNotices", obj("deskmateid", id, "userid", to, "fromid", r.uid(), "messageType", r.param("messageType"),
                        "text", invite ? "邀请你一起读《" + string(need("books", "bookid", string(d, "bookid")), "bookName") + "》" : "该起来读书啦", "createTime", now()));
            }
            return obj();
        });
        on("querynewimdeskmsg", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : reversed(db.where("deskNotices", "deskmateid", need("desks", "deskmateid", r.need("deskmateid")).get("deskmateid").getAsString()))) {
                rows.add(obj("nickName", string(db.first("users", "userid", string(x, "fromid")), "nickName"), "text", string(x, "text")));
            }
            return obj("imRespList", Store.array(page(r, rows, 0)));
        });
        on("quitdesk", r -> {
            JsonObject d = need("desks", "deskmateid", r.need("deskmateid"));
            if (!d.getAsJsonArray("members").remove(new JsonPrimitive(r.uid()))) throw new ApiError(REFUSED, "你不是这张书桌的同桌");
            if (d.getAsJsonArray("members").size() == 0) db.remove("desks", "deskmateid", string(d, "deskmateid"));
            db.remove("shelf", "userid", r.uid(), "objectid", string(d, "deskmateid"));
            return obj("currentPrice", price(need("books", "bookid", string(d, "bookid")), r.uid()));
        });
        on("querytinbookidclublist", r -> { // circles whose members keep the book on their shelves
            String book = need("books", "bookid", r.need("bookid")).get("bookid").getAsString();
            List<JsonObject> clubs = filter(db.all("clubs"), c -> {
                for (JsonObject m : db.where("members", "clubid", string(c, "clubid"))) if (onShelf(string(m, "userid"), book)) return true;
                return false;
            });
            JsonObject out = list(r, clubs, this::clubView, 0);
            out.addProperty("totalClubNum", clubs.size());
            return out;
        });
        on("addBookBorrowRecode", r -> {
            need("books", "bookid", r.need("bookid"));
            need("users", "userid", r.need("borrowUserid"));
            db.add("borrowRecords", obj("userid", r.uid(), "bookid", r.param("bookid"), "borrowUserid", r.param("borrowUserid"), "time", now()));
            return obj();
        });
        // who recommended a book to a club: a record, no amounts are paid here
        on("addRecommendBookRelation", r -> {
            r.me();
            report(r);
            return obj("coin", 0, "integral", 0);
        });
        // settings the server hands out: a lottery's chances and the tip items, kept in the data's "config"
        on("queryDrawRate queryrewarditems", r -> db.config.has(r.name) ? db.config.getAsJsonObject(r.name).deepCopy() : obj());
        on("queryvipuserroamimg", r -> {
            r.me();
            return obj();
        });
        // sign-in: what re-signing a missed day pays, and doubling today's reward once
        on("signReward", r -> {
            LocalDate day = LocalDate.parse(r.need("signDate").substring(0, 10));
            if (!day.isBefore(LocalDate.now()) || db.first("signins", "userid", r.uid(), "date", day.toString()) != null) throw new ApiError(REFUSED, "这一天不能补签");
            return obj("coin", signCoins(serialDays(r.uid(), day.minusDays(1)) + 1), "luckDraw", 0, "vipFlag", 0, "vipCoin", 0);
        });
        on("signRewardDouble", r -> {
            JsonObject s = db.first("signins", "userid", r.uid(), "date", today());
            if (s == null) throw new ApiError(REFUSED, "今天还没有签到");
            if ("1".equals(string(s, "doubled"))) throw new ApiError(REFUSED, "已经领取过双倍奖励");
            s.addProperty("doubled", "1");
            addBeans(r.me(), number(s, "coins"));
            return obj("coin", number(s, "coins") * 2, "allCoin", number(r.me(), "KaDou"), "doubleFlag", true, "luckDraw", 0, "vipCoin", 0, "vipFlag", 0);
        });
    }

    /** The people of the @ picker as its rows read them. */
    private JsonArray noticeUsers(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) out.add(obj("userId", string(u, "userid"), "nickName", string(u, "nickName"), "headPic", string(u, "headPic"), "sex", string(u, "sex")));
        return out;
    }

    /** A circle card of the publish screen: the circle's fields and the card's own. */
    private JsonObject card(JsonObject club, Object... kv) {
        JsonObject v = obj(kv);
        if (club != null) {
            v.addProperty("clubId", string(club, "clubid"));
            v.addProperty("clubName", string(club, "clubName"));
            v.addProperty("clubLogo", string(club, "clubLogo"));
            v.addProperty("clubLevel", string(club, "clubLevel") == null ? "1" : string(club, "clubLevel"));
        }
        return v;
    }

    /** Made by this user: its own id, else the circle's owner for records that keep none. */
    private boolean created(JsonObject x, Req r) {
        String by = string(x, "userid") != null ? string(x, "userid") : string(db.first("clubs", "clubid", string(x, "clubid")), "userid");
        return r.uid().equals(by);
    }

    /** A 速看 card for a dynamic: it opens the dynamic's page. */
    private JsonObject lookCard(JsonObject d, Req r) {
        JsonObject v = dynView(d, r);
        String img = string(d, "img") != null ? string(d, "img").split("[|,]")[0] : string(v, "coverImg");
        return obj("reccardid", string(d, "dynamicid"), "cardType", "1", "recTitle", string(d, "content"), "recDesc", string(v, "nickName"),
                "img", img, "imgsRatio", string(d, "imgsRatio"), "bookid", string(d, "bookid"), "bookName", string(v, "bookName"), "author", string(v, "author"),
                "coverImg", string(v, "coverImg"), "isPraise", number(v, "praiseStatus") == 1, "browseNum", number(v, "praiseTimes") + number(v, "commentTimes"),
                "appScheme", obj("schemeName", "dynamicDetail", "dynamicid", string(d, "dynamicid")).toString());
    }

    /** The time of the user's last record of the endpoint, or null. */
    private String lastReport(Req r, String endpoint) {
        String last = null;
        for (JsonObject x : db.where("reports", "endpoint", endpoint, "userid", r.myId())) if (r.myId() != null) last = string(x, "time");
        return last;
    }

    /** A library tag's books: the free tag only free ones. */
    private List<JsonObject> tagBooks(String tag) {
        return "10005".equals(tag) ? db.where("books", "feeFlag", "1") : db.all("books");
    }

    /** Search hints (searchContent type 6): books, topics, users and circles whose names hold the words. */
    private List<JsonObject> searchHints(String k) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : filter(db.all("books"), b -> has(b, "bookName", k))) rows.add(obj("name", string(b, "bookName"), "typeId", "1"));
        for (JsonObject t : filter(db.all("topics"), t -> has(t, "topicName", k))) rows.add(obj("name", string(t, "topicName"), "typeId", "2"));
        for (JsonObject u : filter(db.all("users"), u -> has(u, "nickName", k))) rows.add(obj("name", string(u, "nickName"), "typeId", "3"));
        for (JsonObject c : filter(db.all("clubs"), c -> has(c, "clubName", k))) rows.add(obj("name", string(c, "clubName"), "typeId", "4"));
        return rows;
    }

    /** A user as the search lists read one: authorFlag "2" an author, eachFlag 0 none, 1 followed, 2 each other. */
    private JsonObject searchUser(JsonObject u, Req r) {
        JsonObject v = userView(u, r);
        if (!v.has("authorFlag")) v.addProperty("authorFlag", "1");
        if (!v.has("sex")) v.addProperty("sex", "0");
        if ("1".equals(string(v, "userFocusStatus"))) v.addProperty("eachFlag", "1".equals(string(v, "eachFlag")) ? "2" : "1");
        return v;
    }

    /** A circle as the search list reads it: postType only for a member (any postType reads as joined). */
    private JsonObject searchClub(JsonObject c, Req r) {
        JsonObject v = clubView(c, r);
        if (!v.get("isJoin").getAsBoolean()) v.remove("postType");
        return v;
    }

    /** A channel tab's sections: the data's own for the tab, else its category's books as one hot section. */
    private List<JsonObject> sections(Req r) {
        List<JsonObject> own = db.where("sections", "headid", r.param("headid"), "typeid", r.param("typeid"));
        if (!own.isEmpty() || r.param("typeid") == null) return own;
        JsonObject type = db.first("categories", "typeid", r.param("typeid"));
        if (type == null) return own;
        JsonArray books = new JsonArray();
        for (JsonObject b : db.where("books", "typeid", string(type, "typeid"))) books.add("@books:" + string(b, "bookid"));
        return Collections.singletonList(obj("headid", r.param("headid"), "typeid", string(type, "typeid"), "categoryid", "1",
                "categoryName", string(type, "typeName") + "热门", "hotBookList", books));
    }

    /** How well a book fits the reader: the share of its tags found among the books on the reader's shelf or read. */
    private int matchPer(JsonObject b, Req r) {
        Set<String> liked = new HashSet<>();
        List<JsonObject> mine = new ArrayList<>(db.where("shelf", "userid", r.myId()));
        for (JsonObject x : db.where("reads", "userid", r.myId())) mine.add(obj("objectid", string(x, "bookid")));
        for (JsonObject x : r.myId() == null ? new ArrayList<JsonObject>() : mine) {
            JsonObject book = db.first("books", "bookid", string(x, "objectid"));
            if (book != null) liked.addAll(split(string(book, "tags")));
        }
        List<String> tags = split(string(b, "tags"));
        int hit = 0;
        for (String t : tags) if (liked.contains(t)) hit++;
        return tags.isEmpty() ? 0 : hit * 100 / tags.size();
    }

    // ---------------------------------------------------------------- jobs

    private String checkCode(Req r, boolean consume) {
        String phone = r.need("phoneNo"), code = r.need("phoneCode");
        if (!code.equals(codes.get(phone))) throw new ApiError(REFUSED, "验证码错误");
        if (consume) codes.remove(phone);
        return phone;
    }

    /** A QQ or Weibo endpoint's identity: its key, its name's key, the bindType the app compares. */
    private static String[] thirdParty(String endpoint) {
        return endpoint.contains("qq") ? new String[]{"qqUnionid", "qqName", "QQ号"} : new String[]{"weiboUid", "weiBoName", "微博"};
    }

    private JsonObject newUser(String... kv) {
        JsonObject u = obj("userid", db.newId("users", "userid", 10001), "level", 1, "KaDou", number(db.config, "newUserBeans"),
                "MoKa", 0, "RMB", 0, "Piao", 0, "regTime", now(), "myYQCode", Long.toString(random.nextInt(1 << 30), 36));
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) u.addProperty(kv[i], kv[i + 1]);
        return db.add("users", u);
    }

    private JsonObject login(JsonObject u, boolean isNew) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) sid.append(String.format("%02x", x));
        u.addProperty("sessionid", sid.toString());
        // The value is just "sig" followed by this session id, not a signature computed under any
        // IM service's signing rules.
        u.addProperty("sign", "sig" + sid); // the IM user signature that the chat login takes
        return obj("isNew", isNew, "userInfo", self(u));
    }

    /** The user's own record as the login beans read it: everything but the wallet. */
    private JsonObject self(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : Arrays.asList("mac", "KaDou", "MoKa", "RMB", "Piao")) v.remove(k);
        return v;
    }

    private JsonObject mine(Req r) {
        JsonObject me = r.me();
        JsonObject v = userView(me, r);
        v.addProperty("balanceCoins", number(me, "KaDou"));
        v.addProperty("balanceCoinsMoKa", number(me, "MoKa"));
        v.add("balanceMap", obj("C1", number(me, "KaDou"), "C2", number(me, "RMB"), "C3", number(me, "MoKa")));
        Set<String> books = new HashSet<>();
        long time = 0;
        for (JsonObject x : db.where("reads", "userid", r.uid())) {
            books.add(string(x, "bookid"));
            time += number(x, "readTime");
        }
        v.addProperty("totalReadBooks", books.size());
        v.addProperty("totalReadTime", time);
        newInforms(me, v);
        return v;
    }

    private void addBeans(JsonObject user, long coins) {
        addBeans(user, coins, "任务奖励");
    }

    /** Credits beans; each credit is kept in the bean log (the bean records), expiring after the configured days. */
    private void addBeans(JsonObject user, long coins, String why) {
        user.addProperty("KaDou", number(user, "KaDou") + coins);
        long days = number(db.config, "beanDays") > 0 ? number(db.config, "beanDays") : 30;
        db.add("beanLog", obj("userid", string(user, "userid"), "coins", coins, "cashMsg", why, "editTime", now(),
                "expireDate", LocalDate.now().plusDays(days).toString()));
    }

    private JsonObject signIn(Req r) {
        String uid = r.uid();
        if (db.first("signins", "userid", uid, "date", today()) != null) throw new ApiError(REFUSED, "今天已经签到过了");
        int serial = serialDays(uid, LocalDate.now().minusDays(1)) + 1;
        long coins = signCoins(serial);
        db.add("signins", obj("userid", uid, "date", today(), "coins", coins));
        addBeans(r.me(), coins, "每日签到");
        return signStatus(r, coins);
    }

    /** The sign-in days of the current 7-day cycle, the serial count and what each day pays. */
    private JsonObject signStatus(Req r, long coins) {
        String uid = r.uid();
        LocalDate today = LocalDate.now();
        boolean signed = db.first("signins", "userid", uid, "date", today.toString()) != null;
        LocalDate last = signed ? today : today.minusDays(1);
        int serial = serialDays(uid, last);
        LocalDate start = serial == 0 ? today : last.minusDays((serial - 1) % 7);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            boolean done = db.first("signins", "userid", uid, "date", d.toString()) != null;
            // the app's day states: 2 signed, 3 today to sign, 4 still to come, 5 missed
            days.add(obj("date", d.toString(), "status", done ? "2" : d.equals(today) ? "3" : d.isAfter(today) ? "4" : "5", "coins", signCoins(i + 1)));
        }
        return signGifts(r, obj("signed", signed, "serialDays", serial, "totalSerial", serial, "serialCycle", 7, "coins", coins,
                "signinStatusList", days), serial, last);
    }

    private int serialDays(String uid, LocalDate from) {
        int n = 0;
        while (db.first("signins", "userid", uid, "date", from.minusDays(n).toString()) != null) n++;
        return n;
    }

    private long signCoins(int serialDay) {
        JsonArray coins = db.config.getAsJsonArray("signinCoins");
        return coins == null || coins.size() == 0 ? 0 : coins.get((serialDay - 1) % coins.size()).getAsLong();
    }

    private JsonObject inform(String actor, String status, String content, String date, Set<String> followed) {
        JsonObject u = db.first("users", "userid", actor);
        return obj("enduserid", actor, "endUserNickName", string(u, "nickName"), "endUserHeadPic", string(u, "headPic"), "status", status,
                "type", "1", "content", content, "date", date, "userFocusStatus", followed.contains(actor) ? "1" : "0");
    }

    private JsonObject task(JsonObject t, Req r) {
        JsonObject v = t.deepCopy();
        v.addProperty("taskStatus", r.user == null ? "0" : taskStatus(t, r.myId()));
        if (!"0".equals(string(v, "taskStatus"))) v.addProperty("buttonName", "1".equals(string(v, "taskStatus")) ? "领取" : "已领取");
        return v;
    }

    /** 0 to do, 1 finished today (from the user's own records), 2 reward received today. */
    private String taskStatus(JsonObject t, String uid) {
        String id = string(t, "taskId");
        if (db.first("taskDone", "userid", uid, "taskId", id, "date", today()) != null) return "2";
        boolean finished = false;
        if ("daysignin".equals(id)) finished = db.first("signins", "userid", uid, "date", today()) != null;
        if ("adddesk".equals(id)) for (JsonObject x : db.where("shelf", "userid", uid)) finished |= String.valueOf(string(x, "time")).startsWith(today());
        return finished ? "1" : "0";
    }

    private long receiveTask(Req r, String id) {
        JsonObject t = need("tasks", "taskId", id);
        String status = taskStatus(t, r.uid());
        if (!"1".equals(status)) throw new ApiError(REFUSED, "2".equals(status) ? "奖励已领取" : "任务还未完成");
        db.add("taskDone", obj("userid", r.uid(), "taskId", id, "date", today()));
        addBeans(r.me(), number(t, "coins"));
        return number(t, "coins");
    }

    private List<JsonObject> shelf(Req r) {
        String uid = r.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : sorted(db.where("shelf", "userid", uid), "time", true)) {
            JsonObject v;
            if ("4".equals(string(row, "type"))) {
                JsonObject m = db.first("menus", "bookmenuid", string(row, "objectid"));
                if (m == null) continue;
                v = menuView(m, r);
                v.addProperty("menuDesc", string(m, "menuDesc"));
            } else {
                JsonObject b = db.first("books", "bookid", string(row, "objectid"));
                if (b == null) continue;
                v = withProgress(bookView(b, r), uid);
            }
            v.addProperty("objectid", string(row, "objectid"));
            v.addProperty("type", string(row, "type"));
            v.addProperty("isTop", string(row, "isTop") == null ? "1" : string(row, "isTop"));
            v.addProperty("isPrivate", string(row, "isPrivate") == null ? "1" : string(row, "isPrivate"));
            v.addProperty("editTime", string(row, "time"));
            rows.add(v);
        }
        for (JsonObject m : db.where("members", "userid", uid)) {
            JsonObject c = db.first("clubs", "clubid", string(m, "clubid"));
            if (c == null) continue;
            JsonObject v = clubView(c, r);
            v.addProperty("objectid", string(c, "clubid"));
            v.addProperty("type", "2");
            v.addProperty("postType", string(m, "postType"));
            v.addProperty("notice", string(c, "clubDesc"));
            rows.add(v);
        }
        for (JsonObject d : filter(db.all("desks"), x -> Store.strings(x, "members").contains(uid))) { // desks: the mates' names
            JsonObject b = db.first("books", "bookid", string(d, "bookid"));
            List<String> mates = new ArrayList<>();
            for (String id : Store.strings(d, "members")) if (!id.equals(uid)) mates.add(string(db.first("users", "userid", id), "nickName"));
            rows.add(obj("objectid", string(d, "deskmateid"), "type", "3", "nickName", mates.isEmpty() ? string(r.me(), "nickName") : String.join("、", mates),
                    "bookName", string(b, "bookName"), "deskPic", string(b, "coverImg"), "userRole", uid.equals(string(d, "userid")) ? "1" : "2",
                    "isTop", "1", "editTime", string(d, "deskmateTime")));
        }
        rows.sort(Comparator.comparing((JsonObject v) -> "2".equals(string(v, "isTop")) ? 0 : 1));
        return rows;
    }

    private void subscribe(Req r, String id, boolean add) {
        String type = db.first("books", "bookid", id) != null ? "1" : db.first("menus", "bookmenuid", id) != null ? "4" : null;
        if (type == null) throw new ApiError(NOT_FOUND, "找不到这本书");
        db.remove("shelf", "userid", r.uid(), "objectid", id);
        if (add) db.add("shelf", obj("userid", r.uid(), "objectid", id, "type", type, "isTop", "1", "time", now()));
    }

    private boolean onShelf(String uid, String id) {
        return uid != null && db.first("shelf", "userid", uid, "objectid", id) != null;
    }

    /** A desk as the desk lists show it: its book's record with the desk's own fields. */
    private JsonObject deskView(JsonObject d, Req r) {
        JsonObject v = bookView(need("books", "bookid", string(d, "bookid")), r);
        for (String k : Arrays.asList("deskmateid", "userid", "description", "publicity", "deskmateTime")) v.addProperty(k, string(d, k));
        List<JsonObject> members = new ArrayList<>();
        for (String id : Store.strings(d, "members")) members.add(userView(db.first("users", "userid", id), r));
        v.add("memberList", Store.array(members));
        return v;
    }

    /** A desk lasts 7 days from its opening. */
    private static long deskDaysLeft(JsonObject d) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(string(d, "deskmateTime").substring(0, 10)), LocalDate.now());
        return Math.max(0, 7 - days);
    }

    /** One mate's place in the desk's book: percent of chapters read; asleep until the mate reads it. */
    private JsonObject mateProgress(JsonObject d, JsonObject u) {
        JsonObject read = db.first("reads", "userid", string(u, "userid"), "bookid", string(d, "bookid"));
        List<JsonObject> chs = chapters(need("books", "bookid", string(d, "bookid")));
        int at = 0;
        for (int i = 0; read != null && i < chs.size(); i++) if (string(chs.get(i), "chapterid").equals(string(read, "chapterid"))) at = i + 1;
        return obj("deskmateid", string(d, "deskmateid"), "userid", string(u, "userid"), "nickName", string(u, "nickName"), "headPic", string(u, "headPic"),
                "identifyFlag", string(u, "identifyFlag"), "isSleep", read == null, "progress", String.valueOf(chs.isEmpty() ? 0 : at * 100 / chs.size()),
                "chapterid", read == null ? null : string(read, "chapterid"), "readTime", read == null ? 0 : number(read, "readTime"),
                "reporTime", read == null ? null : string(read, "reporTime"));
    }

    private JsonObject withProgress(JsonObject v, String uid) {
        JsonObject read = db.first("reads", "userid", uid, "bookid", string(v, "bookid"));
        v.remove("chapterid");
        v.remove("chapterName");
        if (read != null) {
            v.addProperty("chapterid", string(read, "chapterid"));
            v.addProperty("chapterName", string(read, "chapterName"));
        }
        return v;
    }

    private JsonObject catalog(Req r, boolean parts) {
        JsonObject b = need("books", "bookid", r.need("bookid"));
        JsonArray chapters = new JsonArray();
        for (JsonObject ch : chapters(b)) {
            boolean free = number(ch, "chapterFee") == 0 || bought(r.myId(), string(b, "bookid"), string(ch, "chapterid"));
            chapters.add(obj("chapterid", string(ch, "chapterid"), "chaptername", string(ch, "chaptername"), "chapterFee", number(ch, "chapterFee"),
                    "orichapterFee", number(ch, "orichapterFee"), "feeStatus", free ? "1" : "0", "totalwords", string(ch, "text").length()));
        }
        JsonObject out = obj("downloadurl", r.downloadUrl(), "price", price(b, r.myId()), "oriPrice", price(b, null),
                "chargeType", string(b, "chargeType"), "discountType", "0");
        if (!parts) {
            out.add("list", chapters);
            return out;
        }
        JsonArray partList = new JsonArray();
        partList.add(obj("partid", 1, "partName", string(b, "bookName"), "juanList",
                Store.array(Collections.singletonList(obj("volumeid", 1, "volumeName", "正文", "chapters", chapters)))));
        if (r.param("useGzip") == null) {
            out.add("partList", partList);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                    gz.write(partList.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.addProperty("partList", new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** Buys chapters (all paid ones when chapterids is empty) with the user's beans (KaDou first, then MoKa). */
    private JsonObject buy(Req r) {
        JsonObject me = r.me();
        JsonObject b = need("books", "bookid", r.need("bookid"));
        List<JsonObject> wanted = new ArrayList<>();
        List<String> ids = split(r.param("chapterids"));
        for (JsonObject ch : chapters(b)) {
            if ((ids.isEmpty() || ids.contains(string(ch, "chapterid"))) && number(ch, "chapterFee") > 0
                    && !bought(r.uid(), string(b, "bookid"), string(ch, "chapterid"))) wanted.add(ch);
        }
        for (String id : ids) chapter(b, id);
        long cost = 0;
        for (JsonObject ch : wanted) cost += number(ch, "chapterFee");
        long beans = number(me, "KaDou"), moka = number(me, "MoKa");
        if (beans + moka < cost) throw new ApiError(NOT_ENOUGH, "余额不足，需要" + cost + "书豆");
        long fromBeans = Math.min(beans, cost);
        me.addProperty("KaDou", beans - fromBeans);
        me.addProperty("MoKa", moka - (cost - fromBeans));
        for (JsonObject ch : wanted) db.add("bought", obj("userid", r.uid(), "bookid", string(b, "bookid"), "chapterid", string(ch, "chapterid"), "time", now()));
        return obj("actualCoins", cost, "balanceMap", obj("C1", number(me, "KaDou"), "C2", number(me, "RMB"), "C3", number(me, "MoKa")));
    }

    private boolean bought(String uid, String bookid, String chapterid) {
        return uid != null && db.first("bought", "userid", uid, "bookid", bookid, "chapterid", chapterid) != null;
    }

    /** What the unbought paid chapters cost this user (all of them for nobody). */
    private long price(JsonObject b, String uid) {
        long sum = 0;
        for (JsonObject ch : chapters(b)) if (!bought(uid, string(b, "bookid"), string(ch, "chapterid"))) sum += number(ch, "chapterFee");
        return sum;
    }

    static List<JsonObject> chapters(JsonObject b) {
        return b.has("chapters") ? objects(b.getAsJsonArray("chapters")) : new ArrayList<>();
    }

    private JsonObject chapter(JsonObject b, String id) {
        for (JsonObject ch : chapters(b)) if (id.equals(string(ch, "chapterid"))) return ch;
        throw new ApiError(NOT_FOUND, "章节不存在");
    }

    /**
     * A chapter file for /dl/{session}/{bookId}/{md5}.epub (encrypted EPUB) or .txt (plain preview);
     * null when there is none, and a paid, unbought .epub is refused.
     */
    synchronized byte[] chapterFile(String session, String bookId, String file) throws Exception {
        JsonObject b = db.first("books", "bookid", bookId);
        int dot = file.lastIndexOf('.');
        if (b == null || dot < 0) return null;
        JsonObject user = "guest".equals(session) ? null : db.first("users", "sessionid", session);
        for (JsonObject ch : chapters(b)) {
            String id = string(ch, "chapterid");
            if (!ChapterFiles.remoteName(bookId, id).equals(file.substring(0, dot))) continue;
            String text = string(ch, "text");
            if (file.endsWith(".txt")) {
                return text.substring(0, Math.min(text.length(), 120)).getBytes(StandardCharsets.UTF_8);
            }
            if (number(ch, "chapterFee") > 0 && !bought(user == null ? null : string(user, "userid"), bookId, id)) {
                throw new ApiError(UNPAID, "章节未购买");
            }
            return ChapterFiles.encryptedEpub(bookId, id, string(ch, "chaptername"), text);
        }
        return null;
    }

    /** Stores an uploaded file; answers the name it is fetched under (/files/{name}). */
    synchronized JsonObject upload(Map<String, String> fields, String fileName, byte[] data, String base) {
        String sid = fields.get("sessionid");
        if (sid == null || db.first("users", "sessionid", sid) == null) {
            return obj("code", NO_SESSION, "errorMsg", encode("登录已失效，请重新登录"));
        }
        String name = System.currentTimeMillis() + "_" + (fileName == null ? "file" : fileName.replaceAll("[^\\w.]", ""));
        uploads.put(name, data);
        return obj("code", SUCCESS, "fileName", base + "files/" + name);
    }

    final Map<String, byte[]> uploads = new HashMap<>();

    private List<JsonObject> dynamics(Req r) {
        String q = r.param("queryType") == null ? "" : r.param("queryType");
        Set<String> hidden = new HashSet<>();
        for (JsonObject u : db.where("unliked", "userid", r.myId())) hidden.add(string(u, "dynamicid"));
        Set<String> followed = new HashSet<>();
        for (JsonObject f : db.where("follows", "userid", r.myId(), "focusType", "1")) followed.add(string(f, "focusid"));
        String topic = r.text("topicName");
        String owner = r.param("otherUserid") != null ? r.param("otherUserid") : r.param("otheruserid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : reversed(db.all("dynamics"))) {
            boolean ok;
            if (q.equals("focus") || r.name.equals("queryDynamicOfFocusList")) ok = followed.contains(string(d, "userid"));
            else if (q.equals("user") || r.name.equals("queryUserOfDynamic")) ok = eq(d, "userid", owner != null ? owner : r.uid());
            else if (q.equals("book") || r.name.equals("queryDynamicOfBook")) ok = eq(d, "bookid", r.need("bookid"));
            else if (q.equals("club") || r.name.equals("queryclubdynamic")) ok = eq(d, "clubId", r.need("clubid"));
            else if (r.name.equals("queryminelikedynamiclist")) ok = db.first("praises", "userid", r.uid(), "typeid", string(d, "dynamicid")) != null;
            else if (topic != null) ok = has(d, "topicName", topic.replace("#", "")); // the app asks for "#name#"
            else ok = !hidden.contains(string(d, "dynamicid"));
            if (ok) rows.add(d);
        }
        return rows;
    }

    private JsonObject toggle(Req r, String rel, boolean on, String... kv) {
        String[] key = new String[kv.length + 2];
        key[0] = "userid";
        key[1] = r.uid();
        System.arraycopy(kv, 0, key, 2, kv.length);
        boolean there = db.first(rel, key) != null;
        if (on && !there) {
            JsonObject row = obj("createTime", now());
            for (int i = 0; i + 1 < key.length; i += 2) row.addProperty(key[i], key[i + 1]);
            db.add(rel, row);
        } else if (!on) {
            db.remove(rel, key);
        }
        return obj();
    }

    private void report(Req r) {
        JsonObject row = obj("endpoint", r.name, "userid", r.myId(), "time", now());
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().startsWith("s_") && !"sign".equals(e.getKey())) params.addProperty(e.getKey(), e.getValue());
        row.add("params", params);
        db.add("reports", row);
    }

    // ---------------------------------------------------------------- views: records as the beans read them

    private JsonObject view(String table, JsonObject row, Req r) {
        switch (table) {
            case "books":
                return bookView(row, r);
            case "users":
                return userView(row, r);
            case "dynamics":
                return dynView(row, r);
            case "clubs":
                return clubView(row, r);
            case "menus":
                return menuView(row, r);
            case "topics":
                return topicView(row, r);
            default:
                return row.deepCopy();
        }
    }

    private JsonObject bookView(JsonObject b, Req r) {
        JsonObject v = b.deepCopy();
        v.remove("chapters");
        List<JsonObject> chs = chapters(b);
        String id = string(b, "bookid");
        JsonObject type = db.first("categories", "typeid", string(b, "typeid"));
        if (type != null) v.addProperty("typeName", string(type, "typeName"));
        v.addProperty("totalChapter", chs.size());
        v.addProperty("objectid", id);
        if (!chs.isEmpty()) {
            v.addProperty("chapterid", string(chs.get(0), "chapterid"));
            JsonObject last = chs.get(chs.size() - 1);
            v.addProperty("newChapterid", string(last, "chapterid"));
            v.addProperty("newChapterName", string(last, "chaptername"));
            v.addProperty("lastRelease", string(last, "chaptername"));
        }
        long words = 0;
        for (JsonObject ch : chs) words += string(ch, "text").length();
        v.addProperty("totalWords", words);
        v.addProperty("totalSubscribes", number(b, "totalSubscribes") + db.where("shelf", "objectid", id).size());
        v.addProperty("subscribeStatus", onShelf(r.myId(), id) ? "1" : "0");
        v.addProperty("price", price(b, r.myId()));
        v.addProperty("currentPrice", String.valueOf(price(b, r.myId())));
        v.addProperty("downloadUrl", r.downloadUrl());
        v.addProperty("totalNews", db.where("dynamics", "bookid", id).size());
        v.addProperty("userFocusStatus", r.myId() != null && db.first("follows", "userid", r.myId(), "focusid", string(b, "authorid")) != null ? "1" : "0");
        v.addProperty("matchPer", matchPer(b, r));
        return v;
    }

    private JsonObject userView(JsonObject u, Req r) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!PRIVATE.contains(e.getKey())) v.add(e.getKey(), e.getValue());
        String id = string(u, "userid");
        if (!id.equals(r.myId())) v.remove("phoneNo");
        v.addProperty("fansNum", db.where("follows", "focusid", id, "focusType", "1").size());
        v.addProperty("focusNum", db.where("follows", "userid", id, "focusType", "1").size());
        v.addProperty("dynamicNum", db.where("dynamics", "userid", id).size());
        v.addProperty("joinClubNum", db.where("members", "userid", id).size());
        long praises = 0;
        for (JsonObject d : db.where("dynamics", "userid", id)) praises += db.where("praises", "typeid", string(d, "dynamicid")).size();
        v.addProperty("totalPraiseNum", praises);
        boolean iFollow = r.myId() != null && db.first("follows", "userid", r.myId(), "focusid", id) != null;
        boolean followsMe = r.myId() != null && db.first("follows", "userid", id, "focusid", r.myId()) != null;
        v.addProperty("userFocusStatus", iFollow ? "1" : "0");
        v.addProperty("eachFlag", iFollow && followsMe ? "2" : iFollow ? "1" : "0"); // 0 none, 1 I follow, 2 mutual
        v.addProperty("focusUserid", id);
        v.addProperty("fansUserid", id);
        return v;
    }

    private JsonObject dynView(JsonObject d, Req r) {
        JsonObject v = d.deepCopy();
        String id = string(d, "dynamicid");
        JsonObject u = db.first("users", "userid", string(d, "userid"));
        if (u != null) {
            for (String k : Arrays.asList("nickName", "headPic", "sex", "identifyFlag", "identifyName", "vipFlag", "headFrame")) {
                if (u.has(k)) v.add(k, u.get(k));
            }
        }
        if (string(d, "bookid") != null) {
            JsonObject b = db.first("books", "bookid", string(d, "bookid"));
            if (b != null) for (String k : Arrays.asList("bookName", "author", "coverImg")) v.add(k, b.get(k));
        }
        v.addProperty("creatDate", string(d, "createTime"));
        v.addProperty("commentTimes", db.where("comments", "dynamicid", id).size());
        List<JsonObject> praises = db.where("praises", "typeid", id);
        v.addProperty("praiseTimes", praises.size());
        v.addProperty("praiseStatus", r.myId() != null && db.first("praises", "userid", r.myId(), "typeid", id) != null ? 1 : 0);
        boolean collected = r.myId() != null && db.first("collects", "userid", r.myId(), "typeid", id) != null;
        v.addProperty("isCollection", collected);
        v.addProperty("userCollectStatus", collected ? "2" : "1");
        v.addProperty("focusStatus", r.myId() != null && db.first("follows", "userid", r.myId(), "focusid", string(d, "userid")) != null ? "1" : "0");
        v.add("praiseUserList", Store.array(views("users", users(praises.subList(0, Math.min(5, praises.size())), "userid"), r)));
        if (string(d, "clubId") != null) { // "2": the reader is a member of the dynamic's club
            v.addProperty("joinClubFlag", r.myId() != null && db.first("members", "userid", r.myId(), "clubid", string(d, "clubId")) != null ? "2" : "1");
        }
        return v;
    }

    private JsonObject talkView(JsonObject t, Req r) {
        String id = string(t, "talkid");
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : db.where("talkComments", "talkid", id)) {
            replies.add(withUser(obj("content", string(c, "content"), "creatdate", string(c, "createTime"), "userid", string(c, "userid")), string(c, "userid")));
        }
        JsonObject v = obj("talkid", id, "talkContent", string(t, "content"), "talkDate", string(t, "createTime"), "talkUserid", string(t, "startuserid"),
                "commenttimes", replies.size(), "praisetimes", db.where("praises", "typeid", id).size(), "comment", Store.array(replies),
                "isCollection", r.myId() != null && db.first("collects", "userid", r.myId(), "type", "1", "typeid", id) != null);
        return withUser(v, string(t, "startuserid"));
    }

    private JsonObject withUser(JsonObject v, String userid) {
        JsonObject u = db.first("users", "userid", userid);
        if (u != null) for (String k : Arrays.asList("nickName", "headPic", "identifyFlag", "identifyName", "vipFlag", "headFrame")) if (u.has(k)) v.add(k, u.get(k));
        return v;
    }

    private JsonObject commentView(JsonObject c, Req r) {
        JsonObject v = c.deepCopy();
        JsonObject u = db.first("users", "userid", string(c, "userid"));
        if (u != null) for (String k : Arrays.asList("nickName", "headPic", "identifyFlag", "identifyName", "vipFlag")) if (u.has(k)) v.add(k, u.get(k));
        JsonObject to = string(c, "touserid") == null ? null : db.first("users", "userid", string(c, "touserid"));
        if (to != null) v.addProperty("toNickName", string(to, "nickName"));
        String id = string(c, "dynamiccommentid");
        v.addProperty("createDate", string(c, "createTime"));
        v.addProperty("preread", string(c, "content")); // the comment lists show the text under this name
        v.addProperty("praiseTimes", db.where("praises", "typeid", id).size());
        v.addProperty("praiseStatus", r.myId() != null && db.first("praises", "userid", r.myId(), "typeid", id) != null ? 1 : 0);
        List<JsonObject> replies = db.where("comments", "commentid", id);
        v.addProperty("commentTimes", replies.size());
        if (string(c, "commentid") == null) {
            List<JsonObject> rv = new ArrayList<>();
            for (JsonObject x : replies) rv.add(commentView(x, r));
            v.add("commentListOfComment", Store.array(rv));
        }
        return v;
    }

    private JsonObject challengeView(JsonObject t, Req r) {
        JsonObject v = t.deepCopy();
        String club = string(t, "clubid");
        v.addProperty("clubName", string(need("clubs", "clubid", club), "clubName"));
        v.addProperty("baoMingNum", db.where("challengers", "tiaoZhanid", string(t, "tiaoZhanid")).size());
        List<JsonObject> sponsors = db.where("sponsors", "tiaoZhanid", string(t, "tiaoZhanid"));
        v.addProperty("zanZhuNum", users(sponsors, "userid").stream().map(u -> string(u, "userid")).distinct().count());
        for (JsonObject x : sponsors) v.addProperty("totalCoin", number(v, "totalCoin") + number(x, "money"));
        v.addProperty("isBaoMing", r.myId() != null && db.first("challengers", "tiaoZhanid", string(t, "tiaoZhanid"), "userid", r.myId()) != null ? "2" : "1");
        return v;
    }

    private JsonObject clubView(JsonObject c, Req r) {
        JsonObject v = c.deepCopy();
        String id = string(c, "clubid");
        v.addProperty("memberNum", db.where("members", "clubid", id).size());
        JsonObject mine = r.myId() == null ? null : db.first("members", "clubid", id, "userid", r.myId());
        boolean joined = mine != null;
        v.addProperty("postType", joined ? string(mine, "postType") : "0");
        v.addProperty("isJoin", joined);
        v.addProperty("isJoinClub", joined);
        v.addProperty("clubPostNum", db.where("dynamics", "clubId", id).size());
        JsonObject owner = db.first("users", "userid", string(c, "userid"));
        if (owner != null) v.addProperty("nickName", string(owner, "nickName"));
        List<String> vips = new ArrayList<>(), identified = new ArrayList<>(), admins = new ArrayList<>(); // the chat marks these members
        for (JsonObject m : db.where("members", "clubid", id)) {
            JsonObject u = db.first("users", "userid", string(m, "userid"));
            if (u != null && "1".equals(string(u, "vipFlag"))) vips.add(string(m, "userid"));
            if (u != null && "2".equals(string(u, "identifyFlag"))) identified.add(string(m, "userid"));
            if ("1".equals(string(m, "postType")) || "2".equals(string(m, "postType"))) admins.add(string(m, "userid"));
        }
        v.add("vipList", strings(vips));
        v.add("identifyList", strings(identified));
        v.add("clubAdminList", strings(admins));
        return v;
    }

    private JsonObject menuView(JsonObject m, Req r) {
        JsonObject v = m.deepCopy();
        List<String> ids = Store.strings(m, "books");
        List<String> covers = new ArrayList<>();
        List<JsonObject> books = new ArrayList<>();
        for (String id : ids) {
            JsonObject b = db.first("books", "bookid", id);
            if (b == null) continue;
            if (string(b, "coverImg") != null && !string(b, "coverImg").isEmpty()) covers.add(string(b, "coverImg"));
            books.add(bookView(b, r));
        }
        v.add("books", Store.array(books));
        v.addProperty("bookNum", ids.size());
        v.addProperty("bookImgs", String.join(",", covers));
        if (string(m, "coverImg") == null && !covers.isEmpty()) v.addProperty("coverImg", covers.get(0));
        v.addProperty("praiseNum", db.where("praises", "typeid", string(m, "bookmenuid")).size());
        v.addProperty("commentNum", db.where("comments", "dynamicid", string(m, "bookmenuid")).size());
        v.addProperty("subscribeStatus", onShelf(r.myId(), string(m, "bookmenuid")) ? "1" : "0");
        return v;
    }

    private List<JsonObject> sysMenus(List<JsonObject> sysMenus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : sysMenus) out.add(sysMenuView(m));
        return out;
    }

    /** A system book list with its approved books and the readers who recommended them. */
    private JsonObject sysMenuView(JsonObject m) {
        JsonObject v = m.deepCopy();
        List<JsonObject> rows = db.where("sysmenuBooks", "sysbookmenuid", string(m, "sysbookmenuid"), "status", "1");
        Set<String> readers = new LinkedHashSet<>();
        for (JsonObject e : rows) readers.add(string(e, "userid"));
        List<String> heads = new ArrayList<>();
        for (JsonObject u : users(rows, "userid")) if (string(u, "headPic") != null && !string(u, "headPic").isEmpty()) heads.add(string(u, "headPic"));
        v.addProperty("bookNum", rows.size());
        v.addProperty("userNum", readers.size());
        v.addProperty("headPics", String.join("|", heads));
        return v;
    }

    private JsonObject topicView(JsonObject t, Req r) {
        JsonObject v = t.deepCopy();
        String name = string(t, "topicName");
        v.addProperty("dynamicNum", filter(db.all("dynamics"), d -> name.equals(string(d, "topicName"))).size());
        v.addProperty("focusNum", db.where("topicFollows", "topicId", string(t, "topicId")).size());
        v.addProperty("focusCheck", r.myId() != null && db.first("topicFollows", "userid", r.myId(), "topicId", string(t, "topicId")) != null);
        v.addProperty("wordentry", name); // the topic picker's name for it
        return v;
    }

    private JsonObject voteView(JsonObject vote, Req r) {
        JsonObject v = vote.deepCopy();
        String id = string(vote, "voteid");
        int total = db.where("voteUsers", "voteid", id).size();
        JsonArray options = new JsonArray();
        for (JsonObject o : objects(vote.getAsJsonArray("optionList"))) {
            JsonObject x = o.deepCopy();
            int count = db.where("voteUsers", "voteid", id, "titleid", string(o, "titleid")).size();
            x.addProperty("voteNum", String.valueOf(count));
            x.addProperty("votePer", total == 0 ? "0" : String.valueOf(count * 100 / total));
            x.addProperty("userVote", db.first("voteUsers", "voteid", id, "titleid", string(o, "titleid"), "userid", r.myId()) != null ? "1" : "0");
            options.add(x);
        }
        v.add("optionList", options);
        v.addProperty("isVote", r.myId() != null && db.first("voteUsers", "voteid", id, "userid", r.myId()) != null ? "2" : "1");
        return v;
    }

    private List<JsonObject> views(String table, List<JsonObject> rows, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (row != null) out.add(view(table, row, r));
        return out;
    }

    /** Replaces "@table:id" references of the data (e.g. "@books:1001") by the record's view. */
    private JsonElement expand(JsonElement e, Req r, int depth) {
        if (depth > 6) return e;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            int colon = s.indexOf(':');
            if (s.startsWith("@") && colon > 1 && IDS.containsKey(s.substring(1, colon))) {
                String t = s.substring(1, colon);
                JsonObject row = db.first(t, IDS.get(t), s.substring(colon + 1));
                return row == null ? e : expand(view(t, row, r), r, depth + 1);
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(expand(x, r, depth + 1));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), expand(x.getValue(), r, depth + 1));
            return out;
        }
        return e;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonElement merge(JsonElement a, JsonElement b) {
        if (a.isJsonObject() && b.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                JsonObject o = a.getAsJsonObject();
                o.add(e.getKey(), o.has(e.getKey()) ? merge(o.get(e.getKey()), e.getValue()) : e.getValue());
            }
        } else if (a.isJsonArray() && b.isJsonArray() && a.getAsJsonArray().size() == b.getAsJsonArray().size()) {
            for (int i = 0; i < a.getAsJsonArray().size(); i++) a.getAsJsonArray().set(i, merge(a.getAsJsonArray().get(i), b.getAsJsonArray().get(i)));
        }
        return a;
    }

    interface View {
        JsonObject of(JsonObject row, Req r);
    }

    private JsonObject list(Req r, List<JsonObject> rows, View view, int first) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : first < 0 ? rows : page(r, rows, first)) if (row != null) out.add(view.of(row, r));
        return obj(Shaper.LIST, Store.array(out));
    }

    private JsonObject list(Req r, List<JsonObject> rows, int first) {
        return obj(Shaper.LIST, Store.array(page(r, rows, first)));
    }

    private static JsonObject all(List<JsonObject> rows) {
        return obj(Shaper.LIST, Store.array(rows));
    }

    private static List<JsonObject> page(Req r, List<JsonObject> rows, int first) {
        int size = 10;
        try {
            size = Integer.parseInt(r.param("pageSize"));
        } catch (Exception ignored) {
            // the app's default page size
        }
        int from = Math.min(rows.size(), r.page(first) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private JsonObject need(String table, String key, String id) {
        JsonObject row = db.first(table, key, id);
        if (row == null) throw new ApiError(NOT_FOUND, "内容不存在或已删除");
        return row;
    }

    private List<JsonObject> users(List<JsonObject> rel, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rel) {
            JsonObject u = db.first("users", "userid", string(x, key));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** The ids of the "@table:id" references anywhere in a record, in order, once each. */
    private static List<String> refs(JsonElement e, String table) {
        Set<String> out = new LinkedHashSet<>();
        if (e.isJsonPrimitive() && e.getAsString().startsWith("@" + table + ":")) out.add(e.getAsString().substring(table.length() + 2));
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.addAll(refs(x, table));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.addAll(refs(x.getValue(), table));
        return new ArrayList<>(out);
    }

    private static List<String> bookIds(String attrs) {
        List<String> out = new ArrayList<>();
        JsonElement e = parse(attrs);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? string(x.getAsJsonObject(), "bookid") : x.getAsString());
        } else if (attrs != null) {
            out.addAll(split(attrs));
        }
        return out;
    }

    private static JsonElement parse(String s) {
        try {
            return s == null ? null : JsonParser.parseString(s);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject json(String s) {
        JsonElement e = parse(s);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (r != null && p.test(r)) out.add(r);
        return out;
    }

    private static List<JsonObject> reversed(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject x) -> String.valueOf(string(x, key))));
        if (desc) Collections.reverse(out);
        return out;
    }

    private static boolean eq(JsonObject r, String key, String want) {
        return want == null || want.equals(string(r, key));
    }

    private static boolean has(JsonObject r, String key, String part) {
        return string(r, key) != null && string(r, key).contains(part);
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof List) o.add(k, Store.array(cast(v)));
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> cast(Object v) {
        return (List<JsonObject>) v;
    }

    private static long num(Map<String, String> p, String k) {
        try {
            return Long.parseLong(p.get(k));
        } catch (Exception e) {
            return 0;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
