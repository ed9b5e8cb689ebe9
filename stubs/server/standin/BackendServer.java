// Stand-in for the app's backend server: not the real service. A small HTTP server (JDK
// com.sun.net.httpserver + Gson) answering the paths of com.ql.recovery.http.ApiService in the
// envelope {code, message, data} (200 = success, 20100 = sign-in no longer valid), plus an
// OSS-style object store. Products, the version record and the customer-service list come from
// stubs/server/data.json; users, tokens, SMS codes, orders, messages, feedback, push settings and
// uploads are kept in memory. No HTTP path marks an order paid: only markPaid, called by a test.
// Start: mvn -o -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.BackendServer [-Dexec.args=PORT]
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final int OK = 200, TOKEN_INVALID = 20100, BAD_REQUEST = 40000, WRONG_PASSWORD = 40001,
            WRONG_CODE = 40002, NOT_FOUND = 40004, NOT_MEMBER = 40005;
    private static final long DAY = 24L * 3600 * 1000;

    public static class User {
        public int id;
        public int state = 1;
        public String avatar = "";
        public String nickname;
        transient String login, password;
        transient Map<String, Boolean> push = new LinkedHashMap<>();
        transient List<Map<String, Object>> messages = new ArrayList<>();
    }

    public static class Order {
        public int order_id;
        public String order_no;
        public boolean is_paid;
        transient int userId;
        transient JsonObject product;
        transient long paidAt;
        transient boolean renewal = true;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, User> usersByLogin = new ConcurrentHashMap<>();
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> ossTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    private HttpServer http;

    public BackendServer(File dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(new File("stubs/server/data.json"));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend: -Dql.server.url=http://127.0.0.1:" + server.port() + "/");
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests only: what happens outside the app ----

    /** The payment service reports the order paid: the user becomes a member. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.is_paid = true;
        order.paidAt = System.currentTimeMillis();
        addMessage(users.get(order.userId), "支付成功", "订单 " + orderNo + " 已支付");
    }

    /** The SMS the phone received. */
    public String smsCode(String phoneCode, String phone) {
        return smsCodes.get(phoneCode + phone);
    }

    /** The server ends a sign-in (e.g. the account signed in elsewhere). */
    public void revokeTokens() {
        tokens.clear();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                object(ex, path);
                return;
            }
            Map<String, String> p = params(ex);
            Object[] answer = answer(ex, ex.getRequestMethod() + " " + path.substring(5), p);
            JsonObject body = new JsonObject();
            body.addProperty("code", (Integer) answer[0]);
            body.addProperty("message", (String) answer[1]);
            body.add("data", gson.toJsonTree(answer[2]));
            send(ex, 200, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{OK, "success", data};
    }

    private static Object[] fail(int code, String message) {
        return new Object[]{code, message, null};
    }

    private synchronized Object[] answer(HttpExchange ex, String call, Map<String, String> p) {
        switch (call) {
            case "POST auth/guest":
                if (p.get("device_id") == null || p.get("device_id").isEmpty()) return fail(BAD_REQUEST, "缺少设备号");
                return ok(token(user("guest:" + p.get("device_id"), "游客")));
            case "POST auth/wechat":
            case "POST auth/google":
            case "POST auth/facebook": {
                String code = p.get(call.endsWith("wechat") ? "code" : "token");
                if (code == null || code.isEmpty()) return fail(BAD_REQUEST, "授权失败");
                return ok(token(user(call.substring(10) + ":" + code, call.substring(10) + "用户")));
            }
            case "POST sms/send": {
                if (p.get("phone") == null || !p.get("phone").matches("\\d{5,15}")) return fail(BAD_REQUEST, "手机号格式错误");
                smsCodes.put(p.get("phone_code") + p.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return ok(true);
            }
            case "POST user/password/reset": {
                String key = p.get("phone_code") + p.get("phone");
                if (p.get("code") == null || !p.get("code").equals(smsCodes.get(key))) return fail(WRONG_CODE, "验证码错误");
                if (p.get("password") == null || p.get("password").length() < 6) return fail(BAD_REQUEST, "密码至少6位");
                smsCodes.remove(key);
                user("phone:" + key, p.get("phone")).password = p.get("password");
                return ok(true);
            }
            case "POST auth/phone": {
                User user = usersByLogin.get("phone:" + p.get("phone_code") + p.get("phone"));
                if (user == null || !java.util.Objects.equals(user.password, p.get("password"))) return fail(WRONG_PASSWORD, "手机号或密码错误");
                return ok(token(user));
            }
            case "GET products":
                return ok(data.get("products"));
            case "GET app/version": {
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                v.addProperty("download_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/download/" + v.remove("download_file").getAsString());
                return ok(v);
            }
            case "GET customer-service":
                return ok(data.get("customer_service"));
            case "GET config/base-price":
                return ok(data.getAsJsonArray("products").get(0));
        }
        User user = signedIn(ex);
        // Before anyone signs in, Home and the Box tab ask for the status without a token: not a member.
        if (user == null && call.equals("GET user/account-status") && ex.getRequestHeaders().getFirst("Authorization") == null) return ok(null);
        if (user == null) return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        switch (call) {
            case "GET user/info":
                return ok(user);
            case "GET user/account-status":
                return ok(accountStatus(user));
            case "POST orders": {
                JsonObject product = null;
                for (Object o : data.getAsJsonArray("products"))
                    if (((JsonObject) o).get("id").getAsString().equals(p.get("product_id"))) product = (JsonObject) o;
                if (product == null) return fail(NOT_FOUND, "商品不存在");
                Order order = new Order();
                order.order_id = orders.size() + 1;
                order.order_no = "QL" + System.currentTimeMillis() + order.order_id;
                order.userId = user.id;
                order.product = product;
                orders.put(order.order_no, order);
                return ok(order);
            }
            case "POST pay/alipay/sign": {
                Order order = orders.get(String.valueOf(p.get("order_no")));
                if (order == null || order.userId != user.id) return fail(NOT_FOUND, "订单不存在");
                return ok("biz_content={\"out_trade_no\":\"" + order.order_no + "\",\"total_amount\":\""
                        + order.product.get("price").getAsString() + "\"}&sign=" + UUID.randomUUID());
            }
            case "GET pay/status": {
                Order order = orders.get(String.valueOf(p.get("order_no")));
                if (order == null || order.userId != user.id) return fail(NOT_FOUND, "订单不存在");
                return ok(order.is_paid);
            }
            case "POST pay/google/validate": {
                for (Order order : orders.values())
                    if (order.userId == user.id && String.valueOf(order.order_id).equals(p.get("order_id"))) return ok(order.is_paid);
                return fail(NOT_FOUND, "订单不存在");
            }
            case "POST pay/alipay/unsign": {
                Order order = lastPaid(user);
                if (order == null || !order.renewal) return fail(NOT_MEMBER, "没有可取消的订阅");
                order.renewal = false;
                return ok(true);
            }
            case "GET messages": {
                int page = Integer.parseInt(p.getOrDefault("page", "1")), size = Integer.parseInt(p.getOrDefault("size", "20"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(page * size, user.messages.size()); i++) {
                    list.add(new LinkedHashMap<>(user.messages.get(i)));
                    user.messages.get(i).put("is_read", true);
                }
                Map<String, Object> param = new LinkedHashMap<>();
                param.put("page", page);
                param.put("size", size);
                param.put("total", user.messages.size());
                param.put("list", list);
                return ok(param);
            }
            case "GET messages/unread-count": {
                int unread = 0;
                for (Map<String, Object> m : user.messages) if (!(Boolean) m.get("is_read")) unread++;
                return ok(unread);
            }
            case "POST feedback": {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = gson.fromJson(p.get("body"), Map.class);
                if (item == null || item.get("content") == null || item.get("content").toString().trim().isEmpty()) return fail(BAD_REQUEST, "反馈内容不能为空");
                item.put("user_id", user.id);
                feedback.add(item);
                return ok(true);
            }
            case "GET push/setting":
                return ok(push(user));
            case "POST push/setting": {
                for (String name : push(user).keySet()) if (p.get(name) != null) user.push.put(name, Boolean.parseBoolean(p.get(name)));
                return ok(true);
            }
            case "GET oss/token": {
                Map<String, Object> oss = new LinkedHashMap<>();
                String token = UUID.randomUUID().toString();
                ossTokens.put(token, user.id);
                oss.put("access_key_id", "STS." + Long.toHexString(random.nextLong()));
                oss.put("access_key_secret", Long.toHexString(random.nextLong()));
                oss.put("security_token", token);
                oss.put("expiration", String.valueOf(System.currentTimeMillis() + 3600_000));
                oss.put("bucket", "feedback");
                oss.put("endpoint", "http://" + ex.getRequestHeaders().getFirst("Host"));
                oss.put("dir", "feedback/" + user.id + "/");
                return ok(oss);
            }
        }
        return fail(NOT_FOUND, "接口不存在: " + call);
    }

    private User user(String login, String nickname) {
        return usersByLogin.computeIfAbsent(login, l -> {
            User user = new User();
            user.id = 10000 + users.size() + 1;
            user.login = l;
            user.nickname = nickname + user.id;
            users.put(user.id, user);
            addMessage(user, "欢迎", "欢迎使用，您的账号 ID 是 " + user.id);
            return user;
        });
    }

    private Map<String, String> token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        Map<String, String> t = new LinkedHashMap<>();
        t.put("access_token", token);
        t.put("type", "Bearer");
        return t;
    }

    private User signedIn(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        Integer id = tokens.get(auth.substring(7));
        return id == null ? null : users.get(id);
    }

    private void addMessage(User user, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.messages.size() + 1);
        m.put("title", title);
        m.put("content", content);
        m.put("is_read", false);
        m.put("created_at", System.currentTimeMillis());
        user.messages.add(m);
    }

    private Map<String, Boolean> push(User user) {
        Map<String, Boolean> push = new LinkedHashMap<>();
        push.put("float_push", false);
        push.put("launch_push", false);
        push.put("update_push", true);
        push.put("notice_push", true);
        push.putAll(user.push);
        return push;
    }

    private Order lastPaid(User user) {
        Order last = null;
        for (Order order : orders.values())
            if (order.userId == user.id && order.is_paid && (last == null || order.paidAt > last.paidAt)) last = order;
        return last;
    }

    /** The member's status from their last paid order; null (not a member) without one or after it expired. */
    private Map<String, Object> accountStatus(User user) {
        Order order = lastPaid(user);
        if (order == null) return null;
        int period = order.product.get("period_type").getAsInt();
        long days = period == 2 ? 30 : period == 3 ? 90 : period == 4 ? 365 : 36500;
        long expires = order.paidAt + days * DAY;
        if (expires < System.currentTimeMillis()) return null;
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", period == 5 || order.renewal ? 1 : 3);
        status.put("type", period);
        status.put("pay_type", 2);
        status.put("price", order.product.get("price").getAsString());
        status.put("expires_date", expires);
        status.put("renewal_date", order.renewal && period != 5 ? expires : 0L);
        return status;
    }

    // OSS-style store: PUT /<bucket>/<key> with an issued security token, GET returns the bytes
    private void object(HttpExchange ex, String path) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null || !ossTokens.containsKey(token) || auth == null || !auth.startsWith("OSS STS.")) {
                send(ex, 403, "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(path, readAll(ex.getRequestBody()));
            send(ex, 200, new byte[0]);
        } else if (objects.containsKey(path)) {
            send(ex, 200, objects.get(path));
        } else if (path.equals("/customer/index")) {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            send(ex, 200, ("<html><body>客服 · " + p.get("name") + " (" + p.get("uid") + ")</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/download/")) {
            send(ex, 200, ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, new byte[0]);
        }
    }

    public byte[] storedObject(String path) {
        return objects.get(path);
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) p.put("body", body);
        else parse(body, p);
        parse(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", status == 200 && body.length > 0 && body[0] == '{' ? "application/json; charset=utf-8" : status == 200 && body.length > 0 && body[0] == '<' ? "text/html; charset=utf-8" : "application/octet-stream");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
