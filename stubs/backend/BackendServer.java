/*
 * Stand-in for the Social Partner / Social Delivery backend that the apps call over HTTP (a remote
 * service, not part of this checkout). It answers every call the services make, on the paths written
 * in src/main/res/values/services.xml, from state kept in memory and seeded from /backend/seed.json:
 * users and their tokens, profiles, accounts and cards with balances, charges (P2P, order, PIX) and
 * transfers, discount campaigns, companies with their menus, orders, addresses, ZIP codes, help
 * messages. Errors come back as the app parses them: a JSON list of {error, localizedMessage}.
 *
 * Run: java -cp <classes>:<gson jar> backend.BackendServer [port]   (port: -Dbackend.port, default 18089)
 * Access tokens live -Dbackend.tokenSeconds (default 3600) seconds.
 */
package backend;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * An in-memory HTTP server. The constructor seeds all state before registering routes and binding
 * the socket. serve turns each exchange into a Call, dispatch picks the first route whose method
 * and segments match, and the handler returns a JsonElement (sent as JSON), a String (sent as
 * HTML) or a byte[] (sent as PNG). Handlers signal errors by throwing Fail. serve and the public
 * test methods are synchronized on the server, so requests and test-side changes never interleave
 * on the shared maps and counters.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18089;
    /**
     * The pattern 'xxx' always prints a numeric offset, so epoch 0 comes out as
     * 1970-01-01T00:00:00.000+00:00 rather than ending in Z.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);
    /**
     * Has no zone; GET orders reads a lastUpdate query in this shape as a UTC local time.
     */
    private static final DateTimeFormatter LAST_UPDATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * Keys copied from the POST orders body into Order.customer, which order() later merges into
     * the order's extras.
     */
    private static final List<String> CUSTOMER_FIELDS = Arrays.asList("note", "customerName", "customerPhone", "customerTable", "changeValueFor", "customerIdentifier");

    /**
     * paymentPassword null makes authStatus report TEMP_CREDENTIALS and blocks pay; code holds the
     * pending six-digit confirmation code, or null when none was sent or it was used by a
     * redefine.
     */
    static class User { long id, created, mainAccountId; String federalId, password, paymentPassword, clientId, firstName, fullName, email, phone, birthDate, code; }
    /**
     * For a MAIN account balance is the wallet money; for a PAYMENT card it is the limit left, set
     * from the limit by newCard and lowered by pay. status only ever changes from ACTIVE to
     * CANCELLED.
     */
    static class Account { long id, userId, cardId, created, updated; String type, name, description, status = "ACTIVE", cardNumber, holderName, expiry; double balance; }
    /**
     * data is the raw seed object; menus, delivery rules, location and open state are read from it
     * on each request. balance collects what orders and company charges receive.
     */
    static class Company { long id, accountId; JsonObject data; double balance; }
    /**
     * A null companyId means the money goes to the account accountId; a set orderId means the
     * amount due comes from the order (see due), not from amount. done marks a charge that can no
     * longer be paid.
     */
    static class Charge { long id, userId, accountId, created; Long companyId, orderId; String kind, summary, pix; double amount, paid; boolean done; }
    /**
     * Each Item is one unit. item is the per-order number that cancellation queries select by;
     * value is the product price without additionals; discount is taken off that one unit.
     */
    static class Item { int item; JsonObject product; List<JsonObject> adds = new ArrayList<>(); double value, discount; String status = "AWAITING", note; boolean cancelPending; Long categoryId; }
    /**
     * One debit into an order, kept so that settle can give refunds back to the account that paid,
     * newest first.
     */
    static class Payment { long accountId; double amount; Payment(long a, double v) { accountId = a; amount = v; } }
    /**
     * paid counts the gross amounts of the payment legs, coupon included, while payments hold only
     * what left each account; amount is the total after service tax and delivery fee.
     */
    static class Order {
        long id, userId, companyId, created, updated; Long chargeId; String status, paymentStatus = "PENDING", paymentType, device;
        JsonObject info = new JsonObject(), customer = new JsonObject(); double serviceTax, deliveryFee, discount, amount, paid;
        boolean discountAuthorized; List<Item> items = new ArrayList<>(); List<Payment> payments = new ArrayList<>();
    }
    /**
     * expires is in epoch milliseconds; auth rejects a token once this is below the current time.
     */
    static class Token { final long userId; long expires; Token(long u, long e) { userId = u; expires = e; } }
    /**
     * Thrown from any handler; serve turns it into this HTTP status and a one-entry error list
     * with this code and message.
     */
    static class Fail extends RuntimeException { final int status; final String code; Fail(int s, String c, String m) { super(m); status = s; code = c; } }
    interface Handler { Object handle(Call c); }
    /**
     * pattern holds the path segments; a segment written as {n} matches anything and stores that
     * segment in Call.params[n].
     */
    static class Route { String method; String[] pattern; Handler handler; }

    static class Call {
        /**
         * params has room for four captures, so route patterns can only use {0} to {3}. query
         * keeps every value of a repeated key, which DELETE items relies on for several item
         * numbers.
         */
        String method, host; String[] params = new String[4]; Map<String, List<String>> query = new HashMap<>(); JsonObject body = new JsonObject(); HttpExchange ex;
        /**
         * An absent, empty or literally "null" header all read as null.
         */
        String header(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null || v.isEmpty() || v.equals("null") ? null : v; }
        String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        /**
         * A missing or non-numeric path id gives 404, not the generic 400.
         */
        long id(int i) { try { return Long.parseLong(params[i]); } catch (RuntimeException e) { throw new Fail(404, "NOT_FOUND", "Registro não encontrado."); } }
        String str(String k) { return BackendServer.str(body, k); }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /**
     * Read once when the server is built; e.g. -Dbackend.tokenSeconds=60 gives tokens that live
     * 60000 ms.
     */
    private final long tokenMillis = Long.getLong("backend.tokenSeconds", 3600L) * 1000L;
    private final List<Route> routes = new ArrayList<>();
    private boolean verbose;
    /**
     * nextId feeds id(), lastTime feeds clock(); neither has its own lock and both rely on the
     * synchronized callers.
     */
    private long nextId = 10000, lastTime;
    /**
     * Both are taken from the seed file: the limit every new card starts with and the radius of
     * GET companies.
     */
    private double newCardLimit, searchRadiusKm;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, Company> companies = new LinkedHashMap<>();
    private final Map<Long, Charge> charges = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    /**
     * Refresh tokens map to a user id and never expire; they are dropped only when the user
     * changes the login password.
     */
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    /**
     * Idempotency key to the receipt already returned, so a repeated transfer answers the same
     * receipts without moving money again.
     */
    private final Map<String, JsonElement> transfersByKey = new HashMap<>();
    /**
     * Keyed by the user's stored federalId, which lastCode compares with the digits of its
     * argument.
     */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final List<JsonObject> campaigns = new ArrayList<>(), zipCodes = new ArrayList<>(), helpMessages = new ArrayList<>();

    // ---------------------------------------------------------------- start, stop, test-facing API

    public static BackendServer start(int port) throws IOException {
        // Each try builds a whole new server, seed included. With 250 ms between tries and the
        // 1200 limit, a held port is waited on for about five minutes before the BindException is
        // passed on; an interrupt passes it on at once.
        for (int tries = 0; ; tries++) { // the port is the app's setting: wait while another run holds it
            try {
                BackendServer server = new BackendServer(port);
                server.http.start();
                return server;
            } catch (java.net.BindException e) {
                if (tries == 1200) throw e;
                try { Thread.sleep(250); } catch (InterruptedException i) { throw e; }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // A command-line port beats the backend.port property, which beats DEFAULT_PORT.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        BackendServer server = start(port);
        // Logging is turned on only after start returns, so it covers requests from then on.
        server.verbose = true;
        System.out.println("Backend stand-in listening on " + server.url() + " (Ctrl+C to stop)");
    }

    private BackendServer(int port) throws IOException {
        seed();
        routes();
        // Bound to loopback only, so only this machine can reach it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for every path; routing is done by dispatch, not by the HTTP server.
        http.createContext("/", this::serve);
    }

    /**
     * Reads the bound port, so this is right even when the server was started on port 0.
     */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** Every access token issued so far stops working (401), so the apps take the refresh path. */
    public synchronized void expireTokens() { for (Token t : tokens.values()) t.expires = 0; }

    /** The last confirmation code sent to the user with this CPF (the "e-mail" the real backend sends). */
    public synchronized String lastCode(String federalId) { return sentCodes.get(digits(federalId)); }

    /** The establishment moves an order on (PROCESSED, READY, SHIPPED, DELIVERED, CANCELLED); items follow. */
    public synchronized void changeOrderStatus(long orderId, String status) {
        // An unknown id is a programming error of the caller, so it is an IllegalArgumentException
        // and not a Fail.
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.status = status;
        // Already cancelled items never change. Other statuses than the ones named here, such as
        // PENDING, change the order but leave its items as they are.
        for (Item i : o.items) {
            if (i.status.equals("CANCELLED")) continue;
            if (status.equals("CANCELLED")) i.status = "CANCELLED";
            else if (status.equals("PROCESSED") && i.status.equals("AWAITING")) i.status = "IN_PROGRESS";
            else if (Arrays.asList("READY", "SHIPPED", "DELIVERED").contains(status)) i.status = "COMPLETED";
        }
        // Orders paid outside the app count as paid once delivered; wallet orders keep the status
        // that pay gave them.
        if (status.equals("DELIVERED") && !"APP_WALLET".equals(o.paymentType)) o.paymentStatus = "CAPTURED";
        // recompute must run before settle: a cancelled item lowers the amount, and settle refunds
        // whatever was paid beyond the new amount, or everything once the order itself is
        // cancelled.
        recompute(o);
        settle(o);
        o.updated = clock();
    }

    /** The establishment accepts or refuses the item cancellations the customer asked for. */
    public synchronized void answerCancellation(long orderId, boolean accept) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        for (Item i : o.items) {
            // Accepting cancels every item with a pending request; refusing only clears the flag
            // so the item goes on.
            if (!i.cancelPending || i.status.equals("CANCELLED")) continue;
            if (accept) i.status = "CANCELLED"; else i.cancelPending = false;
        }
        // When the last live item goes, the whole order becomes CANCELLED, which makes settle
        // below refund every payment.
        if (o.items.stream().allMatch(i -> i.status.equals("CANCELLED"))) o.status = "CANCELLED";
        recompute(o);
        settle(o);
        o.updated = clock();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Call c = new Call();
            c.ex = ex;
            c.method = ex.getRequestMethod();
            c.host = ex.getRequestHeaders().getFirst("Host");
            if (ex.getRequestURI().getRawQuery() != null) {
                // A pair without '=' is stored with an empty value; both key and value are
                // URL-decoded as UTF-8.
                for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                    c.query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            // Only a body starting with '{' is parsed; any other body, such as a JSON array or
            // form data, leaves the empty JsonObject, so str and friends read nulls.
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) c.body = JsonParser.parseString(text).getAsJsonObject();
            Object result = dispatch(c, ex.getRequestURI().getPath());
            // The handler's result type chooses the content type: byte[] is a PNG, String is HTML,
            // anything else must be a JsonElement.
            if (result instanceof byte[]) { out = (byte[]) result; type = "image/png"; }
            else if (result instanceof String) { out = ((String) result).getBytes(StandardCharsets.UTF_8); type = "text/html;charset=utf-8"; }
            else out = gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            status = f.status;
            out = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            if (verbose) e.printStackTrace();
            status = 400;
            out = error("BAD_REQUEST", "Não foi possível processar a requisição.");
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        // In the HttpExchange contract -1 means no body at all, while 0 would mean a chunked body
        // of unknown length.
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        // Closing the response stream ends the exchange.
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private byte[] error(String code, String message) {
        JsonArray list = new JsonArray();
        list.add(obj("error", code, "localizedMessage", message));
        return gson.toJson(list).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(Call c, String path) {
        // Leading and trailing slashes are removed first, so /orders/ and orders give the same
        // single segment.
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        // Routes are tried in the order they were registered, so a fixed path registered first
        // wins over a pattern of the same length: companies/menu reaches the menu handler, not
        // companies/{0}.
        for (Route r : routes) {
            if (!r.method.equals(c.method) || r.pattern.length != seg.length) continue;
            boolean match = true;
            for (int i = 0; i < seg.length && match; i++) {
                String p = r.pattern[i];
                // The digit after the brace is the slot: {1} stores the segment in params[1].
                // Slots may be filled by a route that then fails to match, but a matching route
                // overwrites each slot it declares.
                if (p.startsWith("{")) c.params[p.charAt(1) - '0'] = seg[i];
                else match = p.equals(seg[i]);
            }
            if (match) return r.handler.handle(c);
        }
        // No method and path pair matched, including a known path with the wrong HTTP method.
        throw new Fail(404, "NOT_FOUND", "Serviço não encontrado.");
    }

    private void on(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.pattern = pattern.split("/");
        r.handler = h;
        routes.add(r);
    }

    // ---------------------------------------------------------------- routes (paths = services.xml)

    private void routes() {
        // Authentication, passwords, account creation, profile
        on("POST", "auth/login", c -> {
            User u = userByFederalId(c.str("federalId"));
            // An unknown CPF and a wrong password give the same 403.
            if (u == null || !u.password.equals(c.str("password"))) throw new Fail(403, "INVALID_CREDENTIALS", "CPF ou senha incorretos.");
            return issue(u, authStatus(u, "AUTHENTICATION_SUCCESS"), null);
        });
        on("POST", "auth/token", c -> {
            // The refresh token is looked up, not checked for a user: any token it issued earlier
            // still works, and it is passed to issue so the same refresh token is returned.
            Long userId = refreshTokens.get(c.str("refreshToken"));
            if (userId == null) throw new Fail(401, "INVALID_REFRESH_TOKEN", "Sua sessão expirou. Entre novamente.");
            // Only the access token sent with the request is dropped; other access tokens of the
            // user stay valid until they expire.
            tokens.remove(c.str("accessToken"));
            User u = users.get(userId);
            return issue(u, authStatus(u, "AUTHENTICATION_SUCCESS"), c.str("refreshToken"));
        });
        on("POST", "auth/password", c -> {
            User u = auth(c);
            // The current login password comes in the app_password header, not in the body.
            if (!u.password.equals(c.header("app_password"))) throw new Fail(403, "INVALID_PASSWORD", "A senha atual está incorreta.");
            String next = c.str("newPassword");
            if (next == null || next.length() < 6) throw new Fail(400, "INVALID_PASSWORD", "A nova senha deve ter ao menos 6 caracteres.");
            u.password = next;
            // Every session of the user ends before a fresh pair is issued, so other devices must
            // log in again.
            tokens.values().removeIf(t -> t.userId == u.id);
            refreshTokens.values().removeIf(id -> id == u.id);
            return issue(u, authStatus(u, "CREDENTIALS_CHANGED"), null);
        });
        // Routes under auth/ act on the logged-in user, those under public/ on the user whose CPF
        // is in the body; all send a new code and answer the masked e-mail and phone.
        on("POST", "auth/password/setup", c -> sendCode(auth(c)));
        on("POST", "auth/password/forgot", c -> sendCode(auth(c)));
        on("POST", "public/password/forgot", c -> sendCode(knownUser(c)));
        // Checking a code does not use it up; only the redefine routes clear it.
        on("POST", "auth/password/code", c -> { checkCode(auth(c), c.str("resetCode")); return new JsonObject(); });
        on("POST", "public/password/code", c -> { checkCode(knownUser(c), c.str("resetCode")); return new JsonObject(); });
        on("POST", "auth/password/redefine", c -> {
            User u = auth(c);
            checkCode(u, c.str("resetCode"));
            String next = c.str("newPassword");
            if (next == null || !next.matches("\\d{6}")) throw new Fail(400, "INVALID_PASSWORD", "A senha deve ter 6 dígitos.");
            // This route sets the six-digit payment password, while public/password/redefine below
            // sets the login password.
            u.paymentPassword = next;
            u.code = null;
            return new JsonObject();
        });
        on("POST", "public/password/redefine", c -> {
            User u = knownUser(c);
            checkCode(u, c.str("resetCode"));
            String next = c.str("newPassword");
            if (next == null || next.length() < 6) throw new Fail(400, "INVALID_PASSWORD", "A senha deve ter ao menos 6 caracteres.");
            u.password = next;
            u.code = null;
            return new JsonObject();
        });
        on("POST", "accounts", c -> {
            String federalId = digits(c.str("federalId"));
            // 11 digits for a CPF or 14 for a CNPJ, after removing punctuation.
            if (federalId.length() != 11 && federalId.length() != 14) throw new Fail(400, "INVALID_FEDERAL_ID", "CPF inválido.");
            if (userByFederalId(federalId) != null) throw new Fail(409, "ALREADY_EXISTS", "Já existe uma conta com este CPF.");
            String password = c.str("password");
            if (password == null || password.length() < 6) throw new Fail(400, "INVALID_PASSWORD", "A senha deve ter ao menos 6 caracteres.");
            if (blank(c.str("fullName")) || blank(c.str("email"))) throw new Fail(400, "REQUIRED_FIELDS", "Informe nome e e-mail.");
            String phone = c.str("contactPhone");
            if (phone == null && c.str("phoneNumber") != null) {
                // The phone is stored as country code, area code and number in digits, e.g.
                // areaCode "11" and phoneNumber "98765-4321" with no country code give
                // "5511987654321"; profile later reads the area code from its third and fourth
                // digits.
                phone = (c.str("countryCode") != null ? digits(c.str("countryCode")) : "55") + digits(c.str("areaCode")) + digits(c.str("phoneNumber"));
            }
            User u = newUser(0, 0, federalId, password, null, c.str("clientId"), c.str("firstName"), c.str("fullName"), c.str("email"), phone,
                    c.str("birthdate") != null ? c.str("birthdate") : c.str("birthDate"), 0);
            // A new user has no payment password yet, so the status is always TEMP_CREDENTIALS.
            return issue(u, "TEMP_CREDENTIALS", null);
        });
        on("GET", "profile", c -> profile(auth(c)));
        on("POST", "profile", c -> {
            User u = auth(c);
            if (c.str("firstName") != null) u.firstName = c.str("firstName");
            if (c.str("fullName") != null) u.fullName = c.str("fullName");
            // Only the digits sent are stored, so the profile's areaCode, read from the third and
            // fourth digits, assumes the value starts with the country code.
            if (c.str("phoneNumber") != null) u.phone = digits(c.str("phoneNumber"));
            if (c.str("birthdate") != null) u.birthDate = c.str("birthdate");
            return profile(u);
        });

        // Cards and accounts
        on("GET", "cards", c -> {
            User u = auth(c);
            JsonArray list = new JsonArray();
            // The MAIN account is listed too; only cancelled accounts are left out.
            for (Account a : accounts.values()) if (a.userId == u.id && !a.status.equals("CANCELLED")) list.add(cardRef(a));
            return list;
        });
        on("POST", "cards", c -> {
            User u = auth(c);
            String number = digits(c.str("cardNumber")), expiry = digits(c.str("expiryDate"));
            if (number.length() < 13 || number.length() > 19 || !luhn(number)) throw new Fail(400, "INVALID_CARD", "Número de cartão inválido.");
            if (!expiry.matches("(0[1-9]|1[0-2])\\d\\d")) throw new Fail(400, "INVALID_EXPIRY_DATE", "Validade inválida.");
            LocalDateTime now = LocalDateTime.now();
            // MMYY is read as month and year 2000 + YY; comparing year*12+month means a card stays
            // valid through its whole expiry month, e.g. 0325 is refused only from April 2025 on.
            int year = 2000 + Integer.parseInt(expiry.substring(2)), month = Integer.parseInt(expiry.substring(0, 2));
            if (year * 12 + month < now.getYear() * 12 + now.getMonthValue()) throw new Fail(400, "CARD_EXPIRED", "Cartão vencido.");
            // The security code is checked for three or four digits but not kept.
            if (!digits(c.str("securityCode")).matches("\\d{3,4}")) throw new Fail(400, "INVALID_SECURITY_CODE", "Código de segurança inválido.");
            for (Account a : accounts.values()) {
                if (a.userId == u.id && number.equals(a.cardNumber) && !a.status.equals("CANCELLED")) throw new Fail(409, "ALREADY_EXISTS", "Este cartão já está cadastrado.");
            }
            // A new card's limit is the seed's newCardLimit, whatever the card number.
            Account a = newCard(0, 0, u, c.str("accountName"), number, c.str("holderName"), expiry, newCardLimit);
            if (c.str("accountDescription") != null) a.description = c.str("accountDescription");
            return account(a, false);
        });
        on("PUT", "cards/{0}", c -> {
            Account a = ownAccount(auth(c), c.id(0), "PAYMENT");
            // Either sub-object may be missing; str returns null for a null object, so missing
            // parts change nothing.
            JsonObject card = c.body.getAsJsonObject("card"), acc = c.body.getAsJsonObject("account");
            if (str(card, "holderName") != null) a.holderName = str(card, "holderName");
            if (str(acc, "accountName") != null) a.name = str(acc, "accountName");
            if (str(acc, "accountDescription") != null) a.description = str(acc, "accountDescription");
            a.updated = clock();
            JsonArray list = new JsonArray();
            list.add(cardRef(a));
            return list;
        });
        on("DELETE", "cards/{0}", c -> {
            Account a = ownAccount(auth(c), c.id(0), "PAYMENT");
            // Cards are never removed from the map; the CANCELLED status hides them from GET cards
            // and makes ownAccount answer 404 for them.
            a.status = "CANCELLED";
            a.updated = clock();
            return obj("id", a.id, "status", a.status);
        });
        on("GET", "cards/form", c -> cardForm(c, auth(c), "#0B7A75"));
        // The colour comes straight from the path; cardForm strips characters outside a small set
        // before using it in CSS.
        on("GET", "cards/form/{0}", c -> cardForm(c, auth(c), c.params[0]));
        on("GET", "accounts/{0}/balance", c -> {
            Account a = ownAccount(auth(c), c.id(0), null);
            return obj("accountId", a.id, "balance", r2(a.balance));
        });
        on("GET", "accounts/{0}/wallet/{1}", c -> {
            User u = auth(c);
            // Only checks that the path account is the caller's and active; the charge itself may
            // belong to anyone.
            ownAccount(u, c.id(0), null);
            return paymentRequest(c, u, openCharge(c.id(1)));
        });

        // Charges, transfers, discounts
        on("GET", "accounts/{0}/requests/{1}", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            return paymentRequest(c, u, openCharge(c.id(1)));
        });
        on("GET", "accounts/{0}/orders/{1}/requests/{2}", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            Charge ch = openCharge(c.id(2));
            // The charge must be the one for this order; a plain charge or another order's charge
            // gives 404.
            if (ch.orderId == null || ch.orderId != c.id(1)) throw new Fail(404, "NOT_FOUND", "Cobrança não encontrada para este pedido.");
            return paymentRequest(c, u, ch);
        });
        on("POST", "accounts/{0}/pix", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            String qr = c.str("qrContent");
            for (Charge ch : charges.values()) {
                // The QR content must equal a stored payload exactly; only charges created with a
                // PIX payload can match.
                if (ch.pix != null && ch.pix.equals(qr)) return paymentRequest(c, u, openCharge(ch.id));
            }
            throw new Fail(404, "PIX_NOT_FOUND", "QR Code PIX não encontrado.");
        });
        on("POST", "accounts/{0}/pix/keys/{1}/requests", c -> {
            User u = auth(c);
            // The new charge pays into the caller's own account, and its payload uses the caller's
            // CPF as key and "SP" plus the charge id as transaction id.
            Account target = ownAccount(u, c.id(0), null);
            Charge ch = new Charge();
            ch.id = id();
            ch.kind = "PIX";
            ch.userId = u.id;
            ch.accountId = target.id;
            ch.amount = r2(dbl(c.body, "amount"));
            ch.summary = c.str("summary");
            ch.created = clock();
            // An amount of 0 leaves the amount out of the payload and makes pay accept any
            // positive total for this charge.
            ch.pix = pix(u.federalId, ch.amount, u.fullName, "SAO PAULO", "SP" + ch.id);
            charges.put(ch.id, ch);
            return charge(c, ch);
        });
        on("POST", "accounts/{0}/transfers", c -> {
            User u = auth(c);
            JsonArray legs = new JsonArray();
            legs.add(c.body);
            // A single leg paid from the path account; only its one receipt is returned.
            return pay(c, u, new long[]{c.id(0)}, legs).get(0);
        });
        on("POST", "accounts/{0}/transfers/batch", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            // p2Bs maps an account id (empty for the main account) to its legs, e.g. {"": [a],
            // "20001": [b, c]} pays a from the main account and b and c from account 20001. Gson's
            // JsonObject keeps insertion order, so receipts follow the body.
            JsonObject map = c.body.getAsJsonObject("p2Bs");
            List<Long> ids = new ArrayList<>();
            JsonArray legs = new JsonArray();
            for (Map.Entry<String, JsonElement> e : map.entrySet()) {
                for (JsonElement leg : e.getValue().getAsJsonArray()) {
                    ids.add(e.getKey().isEmpty() ? u.mainAccountId : Long.parseLong(e.getKey()));
                    legs.add(leg);
                }
            }
            long[] from = new long[ids.size()];
            for (int i = 0; i < from.length; i++) from[i] = ids.get(i);
            return pay(c, u, from, legs);
        });
        on("POST", "discounts/simulate", c -> simulate(auth(c), c.body));
        on("DELETE", "orders/{0}/discounts", c -> {
            Order o = ownOrder(auth(c), c.id(0));
            // Once any amount is paid the item discounts are fixed.
            if (o.paid > 0) throw new Fail(422, "ERROR_ORDER_PAID", "Este pedido já foi pago.");
            for (Item i : o.items) i.discount = 0;
            recompute(o);
            o.updated = clock();
            JsonObject dto = order(o);
            JsonObject sp = companyOrder(o);
            // The order DTO is answered with a few fields of the payment-screen DTO added, so one
            // response serves both readings.
            for (String k : Arrays.asList("companyFederalId", "currencyCode", "deviceIdentifier", "items", "appliedRewards", "checkinCode")) dto.add(k, sp.get(k));
            return dto;
        });

        // Orders
        on("GET", "orders", c -> {
            User u = auth(c);
            // The cursor is read as UTC in LAST_UPDATE form and only orders changed strictly after
            // it are listed; without it every order of the user is.
            long since = c.q("lastUpdate") == null ? Long.MIN_VALUE : LocalDateTime.parse(c.q("lastUpdate"), LAST_UPDATE).toInstant(ZoneOffset.UTC).toEpochMilli();
            int page = c.q("page") == null ? 0 : Integer.parseInt(c.q("page")), size = c.q("pageSize") == null ? 20 : Integer.parseInt(c.q("pageSize"));
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) if (o.userId == u.id && o.updated > since) list.add(o);
            list.sort((a, b) -> Long.compare(a.updated, b.updated));
            JsonArray out = new JsonArray();
            // Pages are zero-based over orders sorted by last change, oldest first, e.g. page 1
            // with pageSize 20 gives positions 20 to 39.
            for (int i = page * size; i < list.size() && i < (page + 1) * size; i++) out.add(order(list.get(i)));
            return out;
        });
        on("GET", "accounts/{0}/orders/{1}", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            return order(ownOrder(u, c.id(1)));
        });
        on("POST", "orders", c -> {
            User u = auth(c);
            Company co = company(lng(c.body, "companyId"));
            if (!co.data.get("open").getAsBoolean()) throw new Fail(422, "ESTABLISHMENT_CLOSED", "O estabelecimento está fechado no momento.");
            JsonObject limit = obj(c.body, "clientDistanceRestriction");
            if (limit != null) {
                JsonObject at = obj(limit, "customerCoordinate");
                // limitDistance is in metres while distanceKm gives kilometres: a customer 1.2 km
                // away with a limit of 1000 gives 1200 > 1000 and is refused.
                if (distanceKm(co, dbl(at, "latitude"), dbl(at, "longitude")) * 1000 > dbl(limit, "limitDistance")) {
                    throw new Fail(422, "DISTANCE_LIMIT_EXCEEDED", "Você está longe demais do estabelecimento para fazer o pedido.");
                }
            }
            Order o = new Order();
            o.userId = u.id;
            o.companyId = co.id;
            if (obj(c.body, "deliveryInformation") != null) o.info = obj(c.body, "deliveryInformation");
            for (String k : CUSTOMER_FIELDS) if (c.body.has(k)) o.customer.add(k, c.body.get(k));
            o.paymentType = c.str("paymentType");
            o.device = c.str("deviceIdentifier");
            // App wallet orders wait as DRAFT until pay moves them to PENDING; others start as
            // PENDING.
            o.status = "APP_WALLET".equals(o.paymentType) ? "DRAFT" : "PENDING";
            addItems(o, u, co, c.body.getAsJsonArray("products"));
            // Throws 422 when the delivery information is missing or names a type the company does
            // not offer.
            JsonObject type = deliveryType(co, str(o.info, "type"));
            o.serviceTax = dbl(type, "serviceTax");
            // Only DELIVERY orders pay a fee, and they need an addressId belonging to the caller.
            if ("DELIVERY".equals(str(type, "type"))) o.deliveryFee = fee(co, ownAddress(u, lng(o.info, "addressId")));
            // serviceTax and deliveryFee must be set before recompute, since both enter the
            // amount.
            recompute(o);
            JsonObject param = null;
            // The loop does not stop at the first match, so when several params share the payment
            // type the last one decides the limits.
            for (JsonElement p : type.getAsJsonArray("params")) if (p.getAsJsonObject().get("type").getAsString().equals(o.paymentType)) param = p.getAsJsonObject();
            if (param == null) throw new Fail(422, "PAYMENT_TYPE_NOT_ACCEPTED", "Forma de pagamento não aceita para esta entrega.");
            if (o.amount < dbl(param, "min") || o.amount > dbl(param, "max")) {
                // The limits are inclusive. Formatting in the US locale and then swapping the
                // point gives Brazilian decimals, e.g. 10 and 500 become R$ 10,00 and R$ 500,00.
                throw new Fail(422, "ORDER_AMOUNT_OUT_OF_LIMITS", String.format(Locale.US, "O valor do pedido deve ficar entre R$ %.2f e R$ %.2f.", dbl(param, "min"), dbl(param, "max")).replace('.', ','));
            }
            // The id and dates are given only after every check has passed, so a refused order is
            // never stored.
            o.id = id();
            o.created = o.updated = clock();
            orders.put(o.id, o);
            return order(o);
        });
        on("POST", "orders/{0}/items", c -> {
            User u = auth(c);
            Order o = ownOrder(u, c.id(0));
            if (!Arrays.asList("DRAFT", "PENDING", "PROCESSED").contains(o.status)) throw new Fail(422, "ORDER_CLOSED", "Não é mais possível adicionar itens a este pedido.");
            addItems(o, u, company(o.companyId), c.body.getAsJsonArray("products"));
            recompute(o);
            // New items can make the amount exceed what was paid; the 0.005 margin ignores
            // rounding left over from r2.
            if (o.paid + 0.005 < o.amount) o.paymentStatus = "PENDING";
            o.updated = clock();
            return order(o);
        });
        on("DELETE", "accounts/{0}/orders/{1}/items", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            Order o = ownOrder(u, c.id(1));
            if (!Arrays.asList("DRAFT", "PENDING", "PROCESSED").contains(o.status)) throw new Fail(422, "ORDER_CANNOT_BE_CANCELLED", "Este pedido não pode mais ser cancelado.");
            // Without item parameters every live item is selected; with them only the items whose
            // numbers are listed.
            List<String> wanted = c.query.get("item");
            // Before the establishment processes the order items are cancelled at once; afterwards
            // they are only flagged for answerCancellation.
            boolean immediate = !o.status.equals("PROCESSED");
            for (Item i : o.items) {
                if (i.status.equals("CANCELLED") || (wanted != null && !wanted.contains(String.valueOf(i.item)))) continue;
                if (immediate) i.status = "CANCELLED"; else i.cancelPending = true;
            }
            if (o.items.stream().allMatch(i -> i.status.equals("CANCELLED"))) o.status = "CANCELLED";
            recompute(o);
            // settle refunds what is now paid beyond the lower amount, or every payment when all
            // items went.
            settle(o);
            o.updated = clock();
            return order(o);
        });
        on("POST", "accounts/{0}/order-requests", c -> {
            User u = auth(c);
            ownAccount(u, c.id(0), null);
            Order o = ownOrder(u, lng(c.body, "orderId"));
            if (o.status.equals("CANCELLED")) throw new Fail(422, "ORDER_CANCELLED", "Este pedido foi cancelado.");
            if (o.amount - o.paid < 0.005) throw new Fail(422, "ERROR_ORDER_PAID", "Este pedido já foi pago.");
            Charge ch = o.chargeId == null ? null : charges.get(o.chargeId);
            // The order's open charge is reused; a new one is made only when there is none or the
            // last one was paid.
            if (ch == null || ch.done) {
                ch = new Charge();
                ch.id = id();
                ch.kind = "ORDER";
                ch.companyId = o.companyId;
                // An order charge pays the company; its amount stays 0 because due() reads what is
                // left from the order itself.
                ch.accountId = company(o.companyId).accountId;
                ch.orderId = o.id;
                ch.summary = "Pedido " + o.id;
                ch.created = clock();
                charges.put(ch.id, ch);
                o.chargeId = ch.id;
            }
            return charge(c, ch);
        });

        // Companies, menus, delivery
        on("GET", "companies/menu", c -> menu(company(Long.parseLong(c.q("companyId")))));
        on("GET", "companies/{0}/parameters/{1}", c -> {
            // A token is checked only when one is sent, so the menu is open to guests but an
            // expired session still gets 401.
            if (c.header("access_token") != null) auth(c);
            return menu(company(c.id(0)));
        });
        on("GET", "companies/{0}", c -> location(company(c.id(0)), null));
        on("GET", "companies", c -> {
            // A missing coordinate makes parseDouble throw, which serve answers as 400.
            double lat = Double.parseDouble(c.q("latitude")), lng = Double.parseDouble(c.q("longitude"));
            List<Company> near = new ArrayList<>();
            // Companies within the seed's searchRadiusKm, nearest first, each with its distance.
            for (Company co : companies.values()) if (distanceKm(co, lat, lng) <= searchRadiusKm) near.add(co);
            near.sort((a, b) -> Double.compare(distanceKm(a, lat, lng), distanceKm(b, lat, lng)));
            JsonArray out = new JsonArray();
            for (Company co : near) out.add(location(co, distanceKm(co, lat, lng)));
            return out;
        });
        on("GET", "delivery/tax", c -> {
            User u = auth(c);
            return obj("value", fee(company(Long.parseLong(c.q("companyId"))), ownAddress(u, Long.parseLong(c.q("addressId")))));
        });

        // Addresses, ZIP codes, help
        on("GET", "users/{0}/addresses", c -> {
            // self also checks that the user id in the path is the caller's own.
            User u = self(c);
            JsonArray out = new JsonArray();
            for (JsonObject a : addresses.values()) if (lng(a, "userId") == u.id) out.add(a);
            return out;
        });
        on("POST", "users/{0}/addresses", c -> {
            User u = self(c);
            JsonObject a = new JsonObject();
            a.addProperty("id", id());
            a.addProperty("userId", u.id);
            a.addProperty("accountId", u.mainAccountId);
            // fillAddress validates before the address is stored, so a rejected address is never
            // kept, though its id is used up.
            fillAddress(a, c.body);
            addresses.put(lng(a, "id"), a);
            return a;
        });
        // Edits the stored object in place with the same validation and returns it.
        on("POST", "users/{0}/addresses/{1}", c -> fillAddress(ownAddress(self(c), c.id(1)), c.body));
        on("DELETE", "users/{0}/addresses/{1}", c -> {
            JsonObject a = ownAddress(self(c), c.id(1));
            // Removed from the map at once; the INACTIVE status appears only in this response.
            addresses.remove(lng(a, "id"));
            a.addProperty("status", "INACTIVE");
            return a;
        });
        on("GET", "zipcodes/{0}", c -> {
            auth(c);
            // The path is compared by digits, so 01310-100 and 01310100 find the same entry.
            JsonObject z = zip(c.params[0]);
            if (z == null) throw new Fail(404, "ZIPCODE_NOT_FOUND", "CEP não encontrado.");
            return obj("city", str(z, "city"), "adminArea", str(z, "adminArea"), "address1", str(z, "address1"));
        });
        on("POST", "help", c -> {
            User u = auth(c);
            if (blank(c.str("message"))) throw new Fail(400, "REQUIRED_FIELDS", "Escreva sua mensagem.");
            JsonObject m = obj("id", id(), "userId", u.id, "email", u.email, "message", c.str("message"), "createDate", date(clock()));
            helpMessages.add(m);
            return obj("id", m.get("id"));
        });

        // Images: a plain PNG whose colour comes from the entity it shows; 404 for an unknown entity
        on("GET", "images/users/{0}", c -> image(users.containsKey(c.id(0)), "user" + c.params[0]));
        // Bank images exist for any three-digit code.
        on("GET", "images/banks/{0}", c -> image(c.params[0].matches("\\d{3}"), "bank" + c.params[0]));
        on("GET", "images/companies/{0}", c -> image(companies.containsKey(c.id(0)), "company" + c.params[0]));
        // Thumbs are the same image as the full-size one.
        on("GET", "images/companies/{0}/thumb", c -> image(companies.containsKey(c.id(0)), "company" + c.params[0]));
        on("GET", "images/products/{0}", c -> image(productAnywhere(c.id(0)) != null, "product" + c.params[0]));
        on("GET", "images/products/{0}/thumb", c -> image(productAnywhere(c.id(0)) != null, "product" + c.params[0]));
        on("GET", "images/categories/{0}/thumb", c -> image(categoryAnywhere(c.id(0)), "category" + c.params[0]));
        on("GET", "images/accounts/{0}/requests/{1}/qrcode", c -> image(charges.containsKey(c.id(1)), "charge" + c.params[1]));
    }

    // ---------------------------------------------------------------- users, tokens, codes

    private User auth(Call c) {
        String t = c.header("access_token");
        Token k = t == null ? null : tokens.get(t);
        // A missing, unknown or expired token all give the same 401; expireTokens sets 0, so any
        // token it touched fails here.
        if (k == null || k.expires < System.currentTimeMillis()) throw new Fail(401, "UNAUTHORIZED", "Sua sessão expirou. Entre novamente.");
        return users.get(k.userId);
    }

    private User self(Call c) {
        User u = auth(c);
        // The {0} of every users/{0} route must be the caller's own id, otherwise 403.
        if (c.id(0) != u.id) throw new Fail(403, "FORBIDDEN", "Operação não permitida.");
        return u;
    }

    private JsonObject issue(User u, String status, String refresh) {
        String access = UUID.randomUUID().toString();
        // Each call adds an access token; older ones stay valid until they expire or are removed.
        tokens.put(access, new Token(u.id, System.currentTimeMillis() + tokenMillis));
        // A refresh token is created only when none is passed in, so a refresh returns the one the
        // client already has.
        if (refresh == null) {
            refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, u.id);
        }
        return obj("token", access, "refreshToken", refresh, "authStatus", status);
    }

    private static String authStatus(User u, String otherwise) { return u.paymentPassword == null ? "TEMP_CREDENTIALS" : otherwise; }

    private User userByFederalId(String federalId) {
        String d = digits(federalId);
        // Compares digits with the stored federalId as it is, so a user matches only if stored as
        // plain digits.
        for (User u : users.values()) if (u.federalId.equals(d)) return u;
        return null;
    }

    private User knownUser(Call c) {
        User u = userByFederalId(c.str("federalId"));
        if (u == null) throw new Fail(404, "USER_NOT_FOUND", "Não encontramos uma conta com este CPF.");
        return u;
    }

    private JsonObject sendCode(User u) {
        // Always six digits with leading zeros, e.g. 4821 becomes 004821; a new code replaces the
        // previous one.
        u.code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(u.federalId, u.code);
        if (verbose) System.out.println("Confirmation code for " + u.federalId + " (" + u.email + "): " + u.code);
        String at = u.email == null ? "" : u.email.substring(Math.max(0, u.email.indexOf('@')));
        String email = u.email == null ? null : u.email.charAt(0) + "****" + at;
        // Needs at least eight characters; "5511987654321" shows as (11) *****-4321, the area code
        // being the third and fourth digits.
        String phone = u.phone == null || u.phone.length() < 8 ? null
                : "(" + u.phone.substring(2, 4) + ") *****-" + u.phone.substring(u.phone.length() - 4);
        return obj("email", email, "phoneNumber", phone);
    }

    private static void checkCode(User u, String code) {
        // A user without a pending code never passes, whatever is sent.
        if (u.code == null || !u.code.equals(code)) throw new Fail(400, "INVALID_RESET_CODE", "Código de confirmação inválido.");
    }

    /** A user with a main account (ids 0: new ones). */
    private User newUser(long id, long mainId, String federalId, String password, String paymentPassword, String clientId, String firstName, String fullName,
                         String email, String phone, String birthDate, double balance) {
        User u = new User();
        // A user with a new id takes three ids in turn: the user, the main account and its card.
        u.id = id > 0 ? id : id();
        u.federalId = federalId;
        u.password = password;
        u.paymentPassword = paymentPassword;
        u.clientId = clientId;
        u.fullName = fullName;
        // Without a first name the first word of the full name is used.
        u.firstName = firstName != null ? firstName : fullName.split(" ")[0];
        u.email = email;
        u.phone = phone;
        u.birthDate = birthDate;
        u.created = clock();
        Account main = new Account();
        main.id = mainId > 0 ? mainId : id();
        main.userId = u.id;
        main.type = "MAIN";
        main.name = "Conta digital";
        main.balance = balance;
        main.cardId = id();
        // "5067" plus the account id padded to twelve digits, e.g. 10002 gives 5067000000010002,
        // which brand() reports as ELO.
        main.cardNumber = String.format("5067%012d", main.id);
        main.holderName = fullName.toUpperCase(Locale.ROOT);
        main.created = main.updated = clock();
        accounts.put(main.id, main);
        u.mainAccountId = main.id;
        users.put(u.id, u);
        return u;
    }

    private Account newCard(long id, long cardId, User u, String name, String number, String holder, String expiry, double limit) {
        Account a = new Account();
        a.id = id > 0 ? id : id();
        a.cardId = cardId > 0 ? cardId : id();
        a.userId = u.id;
        a.type = "PAYMENT";
        a.cardNumber = number;
        a.holderName = holder;
        a.expiry = expiry;
        // Without a name the card is called by its brand and last four digits, e.g.
        // 4111111111111111 becomes "VISA final 1111".
        a.name = blank(name) ? brand(number) + " final " + number.substring(number.length() - 4) : name;
        // For a card the balance is its limit, lowered by each payment.
        a.balance = limit;
        a.created = a.updated = clock();
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject profile(User u) {
        // obj drops null values, so fields the user never gave are missing from the JSON rather
        // than null; areaCode is the third and fourth digits of the stored phone.
        return obj("userId", u.id, "countryIsoCode", "BRA", "countryCode", "55", "federalId", u.federalId, "fullName", u.fullName,
                "clientId", u.clientId, "firstName", u.firstName, "birthDate", u.birthDate,
                "areaCode", u.phone != null && u.phone.length() >= 4 ? u.phone.substring(2, 4) : null,
                "contactPhone", u.phone, "email", u.email, "createDate", date(u.created));
    }

    // ---------------------------------------------------------------- accounts and cards

    private Account ownAccount(User u, long id, String type) {
        Account a = accounts.get(id);
        // A missing, foreign, cancelled or wrongly typed account all give the same 404; a null
        // type accepts any type.
        if (a == null || a.userId != u.id || a.status.equals("CANCELLED") || (type != null && !type.equals(a.type))) {
            throw new Fail(404, "ACCOUNT_NOT_FOUND", "Conta não encontrada.");
        }
        return a;
    }

    private JsonObject account(Account a, boolean dates) {
        // subcategory is set only for PAYMENT cards; MAIN accounts leave it out.
        JsonObject o = obj("id", a.id, "currencyCode", "BRL", "externalId", "ACC" + a.id, "status", a.status, "accountName", a.name,
                "accountDescription", a.description, "accountType", a.type, "subcategory", a.type.equals("PAYMENT") ? "CREDIT_CARD" : null);
        if (dates) {
            o.addProperty("createDate", date(a.created));
            o.addProperty("lastUpdate", date(a.updated));
        }
        return o;
    }

    private JsonObject cardRef(Account a) {
        JsonObject card = obj("id", a.cardId, "accountId", a.id, "externalCardId", "CRD" + a.cardId, "holderName", a.holderName,
                "maskedCard", mask(a.cardNumber), "cardType", a.type.equals("MAIN") ? "VIRTUAL" : "PHYSICAL", "plasticType", "NONE",
                "createDate", date(a.created), "brand", brand(a.cardNumber));
        return obj("card", card, "account", account(a, true), "selected", false);
    }

    private String cardForm(Call c, User u, String color) {
        // Built from the request's Host header, so the page posts back to the address the app
        // used.
        String root = "http://" + c.host + "/";
        String token = c.header("access_token");
        // The page strips spaces and slashes from each field, or turns them into spaces in
        // holderName, posts to cards with the caller's own access token, and reports through
        // window.webview's pageWillLoad, pageDidLoad, onAccountCreated (the new account id) and
        // onError, calling each only when the host page provides it.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{font-family:sans-serif;margin:16px}input{display:block;width:100%;margin:6px 0;padding:8px}"
                + "button{width:100%;padding:12px;border:0;color:#fff;background:" + color.replaceAll("[^#\\w(),.]", "") + "}</style></head><body>"
                + "<p>" + u.firstName.replace("<", "&lt;") + ", informe os dados do cartão</p><form id=\"f\">"
                + "<input name=\"cardNumber\" placeholder=\"Número do cartão\" inputmode=\"numeric\">"
                + "<input name=\"holderName\" placeholder=\"Nome impresso no cartão\">"
                + "<input name=\"expiryDate\" placeholder=\"MM/AA\"><input name=\"securityCode\" placeholder=\"CVV\" inputmode=\"numeric\">"
                + "<button>Salvar cartão</button></form><script>"
                + "function call(n,v){if(window.webview&&window.webview[n])window.webview[n](v);}"
                + "document.getElementById('f').onsubmit=function(e){e.preventDefault();"
                + "var d={type:'payment',accountType:'PAYMENT',subcategory:'CREDIT_CARD'};"
                + "Array.prototype.forEach.call(this.elements,function(i){if(i.name)d[i.name]=i.value.replace(/[\\s\\/]/g,i.name=='holderName'?' ':'');});"
                + "call('pageWillLoad',null);"
                + "fetch('" + root + "cards',{method:'POST',headers:{'Content-Type':'application/json','access_token':'" + token + "'},body:JSON.stringify(d)})"
                + ".then(function(r){return r.json().then(function(j){if(r.ok)call('onAccountCreated',String(j.id));else call('onError',j[0].localizedMessage);});})"
                + ".catch(function(x){call('onError',String(x));});};"
                + "call('pageDidLoad',null);</script></body></html>";
    }

    // ---------------------------------------------------------------- charges and transfers

    private Charge openCharge(long id) {
        Charge ch = charges.get(id);
        if (ch == null) throw new Fail(404, "REQUEST_NOT_FOUND", "Cobrança não encontrada.");
        // An order charge can be opened only while its order is live and still owes more than half
        // a cent; a plain charge only until it is done.
        if (ch.orderId != null) {
            Order o = orders.get(ch.orderId);
            if (o.status.equals("CANCELLED")) throw new Fail(422, "ORDER_CANCELLED", "Este pedido foi cancelado.");
            if (ch.done || o.amount - o.paid < 0.005) throw new Fail(422, "ERROR_ORDER_PAID", "Este pedido já foi pago.");
        } else if (ch.done) {
            throw new Fail(422, "REQUEST_ALREADY_PAID", "Esta cobrança já foi paga.");
        }
        return ch;
    }

    private double due(Charge ch) {
        // A plain charge owes its amount minus what was paid; an order charge owes what is left of
        // the order, e.g. amount 52.30 with 20.00 paid gives 32.30.
        if (ch.orderId == null) return r2(ch.amount - ch.paid);
        Order o = orders.get(ch.orderId);
        return r2(o.amount - o.paid);
    }

    private JsonObject charge(Call c, Charge ch) {
        String qr = ch.pix;
        if (qr == null) {
            String action = "";
            // The loop body always runs once; k grows until the Base64 text has no '/', so the
            // action stays one path segment.
            for (int k = 0; k == 0 || action.contains("/"); k++) {
                // The text names the attempt, the charge and either "p2" or the order, e.g.
                // q0/10005/p2 for a plain charge.
                String text = "q" + k + "/" + ch.id + "/" + (ch.orderId == null ? "p2" : "or/" + ch.orderId);
                action = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
            }
            qr = "http://" + c.host + "/app/" + action;
        }
        // Company charges report userId 0 and no target user. amount is what is still due, not the
        // charge's first amount.
        return obj("id", ch.id, "userId", ch.companyId == null ? ch.userId : 0, "accountId", ch.accountId, "amount", due(ch), "summary", ch.summary,
                "createDate", date(ch.created), "targetUserId", ch.companyId == null ? ch.userId : null, "qrCodeContent", qr, "currencyCode", "BRL");
    }

    /** P2PRequestDTO: the charge, its target, the order it is for, and the user's accounts that can pay it. */
    private JsonObject paymentRequest(Call c, User u, Charge ch) {
        JsonObject r = obj("balanceRequest", charge(c, ch));
        if (ch.companyId != null) r.add("targetCompanyProfile", companyProfile(company(ch.companyId)));
        else {
            User t = users.get(ch.userId);
            r.add("targetUserProfile", obj("userId", t.id, "fullName", t.fullName, "countryCode", "55",
                    "areaCode", t.phone == null ? null : t.phone.substring(2, 4), "phoneNumber", t.phone));
        }
        if (ch.orderId != null) r.add("order", companyOrder(orders.get(ch.orderId)));
        Account main = accounts.get(u.mainAccountId);
        r.add("mainWithReference", cardRef(main));
        double due = due(ch);
        // A card is suggested only when the main account cannot cover the due amount, and then the
        // first active card whose limit can.
        if (main.balance < due) {
            for (Account a : accounts.values()) {
                if (a.userId == u.id && a.type.equals("PAYMENT") && a.status.equals("ACTIVE") && a.balance >= due) {
                    r.add("walletWithReference", cardRef(a));
                    break;
                }
            }
        }
        return r;
    }

    /** Pays a charge from one or more of the user's accounts (P2BRequestDTO each); all legs or none. */
    private JsonArray pay(Call c, User u, long[] from, JsonArray legs) {
        JsonArray receipts = new JsonArray();
        // A repeated request is recognised by its first leg's key; every leg then gets its stored
        // receipt and nothing is charged or checked again.
        String firstKey = str(legs.get(0).getAsJsonObject(), "idempotencyKey");
        if (firstKey != null && transfersByKey.containsKey(firstKey)) {
            for (JsonElement leg : legs) receipts.add(transfersByKey.get(str(leg.getAsJsonObject(), "idempotencyKey")));
            return receipts;
        }
        JsonObject first = legs.get(0).getAsJsonObject();
        // A leg with no charge and externalPayment set only authorises the order's product
        // discounts: no password, no balance change, and a receipt with 0 paid.
        if (str(first, "requestId") == null && bool(first, "externalPayment")) {
            // Authorisation of the product discounts of an order paid outside the app: no money moves.
            JsonObject discount = obj(first, "discount");
            Order o = ownOrder(u, lng(discount, "orderId"));
            if (o.status.equals("CANCELLED")) throw new Fail(422, "ORDER_CANCELLED", "Este pedido foi cancelado.");
            o.discountAuthorized = true;
            o.updated = clock();
            Account a = ownAccount(u, from[0], null);
            receipts.add(receipt(a, null, company(o.companyId), first, dbl(first, "amount"), o.discount, 0));
            return remember(legs, receipts);
        }
        // The payment password is required for every real payment and comes in the app_password
        // header.
        if (u.paymentPassword == null) throw new Fail(403, "PASSWORD_NOT_CREATED", "Cadastre sua senha de pagamento antes de pagar.");
        if (!u.paymentPassword.equals(c.header("app_password"))) throw new Fail(403, "INVALID_PASSWORD", "Senha de pagamento incorreta.");
        Charge ch = openCharge(Long.parseLong(str(first, "requestId")));
        Order o = ch.orderId == null ? null : orders.get(ch.orderId);
        double total = 0, coupon = 0;
        double[] debit = new double[legs.size()], discounts = new double[legs.size()];
        Account[] source = new Account[legs.size()];
        Map<Long, Double> needed = new HashMap<>();
        for (int i = 0; i < legs.size(); i++) {
            JsonObject leg = legs.get(i).getAsJsonObject();
            // Every leg must refer to the same charge as the first one.
            if (!String.valueOf(ch.id).equals(str(leg, "requestId"))) throw new Fail(400, "INVALID_REQUEST", "Transferências de cobranças diferentes.");
            source[i] = ownAccount(u, from[i], null);
            double amount = r2(dbl(leg, "amount"));
            if (amount <= 0) throw new Fail(400, "INVALID_AMOUNT", "Valor inválido.");
            JsonArray codes = obj(leg, "discount") == null ? null : obj(leg, "discount").getAsJsonArray("campaigns");
            if (codes != null && codes.size() > 0) {
                JsonObject camp = o == null ? null : orderCampaign(o.companyId, str(codes.get(0).getAsJsonObject(), "code"));
                // A coupon applies only to an order charge, only to a leg from the MAIN account
                // and only once per payment.
                if (camp == null || !source[i].type.equals("MAIN") || coupon > 0) throw new Fail(422, "NOT_AUTHORIZED", "Desconto não autorizado.");
                discounts[i] = coupon = couponDiscount(o, camp);
            }
            // The leg's amount is gross: with 50.00 due, one main-account leg of 50.00 and a 10%
            // coupon capped at 8 gives a coupon of min(5.00, 8) = 5.00, a debit of 45.00 and a
            // total of 50.00 that matches the due amount.
            debit[i] = r2(Math.max(0, amount - discounts[i]));
            total += amount;
            // Debits are summed per account, so two legs of 30.00 on a card with 50.00 of limit
            // need 60.00 and are refused together.
            needed.merge(source[i].id, debit[i], Double::sum);
        }
        double due = due(ch);
        // The gross total must match what is due within half a cent, except for a plain charge
        // without an amount, which takes any positive total.
        if ((ch.orderId != null || ch.amount > 0) && Math.abs(r2(total) - due) > 0.005) {
            throw new Fail(422, "INVALID_AMOUNT", "O valor não confere com o valor da cobrança.");
        }
        // Every check runs before any balance changes, so a refused payment moves no money on any
        // leg.
        for (Map.Entry<Long, Double> e : needed.entrySet()) {
            Account a = accounts.get(e.getKey());
            if (a.balance + 0.005 < e.getValue()) {
                throw new Fail(422, "INSUFFICIENT_FUNDS", a.type.equals("MAIN") ? "Saldo insuficiente na conta digital." : "Limite insuficiente no cartão " + a.name + ".");
            }
        }
        Company co = ch.companyId == null ? null : company(ch.companyId);
        for (int i = 0; i < legs.size(); i++) {
            source[i].balance = r2(source[i].balance - debit[i]);
            source[i].updated = clock();
            // Company charges credit the company's balance; others credit the charge's target
            // account.
            if (co != null) co.balance = r2(co.balance + debit[i]);
            else accounts.get(ch.accountId).balance = r2(accounts.get(ch.accountId).balance + debit[i]);
            if (o != null) o.payments.add(new Payment(source[i].id, debit[i]));
            receipts.add(receipt(source[i], ch, co, legs.get(i).getAsJsonObject(), dbl(legs.get(i).getAsJsonObject(), "amount"), discounts[i], debit[i]));
        }
        // ch.paid counts gross amounts, so a coupon counts as paid.
        ch.paid = r2(ch.paid + total);
        // An order charge is done after one payment and order-requests makes a new one if more is
        // due; a plain charge is done once paid reaches its amount, or at once when it has none.
        ch.done = ch.orderId != null || ch.amount <= 0 || ch.paid + 0.005 >= ch.amount;
        if (o != null) {
            o.paid = r2(o.paid + total);
            // CAPTURED is set after any payment, even a partial one; POST items sets PENDING again
            // when the amount grows past what was paid.
            o.paymentStatus = "CAPTURED";
            if (o.status.equals("DRAFT")) o.status = "PENDING";
            o.updated = clock();
        }
        return remember(legs, receipts);
    }

    private JsonArray remember(JsonArray legs, JsonArray receipts) {
        for (int i = 0; i < legs.size(); i++) {
            String key = str(legs.get(i).getAsJsonObject(), "idempotencyKey");
            // Legs without a key are not remembered, so repeating them pays again.
            if (key != null) transfersByKey.put(key, receipts.get(i));
        }
        return receipts;
    }

    private JsonObject receipt(Account a, Charge ch, Company co, JsonObject leg, double amount, double discount, double paid) {
        long id = id(), when = clock();
        JsonObject r = obj("id", id, "requestId", ch == null ? 0 : ch.id, "currencyCode", "BRL", "amount", r2(amount),
                "discount", discount > 0 ? r2(discount) : null, "amountPaid", r2(paid), "summary", str(leg, "summary"), "status", "APPROVED",
                "transactionDate", date(when), "transactionId", "TX" + id, "transactionHash", sha(id + ":" + a.id + ":" + amount + ":" + when),
                "sbAccountName", a.name, "sbAccountType", a.type, "maskedCardNumber", mask(a.cardNumber), "cardBrand", brand(a.cardNumber));
        // A company charge names the company; otherwise the charge's user is shown as the person
        // paid.
        if (co != null) r.add("company", companyProfile(co));
        else r.add("person", obj("userId", users.get(ch.userId).id, "fullName", users.get(ch.userId).fullName, "federalId", users.get(ch.userId).federalId));
        return r;
    }

    // ---------------------------------------------------------------- discounts

    private JsonArray simulate(User u, JsonObject b) {
        JsonArray out = new JsonArray();
        long orderId = lng(b, "orderId");
        // With an orderId, the order's coupon is simulated on what is left; without one, product
        // price campaigns are simulated per item.
        if (orderId > 0) {
            Order o = ownOrder(u, orderId);
            JsonObject camp = orderCampaign(o.companyId, null);
            double due = r2(o.amount - o.paid);
            // An order with no percent campaign, or nothing left to pay, gets an empty list.
            if (camp == null || due <= 0) return out;
            double off = couponDiscount(o, camp);
            // The long[] goes through gson.toJsonTree and comes out as a JSON array of one id.
            JsonObject method = obj("type", "ACCOUNT", "accountIds", new long[]{u.mainAccountId}, "summary", "Conta digital");
            JsonObject reward = obj("type", "PERCENT", "mode", "DISCOUNT", "amount", dbl(camp, "percent"), "sponsor", "REVEND",
                    "paymentMethods", list(method), "amountToPaid", r2(due - off), "amountDiscount", off);
            out.add(obj("code", str(camp, "code"), "name", str(camp, "name"), "limit", dbl(camp, "limit"),
                    "campaigns", list(obj("validate", str(camp, "validUntil"), "rewards", list(reward))), "items", new JsonArray(), "subtotal", due));
            return out;
        }
        Company co = company(lng(b, "companyId"));
        JsonArray items = new JsonArray();
        JsonObject first = null;
        double subtotal = 0;
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject camp = productCampaign(co.id, lng(it, "productId"));
            JsonObject product = product(co, lng(it, "productId"));
            if (camp == null || product == null) continue;
            int asked = (int) lng(it, "quantity");
            // Units already used with this discount, not counting orders still in process (the app adds those itself)
            int used = 0;
            for (Order o : orders.values()) {
                // Orders still in process with a pending payment are skipped here, along with
                // cancelled ones.
                boolean inProcess = Arrays.asList("PENDING", "PROCESSED").contains(o.status) && o.paymentStatus.equals("PENDING");
                if (o.userId == u.id && !o.status.equals("CANCELLED") && !inProcess) used += discountedUnits(o, camp);
            }
            // Units left under the campaign, never negative: maxUnits 3 with 1 used and 5 asked
            // allows 2.
            int allowed = Math.max(0, Math.min(asked, (int) lng(camp, "maxUnits") - used));
            items.add(obj("productId", lng(it, "productId"), "quantity", allowed, "amount", dbl(camp, "price"), "unitPrice", dbl(product, "value")));
            // The subtotal uses full prices of the asked quantity, and only for items that have a
            // campaign.
            subtotal += dbl(product, "value") * asked;
            if (first == null) first = camp;
        }
        // All simulated items are reported under the first campaign found; nothing is returned
        // when no item had one.
        if (first != null) out.add(obj("code", str(first, "code"), "name", str(first, "name"), "limit", 0.0, "items", items, "subtotal", r2(subtotal)));
        return out;
    }

    private static int discountedUnits(Order o, JsonObject camp) {
        int n = 0;
        // Each live discounted item on the campaign's product counts as one unit, since every Item
        // is a single unit.
        for (Item i : o.items) if (!i.status.equals("CANCELLED") && i.discount > 0 && lng(i.product, "id") == lng(camp, "productId")) n++;
        return n;
    }

    private JsonObject productCampaign(long companyId, long productId) {
        // Product price campaigns are told apart by a "price" member, order coupons by "percent".
        for (JsonObject c : campaigns) if (lng(c, "companyId") == companyId && lng(c, "productId") == productId && c.has("price")) return c;
        return null;
    }

    private JsonObject orderCampaign(long companyId, String code) {
        for (JsonObject c : campaigns) {
            // A null code takes the company's first percent campaign.
            if (lng(c, "companyId") == companyId && c.has("percent") && (code == null || code.equals(str(c, "code")))) return c;
        }
        return null;
    }

    private static double couponDiscount(Order o, JsonObject camp) {
        // A percentage of what is left, capped by the campaign limit, e.g. 10% of 120.00 capped at
        // 8 gives 8.00.
        return r2(Math.min((o.amount - o.paid) * dbl(camp, "percent") / 100.0, dbl(camp, "limit")));
    }

    // ---------------------------------------------------------------- orders

    private Order ownOrder(User u, long id) {
        Order o = orders.get(id);
        if (o == null || o.userId != u.id) throw new Fail(404, "ORDER_NOT_FOUND", "Pedido não encontrado.");
        return o;
    }

    private void addItems(Order o, User u, Company co, JsonArray products) {
        if (products == null || products.size() == 0) throw new Fail(400, "EMPTY_ORDER", "Seu pedido está vazio.");
        Map<Long, Integer> left = new HashMap<>();
        // New items continue after the last stored item's number, e.g. after items 1 and 2 entries
        // without a number become 3 and 4.
        int next = o.items.isEmpty() ? 1 : o.items.get(o.items.size() - 1).item + 1;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject product = product(co, lng(p, "id"));
            // An unknown or unavailable product refuses the whole request with its name, from the
            // menu or else from the request.
            if (product == null || bool(product, "unavailable")) {
                throw new Fail(422, "PRODUCT_UNAVAILABLE", "O produto " + (product == null ? str(p, "name") : str(product, "name")) + " não está disponível.");
            }
            Item i = new Item();
            i.item = lng(p, "item") > 0 ? (int) lng(p, "item") : next;
            // A given number above the counter moves the counter past it, so later generated
            // numbers do not repeat it.
            next = Math.max(next, i.item + 1);
            i.product = product;
            i.value = dbl(product, "value");
            i.note = str(p, "note");
            i.categoryId = p.has("categoryId") && !p.get("categoryId").isJsonNull() ? lng(p, "categoryId") : null;
            if (p.has("selectedAdditional")) {
                for (JsonElement s : p.getAsJsonArray("selectedAdditional")) {
                    // An additional is accepted only from the groups listed in the product's
                    // "additional" ids.
                    JsonObject add = additionalItem(co, product, lng(s.getAsJsonObject(), "id"));
                    if (add == null) throw new Fail(422, "ADDITIONAL_UNAVAILABLE", "Um adicional de " + str(product, "name") + " não está disponível.");
                    i.adds.add(add);
                }
            }
            JsonObject camp = productCampaign(co.id, lng(product, "id"));
            if (dbl(p, "discount") > 0 && camp != null) {
                // Units left are counted once per product in each call, over all the user's
                // non-cancelled orders, then lowered by one per discounted item added.
                int remaining = left.computeIfAbsent(lng(product, "id"), k -> {
                    int used = 0;
                    for (Order other : orders.values()) if (other.userId == u.id && !other.status.equals("CANCELLED")) used += discountedUnits(other, camp);
                    return (int) lng(camp, "maxUnits") - used;
                });
                if (remaining > 0) {
                    // The discount never brings the unit below the campaign price, e.g. value
                    // 20.00, campaign price 15.00 and 10.00 asked give 5.00.
                    i.discount = r2(Math.min(dbl(p, "discount"), i.value - dbl(camp, "price")));
                    left.put(lng(product, "id"), remaining - 1);
                }
            }
            o.items.add(i);
        }
    }

    private static void recompute(Order o) {
        double sub = 0, discount = 0;
        boolean any = false;
        for (Item i : o.items) {
            if (i.status.equals("CANCELLED")) continue;
            any = true;
            // Cancelled items count for nothing. The discount is already taken off sub; o.discount
            // only reports it.
            sub += i.value + adds(i) - i.discount;
            discount += i.discount;
        }
        // An order with no live items also loses its delivery fee.
        if (!any) o.deliveryFee = 0;
        o.discount = r2(discount);
        // serviceTax is a fraction: items 18.00 and 30.00, tax 0.1 and fee 6.50 give 48 × 1.1 +
        // 6.50 = 59.30.
        o.amount = r2(sub * (1 + o.serviceTax) + o.deliveryFee);
    }

    /** Gives back what was paid beyond the order's amount (all of it for a cancelled order). */
    private void settle(Order o) {
        // For a cancelled order the whole paid amount is the excess.
        double excess = r2(o.paid - (o.status.equals("CANCELLED") ? 0 : o.amount));
        // Refunds go newest payment first, e.g. payments of 40.00 then 20.00 with 15.00 to give
        // back leave the second one at 5.00.
        for (int k = o.payments.size() - 1; k >= 0 && excess > 0.005; k--) {
            Payment p = o.payments.get(k);
            double back = Math.min(p.amount, excess);
            Account a = accounts.get(p.accountId);
            a.balance = r2(a.balance + back);
            // The company gives back what the account gets back.
            company(o.companyId).balance = r2(company(o.companyId).balance - back);
            p.amount = r2(p.amount - back);
            o.paid = r2(o.paid - back);
            excess = r2(excess - back);
            if (o.status.equals("CANCELLED")) o.paymentStatus = "REVERSED";
        }
        // o.paid includes coupon amounts while payments hold only debits, so refunding every
        // payment can leave a rest; a cancelled order is set to 0 outright.
        if (o.status.equals("CANCELLED")) o.paid = 0;
    }

    private static double adds(Item i) {
        double v = 0;
        for (JsonObject a : i.adds) v += dbl(a, "value");
        return v;
    }

    /** ThirdPartyOrderDTO; extras is the order as the app's OrderDTO reads it (no dates in it). */
    private JsonObject order(Order o) {
        Company co = company(o.companyId);
        JsonArray products = new JsonArray();
        for (Item i : o.items) {
            JsonArray adds = new JsonArray();
            for (JsonObject a : i.adds) adds.add(obj("id", lng(a, "id"), "name", str(a, "name"), "value", dbl(a, "value")));
            products.add(obj("id", lng(i.product, "id"), "establishmentId", String.valueOf(co.id), "name", str(i.product, "name"),
                    "description", str(i.product, "productDescription"), "value", i.value, "status", i.status, "freeAdditionalQuantity", 0,
                    "discount", i.discount, "selectedAdditional", adds, "position", 0, "item", i.item, "note", i.note,
                    "cancelPending", i.cancelPending, "categoryId", i.categoryId));
        }
        // accountId and customerUserId both carry the user's id, and the customer fields kept at
        // creation are merged in after.
        JsonObject extras = obj("id", o.id, "products", products, "companyId", o.companyId, "accountId", o.userId, "deliveryInformation", o.info,
                "paymentType", o.paymentType, "companyName", str(co.data, "tradingName"), "amount", o.amount, "serviceTax", o.serviceTax,
                "deliveryFee", o.deliveryFee, "status", o.status, "paymentStatus", o.paymentStatus, "customerUserId", o.userId,
                "address1", str(co.data, "address1"), "deviceIdentifier", o.device);
        for (Map.Entry<String, JsonElement> e : o.customer.entrySet()) extras.add(e.getKey(), e.getValue());
        return obj("id", o.id, "companyId", o.companyId, "customerUserId", o.userId, "amount", o.amount, "discount", o.discount,
                "status", o.status, "paymentStatus", o.paymentStatus, "companyName", str(co.data, "tradingName"), "address1", str(co.data, "address1"),
                "extras", gson.toJson(extras), "createDate", date(o.created), "lastUpdate", date(o.updated));
    }

    /** CompanyOrderDTO of the payment screen: what is left to pay, its items and taxes. */
    private JsonObject companyOrder(Order o) {
        Company co = company(o.companyId);
        JsonArray items = new JsonArray();
        double sub = 0;
        for (Item i : o.items) {
            // Item ids are the order id times 1000 plus the item number, e.g. order 10012, item 3
            // gives 10012003; cancelled items are listed but left out of sub.
            items.add(obj("id", o.id * 1000 + i.item, "orderId", o.id, "productCode", String.valueOf(lng(i.product, "id")), "summary", str(i.product, "name"),
                    "unit", "UNT", "quantity", 1.0, "amount", r2(i.value + adds(i) - i.discount), "unitPrice", i.value, "status", i.status,
                    "additionalValue", adds(i), "discount", i.discount > 0 ? i.discount : null));
            if (!i.status.equals("CANCELLED")) sub += i.value + adds(i) - i.discount;
        }
        // DRAFT reads as PENDING, READY and SHIPPED as PROCESSED, DELIVERED as CLOSED; other
        // statuses pass as they are.
        String status = o.status.equals("DRAFT") ? "PENDING" : Arrays.asList("READY", "SHIPPED").contains(o.status) ? "PROCESSED"
                : o.status.equals("DELIVERED") ? "CLOSED" : o.status;
        // Here serviceTax is the money value of the tax on the live items, unlike order(), which
        // sends the fraction.
        JsonObject extras = obj("serviceTax", r2(sub * o.serviceTax), "deliveryFee", o.deliveryFee);
        return obj("id", o.id, "companyName", str(co.data, "tradingName"), "companyFederalId", str(co.data, "federalId"), "companyId", co.id,
                "currencyCode", "BRL", "deviceIdentifier", o.device, "amount", r2(o.amount - o.paid), "status", status,
                "createDate", date(o.created), "lastUpdate", date(o.updated), "items", items, "appliedRewards", new JsonArray(),
                "checkinCode", String.valueOf(o.id), "extras", gson.toJson(extras));
    }

    // ---------------------------------------------------------------- companies, menus, delivery, addresses

    private Company company(long id) {
        Company co = companies.get(id);
        if (co == null) throw new Fail(404, "COMPANY_NOT_FOUND", "Estabelecimento não encontrado.");
        return co;
    }

    private JsonObject companyProfile(Company co) {
        return obj("companyId", co.id, "tradingName", str(co.data, "tradingName"), "companyReferenceName", str(co.data, "referenceName"),
                "companyFederalId", str(co.data, "federalId"));
    }

    private JsonObject location(Company co, Double km) {
        JsonObject d = co.data, delivery = obj(d, "delivery");
        // The distance is rounded to three decimals, i.e. whole metres; without a distance 0.0 is
        // sent.
        return obj("companyId", co.id, "distance", km == null ? 0.0 : Math.round(km * 1000) / 1000.0, "address1", str(d, "address1"),
                "address2", str(d, "address2"), "tradingName", str(d, "tradingName"), "latitude", dbl(d, "latitude"), "longitude", dbl(d, "longitude"),
                "status", d.get("open").getAsBoolean() ? "OPENED" : "CLOSED", "delivery", obj("deliveryTime", dbl(delivery, "time"), "value", dbl(delivery, "base")),
                "specialties", d.get("specialties"), "city", str(d, "city"), "adminArea", str(d, "adminArea"), "contactPhone1", str(d, "contactPhone"));
    }

    /** The company's parameters: status, additionals, categories (with their products), products and delivery types. */
    private JsonObject menu(Company co) {
        // A deep copy, so the fields added below never reach the seed data that orders and
        // products read.
        JsonObject m = obj(co.data, "menu").deepCopy();
        for (JsonElement c : m.getAsJsonArray("Category")) {
            JsonArray ids = new JsonArray();
            for (JsonElement p : m.getAsJsonArray("Product")) {
                for (JsonElement pc : p.getAsJsonObject().getAsJsonArray("categories")) {
                    // A category lists every product whose own categories name its id.
                    if (lng(pc.getAsJsonObject(), "id") == lng(c.getAsJsonObject(), "id")) ids.add(lng(p.getAsJsonObject(), "id"));
                }
            }
            c.getAsJsonObject().add("products", ids);
        }
        for (JsonElement p : m.getAsJsonArray("Product")) {
            p.getAsJsonObject().addProperty("establishmentId", String.valueOf(co.id));
            p.getAsJsonObject().addProperty("hasImage", true);
        }
        m.addProperty("status", co.data.get("open").getAsBoolean() ? "OPENED" : "CLOSED");
        m.add("DeliveryTypes", co.data.get("DeliveryTypes"));
        return m;
    }

    private static JsonObject product(Company co, long id) {
        for (JsonElement p : obj(co.data, "menu").getAsJsonArray("Product")) if (lng(p.getAsJsonObject(), "id") == id) return p.getAsJsonObject();
        return null;
    }

    private JsonObject productAnywhere(long id) {
        for (Company co : companies.values()) if (product(co, id) != null) return product(co, id);
        return null;
    }

    private boolean categoryAnywhere(long id) {
        for (Company co : companies.values()) {
            for (JsonElement c : obj(co.data, "menu").getAsJsonArray("Category")) if (lng(c.getAsJsonObject(), "id") == id) return true;
        }
        return false;
    }

    private static JsonObject additionalItem(Company co, JsonObject product, long itemId) {
        for (JsonElement a : obj(co.data, "menu").getAsJsonArray("Additional")) {
            if (!product.getAsJsonArray("additional").contains(a.getAsJsonObject().get("id"))) continue;
            for (JsonElement i : a.getAsJsonObject().getAsJsonArray("items")) if (lng(i.getAsJsonObject(), "id") == itemId) return i.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject deliveryType(Company co, String type) {
        // No matching type, including a null one, gives 422.
        for (JsonElement t : co.data.getAsJsonArray("DeliveryTypes")) if (t.getAsJsonObject().get("type").getAsString().equals(type)) return t.getAsJsonObject();
        throw new Fail(422, "DELIVERY_TYPE_NOT_ACCEPTED", "Forma de entrega não aceita por este estabelecimento.");
    }

    /** Delivery tax: the company's base value plus its value per km of the distance to the address. */
    private double fee(Company co, JsonObject address) {
        JsonObject rule = obj(co.data, "delivery");
        // A maxKm of 0 or less means the company does not deliver at all.
        if (dbl(rule, "maxKm") <= 0) throw new Fail(422, "DELIVERY_NOT_AVAILABLE", "Este estabelecimento não faz entregas.");
        double lat = dbl(address, "latitude"), lng = dbl(address, "longitude");
        // Without coordinates on the address the ZIP table is tried; if that fails too the address
        // cannot be located.
        JsonObject z = lat == 0 && lng == 0 ? zip(str(address, "zipCode")) : null;
        if (z != null) { lat = dbl(z, "latitude"); lng = dbl(z, "longitude"); }
        if (lat == 0 && lng == 0) throw new Fail(422, "ADDRESS_NOT_LOCATED", "Não foi possível localizar este endereço.");
        double km = distanceKm(co, lat, lng);
        if (km > dbl(rule, "maxKm")) throw new Fail(422, "OUT_OF_RANGE", "Endereço fora da área de entrega.");
        // Base plus per-km value, e.g. base 5.00, 1.50 per km and 3.2 km give 9.80.
        return r2(dbl(rule, "base") + dbl(rule, "perKm") * km);
    }

    private JsonObject ownAddress(User u, long id) {
        JsonObject a = addresses.get(id);
        if (a == null || lng(a, "userId") != u.id) throw new Fail(404, "ADDRESS_NOT_FOUND", "Endereço não encontrado.");
        return a;
    }

    private JsonObject fillAddress(JsonObject a, JsonObject b) {
        // Only members present in the body overwrite; the ZIP code is kept as digits.
        for (String k : Arrays.asList("type", "countryIsoCode", "city", "adminArea", "address1", "address2")) if (str(b, k) != null) a.addProperty(k, str(b, k));
        if (str(b, "zipCode") != null) a.addProperty("zipCode", digits(str(b, "zipCode")));
        // Coordinates are taken from the body only as a pair that is not 0,0.
        if (dbl(b, "latitude") != 0 || dbl(b, "longitude") != 0) {
            a.addProperty("latitude", dbl(b, "latitude"));
            a.addProperty("longitude", dbl(b, "longitude"));
        }
        // Required fields are checked on the merged result, so an edit may omit fields the address
        // already has.
        if (blank(str(a, "address1")) || blank(str(a, "city")) || blank(str(a, "adminArea")) || blank(str(a, "zipCode"))) {
            throw new Fail(400, "INVALID_ADDRESS", "Informe rua, cidade, estado e CEP.");
        }
        if (!a.has("type")) a.addProperty("type", "DELIVERY_ADDRESS");
        if (!a.has("countryIsoCode")) a.addProperty("countryIsoCode", "BRA");
        JsonObject z = zip(str(a, "zipCode"));
        // ZIP coordinates are used only while the address still has none.
        if (dbl(a, "latitude") == 0 && dbl(a, "longitude") == 0 && z != null) {
            a.addProperty("latitude", dbl(z, "latitude"));
            a.addProperty("longitude", dbl(z, "longitude"));
        }
        a.addProperty("status", "ACTIVE");
        return a;
    }

    private JsonObject zip(String code) {
        // Compares digits, so ZIP codes in the seed must be stored as digits to be found.
        for (JsonObject z : zipCodes) if (str(z, "zipCode").equals(digits(code))) return z;
        return null;
    }

    private static double distanceKm(Company co, double lat, double lng) {
        double la1 = Math.toRadians(dbl(co.data, "latitude")), la2 = Math.toRadians(lat), dLa = la2 - la1;
        double dLo = Math.toRadians(lng - dbl(co.data, "longitude"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        // Great-circle (haversine) distance with a 6371 km Earth radius.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        JsonObject s;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            // The seed must be on the classpath at /backend/seed.json.
            s = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        newCardLimit = dbl(s, "newCardLimit");
        searchRadiusKm = dbl(s, "searchRadiusKm");
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject(), main = obj(j, "mainAccount");
            // Seed users keep the ids the file gives them; only card ids come from id().
            User u = newUser(lng(j, "id"), lng(main, "id"), str(j, "federalId"), str(j, "password"), str(j, "paymentPassword"), str(j, "clientId"), str(j, "firstName"),
                    str(j, "fullName"), str(j, "email"), str(j, "contactPhone"), str(j, "birthDate"), dbl(main, "balance"));
            for (JsonElement ce : j.getAsJsonArray("cards")) {
                JsonObject cj = ce.getAsJsonObject();
                newCard(lng(cj, "accountId"), lng(cj, "cardId"), u, str(cj, "name"), str(cj, "number"), str(cj, "holderName"), str(cj, "expiryDate"), dbl(cj, "limit"));
            }
            for (JsonElement ae : j.getAsJsonArray("addresses")) {
                JsonObject a2 = ae.getAsJsonObject().deepCopy();
                a2.addProperty("userId", u.id);
                a2.addProperty("accountId", u.mainAccountId);
                // ZIP codes are loaded only later in this method, so here fillAddress finds no ZIP
                // entry and seed addresses keep just the coordinates they carry; the empty body
                // only applies the checks and defaults.
                addresses.put(lng(a2, "id"), fillAddress(a2, new JsonObject()));
            }
        }
        for (JsonElement e : s.getAsJsonArray("companies")) {
            Company co = new Company();
            co.data = e.getAsJsonObject();
            co.id = lng(co.data, "id");
            co.accountId = lng(co.data, "accountId");
            companies.put(co.id, co);
        }
        for (JsonElement e : s.getAsJsonArray("campaigns")) campaigns.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("zipCodes")) zipCodes.add(e.getAsJsonObject());
        // Charges come after companies because each takes its company's account; seed charges
        // always belong to a company and are PIX only when they carry a payload.
        for (JsonElement e : s.getAsJsonArray("charges")) {
            JsonObject j = e.getAsJsonObject();
            Charge ch = new Charge();
            ch.id = lng(j, "id");
            ch.kind = "P2P";
            ch.companyId = lng(j, "companyId");
            ch.accountId = company(ch.companyId).accountId;
            ch.amount = dbl(j, "amount");
            ch.summary = str(j, "summary");
            ch.created = clock();
            if (j.has("pix")) {
                ch.kind = "PIX";
                ch.pix = str(j, "pix");
            }
            charges.put(ch.id, ch);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private long id() { return ++nextId; }

    /** Milliseconds, strictly increasing, so every change gets a later lastUpdate than the one before. */
    private long clock() { lastTime = Math.max(lastTime + 1, System.currentTimeMillis()); return lastTime; }

    private static String date(long millis) { return DATE.format(Instant.ofEpochMilli(millis)); }

    /**
     * Rounds to cents, e.g. 12.3456 gives 12.35.
     */
    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /**
     * Null gives "", so length checks on it fail rather than throw.
     */
    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // Numbers come back as their text; an object or array member makes getAsString throw.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * A missing, null or empty member reads as 0; numbers sent as strings parse too.
     */
    private static double dbl(JsonObject o, String k) { String s = str(o, k); return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); }

    /**
     * Parsed as a double and truncated, e.g. "12.9" gives 12.
     */
    private static long lng(JsonObject o, String k) { String s = str(o, k); return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s); }

    /**
     * True only for JSON true or the string "true".
     */
    private static boolean bool(JsonObject o, String k) { return "true".equals(str(o, k)); }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // Null when the member is missing or is not an object.
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            // Null values are skipped, so absent data leaves the key out instead of writing null.
            if (kv[i + 1] == null) continue;
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }

    private static String mask(String number) {
        // First six and last four digits with stars between, e.g. 16 digits give six stars.
        StringBuilder b = new StringBuilder(number.substring(0, 6));
        for (int i = 6; i < number.length() - 4; i++) b.append('*');
        return b.append(number.substring(number.length() - 4)).toString();
    }

    private static String brand(String n) {
        // Checks run in order, so these prefixes beat the VISA and MASTERCARD rules below, e.g.
        // 4011… is ELO while 4111… is VISA.
        if (n.matches("(4011|4312|4389|4514|4576|5041|5066|5067|509|6277|6362|6363|650|6516|6550).*")) return "ELO";
        if (n.matches("(606282|3841).*")) return "HIPERCARD";
        if (n.matches("3[47].*")) return "AMEX";
        if (n.matches("3(0[0-5]|[68]).*")) return "DINERS";
        if (n.matches("4.*")) return "VISA";
        if (n.matches("(5[1-5]|2[2-7]).*")) return "MASTERCARD";
        return "UNDEFINED";
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            // Starting from the rightmost digit, every second digit is doubled and reduced by 9
            // when above 9; "79927398713" sums to 70 and passes.
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String sha(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            // 32 hex characters, i.e. the first 16 bytes of the digest.
            return b.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PIX "copia e cola" payload (EMV): the key, amount, receiver and transaction id, with its CRC16. */
    private static String pix(String key, double amount, String name, String city, String txid) {
        // Accents are split off by NFD and every non-ASCII character removed, e.g. "João" becomes
        // "JOAO"; the name is cut to 25 characters.
        String plainName = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toUpperCase(Locale.ROOT);
        String s = tlv("00", "01") + tlv("26", tlv("00", "br.gov.bcb.pix") + tlv("01", key)) + tlv("52", "0000") + tlv("53", "986")
                + (amount > 0 ? tlv("54", String.format(Locale.US, "%.2f", amount)) : "") + tlv("58", "BR")
                + tlv("59", plainName.substring(0, Math.min(25, plainName.length()))) + tlv("60", city) + tlv("62", tlv("05", txid)) + "6304";
        // A bitwise CRC-16 with polynomial 0x1021 starting from 0xFFFF, run over the whole text
        // including the fixed suffix above, then appended as four uppercase hex digits.
        int crc = 0xFFFF;
        for (byte b : s.getBytes(StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
        }
        return s + String.format("%04X", crc);
    }

    /**
     * The length is two zero-padded digits before the value, e.g. tlv("58", "BR") gives "5802BR".
     */
    private static String tlv(String id, String value) { return id + String.format("%02d", value.length()) + value; }

    /** A 64x64 PNG of one colour taken from the key. */
    private static byte[] image(boolean exists, String key) {
        if (!exists) throw new Fail(404, "NOT_FOUND", "Imagem não encontrada.");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The same key always gives the same colour; OR-ing 0x404040 sets bit 6 in each channel,
        // so no channel is below 64.
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, key.hashCode() | 0x404040);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until end of stream; read returns 0 only for an empty buffer, which this 8192-byte
        // buffer never is.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
