// Stands in for the app's backend (not available): the JSON endpoints of shared/contract.md, working on
// in-memory state loaded from stubs/server/seed.json. BackendServer does the HTTP side.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    static final class Fail extends Exception {
        Fail(String message) { super(message); }
    }

    interface Handler { Object handle(JSONObject q) throws Exception; }

    private static final String[] ASSESSOR_KEYS = {"toEvaluate", "hasAssessed", "verified", "reject", "resubmit"};
    private static final String[] SERVE_KEYS = {"waitReceived", "orderReceived", "inService", "serviceCompleted",
            "cancellation", "evaluated", "deleted"};

    private final JSONObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Seeded record image paths with the time to draw on their placeholder picture. */
    final Map<String, String> seedImages = new HashMap<>();
    private int seq = 1000;

    Endpoints(JSONObject seed) throws JSONException {
        db = seed;
        routes.put("User/LoginLongNurs", this::login);
        routes.put("User/LoginOut", q -> new JSONObject()); // no session is kept, so none ends
        routes.put("Elderly/RegFromApp", this::register);
        routes.put("Institution/ListForApp", this::institutions);
        routes.put("AssessorElderlyRel/PageForApp", this::assessorPage);
        routes.put("ElderlyCheckinAssess/GetAssessClassInfo", this::assessClasses);
        routes.put("ElderlyCheckinAssess/GetAssessItemInfo", this::assessItems);
        routes.put("GoodsClass/GetGoodsByClassForApp", q -> db.getJSONArray("goodsClasses"));
        routes.put("ElderlyGoodsRel/AssessmentSubmit", this::assessmentSubmit);
        routes.put("AssessElderlyRel/ListForApp", this::works);
        routes.put("ElderlyGoodsRel/GetGoodsListByAERelCodeForApp", this::workGoods);
        routes.put("BuildElderlyRel/BuildSubmit", this::buildSubmit);
        routes.put("ElderlyGoodsRel/GetBuildGoodsListByAERelCodeForApp", this::buildGoods);
        routes.put("ElderlyGoodsRel/GetGoodsListByEGRelCodeForApp", this::oneGoods);
        routes.put("CheckElderlyRel/Check", this::check);
        routes.put("OrderBusiness/PageForApp", q -> orderPage(q, "serve"));
        routes.put("OrderBusiness/PageForNurseApp", q -> orderPage(q, "nurse"));
        routes.put("OrderBusiness/OrderDetail", this::orderDetail);
        routes.put("OrderBusiness/Receipt", this::receipt);
        routes.put("OrderBusiness/ServeDoWithImg", this::serveDo);
        routes.put("Area/GetAddressByLonLat", this::address);
        routes.put("OrderBusiness/HaveOrderPageForApp", q -> schedule(q));
        routes.put("OrderBusiness/HaveOrderPageForNurseApp", q -> obj("goodsList", schedule(q)));
        routes.put("Elderly/ApplyApp", this::apply);
        routes.put("ElderlyCheckinAssess/ElderlyServePageApp", this::elderlyAssessPage);
        for (JSONObject r : table("rels"))
            for (JSONObject g : list(r.optJSONArray("goods"))) {
                seedPaths(g.optJSONObject("start"));
                seedPaths(g.optJSONObject("end"));
            }
        for (JSONObject o : table("orders")) {
            seedPaths(o.optJSONObject("start"));
            seedPaths(o.optJSONObject("end"));
        }
    }

    private void seedPaths(JSONObject rec) throws JSONException {
        if (rec != null) for (int i = 0; i < rec.getJSONArray("imgs").length(); i++)
            seedImages.put(rec.getJSONArray("imgs").getString(i), rec.optString("createTime"));
    }

    // ---- envelope ----

    /** Runs one JSON endpoint; every outcome is an envelope. */
    synchronized String call(String path, String body) {
        try {
            JSONObject q;
            try {
                q = new JSONObject(body);
            } catch (JSONException e) {
                throw new Fail("请求格式错误");
            }
            if (!signOk(q.optString("timeStr"), q.optString("sign"))) throw new Fail("签名错误");
            Handler h = routes.get(path);
            if (h == null) throw new Fail("接口不存在：" + path);
            return envelope(0, "", h.handle(q));
        } catch (Fail f) {
            return envelope(1, f.getMessage(), new JSONObject());
        } catch (Exception e) {
            return envelope(1, "参数错误：" + e.getMessage(), new JSONObject());
        }
    }

    static String envelope(int error, String message, Object data) {
        try {
            return obj("error", error, "message", message, "data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean signOk(String timeStr, String sign) {
        if (timeStr == null || timeStr.isEmpty() || sign == null) return false;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(timeStr.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d)).equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- helpers ----

    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
        return o;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private List<JSONObject> table(String name) { return list(db.optJSONArray(name)); }

    private static String str(JSONObject q, String key) { return q.optString(key, "").trim(); }

    private JSONObject find(String table, String key, String value) {
        for (JSONObject o : table(table)) if (!value.isEmpty() && value.equals(o.optString(key))) return o;
        return null;
    }

    private JSONObject need(String table, String key, String value, String message) throws Fail {
        JSONObject o = find(table, key, value);
        if (o == null) throw new Fail(message);
        return o;
    }

    private JSONObject elderly(String code) throws JSONException {
        JSONObject e = find("elderly", "elderlyCode", code);
        return e != null ? e : obj("name", "", "homeAddress", "");
    }

    private JSONObject goods(String code) {
        for (JSONObject c : table("goodsClasses"))
            for (JSONObject g : list(c.optJSONArray("goodsList"))) if (code.equals(g.optString("goodsCode"))) return g;
        return null;
    }

    private String next(String prefix) { return prefix + (++seq); }

    private static JSONObject page(List<JSONObject> rows, JSONObject q) throws JSONException {
        int size = Math.max(1, q.optInt("pageSize", 10)), index = Math.max(1, q.optInt("pageIndex", 1));
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) out.put(rows.get(i));
        return obj("pageInfo", obj("list", out, "pageNum", index, "pageSize", size, "total", rows.size()));
    }

    private static JSONObject counts(String[] keys, int[] n) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keys.length; i++) o.put(keys[i], n[i]);
        return o;
    }

    // ---- accounts ----

    private Object login(JSONObject q) throws Exception {
        String account = str(q, "phone"), pwd = str(q, "password");
        for (JSONObject u : table("users"))
            if (!account.isEmpty() && (account.equals(u.optString("phone")) || account.equals(u.optString("loginName")))
                    && pwd.equals(u.optString("password")))
                return obj("user", obj("userCode", u.getString("userCode"), "userType", u.getInt("userType"),
                        "name", u.optString("name"), "phone", u.optString("phone"), "loginName", u.optString("loginName")));
        throw new Fail("账号或密码错误");
    }

    private Object register(JSONObject q) throws Exception {
        String name = str(q, "loginName"), pwd = str(q, "pwd"), phone = str(q, "phone");
        if (name.isEmpty() || pwd.isEmpty()) throw new Fail("请输入账号和密码");
        for (JSONObject u : table("users"))
            for (String a : new String[]{name, phone})
                if (!a.isEmpty() && (a.equals(u.optString("phone")) || a.equals(u.optString("loginName"))))
                    throw new Fail("账号已存在");
        db.getJSONArray("users").put(obj("userCode", next("U"), "userType", 1, "name", name, "phone", phone,
                "loginName", name, "password", pwd));
        return new JSONObject();
    }

    private Object institutions(JSONObject q) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject i : table("institutions"))
            out.put(obj("institutionCode", i.getString("institutionCode"), "name", i.getString("name")));
        return out;
    }

    // ---- assessor ----

    private Object assessorPage(JSONObject q) throws Exception {
        String user = str(q, "userCode");
        int wanted = q.optInt("auditStatus", 0);
        int[] n = new int[ASSESSOR_KEYS.length];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : table("rels")) {
            if (!user.equals(r.optString("assessorCode"))) continue;
            int s = r.getInt("status");
            if (s >= 0 && s < n.length) n[s]++;
            if (s != wanted) continue;
            JSONObject e = elderly(r.getString("elderlyCode"));
            rows.add(obj("assessorElderlyRelCode", r.getString("assessorElderlyRelCode"), "elderlyCode", r.getString("elderlyCode"),
                    "name", e.optString("name"), "homeAddress", e.optString("homeAddress"), "status", s,
                    "assessMessage", r.optString("assessMessage")));
        }
        JSONObject d = page(rows, q);
        d.put("assessorStatus", counts(ASSESSOR_KEYS, n));
        return d;
    }

    private JSONObject chosen(JSONObject assessment, JSONObject group) throws JSONException {
        JSONArray picked = assessment.getJSONArray("items");
        for (JSONObject item : list(group.getJSONArray("items")))
            for (int i = 0; i < picked.length(); i++)
                if (picked.getString(i).equals(item.getString("checkinAssessItemCode"))) return item;
        return null;
    }

    private int classFraction(JSONObject assessment, JSONObject cls) throws JSONException {
        int sum = 0;
        for (JSONObject g : list(cls.getJSONArray("groups"))) {
            JSONObject item = chosen(assessment, g);
            if (item != null) sum += item.getInt("fraction");
        }
        return sum;
    }

    private Object assessClasses(JSONObject q) throws Exception {
        String code = str(q, "elderlyCheckinAssessCode");
        if (code.isEmpty())
            code = need("rels", "assessorElderlyRelCode", str(q, "assessorElderlyRelCode"), "评估记录不存在")
                    .optString("elderlyCheckinAssessCode");
        JSONObject a = need("assessments", "elderlyCheckinAssessCode", code, "评估不存在");
        JSONArray out = new JSONArray();
        for (JSONObject c : table("template"))
            out.put(obj("checkinAssessClassCode", c.getString("checkinAssessClassCode"), "name", c.getString("name"),
                    "fraction", classFraction(a, c), "elderlyCheckinAssessCode", code));
        return out;
    }

    private Object assessItems(JSONObject q) throws Exception {
        JSONObject a = need("assessments", "elderlyCheckinAssessCode", str(q, "elderlyCheckinAssessCode"), "评估不存在");
        JSONObject c = need("template", "checkinAssessClassCode", str(q, "checkinAssessClassCode"), "评估分类不存在");
        JSONArray out = new JSONArray();
        for (JSONObject g : list(c.getJSONArray("groups"))) {
            JSONObject item = chosen(a, g);
            if (item == null) continue;
            out.put(obj("checkinAssessGroup", obj("checkinAssessGroupCode", g.getString("checkinAssessGroupCode"),
                            "name", g.getString("name"), "maxFraction", g.getInt("maxFraction")),
                    "checkinAssessItem", obj("checkinAssessItemCode", item.getString("checkinAssessItemCode"),
                            "name", item.getString("name"), "fraction", item.getInt("fraction")),
                    "fraction", item.getInt("fraction")));
        }
        return out;
    }

    private String latestAssessment(String elderlyCode) {
        String code = "", time = "";
        for (JSONObject a : table("assessments"))
            if (elderlyCode.equals(a.optString("elderlyCode")) && a.optString("createTime").compareTo(time) >= 0) {
                code = a.optString("elderlyCheckinAssessCode");
                time = a.optString("createTime");
            }
        return code;
    }

    private Object assessmentSubmit(JSONObject q) throws Exception {
        String user = str(q, "userCode"), elderlyCode = str(q, "elderlyCode");
        JSONObject rel = null;
        for (JSONObject r : table("rels"))
            if (rel == null && user.equals(r.optString("assessorCode")) && elderlyCode.equals(r.optString("elderlyCode"))
                    && (r.getInt("status") == 0 || r.getInt("status") == 3)) rel = r;
        if (rel == null) throw new Fail("没有待评估的记录");
        JSONArray codes = q.optJSONArray("goodsCodeList");
        if (codes == null || codes.length() == 0) throw new Fail("请选择评估项目");
        JSONArray goods = new JSONArray();
        for (int i = 0; i < codes.length(); i++) {
            if (goods(codes.getString(i)) == null) throw new Fail("商品不存在：" + codes.getString(i));
            goods.put(obj("elderlyGoodsRelCode", next("EGR"), "goodsCode", codes.getString(i), "checkStatus", 0, "rejectMessage", ""));
        }
        JSONArray contract = q.optJSONArray("contractImgPath");
        rel.put("status", rel.getInt("status") == 0 ? 1 : 4);
        rel.put("goods", goods);
        rel.put("contractImgPath", contract != null ? contract : new JSONArray());
        rel.put("buildStatus", 0);
        rel.put("checkRemark", "");
        if (rel.optString("elderlyCheckinAssessCode").isEmpty())
            rel.put("elderlyCheckinAssessCode", latestAssessment(elderlyCode));
        return obj("assessElderlyRelCode", rel.getString("assessorElderlyRelCode"), "status", rel.getInt("status"));
    }

    // ---- works, construction and acceptance ----

    private JSONObject work(String code) throws Fail {
        JSONObject r = find("rels", "assessorElderlyRelCode", code);
        if (r == null || !r.has("goods")) throw new Fail("施工记录不存在");
        return r;
    }

    /** The goods relation with that code and the work holding it. */
    private JSONObject[] workItem(String code) throws Fail {
        for (JSONObject r : table("rels"))
            for (JSONObject g : list(r.optJSONArray("goods")))
                if (code.equals(g.optString("elderlyGoodsRelCode"))) return new JSONObject[]{r, g};
        throw new Fail("商品记录不存在");
    }

    private Object works(JSONObject q) throws Exception {
        String inst = need("users", "userCode", str(q, "userCode"), "用户不存在").optString("institutionCode");
        JSONArray out = new JSONArray();
        for (JSONObject r : table("rels")) {
            if (!r.has("goods") || inst.isEmpty() || !inst.equals(r.optString("institutionCode"))) continue;
            JSONObject e = elderly(r.getString("elderlyCode"));
            out.put(obj("assessElderlyRelCode", r.getString("assessorElderlyRelCode"), "name", e.optString("name"),
                    "homeAddress", e.optString("homeAddress"), "status", r.getInt("buildStatus")));
        }
        return out;
    }

    private Object workGoods(JSONObject q) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject g : list(work(str(q, "assessElderlyRelCode")).getJSONArray("goods")))
            list.put(obj("goodsCode", g.getString("goodsCode"), "elderlyGoodsRelCode", g.getString("elderlyGoodsRelCode"),
                    "checkStatus", g.getInt("checkStatus")));
        return obj("goodsList", list, "goodsAll", db.getJSONArray("goodsClasses"));
    }

    private Object buildSubmit(JSONObject q) throws Exception {
        JSONObject r = work(str(q, "assessElderlyRelCode"));
        String type = str(q, "type");
        int s = r.getInt("buildStatus"), to;
        if ("start".equals(type)) to = s == 0 ? 1 : s == 4 ? 5 : -1;
        else if ("end".equals(type)) to = s == 1 ? 2 : s == 5 ? 6 : -1;
        else throw new Fail("type 错误");
        if (to < 0) throw new Fail("施工状态异常");
        List<JSONObject> entries = list(q.optJSONArray("goodsRelCodeList"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject e : entries) {
            JSONObject[] found = workItem(e.getString("elderlyGoodsRelCode"));
            if (found[0] != r) throw new Fail("商品记录不属于该施工");
            items.add(found[1]);
        }
        for (int i = 0; i < items.size(); i++) {
            JSONArray imgs = entries.get(i).optJSONArray("imgList");
            items.get(i).put(type, obj("remark", entries.get(i).optString("remark"), "createTime", now(),
                    "imgs", imgs != null ? imgs : new JSONArray()));
        }
        r.put("buildStatus", to);
        return new JSONObject();
    }

    private static JSONObject buildRecord(JSONObject rec) throws JSONException {
        JSONArray imgs = new JSONArray();
        JSONArray paths = rec == null ? null : rec.optJSONArray("imgs");
        for (int i = 0; paths != null && i < paths.length(); i++) imgs.put(obj("imgPath", paths.getString(i)));
        return obj("remark", rec == null ? "" : rec.optString("remark"), "createTime", rec == null ? "" : rec.optString("createTime"),
                "elderlyGoodsRecordImgs", imgs);
    }

    private JSONObject itemRow(JSONObject g) throws JSONException {
        JSONObject goods = goods(g.getString("goodsCode"));
        return obj("elderlyGoodsRelCode", g.getString("elderlyGoodsRelCode"), "goodsCode", g.getString("goodsCode"),
                "goodsName", goods == null ? "" : goods.optString("name"), "checkStatus", g.getInt("checkStatus"),
                "rejectMessage", g.optString("rejectMessage"),
                "elderlyGoodsRecordStart", buildRecord(g.optJSONObject("start")),
                "elderlyGoodsRecordEnd", buildRecord(g.optJSONObject("end")));
    }

    private Object buildGoods(JSONObject q) throws Exception {
        JSONObject r = work(str(q, "assessElderlyRelCode"));
        JSONArray rows = new JSONArray();
        for (JSONObject g : list(r.getJSONArray("goods"))) rows.put(itemRow(g));
        return obj("elderlyGoodsRelList", rows, "buildElderlyRel", obj("status", r.getInt("buildStatus")),
                "checkElderlyRel", obj("remark", r.optString("checkRemark")));
    }

    private Object oneGoods(JSONObject q) throws Exception {
        return itemRow(workItem(str(q, "elderlyGoodsRelCode"))[1]);
    }

    private Object check(JSONObject q) throws Exception {
        String verdict = str(q, "checkStatus");
        boolean ok = "ok".equals(verdict);
        if (!ok && !"reject".equals(verdict)) throw new Fail("checkStatus 错误");
        String itemCode = str(q, "elderlyGoodsRelCode");
        if (!itemCode.isEmpty()) {
            JSONObject g = workItem(itemCode)[1];
            g.put("checkStatus", ok ? 1 : 2);
            g.put("rejectMessage", str(q, "rejectMessage"));
            return new JSONObject();
        }
        JSONObject r = work(str(q, "assessElderlyRelCode"));
        if (r.getInt("buildStatus") != 2 && r.getInt("buildStatus") != 6) throw new Fail("施工尚未结束");
        for (JSONObject g : list(r.getJSONArray("goods")))
            if (ok) g.put("checkStatus", 1);
            else if (g.getInt("checkStatus") != 1) g.put("checkStatus", 2);
        r.put("buildStatus", ok ? 3 : 4);
        if (!ok) r.put("checkRemark", str(q, "remarks"));
        return new JSONObject();
    }

    // ---- orders ----

    private static double price(JSONObject o) throws JSONException {
        double sum = 0;
        for (JSONObject l : list(o.getJSONArray("goods"))) sum += l.getDouble("goodsPrice") * l.getInt("number");
        return sum;
    }

    private static JSONArray lines(JSONObject o) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject l : list(o.getJSONArray("goods")))
            out.put(obj("goodsName", l.getString("goodsName"), "goodsImg", l.getString("goodsImg"), "number", l.getInt("number"),
                    "orderGoodsAttribute", l.optString("orderGoodsAttribute"), "goodsPrice", l.getDouble("goodsPrice"),
                    "orderGoodsPrice", obj("price", l.getDouble("goodsPrice"))));
        return out;
    }

    private Object orderPage(JSONObject q, String kind) throws Exception {
        String user = str(q, "userCode");
        int wanted = q.optInt("status", 11);
        int[] n = new int[SERVE_KEYS.length];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : table("orders")) {
            int s = o.getInt("status");
            if (!kind.equals(o.optString("kind")) || (s != 11 && !user.equals(o.optString("staffCode")))) continue;
            if (s >= 11 && s < 11 + n.length) n[s - 11]++;
            if (s == wanted)
                rows.add(obj("orderBusinessCode", o.getString("orderBusinessCode"), "planTime", o.getString("planTime"),
                        "status", s, "orderType", o.getInt("orderType"), "price", price(o), "listOrderGoodsDTO", lines(o)));
        }
        JSONObject d = page(rows, q);
        d.put("serveStatus", counts(SERVE_KEYS, n));
        return d;
    }

    private JSONObject order(JSONObject q) throws Fail {
        return need("orders", "orderBusinessCode", str(q, "orderBusinessCode"), "订单不存在");
    }

    private static Object serveRecord(JSONObject rec) throws JSONException {
        if (rec == null) return null;
        JSONArray imgs = new JSONArray();
        JSONArray paths = rec.getJSONArray("imgs");
        for (int i = 0; i < paths.length(); i++) imgs.put(obj("imgPath", paths.getString(i)));
        return obj("remark", rec.optString("remark"), "createTime", rec.optString("createTime"), "lon", rec.optString("lon"),
                "lat", rec.optString("lat"), "address", rec.optString("address"), "listOrderServeRecordImg", imgs);
    }

    private Object orderDetail(JSONObject q) throws Exception {
        JSONObject o = order(q), start = o.optJSONObject("start"), end = o.optJSONObject("end");
        return obj("order", obj("receiveName", o.getString("receiveName"), "receivePhone", o.getString("receivePhone"),
                        "receiveAddress", o.getString("receiveAddress")),
                "orderBusiness", obj("orderBusinessCode", o.getString("orderBusinessCode"), "planTime", o.getString("planTime"),
                        "status", o.getInt("status"), "orderType", o.getInt("orderType"), "price", price(o),
                        "staffCode", o.optString("staffCode")),
                "listOrderGoodsDTO", lines(o), "payType", o.getString("payType"),
                "orderServeDTO", start == null && end == null ? null
                        : obj("orderServeRecordDTOStart", serveRecord(start), "orderServeRecordDTOEnd", serveRecord(end)));
    }

    private Object receipt(JSONObject q) throws Exception {
        JSONObject o = order(q);
        String user = need("users", "userCode", str(q, "userCode"), "用户不存在").getString("userCode");
        if (o.getInt("status") != 11) throw new Fail("订单状态异常");
        o.put("status", 12);
        o.put("staffCode", user);
        return new JSONObject();
    }

    private Object serveDo(JSONObject q) throws Exception {
        JSONObject o = order(q);
        if (!str(q, "userCode").equals(o.optString("staffCode"))) throw new Fail("不是您的订单");
        JSONArray imgs = q.optJSONArray("imgs");
        if (imgs == null || imgs.length() == 0) throw new Fail("请上传图片");
        JSONObject rec = obj("remark", str(q, "remark"), "createTime", now(), "imgs", imgs, "lon", str(q, "lon"),
                "lat", str(q, "lat"), "address", str(q, "address"));
        int s = o.getInt("status");
        if (s != 12 && s != 13) throw new Fail("订单状态异常");
        o.put(s == 12 ? "start" : "end", rec);
        o.put("status", s + 1);
        return new JSONObject();
    }

    private Object address(JSONObject q) throws Exception {
        double lon, lat;
        try {
            lon = Double.parseDouble(str(q, "lonStart"));
            lat = Double.parseDouble(str(q, "latStart"));
        } catch (NumberFormatException e) {
            throw new Fail("坐标错误");
        }
        JSONObject best = null;
        double bestD = Double.MAX_VALUE, k = Math.cos(Math.toRadians(lat));
        for (JSONObject p : table("places")) {
            double dx = (p.getDouble("lon") - lon) * k, dy = p.getDouble("lat") - lat, d = dx * dx + dy * dy;
            if (d < bestD) { bestD = d; best = p; }
        }
        if (best == null) throw new Fail("未找到地址");
        return obj("address", best.getString("name"));
    }

    private JSONArray schedule(JSONObject q) throws JSONException {
        String user = str(q, "userCode");
        List<JSONObject> held = new ArrayList<>();
        for (JSONObject o : table("orders"))
            if (!user.isEmpty() && user.equals(o.optString("staffCode")) && (o.getInt("status") == 12 || o.getInt("status") == 13))
                held.add(o);
        held.sort((a, b) -> a.optString("planTime").compareTo(b.optString("planTime")));
        JSONArray out = new JSONArray();
        for (JSONObject o : held)
            out.put(obj("orderBusinessCode", o.getString("orderBusinessCode"), "planTime", o.getString("planTime"),
                    "status", o.getInt("status")));
        return out;
    }

    // ---- elderly user ----

    private Object apply(JSONObject q) throws Exception {
        String user = need("users", "userCode", str(q, "userCode"), "用户不存在").getString("userCode");
        String inst = need("institutions", "institutionCode", str(q, "institutionCode"), "请选择机构").getString("institutionCode");
        String name = str(q, "name"), idCard = str(q, "idCard"), address = str(q, "homeAddress");
        if (name.isEmpty() || idCard.isEmpty() || address.isEmpty()) throw new Fail("请填写姓名、身份证号和住址");
        String code = next("E");
        db.getJSONArray("elderly").put(obj("elderlyCode", code, "name", name, "idCard", idCard, "homeAddress", address,
                "userCode", user, "institutionCode", inst, "areaCode", str(q, "areaCode"), "zoneCode", str(q, "zoneCode")));
        for (JSONObject u : table("users"))
            if (u.optInt("userType") == 7 && inst.equals(u.optString("institutionCode"))) {
                db.getJSONArray("rels").put(obj("assessorElderlyRelCode", next("AER"), "assessorCode", u.getString("userCode"),
                        "institutionCode", inst, "elderlyCode", code, "status", 0, "assessMessage", ""));
                break;
            }
        return obj("elderlyCode", code);
    }

    private Object elderlyAssessPage(JSONObject q) throws Exception {
        String user = str(q, "userCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : table("assessments")) {
            JSONObject e = find("elderly", "elderlyCode", a.optString("elderlyCode"));
            if (e == null || user.isEmpty() || !user.equals(e.optString("userCode"))) continue;
            int total = 0;
            for (JSONObject c : table("template")) total += classFraction(a, c);
            rows.add(obj("elderlyCheckinAssessCode", a.getString("elderlyCheckinAssessCode"), "elderlyCode", e.getString("elderlyCode"),
                    "elderlyName", e.optString("name"), "fraction", total, "createTime", a.getString("createTime")));
        }
        rows.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
        return page(rows, q);
    }
}
