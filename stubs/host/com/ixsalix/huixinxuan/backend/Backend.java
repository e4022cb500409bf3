// Stand-in for the app's backend: an in-process HTTP server on 127.0.0.1 answering the API from the
// state it keeps (users, tokens, coins, uploads) and the seed data in /seed.json.
package com.ixsalix.huixinxuan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final long TTL = 2 * 3600_000L;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Path files;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Token> access = new HashMap<>();
    private final Map<String, User> refresh = new HashMap<>();
    private int uploads;

    private static class User {
        String password, nickname, avatar = "";
        long coins;
        LocalDate signed;
        final Set<String> ads = new HashSet<>();
        final List<Map<String, String>> records = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    private record Token(User user, long expires) {
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), UTF_8).replace("{host}", base)).getAsJsonObject();
        }
        files = Files.createTempDirectory("backend");
        files.toFile().deleteOnExit();
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void expireAccessTokens() {
        access.replaceAll((k, t) -> new Token(t.user(), 0));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("page/") && seed.getAsJsonObject("pages").has(path.substring(5))) {
                String title = seed.getAsJsonObject("pages").get(path.substring(5)).getAsString();
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith("file/")) {
                Path f = files.resolve(path.substring(5));
                if (!Files.isRegularFile(f)) {
                    throw new Fail(404, "Not Found");
                }
                String type = Files.probeContentType(f);
                send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
            } else {
                reply(ex, 200, "success", answer(path, ex));
            }
        } catch (Fail f) {
            reply(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply(ex, 500, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        User u = path.startsWith("user/") && !path.startsWith("user/login") || path.startsWith("ad/pop/")
                || path.startsWith("mine/") || path.equals("file/upload") ? auth(ex) : null;
        switch (path) {
            case "user/login": {
                User user = users.get(p.get("mobile"));
                if (user == null) {
                    user = new User();
                    user.password = p.get("password");
                    String m = String.valueOf(p.get("mobile"));
                    user.nickname = "用户" + m.substring(Math.max(0, m.length() - 4));
                    users.put(p.get("mobile"), user);
                } else if (!user.password.equals(p.get("password"))) {
                    throw new Fail(400, "密码错误");
                }
                return issue(user);
            }
            case "user/login/token": {
                User user = refresh.get(p.get("refreshToken"));
                if (user == null) {
                    throw new Fail(1000, "登录已失效，请重新登录");
                }
                return issue(user);
            }
            case "user/info":
                return info(u);
            case "user/wallet":
                return Map.of("coinMoney", String.format("%.2f", u.coins / 10000.0), "rebate", "0.00",
                        "coin", String.valueOf(u.coins), "futureRebate", "0.00");
            case "user/sign":
                if (LocalDate.now().equals(u.signed)) {
                    throw new Fail(400, "今日已签到");
                }
                u.signed = LocalDate.now();
                reward(u, "每日签到", seed.get("signCoins").getAsLong());
                return null;
            case "user/coin/records":
                return u.records;
            case "user/feedback":
                if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                    throw new Fail(400, "请输入反馈内容");
                }
                u.feedback.add(p.get("content"));
                return null;
            case "user/avatar":
                u.avatar = p.get("avatar");
                return info(u);
            case "user/logout":
                access.values().removeIf(t -> t.user() == u);
                refresh.values().removeIf(x -> x == u);
                return null;
            case "file/upload":
                return upload(ex);
            case "ad/pop/reward":
                return seed.get("rewardAds");
            case "ad/pop/sign":
                return seed.get("signAd");
            case "ad/pop/status": {
                JsonObject ad = null;
                for (JsonElement e : seed.getAsJsonArray("rewardAds")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                        ad = e.getAsJsonObject();
                    }
                }
                if (seed.getAsJsonObject("signAd").get("id").getAsString().equals(p.get("id"))) {
                    ad = seed.getAsJsonObject("signAd");
                }
                if (ad == null) {
                    throw new Fail(400, "广告不存在");
                }
                if (!u.ads.add(p.get("id"))) {
                    return Map.of("success", false);
                }
                String amount = ad.get("rewardAmount").getAsString();
                reward(u, "看视频奖励", Long.parseLong(amount));
                return Map.of("success", true, "rewardAmount", amount, "link", base + "/page/h5");
            }
            case "ad/code":
                return seed.getAsJsonObject("adCodes").get(String.valueOf(p.get("codeType")));
            case "config/h5url":
                return base + "/page/h5";
            case "home/category":
                return seed.get("categories");
            case "home/district":
                return seed.get("districts");
            case "mine/tools":
                return seed.get("tools");
            case "mine/order/types":
                return seed.get("orderTypes");
            case "home/goods": {
                JsonArray records = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (matches(p.get("categoryId"), g.get("categoryId").getAsString(), false)
                            && matches(p.get("platform"), g.get("platform").getAsString(), false)
                            && matches(p.get("keyword"), g.get("title").getAsString(), true)) {
                        records.add(g);
                    }
                }
                return Map.of("records", records);
            }
            case "tb/tkl/search":
                for (JsonElement e : seed.getAsJsonArray("goods")) {
                    JsonElement tkl = e.getAsJsonObject().get("tkl");
                    if (tkl != null && p.get("tkl") != null && p.get("tkl").contains(tkl.getAsString())) {
                        return e;
                    }
                }
                return null;
            default:
                throw new Fail(404, "Not Found");
        }
    }

    private static boolean matches(String filter, String value, boolean part) {
        return filter == null || filter.isEmpty() || (part ? value.contains(filter) : value.equals(filter));
    }

    private User auth(HttpExchange ex) {
        Token t = access.get(ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN"));
        if (t == null) {
            throw new Fail(1000, "请先登录");
        }
        if (t.expires() < System.currentTimeMillis()) {
            throw new Fail(1001, "token已过期");
        }
        return t.user();
    }

    private Map<String, String> issue(User user) {
        String a = UUID.randomUUID().toString().replace("-", "");
        String r = UUID.randomUUID().toString().replace("-", "");
        access.put(a, new Token(user, System.currentTimeMillis() + TTL));
        refresh.put(r, user);
        return Map.of("accessToken", a, "refreshToken", r);
    }

    private static Map<String, Object> info(User u) {
        return Map.of("avatar", u.avatar == null ? "" : u.avatar, "nickname", u.nickname, "vip", false);
    }

    private static void reward(User u, String title, long coins) {
        u.coins += coins;
        u.records.add(0, Map.of("title", title, "amount", "+" + coins,
                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    // Reads the multipart field "image" into the upload folder and returns its URL.
    private String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"image\"")) {
                continue;
            }
            String head = part.substring(0, h);
            int fn = head.indexOf("filename=\"");
            String file = fn < 0 ? "" : head.substring(fn + 10, head.indexOf('"', fn + 10));
            String name = "img" + (++uploads) + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
            Path f = files.resolve(name);
            Files.write(f, part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
            f.toFile().deleteOnExit();
            return base + "/file/" + name;
        }
        throw new Fail(400, "请选择图片");
    }

    // Query parameters, plus the fields of a JSON body.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return p;
    }

    // The envelope; only 404 and 500 also become the HTTP status.
    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        send(ex, code == 404 || code == 500 ? code : 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
