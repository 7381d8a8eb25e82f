package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (ConstantInfo.baseUrl), which can't be had: a small HTTP server on this
 * machine that answers the paths of RetrofitService under /api/ with the envelope {code, message, data}.
 * Its data comes from seed.json beside it; what users do (logins, answers, favourites, notes, records...)
 * is kept in memory. Any path outside /api/ answers a blank placeholder PNG, so every picture loads.
 * The SMS gateway is outside too: login codes are printed on the console instead of being sent.
 *
 * Start: java standin.StandInServer [port] (default 8080); the app is pointed at it with -DbaseUrl=<url()>.
 */
public class StandInServer {
    public static final int OK = 1000;
    public static final int LOGIN_INVALID = 1001;//登录失效 (the app logs out)
    public static final int NOT_LOGGED_IN = 1002;//未登录
    public static final int FAIL = 1003;
    public static final int MUST_BUY = 9999;

    /** An answer that is not code 1000. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a handler answers: data and an optional message. */
    public static class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    public interface Route {
        Object handle(Req req);
    }

    /** One request: its parameters from the query string and from a form body alike. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        final String token;

        Req(HttpExchange exchange, String path) throws IOException {
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.token = exchange.getRequestHeaders().getFirst("token");
            parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body);
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                params.put(decode(key), decode(value));
            }
        }

        public String str(String name) {
            return params.get(name);
        }

        public int num(String name, int def) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "参数错误: " + name);
            }
        }

        public int num(String name) {
            int value = num(name, Integer.MIN_VALUE);
            if (value == Integer.MIN_VALUE) {
                throw new ApiError(FAIL, "缺少参数: " + name);
            }
            return value;
        }

        /** The last part of a path like area/getCity/12. */
        public int pathId() {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** The logged-in user, or null for a guest (no token). An unknown token is a stale login. */
        public User userOrNull() {
            if (token == null || token.isEmpty()) {
                return null;
            }
            User user = usersByToken.get(token);
            if (user == null) {
                throw new ApiError(LOGIN_INVALID, "登录已失效，请重新登录");
            }
            return user;
        }

        public User user() {
            User user = userOrNull();
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    /** A user of the app, created at the first SMS login of a phone number. */
    public static class User {
        public final int id;
        public final String phone;
        public String name;
        public String headImage = "{host}/images/head.png";
        public boolean vip;//always false: only a real payment could make a user VIP, and no path here sets it
        public String province;
        public String city;
        public String phase;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.name = "学员" + phone.substring(phone.length() - 4);
        }
    }

    /** One answer a user gave: per source (chapter 1, random 5, easy-wrong 8, ...) and object (chapter id, ...). */
    public static class Answer {
        final int userId;
        final int source;
        final int objectId;
        final int questionId;
        final String userAnswer;
        final boolean correct;
        final long time;

        Answer(int userId, int source, int objectId, int questionId, String userAnswer, boolean correct) {
            this.userId = userId;
            this.source = source;
            this.objectId = objectId;
            this.questionId = questionId;
            this.userAnswer = userAnswer;
            this.correct = correct;
            this.time = System.currentTimeMillis();
        }
    }

    /** A question a user collected, in the module (source) and object (chapter id, ...) where it was met. */
    public static class Favorite {
        final int userId;
        final int source;
        final int objectId;
        final int questionId;

        Favorite(int userId, int source, int objectId, int questionId) {
            this.userId = userId;
            this.source = source;
            this.objectId = objectId;
            this.questionId = questionId;
        }
    }

    final JsonObject seed;
    private final HttpServer http;
    private final String host;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final byte[] placeholderPng;

    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Answer> answers = new ArrayList<>();
    final List<Favorite> favorites = new ArrayList<>();
    final Map<Integer, java.util.Set<Integer>> ownedSubjects = new HashMap<>();//user id -> special subjects the user got
    final List<Map<String, Object>> corrections = new ArrayList<>();//error reports users sent (CommentApi)
    final Map<Integer, Map<Integer, Long>> claimedCoupons = new HashMap<>();//user id -> coupon id -> when claimed (ms); valid validHours of the seed coupon (HomeApi.subjects)

    private StandInServer(int port) throws IOException {
        seed = loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        placeholderPng = blankPng();
        //any path outside /api/ (the offered apk too) is answered with the placeholder: the version tells its md5 and size
        seed.getAsJsonObject("appVersion").addProperty("md5", md5(placeholderPng));
        seed.getAsJsonObject("appVersion").addProperty("fileSize", placeholderPng.length);
        new UserApi(this);
        new HomeApi(this);
        new VipApi(this);
        new ContentApi(this);
        new MallApi(this);
        new ScanApi(this);
        PracticeApi practice = new PracticeApi(this);
        new ExamApi(this, practice);
        new SpecialApi(this, practice);
        new CommentApi(this);
        new BookApi(this, practice);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server: " + server.url());
    }

    /** The base URL the app takes as its setting: -DbaseUrl=... */
    public String url() {
        return host + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data the server serves: tests change it as the operators would (publish a version, ...). */
    public JsonObject seed() {
        return seed;
    }

    /** What the SMS gateway's stand-in last "sent" to a phone: tests read it as a user reads the console. */
    public synchronized String sentCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The error reports users sent (userId, questionId, type, content): tests read them as the operators would. */
    public synchronized List<Map<String, Object>> corrections() {
        return new ArrayList<>(corrections);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    User newUser(String phone) {
        User user = new User(10000 + usersByPhone.size() + 1, phone);
        usersByPhone.put(phone, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/api/")) {
            readAll(exchange.getRequestBody());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, placeholderPng);
            return;
        }
        path = path.substring("/api/".length());
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Req req = new Req(exchange, path);
            Route route = routes.get(path);
            if (route == null && path.contains("/")) {
                route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "{id}");
            }
            if (route == null) {
                throw new ApiError(FAIL, "接口不存在: " + path);
            }
            Object data;
            synchronized (this) {
                data = route.handle(req);
            }
            String message = "操作成功";
            if (data instanceof Reply) {
                message = ((Reply) data).message;
                data = ((Reply) data).data;
            }
            envelope.put("code", OK);
            envelope.put("message", message);
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", FAIL);
            envelope.put("message", "服务器错误: " + e);
            envelope.put("data", null);
        }
        String json = gson.toJson(envelope).replace("{host}", host);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- seed helpers used by the areas ----

    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    /** The item of a seed array with this id, or an error the app shows. */
    JsonObject byId(String array, int id) {
        for (JsonElement e : array(array)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(FAIL, "内容不存在");
    }

    /** A copy of a seed item without the keys that are the server's own (not sent to the app). */
    static JsonObject without(JsonObject item, String... keys) {
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    /** A chapter of the tree at any level. */
    JsonObject chapter(int id) {
        JsonObject found = findChapter(array("chapters"), id);
        if (found == null) {
            throw new ApiError(FAIL, "章节不存在");
        }
        return found;
    }

    private static JsonObject findChapter(JsonArray chapters, int id) {
        for (JsonElement e : chapters) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("id").getAsInt() == id) {
                return chapter;
            }
            if (chapter.has("childs")) {
                JsonObject found = findChapter(chapter.getAsJsonArray("childs"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The questions of a chapter and of all chapters under it, in seed order. */
    List<JsonObject> chapterQuestions(JsonObject chapter) {
        List<Integer> ids = new ArrayList<>();
        collectChapterIds(chapter, ids);
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : list(array("questions"))) {
            if (question.has("chapterId") && ids.contains(question.get("chapterId").getAsInt())) {
                questions.add(question);
            }
        }
        return questions;
    }

    private static void collectChapterIds(JsonObject chapter, List<Integer> ids) {
        ids.add(chapter.get("id").getAsInt());
        if (chapter.has("childs")) {
            for (JsonElement child : chapter.getAsJsonArray("childs")) {
                collectChapterIds(child.getAsJsonObject(), ids);
            }
        }
    }

    /** The distinct questions a user has answered. */
    java.util.Set<Integer> answeredQuestions(User user) {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (Answer answer : answers) {
            if (user != null && answer.userId == user.id) {
                ids.add(answer.questionId);
            }
        }
        return ids;
    }

    /** One page of a list: pageNo counts from 1. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = Files.newInputStream(new File("stubs/server/seed.json").toPath());
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static byte[] blankPng() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, 0xDDDDDD);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }
}
