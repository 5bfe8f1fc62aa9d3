/*
 * A plain in-memory stand-in for the live-quiz game's backend server, for tests and local runs.
 * It serves the app's REST API at https://localhost:PORT/api/v1/ and the competition socket at
 * wss://localhost:PORT/api/v1/socket/competition from one MockWebServer, and keeps users, SMS
 * codes, sessions (cookie "uclaim"), packs, transactions, answers, suggestions and uploaded
 * avatars (served at https://localhost:PORT/images/) in memory.
 * Every reply is worked out from the request and that state. The public methods are the
 * operator side: they set up state and drive the quiz (match, questions, answers, winners).
 */
package backend;

import com.app.live.game.model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.*;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.net.ssl.*;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;

public class Backend {

    private static final String API = "/api/v1/";
    /** Where uploaded avatars are served, outside the API and without a session. */
    private static final String IMAGES = "/images/";
    /** Paths that need no session; every other API path answers 401 without one. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/codeSend",
            "user/activateLogin", "user/exist", "user/tops", "match/active", "merchandise/search",
            "socket/competition"));
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.app.live.game";
    private static final String BAZAAR = "https://cafebazaar.ir/app/com.app.live.game";

    /** One account; the Profile holds what the app sees, the rest is server-side only. */
    private static class User {
        final Profile p = new Profile();
        User introducer;
        final List<Map<String, Object>> transactions = new ArrayList<>();

        User(String mobile) {
            p.mobileNumber = mobile;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final MockWebServer server = new MockWebServer();

    // State; all of it is guarded by this object's lock.
    private final Map<String, User> users = new LinkedHashMap<>();      // by mobile number
    private final Map<String, String> codes = new HashMap<>();          // mobile -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();      // mobile -> last code sent
    private final Map<String, User> sessions = new HashMap<>();         // uclaim token -> user
    private final Map<String, PesteResult> packs = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();                   // authorities marked paid
    private final List<SuggestQuestion> suggestions = new ArrayList<>();
    private final List<String> questions = new ArrayList<>();           // pushed question ids
    private final Map<String, Integer> rightOptions = new HashMap<>();  // qid -> right option
    private final Map<String, Map<User, Integer>> answers = new HashMap<>();
    private final Set<WebSocket> sockets = new LinkedHashSet<>();
    private final Map<WebSocket, User> identified = new HashMap<>();
    private final List<String> received = new ArrayList<>();          // "statusId:info" from sockets
    private final Map<String, byte[]> images = new HashMap<>();        // "/images/N.<subtype>" -> bytes
    private Match match;
    private String appVersion = "1.0";
    private int nextId = 1;
    private boolean offline;

    // ---------------------------------------------------------------- operator side

    /** Starts HTTPS/WSS on a free localhost port, makes the JVM trust it, returns "localhost:PORT". */
    public synchronized String start() throws IOException {
        HeldCertificate cert = new HeldCertificate.Builder()
                .commonName("localhost").addSubjectAlternativeName("localhost").build();
        HandshakeCertificates certs = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        trust(cert.certificate());
        server.useHttps(certs.sslSocketFactory(), false);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("localhost"), 0);
        return "localhost:" + server.getPort();
    }

    /** Forgets all state (and the app version setting, and the recorded requests); the server and open sockets stay up. */
    public synchronized void reset() throws InterruptedException {
        while (server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
            // requests recorded before the reset are forgotten too
        }
        List<Map<?, ?>> maps = Arrays.<Map<?, ?>>asList(users, codes, lastCodes, sessions, packs,
                rightOptions, answers, identified, images);
        for (Map<?, ?> m : maps) m.clear();
        paid.clear();
        received.clear();
        suggestions.clear();
        questions.clear();
        match = null;
        appVersion = "1.0";
        offline = false;
    }

    /** While offline, every connection is dropped before it is answered. */
    public synchronized void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** The last code sent to that number (null if none). */
    public synchronized String codeFor(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized void setAppVersion(String version) {
        if (numbers(version) == null) throw new IllegalArgumentException("unreadable version: " + version);
        appVersion = version;
    }

    /** Creates (or updates) the user of that number and returns a new session token for them. */
    public synchronized String addUser(String mobile, String username, int score, int scoreWeek, int credit) {
        User other = byName(username);
        if (other != null && !mobile.equals(other.p.mobileNumber)) {
            throw new IllegalArgumentException("username taken: " + username);
        }
        User u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile);
        u.p.username = username;
        u.p.score = score;
        u.p.scoreWeek = scoreWeek;
        u.p.credit = credit;
        return newSession(u);
    }

