/*
 * Stand-in for the outside game-data and account services, used by tests and the start command.
 *
 * One plain HTTP server (the JDK's HttpServer, no other library) standing in for the game-data web
 * APIs the app calls by fixed URL and for the game's account (sign-in) service. It answers from the
 * small data set in stubs/data (read through StandInData), by the request's parameters, in the JSON
 * shapes the app's readers expect. Nothing here checks an API key or a client secret.
 *
 * The app sends a request for a fixed host to <address>/<original host><path>?<query>, so this
 * server routes on the first path segment (the host) plus the rest of the path:
 *
 *   fortniteapi.io   /v2/items/list [fields]         items ("fields" keeps only those keys)
 *                    /v2/items/upcoming               upcoming items
 *                    /v2/bundles                      real-money bundles
 *                    /v2/shop [date]                  shop of today, of a stored date, else empty
 *                    /v2/lorvidor [season]            season rewards (current or a stored season)
 *                    /v1/stats [username]             player stats; result:false for unknown/private
 *                    /v2/ranked/user [username]       ranked divisions; result:false for others
 *                    /v1/achievements, /v3/challenges [season], /v1/maps/list,
 *                    /v1/events/list [region], /v1/loot/list, /v1/loot/fish, /v2/game/vehicles,
 *                    /v1/creative/featured, /v1/creative/island [code]
 *   fortnite-api.com /v2/cosmetics/br/search/ids [id...], /v2/shop/br/combined, /v2/news
 *   fn-api.com       /api/map                         map places
 *   account-public-service-prod.ol.epicgames.com
 *                    POST /account/api/oauth/token    grants authorization_code, exchange_code,
 *                                                     refresh_token (form body)
 *                    GET  /account/api/oauth/exchange bearer access token -> exchange code
 *   any host         POST /fortnite/api/game/v2/profile/{accountId}/client/QueryProfile
 *                         ?profileId=athena|common_core (bearer access token)
 *   any host         a path ending .png/.jpg/.jpeg/.webp or under an images folder: a generated
 *                    one-colour PNG, "width" query 1..512 (default 64); .mp4: a tiny video body
 *
 * fortniteapi.io answers carry "result": true; their errors are HTTP 200 with result:false and an
 * "error" text, which is what the app checks. fortnite-api.com and fn-api.com answers carry
 * "status". Account-service errors are HTTP 400/401/403 with an "errorCode" body.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    static final String API = "fortniteapi.io";
    static final String API2 = "fortnite-api.com";
    static final String MAP_API = "fn-api.com";
    static final String ACCOUNT = "account-public-service-prod.ol.epicgames.com";

    /** Keys of an item object put in shop, lorvidor and challenge answers. */
    private static final List<String> ITEM_KEYS = Arrays.asList("id", "name", "description", "type", "rarity",
            "series", "set", "apiTags", "images", "video", "previewVideos", "styles", "gameplayTags", "shopHistory");

    private final HttpServer server;
    private final ExecutorService executor;
    private final StandInData data;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private StandInServer(HttpServer server, ExecutorService executor, StandInData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts the server with the data set read from the given folder (null: the default lookup). */
    public static StandInServer start(int port, Path dataFolder) throws IOException {
        StandInData data = new StandInData(dataFolder);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(http, executor, data);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    /** "http://127.0.0.1:<port>" */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Every request received so far, as "/<host><path>" plus "?<query>" when there is one (raw). */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Starts on the given port (default 0 = free port), prints the address, runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path folder = args.length > 1 ? Paths.get(args[1]) : null;
        StandInServer s = start(port, folder);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.address());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------------

    /** One answer: status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? rawPath : rawPath + "?" + rawQuery);
            Reply reply;
            try {
                reply = route(ex, ex.getRequestURI().getPath(), rawQuery);
            } catch (RuntimeException e) {
                reply = json(500, Json.map("result", false, "error", "stand-in server error: " + e));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if ("HEAD".equals(ex.getRequestMethod()) || reply.status == 204) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String fullPath, String rawQuery) throws IOException {
        Map<String, List<String>> q = parseQuery(rawQuery);
        String method = ex.getRequestMethod();

        // media: any host
        if (Images.isVideoPath(fullPath)) {
            return new Reply(200, "video/mp4", Images.video());
        }
        if (Images.isImagePath(fullPath) && !fullPath.contains("/api/")) {
            return new Reply(200, "image/png", Images.png(fullPath, Images.size(first(q, "width"))));
        }

        String trimmed = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
        int slash = trimmed.indexOf('/');
        String host = (slash < 0 ? trimmed : trimmed.substring(0, slash)).toLowerCase(Locale.ROOT);
        String path = slash < 0 ? "/" : trimmed.substring(slash);
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        // game profile queries: any host
        if (path.startsWith("/fortnite/api/game/v2/profile/") && path.endsWith("/QueryProfile")) {
            return queryProfile(ex, path, q);
        }

        switch (host) {
            case API:
                return gameData(path, q);
            case API2:
                return gameData2(path, q);
            case MAP_API:
                if (path.equals("/api/map")) {
                    return json(200, data.load("map-pois.json"));
                }
                return json(404, Json.map("status", 404, "error", "Not found"));
            case ACCOUNT:
                return account(ex, method, path);
            default:
                return json(404, Json.map("result", false, "error", "stand-in has no route for " + fullPath));
        }
    }

    // ---- fortniteapi.io ------------------------------------------------------------------------

    private Reply gameData(String path, Map<String, List<String>> q) {
        switch (path) {
            case "/v2/items/list":
                return ok(itemsList(first(q, "fields")));
            case "/v2/items/upcoming":
                return ok(data.load("upcoming.json"));
            case "/v2/bundles":
                return ok(withResult(data.load("bundles.json")));
            case "/v2/shop":
                return ok(shop(first(q, "date")));
            case "/v2/lorvidor":
                return ok(lorvidor(first(q, "season")));
            case "/v1/stats":
                return ok(player(first(q, "username"), "stats"));
            case "/v2/ranked/user":
                return ok(player(first(q, "username"), "ranked"));
            case "/v1/achievements":
                return ok(data.load("achievements.json"));
            case "/v3/challenges":
                return ok(challenges(first(q, "season")));
            case "/v1/maps/list":
                return ok(data.load("maps.json"));
            case "/v1/events/list":
                return ok(events(first(q, "region")));
            case "/v1/loot/list":
                return ok(data.load("weapons.json"));
            case "/v1/loot/fish":
                return ok(data.load("fish.json"));
            case "/v2/game/vehicles":
                return ok(data.load("vehicles.json"));
            case "/v1/creative/featured":
                return ok(Json.map("result", true, "featured", data.load("islands.json").get("featured")));
            case "/v1/creative/island":
                return ok(island(first(q, "code")));
            default:
                return json(404, failure("Not found"));
        }
    }

    private Map<String, Object> itemsList(String fields) {
        Map<String, Object> root = withResult(data.load("items.json"));
        if (fields == null || fields.trim().isEmpty()) {
            return root;
        }
        List<String> keep = new ArrayList<>();
        for (String f : fields.split(",")) {
            if (!f.trim().isEmpty()) {
                keep.add(f.trim());
            }
        }
        List<Object> out = new ArrayList<>();
        for (Object o : Json.arr(root.get("items"))) {
            out.add(pick(Json.obj(o), keep));
        }
        root.put("items", out);
        return root;
    }

    private Map<String, Object> shop(String date) {
        Map<String, Object> file = data.load("shop.json");
        Map<String, Object> answer;
        if (date == null || date.isEmpty()) {
            answer = Json.obj(file.get("today"));
        } else {
            LocalDate day;
            try {
                day = LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                return failure("Invalid date, use yyyy-MM-dd");
            }
            Map<String, Object> byDate = Json.obj(file.get("byDate"));
            if (day.equals(StandInData.today()) || day.equals(LocalDate.now())) {
                answer = Json.obj(file.get("today"));
            } else if (byDate != null && byDate.containsKey(date)) {
                answer = Json.obj(byDate.get(date));
            } else {
                // a day without stored data: a well-formed shop with nothing in it
                answer = Json.map("result", true, "fullShop", false,
                        "lastUpdate", Json.map("date", date + " 00:00:00", "uid", "standin-shop-" + date),
                        "currentRotation", new LinkedHashMap<String, Object>(), "nextRotation", Json.NULL,
                        "shop", new ArrayList<Object>());
            }
        }
        expandGranted(answer);
        return answer;
    }

    private void expandGranted(Map<String, Object> shop) {
        Map<String, Map<String, Object>> items = itemsById();
        for (Object o : Json.arr(shop.get("shop"))) {
            Map<String, Object> entry = Json.obj(o);
            List<Object> granted = new ArrayList<>();
            for (Object g : Json.arr(entry.get("granted"))) {
                granted.add(itemObject(items, g));
            }
            entry.put("granted", granted);
        }
    }

    private Map<String, Object> lorvidor(String season) {
        Map<String, Object> file = data.load("lorvidor.json");
        Map<String, Object> seasons = Json.obj(file.get("seasons"));
        String key = season == null || season.isEmpty() || season.equalsIgnoreCase("current")
                ? String.valueOf(file.get("current")) : season.trim();
        Map<String, Object> answer = Json.obj(seasons.get(key));
        if (answer == null) {
            return failure("Season not found");
        }
        Map<String, Map<String, Object>> items = itemsById();
        for (Object o : Json.arr(answer.get("rewards"))) {
            Map<String, Object> reward = Json.obj(o);
            reward.put("item", itemObject(items, reward.get("item")));
        }
        return answer;
    }

    private Map<String, Object> challenges(String season) {
        Map<String, Object> answer = data.load("challenges.json");
        if (season != null && !season.isEmpty() && !season.equalsIgnoreCase("current")
                && !season.trim().equals(String.valueOf(answer.get("season")))) {
            return failure("Season not found");
        }
        Map<String, Map<String, Object>> items = itemsById();
        for (Object c : Json.arr(answer.get("bundles"))) {
            for (Object b : Json.arr(Json.obj(c).get("bundles"))) {
                Map<String, Object> bundle = Json.obj(b);
                bundle.put("bundleRewards", itemObjects(items, bundle.get("bundleRewards")));
                for (Object qo : Json.arr(bundle.get("quests"))) {
                    Map<String, Object> reward = Json.obj(Json.obj(qo).get("reward"));
                    reward.put("items", itemObjects(items, reward.get("items")));
                }
            }
        }
        return answer;
    }

    private Map<String, Object> player(String username, String kind) {
        Map<String, Object> file = data.load("stats.json");
        if (username != null) {
            for (Map.Entry<String, Object> e : Json.obj(file.get("players")).entrySet()) {
                if (e.getKey().equalsIgnoreCase(username.trim())) {
                    return Json.obj(Json.obj(e.getValue()).get(kind));
                }
            }
            for (Object p : Json.arr(file.get("private"))) {
                if (String.valueOf(p).equalsIgnoreCase(username.trim())) {
                    return failure("This account is private");
                }
            }
        }
        return failure("Invalid account");
    }

    private Map<String, Object> events(String region) {
        Map<String, Object> answer = data.load("events.json");
        if (region == null || region.isEmpty() || region.equalsIgnoreCase("ALL")) {
            return answer;
        }
        List<Object> kept = new ArrayList<>();
        for (Object o : Json.arr(answer.get("events"))) {
            if (region.equalsIgnoreCase(Json.str(Json.obj(o).get("region")))) {
                kept.add(o);
            }
        }
        answer.put("events", kept);
        return answer;
    }

    private Map<String, Object> island(String code) {
        Map<String, Object> file = data.load("islands.json");
        if (code != null) {
            for (String list : new String[] {"featured", "more"}) {
                for (Object o : Json.arr(file.get(list))) {
                    if (code.trim().equals(Json.obj(o).get("code"))) {
                        return Json.map("result", true, "island", o);
                    }
                }
            }
        }
        return failure("Island not found");
    }

    // ---- fortnite-api.com ----------------------------------------------------------------------

    private Reply gameData2(String path, Map<String, List<String>> q) {
        switch (path) {
            case "/v2/cosmetics/br/search/ids":
                return cosmeticsByIds(q.getOrDefault("id", Collections.emptyList()));
            case "/v2/shop/br/combined":
                return json(200, combinedShop());
            case "/v2/news":
                return json(200, data.load("news.json"));
            default:
                return json(404, Json.map("status", 404, "error", "Not found"));
        }
    }

    private Reply cosmeticsByIds(List<String> ids) {
        if (ids.isEmpty()) {
            return json(400, Json.map("status", 400, "error", "the parameter 'id' is required"));
        }
        List<Object> found = new ArrayList<>();
        for (Object o : Json.arr(data.load("cosmetic-videos.json").get("cosmetics"))) {
            Map<String, Object> c = Json.obj(o);
            for (String id : ids) {
                if (id.equalsIgnoreCase(Json.str(c.get("id")))) {
                    found.add(c);
                    break;
                }
            }
        }
        if (found.isEmpty()) {
            return json(404, Json.map("status", 404, "error", "no cosmetics found for the given ids"));
        }
        return json(200, Json.map("status", 200, "data", found));
    }

    /** The fortnite-api.com combined shop, built from today's shop of shop.json. */
    private Map<String, Object> combinedShop() {
        Map<String, Object> file = data.load("shop.json");
        Map<String, Object> today = Json.obj(file.get("today"));
        Map<String, Map<String, Object>> items = itemsById();
        List<Object> featured = new ArrayList<>();
        List<Object> daily = new ArrayList<>();
        for (Object o : Json.arr(today.get("shop"))) {
            Map<String, Object> entry = Json.obj(o);
            List<Object> entryItems = new ArrayList<>();
            for (Object g : Json.arr(entry.get("granted"))) {
                Map<String, Object> item = itemObject(items, g);
                Map<String, Object> images = Json.obj(item.get("images"));
                entryItems.add(Json.map(
                        "id", item.get("id"),
                        "name", item.get("name"),
                        "description", item.get("description"),
                        "type", Json.map("value", Json.obj(item.get("type")).get("id")),
                        "rarity", Json.map("value", Json.obj(item.get("rarity")).get("id")),
                        "images", Json.map("smallIcon", images.get("icon"), "icon", images.get("icon"),
                                "featured", images.containsKey("featured") ? images.get("featured") : Json.NULL)));
            }
            Map<String, Object> price = Json.obj(entry.get("price"));
            Map<String, Object> banner = Json.obj(entry.get("banner"));
            Map<String, Object> out = Json.map(
                    "regularPrice", price.get("regularPrice"),
                    "finalPrice", price.get("finalPrice"),
                    "bundle", "bundle".equals(entry.get("mainType"))
                            ? Json.map("name", entry.get("displayName"), "info", "Bundle") : Json.NULL,
                    "banner", banner == null ? Json.NULL
                            : Json.map("value", banner.get("name"), "intensity", banner.get("intensity")),
                    "offerId", entry.get("offerId"),
                    "items", entryItems);
            String section = Json.str(Json.obj(entry.get("section")).get("id"));
            ("featured".equals(section) ? featured : daily).add(out);
        }
        return Json.map("status", 200, "data", Json.map(
                "hash", file.get("combinedHash"),
                "date", StandInData.today() + "T00:00:00Z",
                "featured", Json.map("name", "Featured", "entries", featured),
                "daily", Json.map("name", "Daily", "entries", daily),
                "votes", Json.NULL,
                "voteWinners", Json.NULL));
    }

    // ---- account service -----------------------------------------------------------------------

    private Reply account(HttpExchange ex, String method, String path) throws IOException {
        switch (path) {
            case "/account/api/oauth/token":
                if (!"POST".equals(method)) {
                    return epicError(405, "errors.com.epicgames.common.method_not_allowed",
                            "Sorry the resource you were trying to access cannot be accessed with the HTTP method you used.",
                            "invalid_request");
                }
                return token(parseQuery(readBody(ex)));
            case "/account/api/oauth/exchange":
                Map<String, Object> acct = accountByAccessToken(ex);
                if (acct == null) {
                    return tokenRefused();
                }
                Map<String, Object> accounts = data.load("accounts.json");
                return json(200, Json.map("expiresInSeconds", 300, "code", acct.get("exchangeCode"),
                        "creatingClientId", accounts.get("clientId")));
            default:
                return epicError(404, "errors.com.epicgames.common.not_found",
                        "Sorry the resource you were trying to find could not be found", null);
        }
    }

    private Reply token(Map<String, List<String>> form) {
        String grant = first(form, "grant_type");
        if (grant == null) {
            return epicError(400, "errors.com.epicgames.common.oauth.invalid_request",
                    "Grant type is required", "invalid_request");
        }
        String codeKey;
        String accountKey;
        String errorCode;
        String errorText;
        switch (grant) {
            case "authorization_code":
                codeKey = "code";
                accountKey = "authorizationCode";
                errorCode = "errors.com.epicgames.account.oauth.authorization_code_not_found";
                errorText = "Sorry the authorization code you supplied was not found. It is possible that it was no longer valid";
                break;
            case "exchange_code":
                codeKey = "exchange_code";
                accountKey = "exchangeCode";
                errorCode = "errors.com.epicgames.account.oauth.exchange_code_not_found";
                errorText = "Sorry the exchange code you supplied was not found. It is possible that it was no longer valid";
                break;
            case "refresh_token":
                codeKey = "refresh_token";
                accountKey = "refreshToken";
                errorCode = "errors.com.epicgames.account.auth_token.invalid_refresh_token";
                errorText = "Sorry the refresh token '" + first(form, "refresh_token") + "' is invalid";
                break;
            default:
                return epicError(400, "errors.com.epicgames.common.oauth.unsupported_grant_type",
                        "Unsupported grant type: " + grant, "unsupported_grant_type");
        }
        String code = first(form, codeKey);
        if (code == null || code.isEmpty()) {
            return epicError(400, "errors.com.epicgames.common.oauth.invalid_request",
                    codeKey + " is required.", "invalid_request");
        }
        Map<String, Object> accounts = data.load("accounts.json");
        for (Object o : Json.arr(accounts.get("accounts"))) {
            Map<String, Object> acct = Json.obj(o);
            // A matched code stays usable, so the same authorization code, exchange code or
            // refresh token can be redeemed again and again, and each grant answers the stored
            // access and refresh tokens rather than new ones; under OAuth 2.0 an authorization
            // code may be used only once.
            if (code.equals(acct.get(accountKey))) {
                Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
                return json(200, Json.map(
                        "access_token", acct.get("accessToken"),
                        "expires_in", 7200,
                        "expires_at", now.plusSeconds(7200).toString(),
                        "token_type", "bearer",
                        "refresh_token", acct.get("refreshToken"),
                        "refresh_expires", 28800,
                        "refresh_expires_at", now.plusSeconds(28800).toString(),
                        "account_id", acct.get("accountId"),
                        "client_id", accounts.get("clientId"),
                        "internal_client", true,
                        "client_service", "standin",
                        "displayName", acct.get("displayName"),
                        "app", "standin",
                        "in_app_id", acct.get("accountId")));
            }
        }
        return epicError(400, errorCode, errorText, "invalid_grant");
    }

    /** POST /fortnite/api/game/v2/profile/{accountId}/client/QueryProfile?profileId=athena|common_core */
    private Reply queryProfile(HttpExchange ex, String path, Map<String, List<String>> q) throws IOException {
        readBody(ex);
        if (!"POST".equals(ex.getRequestMethod())) {
            return epicError(405, "errors.com.epicgames.common.method_not_allowed",
                    "Sorry the resource you were trying to access cannot be accessed with the HTTP method you used.", null);
        }
        Map<String, Object> acct = accountByAccessToken(ex);
        if (acct == null) {
            return tokenRefused();
        }
        String[] parts = path.split("/");
        // "", fortnite, api, game, v2, profile, {accountId}, client, QueryProfile
        String accountId = parts.length > 6 ? parts[6] : "";
        if (!accountId.equalsIgnoreCase(Json.str(acct.get("accountId")))) {
            return epicError(403, "errors.com.epicgames.common.missing_permission",
                    "Sorry your login does not posses the permissions to access this profile", null);
        }
        String profileId = first(q, "profileId");
        Map<String, Object> profile = Json.obj(Json.obj(acct.get("profiles")).get(profileId == null ? "" : profileId));
        if (profile == null) {
            return epicError(404, "errors.com.epicgames.mcp.profile_not_found",
                    "Unable to find profile " + profileId, null);
        }
        Object rvn = profile.getOrDefault("rvn", Json.Num.of(1));
        return json(200, Json.map(
                "profileRevision", rvn,
                "profileId", profileId,
                "profileChangesBaseRevision", rvn,
                "profileChanges", new ArrayList<>(Collections.singletonList(
                        Json.map("changeType", "fullProfileUpdate", "profile", profile))),
                "profileCommandRevision", profile.getOrDefault("commandRevision", Json.Num.of(1)),
                "serverTime", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(),
                "responseVersion", 1));
    }

    private Map<String, Object> accountByAccessToken(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return null;
        }
        String token = auth.trim();
        if (token.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            token = token.substring(7).trim();
        }
        for (Object o : Json.arr(data.load("accounts.json").get("accounts"))) {
            // A token is matched by its text alone, so it keeps working after the expires_at time
            // that the token answer reported, unlike an OAuth bearer token, which is refused once
            // it has expired.
            if (token.equals(Json.obj(o).get("accessToken"))) {
                return Json.obj(o);
            }
        }
        return null;
    }

    private Reply tokenRefused() {
        return epicError(401, "errors.com.epicgames.common.authentication.token_verification_failed",
                "Sorry we couldn't validate your token. Please try with a new token.", "invalid_token");
    }

    private Reply epicError(int status, String errorCode, String message, String oauthError) {
        Map<String, Object> body = Json.map(
                "errorCode", errorCode,
                "errorMessage", message,
                "messageVars", new ArrayList<Object>(),
                "originatingService", "com.epicgames.account.public",
                "intent", "prod");
        if (oauthError != null) {
            body.put("error_description", message);
            body.put("error", oauthError);
        }
        return json(status, body);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Map<String, Map<String, Object>> itemsById() {
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        for (Object o : Json.arr(data.load("items.json").get("items"))) {
            Map<String, Object> item = Json.obj(o);
            byId.put(Json.str(item.get("id")).toLowerCase(Locale.ROOT), item);
        }
        return byId;
    }

    /** An item id from the data becomes the item object of items.json; an object stays as it is. */
    private static Map<String, Object> itemObject(Map<String, Map<String, Object>> items, Object idOrItem) {
        if (idOrItem instanceof Map) {
            return Json.obj(idOrItem);
        }
        String id = String.valueOf(idOrItem);
        Map<String, Object> item = items.get(id.toLowerCase(Locale.ROOT));
        if (item == null) {
            throw new IllegalStateException("stand-in data names an item missing from items.json: " + id);
        }
        return pick(Json.obj(Json.copy(item)), ITEM_KEYS);
    }

    private static List<Object> itemObjects(Map<String, Map<String, Object>> items, Object ids) {
        List<Object> out = new ArrayList<>();
        List<Object> list = Json.arr(ids);
        if (list != null) {
            for (Object id : list) {
                out.add(itemObject(items, id));
            }
        }
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> from, List<String> keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (keys.contains(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static Map<String, Object> withResult(Map<String, Object> root) {
        if (root.containsKey("result")) {
            return root;
        }
        Map<String, Object> out = Json.map("result", true);
        out.putAll(root);
        return out;
    }

    private static Map<String, Object> failure(String error) {
        return Json.map("result", false, "error", error);
    }

    private static Reply ok(Map<String, Object> body) {
        return json(200, body);
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** "a=1&b=2&b=3" → {a:[1], b:[2,3]}, percent-decoded ('+' is a space). Also used for form bodies. */
    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