    public synchronized void addPack(String id, String name, int coinCnt, int priceCredit) {
        packs.put(id, new PesteResult(id, name, null, "1", "1", null, String.valueOf(coinCnt),
                String.valueOf(priceCredit), "0", null, "true", coinCnt + " coins for " + priceCredit,
                "coin", "credit", null, now()));
    }

    public synchronized void setMatch(String name, String startTimeFa, String videoUrl, int winScore) {
        match = new Match();
        match.id = String.valueOf(nextId++);
        match.name = name;
        match.startTimeFa = startTimeFa;
        match.videoUrl = videoUrl;
        match.winScore = String.valueOf(winScore);
    }

    public synchronized void startMatch() {
        if (match == null) throw new IllegalStateException("no match set");
        match.started = true;
    }

    public synchronized void markPaid(String authority) {
        paid.add(authority);
    }

    /** Sends 341 with the question to every open socket; answers to it are taken until pushAnswer. */
    public synchronized void pushQuestion(String id, String q, String a, String b, String c) {
        if (!questions.contains(id)) questions.add(id);
        broadcast(341, map("id", id, "q", q, "a", a, "b", b, "c", c));
    }

    /** Closes the question and sends 342 {a, am:{"1","2","3" counts}, qid} to every open socket. */
    public synchronized void pushAnswer(String qid, int rightOption) {
        if (!questions.contains(qid)) throw new IllegalArgumentException("question not pushed: " + qid);
        rightOptions.put(qid, rightOption);
        Map<User, Integer> given = answers.containsKey(qid) ? answers.get(qid) : new HashMap<User, Integer>();
        Map<String, Integer> am = new LinkedHashMap<>();
        for (int option = 1; option <= 3; option++) {
            am.put(String.valueOf(option), Collections.frequency(given.values(), option));
        }
        broadcast(342, map("a", rightOption, "am", am, "qid", qid));
    }

    /** Sends 343 with the users who answered every pushed question right; returns that list. */
    public synchronized List<MatchWinner> pushWinners() {
        List<User> winners = new ArrayList<>();
        for (User u : users.values()) {
            boolean all = !questions.isEmpty();
            for (String qid : questions) {
                Map<User, Integer> given = answers.get(qid);
                Integer right = rightOptions.get(qid);
                all &= right != null && given != null && right.equals(given.get(u));
            }
            if (all) winners.add(u);
        }
        int prize = match == null ? 0 : Integer.parseInt(match.winScore);
        int share = winners.isEmpty() ? 0 : prize / winners.size();
        List<MatchWinner> info = new ArrayList<>();
        for (User u : winners) info.add(new MatchWinner(u.p.username, u.p.imageUrl, share));
        broadcast(343, info);
        return info;
    }

    /** Sends any status with any info to every open socket. */
    public synchronized void push(int statusId, Object info) {
        broadcast(statusId, info);
    }

    /** The user's profile as GET user/profile would give it (ranks filled in), or null. */
    public synchronized Profile profile(String username) {
        User u = byName(username);
        return u == null ? null : view(u, true);
    }

    /** The user's transactions, each with the fields of PaymentResponse.Payment, oldest first. */
    public synchronized List<Map<String, Object>> transactions(String username) {
        User u = byName(username);
        return u == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(u.transactions);
    }

    public synchronized List<SuggestQuestion> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Every message the sockets sent, oldest first, each as "statusId:info". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The next request the server received, waiting for it if need be. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized MockResponse handle(RecordedRequest req) {
        if (offline) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        if (req.getMethod().equals("GET") && images.containsKey(path)) {
            return new MockResponse().setHeader("Content-Type", "image/" + path.substring(path.lastIndexOf('.') + 1))
                    .setBody(new okio.Buffer().write(images.get(path)));
        }
        if (!path.startsWith(API)) return error(404, "unknown path");
        path = path.substring(API.length());
        List<String> seg = url.pathSegments().subList(2, url.pathSegments().size());
        String body = req.getBody().clone().readUtf8();
        User me = sessionUser(req);
        if (!OPEN.contains(path) && me == null) return error(401, "no valid session");
        try {
            switch (req.getMethod() + " " + path) {
                case "POST user/codeSend": {
                    String mobile = gson.fromJson(body, Mobile.class).mobileNumber;
                    if (blank(mobile)) return error(400, "mobileNumber is required");
                    String code = String.valueOf(10000 + random.nextInt(90000));
                    codes.put(mobile, code);
                    lastCodes.put(mobile, code);
                    System.out.println("SMS to " + mobile + ": " + code);
                    return json(200, raw(200, "code sent"));
                }
                case "POST user/activateLogin": {
                    Map<?, ?> in = gson.fromJson(body, Map.class); // VerifyCode's fields are private
                    String mobile = (String) in.get("mobileNumber");
                    String code = (String) in.get("validationCode");
                    if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
                        return error(400, "wrong validation code");
                    }
                    codes.remove(mobile);
                    User u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile);
                    String token = newSession(u);
                    return json(200, raw(u.p.username == null ? 201 : 200, "logged in"))
                            .addHeader("Set-Cookie", "uclaim=" + token + "; Path=/");
                }
                case "POST user/exist": {
                    boolean taken = byName(gson.fromJson(body, Username.class).username) != null;
                    return json(200, raw(200, String.valueOf(taken)));
                }
                case "POST user/defineIntroduceCode": {
                    IntroduceCode in = gson.fromJson(body, IntroduceCode.class);
                    if (blank(in.username)) return error(400, "username is required");
                    User other = byName(in.username);
                    if (other != null && other != me) return error(406, "username taken");
                    User introducer = blank(in.introduceCode) ? null : byName(in.introduceCode);
                    if (!blank(in.introduceCode) && (introducer == null || introducer == me)) {
                        return error(406, "unknown introduce code");
                    }
                    me.p.username = in.username;
                    if (introducer != null) me.introducer = introducer;
                    return json(200, raw(200, "username set"));
                }
                case "GET configApp/app": {
                    String agent = req.getHeader("User-Agent");
                    int at = agent == null ? -1 : agent.indexOf("ver/");
                    String sent = at < 0 ? null : agent.substring(at + 4).trim();
                    String force = String.valueOf(older(sent, appVersion));
                    return json(200, new UpdateAnswer(BAZAAR, PLAY, PLAY, force,
                            "https://localhost/download/quiz-" + appVersion + ".apk", appVersion));
                }
                case "GET user/profile":
                    return json(200, view(me, true));
                case "POST user/update": {
                    Profile in = gson.fromJson(body, Profile.class);
                    me.p.firstName = in.firstName;
                    me.p.lastName = in.lastName;
                    me.p.typeGender = in.typeGender;
                    if (in.imageProfile != null) {
                        int comma = in.imageProfile.indexOf(',');
                        String head = in.imageProfile.substring(0, Math.max(comma, 0)).toLowerCase(Locale.ROOT);
                        if (!head.startsWith("data:image/") || !head.endsWith(";base64")) {
                            return error(400, "imageProfile must be a base64 data URI");
                        }
                        byte[] bytes = Base64.getMimeDecoder().decode(in.imageProfile.substring(comma + 1));
                        String image = IMAGES + nextId++ + "." + head.substring(11, head.length() - 7);
                        images.put(image, bytes);
                        me.p.imageProfile = in.imageProfile;
                        me.p.imageUrl = url.resolve(image).toString();
                    }
                    return json(200, raw(200, "profile updated"));
                }
                case "GET user/tops":
                    return tops(firstOf(url.queryParameter("ordertypeid"), "211"),
                            firstOf(url.queryParameter("asc"), "false"));
                case "GET match/active":
                    return match == null ? error(404, "no active match") : json(200, match);
                case "GET merchandise/search":
                    return json(200, map("result", new ArrayList<>(packs.values())));
                case "POST transaction/verify": {
                    TransactionCredit in = gson.fromJson(body, TransactionCredit.class);
                    if (in.amount <= 0) return error(400, "amount must be positive");
                    if (in.authority == null || !paid.remove(in.authority)) {
                        return error(402, "payment not verified");
                    }
                    me.p.credit += in.amount;
                    record(me, "deposit", in.amount, "1", "paid", in.authority,
                            me.p.firstName, me.p.lastName, null);
                    return ok();
                }
                case "GET transaction/search":
                    return json(200, page(me.transactions));
                case "POST transaction/withdraw": {
                    Credit in = gson.fromJson(body, Credit.class);
                    int amount = me.p.credit;
                    me.p.credit = 0;
                    record(me, "withdraw", amount, "0", "requested", null,
                            in.firstName, in.lastName, in.creditNumber);
                    return ok();
                }
                case "GET user/watchVideo":
                    me.p.coin++;
                    return ok();
                case "GET user/invite":
                    return json(200, raw(200, "Play the live quiz with me! When you pick your "
                            + "username, enter my introduce code: " + me.p.username));
                case "GET user/myInvites": {
                    List<Profile> invited = new ArrayList<>();
                    for (User u : users.values()) if (u.introducer == me) invited.add(view(u, false));
                    return json(200, page(invited));
                }
                case "POST question/suggest": {
                    SuggestQuestion in = gson.fromJson(body, SuggestQuestion.class);
                    if (blank(in.q)) return error(400, "q is required");
                    suggestions.add(in);
                    return ok();
                }
                case "GET socket/competition":
                    if (!"websocket".equalsIgnoreCase(req.getHeader("Upgrade"))) {
                        return error(400, "websocket upgrade expected");
                    }
                    return new MockResponse().withWebSocketUpgrade(listener);
            }
            if (req.getMethod().equals("POST") && seg.size() == 4 && seg.get(0).equals("merchandise")
                    && seg.get(1).equals("use") && seg.get(3).equals("622")) {
                return buy(me, seg.get(2));
            }
            return error(404, "unknown path");
        } catch (JsonParseException | NullPointerException | IllegalArgumentException | ClassCastException e) {
            return error(400, "bad request");
        } catch (RuntimeException e) {
            return error(500, String.valueOf(e));
        }
    }

    private MockResponse tops(String orderType, String asc) {
        if (!orderType.equals("211") && !orderType.equals("212")) return error(400, "unknown ordertypeid");
        final boolean week = orderType.equals("212");
        Comparator<User> order = (x, y) ->
                Integer.compare(week ? x.p.scoreWeek : x.p.score, week ? y.p.scoreWeek : y.p.score);
        if (!asc.equalsIgnoreCase("true")) order = Collections.reverseOrder(order);
        List<User> named = new ArrayList<>();
        for (User u : users.values()) if (u.p.username != null) named.add(u);
        Collections.sort(named, order);
        List<Profile> result = new ArrayList<>();
        for (User u : named) result.add(view(u, false));
        return json(200, page(result));
    }

    private MockResponse buy(User me, String packId) {
        PesteResult pack = packs.get(packId);
        if (pack == null) return error(404, "unknown pack");
        int price = Integer.parseInt(pack.getPriceCredit());
        if (me.p.credit < price) return error(406, "not enough credit");
        me.p.credit -= price;
        me.p.coin += Integer.parseInt(pack.getCoinCnt());
        return ok();
    }

    // ---------------------------------------------------------------- WebSocket

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (Backend.this) {
                sockets.add(ws);
                send(ws, 311, "identify yourself");
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            socketMessage(ws, text);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            drop(ws);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            drop(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            drop(ws);
        }
    };

    private synchronized void drop(WebSocket ws) {
        sockets.remove(ws);
        identified.remove(ws);
    }

    private synchronized void socketMessage(WebSocket ws, String text) {
        SendModel in;
        try {
            in = gson.fromJson(text, SendModel.class);
        } catch (JsonParseException e) {
            return;
        }
        if (in == null || in.statusId == null) return;
        received.add(in.statusId + ":" + in.info);
        User me = identified.get(ws);
        if (in.statusId == 211) {
            User who = in.info == null ? null : sessions.get(in.info);
            if (who == null) {
                identified.remove(ws);
                send(ws, 393, "not identified");
            } else {
                identified.put(ws, who);
                send(ws, 312, "identified");
            }
        } else if ((in.statusId == 221 || in.statusId == 231) && me == null) {
            send(ws, 393, "identify first");
        } else if (in.statusId == 221 && !blank(in.info)) {
            broadcast(221, map("id", String.valueOf(nextId++), "username", me.p.username,
                    "text", in.info, "profile", me.p.imageUrl));
        } else if (in.statusId == 231 && in.info != null) {
            String[] parts = in.info.split(";");
            String qid = parts[0].trim();
            String choice = parts.length == 2 ? parts[1].trim() : "";
            int option = choice.matches("[1-3]") ? Integer.parseInt(choice) : 0;
            // Only options 1-3 of a pushed question whose answer is not out yet count; first wins.
            if (option == 0 || !questions.contains(qid) || rightOptions.containsKey(qid)) return;
            if (!answers.containsKey(qid)) answers.put(qid, new HashMap<User, Integer>());
            if (!answers.get(qid).containsKey(me)) answers.get(qid).put(me, option);
        }
    }

    private void send(WebSocket ws, int statusId, Object info) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        SocketMessage m = new SocketMessage(time, info, statusId);
        m.users = String.valueOf(sockets.size());
        ws.send(gson.toJson(m));
    }

    private void broadcast(int statusId, Object info) {
        for (WebSocket ws : new ArrayList<>(sockets)) send(ws, statusId, info);
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(String mobile) {
        User u = new User(mobile);
        users.put(mobile, u);
        return u;
    }

    private String newSession(User u) {
        String token = String.format("%032x", new BigInteger(128, random));
        sessions.put(token, u);
        return token;
    }

    private User sessionUser(RecordedRequest req) {
        for (String header : req.getHeaders().values("Cookie")) {
            for (String part : header.split(";")) {
                part = part.trim();
                if (part.startsWith("uclaim=")) return sessions.get(part.substring("uclaim=".length()));
            }
        }
        return null;
    }

    private User byName(String username) {
        if (username == null) return null;
        for (User u : users.values()) if (username.equals(u.p.username)) return u;
        return null;
    }

    /** A copy of the user's profile with ranks; the public view leaves out mobile and image data. */
    private Profile view(User u, boolean full) {
        Profile p = gson.fromJson(gson.toJson(u.p), Profile.class);
        p.rank = 1;
        p.rankWeek = 1;
        for (User o : users.values()) {
            if (o.p.score > u.p.score) p.rank++;
            if (o.p.scoreWeek > u.p.scoreWeek) p.rankWeek++;
        }
        if (!full) {
            p.mobileNumber = null;
            p.imageProfile = null;
        }
        return p;
    }

    private void record(User u, String type, int amount, String state, String stateStr, String referenceId,
                        String firstName, String lastName, String creditNumber) {
        u.transactions.add(map("id", String.valueOf(nextId++), "amount", String.valueOf(amount),
                "state", state, "referenceId", referenceId, "firstName", firstName, "lastName", lastName,
                "creditNumber", creditNumber, "transactionType", type, "createdTimeFa", now(),
                "stateStr", stateStr));
    }

    /** A JSON object from key, value, key, value... in that order. */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The paging wrapper of WinnerResponse, InviteResponse and PaymentResponse. */
    private static Map<String, Object> page(List<?> items) {
        String n = String.valueOf(items.size());
        return map("total", n, "max", n, "offset", "0", "result", new ArrayList<>(items));
    }

    /** A RawResponse. */
    private static Map<String, Object> raw(int responseCode, String message) {
        return map("responseCode", responseCode, "message", message, "errorCode", 0);
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private MockResponse ok() {
        return json(200, map());
    }

    private MockResponse error(int code, String message) {
        return json(code, map("message", message));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String firstOf(String list, String fallback) {
        return blank(list) ? fallback : list.split(",")[0].trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }

    /** The numbers of a dot-separated version, or null when it is not one. */
    private static int[] numbers(String version) {
        if (version == null || !version.trim().matches("\\d{1,9}(\\.\\d{1,9})*")) return null;
        String[] parts = version.trim().split("\\.");
        int[] n = new int[parts.length];
        for (int i = 0; i < parts.length; i++) n[i] = Integer.parseInt(parts[i]);
        return n;
    }

    /** True when sent is older than current; an unreadable sent version counts as older. */
    private static boolean older(String sent, String current) {
        int[] a = numbers(sent);
        int[] b = numbers(current);
        if (a == null) return true;
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Writes a PKCS12 trust store with the JVM's current trusted certificates plus cert, and uses it. */
    private static void trust(X509Certificate cert) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
            factory.init((KeyStore) null);
            int i = 0;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (!(tm instanceof X509TrustManager)) continue;
                for (X509Certificate ca : ((X509TrustManager) tm).getAcceptedIssuers()) {
                    store.setCertificateEntry("ca" + i++, ca);
                }
            }
            store.setCertificateEntry("backend-localhost", cert);
            File file = File.createTempFile("backend-trust", ".p12");
            file.deleteOnExit();
            char[] password = "changeit".toCharArray();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
