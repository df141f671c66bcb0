/*
 * Stand-in for the app's backend server, which is not part of this project: a small working
 * replacement of the CheckinService endpoints the app calls, listening on 127.0.0.1, with its data
 * in memory, loaded at start from stubs/server/seed.json. Confirmation codes are printed to the
 * console, as an SMS gateway would send them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CheckinStubServer {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    /** date_time_reservation as answered: the app reads the date at 0-9 as yyyy-MM-dd and the time at 11-15. */
    static final DateTimeFormatter ISO_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final List<String> WEEK = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    static final Set<String> STATUSES = Set.of("armored", "confirmed", "refused", "success");

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final List<Route> routes = new ArrayList<>();
    private final JsonArray categories;
    private final List<JsonObject> users, masters, companies, weekends, exceptions, reservations, ratings, news;
    private final Map<String, Integer> tokens = new HashMap<>(), restoreTokens = new HashMap<>();
    private final Map<Integer, String> codes = new HashMap<>(), restoreCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        CheckinStubServer server = args.length > 1 ? start(Integer.parseInt(args[0]), args[1])
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Checkin stand-in server: " + server.baseUrl());
    }

    /** Port 0 picks a free port. The seed is -Dcheckin.seed, else stubs/server/seed.json under the working directory. */
    public static CheckinStubServer start(int port) throws IOException {
        return start(port, System.getProperty("checkin.seed", "stubs/server/seed.json"));
    }

    public static CheckinStubServer start(int port, String seedPath) throws IOException {
        return new CheckinStubServer(port, seedPath);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last confirmation code "sent" to this phone (the username). */
    public synchronized String lastCode(String phoneOrUsername) {
        return lastCodes.get(phoneOrUsername);
    }

    /** Logs a user in without a request, for tests that start past the login screen. */
    public synchronized String tokenFor(String username) {
        return issue(first(users, u -> username.equals(s(u, "username"))));
    }

    private CheckinStubServer(int port, String seedPath) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8)).getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        users = list(seed.getAsJsonArray("users"));
        masters = list(seed.getAsJsonArray("masters"));
        companies = list(seed.getAsJsonArray("companies"));
        weekends = list(seed.getAsJsonArray("weekends"));
        exceptions = list(seed.getAsJsonArray("exceptions"));
        reservations = list(seed.getAsJsonArray("reservations"));
        ratings = list(seed.getAsJsonArray("ratings"));
        news = list(seed.getAsJsonArray("news"));
        // Seed dates may be "+N": N days from today, so the seed stays current.
        for (JsonObject o : weekends) o.addProperty("date_time", seedDate(s(o, "date_time")));
        for (JsonObject o : exceptions) o.addProperty("date_time", seedDate(s(o, "date_time")));
        for (JsonObject o : reservations) {
            o.addProperty("date_time_reservation", seedDate(s(o, "date_time_reservation")));
            if (!o.has("created_at")) o.addProperty("created_at", DAY_TIME.format(LocalDateTime.now()));
            if (!o.has("live")) o.addProperty("live", false);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- plumbing

    private record Route(String method, Pattern path, Handler handler) {}

    private record Part(String filename, byte[] data) {
        String text() { return new String(data, UTF_8); }
    }

    private interface Handler { Object handle(Req r) throws IOException; }

    private static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), h));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            Req r = null;
            Handler h = null;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) { r = new Req(ex, m); h = route.handler; break; }
            }
            if (h == null) throw new Fail(404, "Не найдено");
            Object res = h.handle(r);
            status = r.status;
            if (res instanceof byte[] bytes) {
                out = bytes;
                type = URLConnection.guessContentTypeFromName(path);
                if (type == null) type = "application/octet-stream";
            } else out = gson.toJson((JsonElement) res).getBytes(UTF_8);
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(obj("message", f.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            // Malformed or incomplete input; anything else is a fault of this server.
            boolean bad = e instanceof JsonParseException || e instanceof IllegalStateException || e instanceof ClassCastException
                    || e instanceof NumberFormatException || e instanceof DateTimeException || e instanceof NullPointerException;
            status = bad ? 400 : 500;
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            out = gson.toJson(obj("message", bad ? "Неверный запрос" : String.valueOf(e))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private class Req {
        final HttpExchange ex;
        final String[] p;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;
        int status = 200;

        Req(HttpExchange ex, Matcher m) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            p = new String[m.groupCount()];
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(m.group(i + 1), UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
        }

        /** A query value, null when absent or empty. */
        String q(String key) {
            String v = q.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String key, int def) {
            String v = q(key);
            int n = v == null ? def : Integer.parseInt(v);
            return n > 0 ? n : def;
        }

        String text() { return new String(body, UTF_8); }

        JsonObject json() {
            JsonElement e = new JsonParser().parse(text());
            if (!e.isJsonObject()) throw new Fail(400, "Неверный запрос");
            return e.getAsJsonObject();
        }

        JsonObject user() {
            String a = ex.getRequestHeaders().getFirst("Authorization");
            Integer id = a != null && a.startsWith("Token ") ? tokens.get(a.substring(6).trim()) : null;
            if (id == null) throw new Fail(401, "Необходима авторизация");
            return byId(users, id);
        }

        JsonObject master() {
            JsonObject m = masterOf(user());
            if (m == null) throw new Fail(404, "Вы ещё не мастер");
            return m;
        }

        Map<String, Part> parts() {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            if (!b.find()) throw new Fail(400, "Ожидается multipart/form-data");
            Map<String, Part> parts = new HashMap<>();
            for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int end = chunk.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = chunk.substring(0, end);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String data = chunk.substring(end + 4, chunk.length() - (chunk.endsWith("\r\n") ? 2 : 0));
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, data.getBytes(ISO_8859_1)));
            }
            return parts;
        }
    }

    // ---- endpoints

    private void routes() {
        on("POST", "user/login", r -> {
            JsonObject b = r.json();
            JsonObject u = first(users, x -> eq(s(x, "username"), s(b, "username")) && eq(s(x, "password"), s(b, "password")));
            if (u == null) throw new Fail(400, "Неверный номер телефона или пароль");
            if (!active(u)) throw new Fail(400, "Номер телефона не подтверждён");
            return obj("token", issue(u), "user_id", id(u));
        });
        on("POST", "user/create", r -> {
            Map<String, Part> p = r.parts();
            String name = text(p, "full_name"), phone = text(p, "username"), password = text(p, "password");
            if (blank(name) || blank(phone) || blank(password)) throw new Fail(400, "Заполните все поля");
            JsonObject u = first(users, x -> phone.equals(s(x, "username")));
            if (u != null && active(u)) throw new Fail(400, "Пользователь с таким номером уже зарегистрирован");
            if (u == null) users.add(u = obj("id", nextId++, "username", phone, "phone", phone));
            u.addProperty("full_name", name);
            u.addProperty("password", password);
            u.addProperty("active", false);
            codes.put(id(u), sendCode(phone));
            r.status = 201;
            return obj("user_id", id(u));
        });
        on("POST", "user/create/confirm", r -> {
            Map<String, Part> p = r.parts();
            int id = Integer.parseInt(text(p, "user_id").trim());
            String code = text(p, "code");
            if (code == null || !code.trim().equals(codes.get(id))) throw new Fail(400, "Неверный код подтверждения");
            codes.remove(id);
            JsonObject u = byId(users, id);
            u.addProperty("active", true);
            return obj("token", issue(u), "user_id", id);
        });
        on("POST", "user/restore_password", r -> {
            String phone = phoneOf(r.text().trim());
            JsonObject u = first(users, x -> eq(s(x, "username"), phone));
            if (u == null) throw new Fail(400, "Пользователь с таким номером не найден");
            restoreCodes.put(id(u), sendCode(phone));
            return obj("user_id", id(u));
        });
        on("POST", "user/restore_password/confirm", r -> {
            JsonObject b = r.json();
            String code = s(b, "code"), phone = s(b, "phone") != null ? s(b, "phone") : s(b, "username");
            Integer id = intOf(b, "user_id");
            if (id == null && phone != null) id = restoreCodes.keySet().stream().filter(k -> phone.equals(s(byId(users, k), "username"))).findFirst().orElse(null);
            if (id == null) id = restoreCodes.entrySet().stream().filter(e -> e.getValue().equals(code)).map(Map.Entry::getKey).findFirst().orElse(null);
            if (id == null || code == null || !code.trim().equals(restoreCodes.get(id))) throw new Fail(400, "Неверный код");
            restoreCodes.remove(id);
            String token = UUID.randomUUID().toString().replace("-", "");
            restoreTokens.put(token, id);
            return obj("token", token, "user_id", id);
        });
        on("POST", "user/restore_password/change", r -> {
            JsonObject b = r.json();
            Integer id = restoreTokens.get(s(b, "token")), claimed = intOf(b, "user_id");
            if (id == null || claimed != null && !claimed.equals(id)) throw new Fail(400, "Код восстановления недействителен");
            if (blank(s(b, "new_password"))) throw new Fail(400, "Введите новый пароль");
            restoreTokens.remove(s(b, "token"));
            JsonObject u = byId(users, id);
            u.addProperty("password", s(b, "new_password"));
            u.addProperty("active", true);
            return obj("token", issue(u), "user_id", id);
        });
        on("POST", "user/change/password", r -> {
            JsonObject u = r.user(), b = r.json();
            if (!eq(s(u, "password"), s(b, "old_password"))) throw new Fail(400, "Неверный текущий пароль");
            if (blank(s(b, "new_password"))) throw new Fail(400, "Введите новый пароль");
            u.addProperty("password", s(b, "new_password"));
            return obj("user_id", id(u));
        });
        on("GET", "user/info", r -> userJson(r.user()));
        on("PUT", "user/update", r -> {
            JsonObject u = r.user(), b = r.json();
            if (b.has("full_name") && blank(s(b, "full_name"))) throw new Fail(400, "Введите ФИО");
            if (!blank(s(b, "birth_date"))) try { LocalDate.parse(s(b, "birth_date")); } catch (DateTimeException e) { throw new Fail(400, "Неверная дата рождения"); }
            for (String k : List.of("full_name", "email", "sex", "birth_date", "photo")) if (b.has(k)) u.add(k, b.get(k));
            return userJson(u);
        });
        on("GET", "user/reservations", r -> {
            int uid = id(r.user());
            String status = r.q("status");
            return obj("results", array(reservations.stream()
                    .filter(x -> x.get("user_id").getAsInt() == uid && (status == null || status.equals(s(x, "status"))))
                    .sorted(BY_TIME).map(this::userReservation)));
        });
        on("DELETE", "user/reservation/{}/delete", r -> {
            int uid = id(r.user());
            JsonObject x = first(reservations, y -> r.p[0].equals(s(y, "id")) && y.get("user_id").getAsInt() == uid);
            if (x == null) throw new Fail(404, "Запись не найдена");
            reservations.remove(x);
            return obj("user_id", uid);
        });
        on("GET", "my_companies", r -> {
            int uid = id(r.user());
            return array(companies.stream().filter(c -> c.get("owner_id").getAsInt() == uid).map(this::company));
        });
        on("GET", "news", r -> obj("count", news.size(), "results", array(news.stream())));

        // browsing
        on("GET", "categories/main", r -> array(list(categories).stream().map(this::category)));
        on("GET", "categories/{}", r -> {
            JsonObject c = first(list(categories), x -> r.p[0].equals(s(x, "slug")));
            if (c == null) throw new Fail(404, "Категория не найдена");
            return obj("id", c.get("id"), "name", s(c, "name"), "category", array(list(c.getAsJsonArray("subcategories")).stream().map(this::category)));
        });
        on("GET", "masters", r -> {
            String org = r.q("org_id"), search = r.q("search");
            Set<Integer> cats = categoryIds(r.q("categories"));
            JsonObject c = org == null ? null : first(companies, x -> org.equals(s(x, "id")));
            return page(r, masters.stream()
                    .filter(m -> org == null || c != null && c.getAsJsonArray("masters").contains(m.get("slug")))
                    .filter(m -> search == null || like(s(m, "full_name"), search))
                    .filter(m -> cats == null || ids(m.getAsJsonArray("categories")).stream().anyMatch(cats::contains))
                    .map(this::masterShort));
        });
        on("GET", "search/specialists", r -> {
            String q = r.q("q");
            return page(r, masters.stream().filter(m -> q == null || like(s(m, "full_name"), q)
                    || categories(m).stream().anyMatch(c -> like(s(c, "name"), q))
                    || list(m.getAsJsonArray("service")).stream().anyMatch(sv -> like(s(sv, "name"), q))).map(this::masterShort));
        });
        on("GET", "masters/{}", r -> masterDetail(master(r.p[0])));
        on("GET", "masters/{}/rating", r -> {
            String slug = s(master(r.p[0]), "slug");
            List<JsonObject> list = ratings.stream().filter(x -> slug.equals(s(x, "master"))).collect(Collectors.toList());
            Collections.reverse(list);
            return obj("count", list.size(), "results", array(list.stream().map(x -> pick(x, "full_name", "message", "date", "rating"))));
        });
        on("POST", "masters/rating/create", r -> {
            JsonObject u = r.user(), b = r.json();
            Integer mid = intOf(b, "master_id");
            JsonObject m = first(masters, x -> mid != null && x.get("user_id").getAsInt() == mid);
            if (m == null) throw new Fail(400, "Мастер не найден");
            double v = b.has("rating") && !b.get("rating").isJsonNull() ? b.get("rating").getAsDouble() : 0;
            if (v < 1 || v > 5) throw new Fail(400, "Поставьте оценку от 1 до 5");
            ratings.add(obj("master", s(m, "slug"), "full_name", s(u, "full_name"), "message", String.valueOf(s(b, "message")),
                    "date", DAY.format(LocalDate.now()), "rating", String.format(Locale.US, "%.1f", v)));
            r.status = 201;
            return obj("success", true);
        });
        on("GET", "search/companies", r -> {
            String q = r.q("q");
            return page(r, companies.stream().filter(c -> q == null || like(s(c, "name"), q) || like(s(c, "street_address"), q)).map(this::company));
        });
        on("GET", "companies", r -> {
            Set<Integer> cats = categoryIds(r.q("categories"));
            return page(r, companies.stream().filter(c -> cats == null || ids(c.getAsJsonArray("categories")).stream().anyMatch(cats::contains)).map(this::company));
        });
        on("GET", "companies/{}", r -> {
            JsonObject c = company(r.p[0]);
            JsonObject o = pick(c, "id", "name", "photo", "full_info", "street_address", "latitude", "longitude");
            o.add("categories", array(categories(c).stream()));
            o.add("contacts", array(list(c.getAsJsonArray("contacts")).stream()));
            return o;
        });

        // booking
        on("GET", "masters/{}/schedule/beta", r -> {
            JsonObject m = master(r.p[0]);
            LocalDate from = r.q("day") == null ? LocalDate.now() : date(r.q("day"));
            JsonArray days = new JsonArray();
            for (int i = 0; i < Math.min(r.qi("day_count", 7), 62); i++) days.add(scheduleDay(m, from.plusDays(i)));
            return days;
        });
        on("GET", "masters/{}/schedule", r -> {
            JsonObject m = master(r.p[0]), sch = m.getAsJsonObject("schedule");
            if (sch == null) return new JsonArray();
            JsonArray times = new JsonArray();
            for (JsonObject t : list(sch.getAsJsonArray("times"))) {
                JsonObject o = t.deepCopy();
                o.addProperty("is_day", true);
                o.addProperty("is_lunch", t.has("lunch_settings"));
                o.addProperty("is_live", t.has("live"));
                if (!o.has("live_record")) o.addProperty("live_record", t.has("live"));
                times.add(o);
            }
            return array(Stream.of(obj("id", sch.get("id"), "start_date", s(sch, "start_date"), "times", times)));
        });
        on("GET", "masters/{}/reservations", r -> {
            r.user();
            String slug = s(master(r.p[0]), "slug"), client = r.q("client");
            String fromQ = r.q("date_time_start") != null ? r.q("date_time_start") : r.q("from");
            String toQ = r.q("date_time_end") != null ? r.q("date_time_end") : r.q("to");
            LocalDate from = fromQ == null ? null : date(fromQ), to = toQ == null ? null : date(toQ);
            boolean live = !"false".equals(r.q("live"));
            return array(reservations.stream()
                    .filter(x -> slug.equals(s(x, "master")) && inRange(x, from, to) && (live || !x.get("live").getAsBoolean())
                            && (client == null || like(s(x, "client_name"), client)))
                    .sorted("reservation_time_desc".equals(r.q("sort")) ? BY_TIME.reversed() : BY_TIME)
                    .map(x -> reservation(x, false)));
        });
        on("POST", "masters/{}/reservation/create", r -> {
            JsonObject u = r.user(), m = master(r.p[0]), b = r.json();
            String slug = s(m, "slug");
            String when = s(b, "reservation_time") != null ? s(b, "reservation_time") : s(b, "date_time_reservation");
            LocalDateTime start;
            try { start = LocalDateTime.parse(String.valueOf(when), DAY_TIME); } catch (DateTimeException e) { throw new Fail(400, "Неверное время записи"); }
            if (blank(s(b, "client_name")) || blank(s(b, "phone"))) throw new Fail(400, "Введите имя и телефон");
            int duration = minutes(s(b, "duration"));
            int at = start.getHour() * 60 + start.getMinute();
            boolean working = list(scheduleDay(m, start.toLocalDate()).getAsJsonArray("periods")).stream().anyMatch(p ->
                    "work".equals(s(p, "p_type")) && minutes(s(p, "start_time")) <= at && at < minutes(s(p, "end_time")));
            if (!working) throw new Fail(400, "Мастер в это время не работает");
            for (JsonObject o : reservations) {
                if (!slug.equals(s(o, "master")) || "refused".equals(s(o, "status"))) continue;
                LocalDateTime os = LocalDateTime.parse(s(o, "date_time_reservation"), DAY_TIME);
                if (start.isBefore(os.plusMinutes(minutes(s(o, "duration")))) && os.isBefore(start.plusMinutes(duration)))
                    throw new Fail(400, "Это время уже занято");
            }
            // Only the master may book straight to "confirmed".
            boolean own = masterOf(u) == m && "confirmed".equals(s(b, "status"));
            JsonObject x = pick(b, "client_name", "phone", "comment", "service", "price", "duration");
            x.addProperty("id", nextId++);
            x.addProperty("user_id", id(u));
            x.addProperty("master", slug);
            x.addProperty("status", own ? "confirmed" : "armored");
            x.addProperty("date_time_reservation", DAY_TIME.format(start));
            x.addProperty("created_at", DAY_TIME.format(LocalDateTime.now()));
            x.addProperty("live", false);
            reservations.add(x);
            r.status = 201;
            return obj("user_id", id(u), "id", x.get("id"));
        });
        on("GET", "companies/{}/reservations", r -> {
            JsonObject u = r.user(), c = company(r.p[0]);
            if (c.get("owner_id").getAsInt() != id(u)) throw new Fail(403, "Нет доступа");
            LocalDate from = r.q("from") == null ? null : date(r.q("from")), to = r.q("to") == null ? null : date(r.q("to"));
            boolean live = !"false".equals(r.q("live"));
            return array(reservations.stream()
                    .filter(x -> c.getAsJsonArray("masters").contains(x.get("master")) && inRange(x, from, to) && (live || !x.get("live").getAsBoolean()))
                    .sorted(BY_TIME).map(x -> reservation(x, true)));
        });
        on("POST", "reservation/update", r -> {
            JsonObject u = r.user(), b = r.json();
            JsonObject x = first(reservations, y -> eq(s(y, "id"), s(b, "id")));
            if (x == null) throw new Fail(404, "Запись не найдена");
            if (!STATUSES.contains(s(b, "status"))) throw new Fail(400, "Неверный статус");
            JsonObject own = masterOf(u);
            boolean allowed = own != null && eq(s(own, "slug"), s(x, "master")) || companies.stream().anyMatch(c ->
                    c.get("owner_id").getAsInt() == id(u) && c.getAsJsonArray("masters").contains(x.get("master")));
            if (!allowed) throw new Fail(403, "Нет доступа");
            x.addProperty("status", s(b, "status"));
            return obj("user_id", id(u));
        });

        // master profile, schedule, weekends, exceptions
        on("POST", "master/create", r -> {
            JsonObject u = r.user(), b = r.json();
            if (masterOf(u) != null) throw new Fail(400, "Вы уже мастер");
            if (blank(s(b, "full_name"))) throw new Fail(400, "Введите имя");
            JsonObject m = obj("user_id", id(u), "slug", "master-" + id(u), "phone", s(u, "phone"), "specialist_status", "active",
                    "categories", new JsonArray(), "service", new JsonArray(), "specialist_portfolio", new JsonArray(), "specialist_certificate", new JsonArray());
            applyMaster(m, b);
            masters.add(m);
            r.status = 201;
            return obj("user_id", id(u));
        });
        on("GET", "master/info", r -> masterDetail(r.master()));
        on("PUT", "master/info/update", r -> {
            JsonObject m = r.master(), b = r.json();
            if (b.has("full_name") && blank(s(b, "full_name"))) throw new Fail(400, "Введите имя");
            applyMaster(m, b);
            return obj("user_id", m.get("user_id"));
        });
        // create starts a new schedule (a new id); update changes the one the master has
        for (String kind : List.of("create", "update")) on("POST", "schedule/" + kind, r -> {
            JsonObject m = r.master(), b = r.json();
            JsonArray times = b.getAsJsonArray("times");
            if (times == null) throw new Fail(400, "Нет дней расписания");
            for (JsonObject t : list(times)) {
                if (!WEEK.contains(s(t, "week_day"))) throw new Fail(400, "Неверный день недели");
                if (!t.has("time")) throw new Fail(400, "Укажите рабочее время");
                for (String k : List.of("time", "lunch_settings", "live")) if (t.has(k)) span(t.getAsJsonObject(k));
            }
            JsonObject old = m.getAsJsonObject("schedule");
            if (kind.equals("update") && old == null) throw new Fail(404, "Расписание не найдено");
            int id = kind.equals("update") ? old.get("id").getAsInt() : nextId++;
            m.add("schedule", obj("id", id, "start_date", String.valueOf(s(b, "start_date")), "times", times));
            return obj("user_id", m.get("user_id"));
        });
        on("GET", "masters/{}/weekends", r -> {
            String slug = s(master(r.p[0]), "slug");
            return array(weekends.stream().filter(w -> slug.equals(s(w, "master"))).sorted(BY_DAY).map(w -> pick(w, "id", "date_time", "info")));
        });
        on("POST", "master/weekend/create", r -> {
            JsonObject m = r.master(), b = r.json();
            String day = DAY.format(date(s(b, "date_time")));
            if (first(weekends, w -> eq(s(w, "master"), s(m, "slug")) && day.equals(s(w, "date_time"))) != null)
                throw new Fail(400, "Этот день уже выходной");
            weekends.add(obj("id", String.valueOf(nextId++), "master", s(m, "slug"), "date_time", day, "info", String.valueOf(s(b, "info"))));
            r.status = 201;
            return obj("user_id", m.get("user_id"));
        });
        on("DELETE", "master/weekend/delete", r -> remove(weekends, r));
        on("GET", "master/exceptions", r -> {
            String slug = s(r.master(), "slug");
            return array(exceptions.stream().filter(x -> slug.equals(s(x, "master"))).sorted(BY_DAY)
                    .map(x -> pick(x, "id", "date_time", "start_time", "end_time", "info")));
        });
        on("POST", "master/exception/create", r -> {
            JsonObject m = r.master(), b = r.json();
            String day = DAY.format(date(s(b, "date_time")));
            span(b);
            exceptions.add(obj("id", String.valueOf(nextId++), "master", s(m, "slug"), "date_time", day,
                    "start_time", s(b, "start_time"), "end_time", s(b, "end_time"), "info", String.valueOf(s(b, "info"))));
            r.status = 201;
            return obj("user_id", m.get("user_id"));
        });
        on("DELETE", "master/exception/delete", r -> remove(exceptions, r));

        // uploads, served back under media/
        for (String kind : List.of("photo", "portfolio", "certificate")) {
            on("POST", "content/upload/" + kind, r -> {
                r.user();
                Part f = r.parts().get("file");
                if (f == null || f.data.length == 0) throw new Fail(400, "Файл не передан");
                String name = (nextId++) + "-" + (f.filename == null ? kind : f.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
                media.put(name, f.data);
                return obj("success", true, "url", "//127.0.0.1:" + http.getAddress().getPort() + "/media/" + name);
            });
        }
        on("GET", "media/{}", r -> {
            byte[] data = media.get(r.p[0]);
            if (data == null) throw new Fail(404, "Файл не найден");
            return data;
        });
    }

    // ---- rules and views

    /** One day of a master's schedule: work periods split by lunch, the live queue and exceptions (rest_time). */
    private JsonObject scheduleDay(JsonObject m, LocalDate d) {
        String slug = s(m, "slug"), day = DAY.format(d);
        JsonObject out = obj("info", "", "day", day, "periods", new JsonArray());
        JsonObject off = first(weekends, w -> slug.equals(s(w, "master")) && day.equals(s(w, "date_time")));
        JsonObject sch = m.getAsJsonObject("schedule");
        JsonObject t = sch == null || d.isBefore(startDate(sch)) ? null
                : first(list(sch.getAsJsonArray("times")), x -> WEEK.get(d.getDayOfWeek().ordinal()).equals(s(x, "week_day")));
        if (off != null || t == null) {
            out.addProperty("info", off != null && !blank(s(off, "info")) ? s(off, "info") : "Выходной");
            return out;
        }
        List<JsonObject> breaks = new ArrayList<>();
        if (t.has("lunch_settings")) breaks.add(period(t.getAsJsonObject("lunch_settings"), "lunch", ""));
        if (t.has("live")) breaks.add(period(t.getAsJsonObject("live"), "live", ""));
        for (JsonObject x : exceptions) if (slug.equals(s(x, "master")) && day.equals(s(x, "date_time"))) breaks.add(period(x, "rest_time", s(x, "info")));
        breaks.sort(Comparator.comparingInt(x -> minutes(s(x, "start_time"))));
        JsonArray periods = out.getAsJsonArray("periods");
        int start = minutes(s(t.getAsJsonObject("time"), "start_time")), end = minutes(s(t.getAsJsonObject("time"), "end_time")), at = start;
        for (JsonObject x : breaks) {
            int bs = Math.max(minutes(s(x, "start_time")), start), be = Math.min(minutes(s(x, "end_time")), end);
            if (bs >= be) continue;
            if (bs > at) periods.add(period(at, bs, "work", ""));
            periods.add(period(bs, be, s(x, "p_type"), s(x, "info")));
            at = Math.max(at, be);
        }
        if (at < end) periods.add(period(at, end, "work", ""));
        return out;
    }

    private JsonObject period(JsonObject span, String type, String info) {
        return period(minutes(s(span, "start_time")), minutes(s(span, "end_time")), type, info);
    }

    private JsonObject period(int start, int end, String type, String info) {
        return obj("start_time", hhmm(start), "end_time", hhmm(end), "info", info, "owner", "", "p_type", type);
    }

    private static LocalDate startDate(JsonObject sch) {
        try { return LocalDate.parse(String.valueOf(s(sch, "start_date")), DAY); } catch (DateTimeException e) { return LocalDate.MIN; }
    }

    private static void span(JsonObject span) {
        if (minutes(s(span, "start_time")) >= minutes(s(span, "end_time"))) throw new Fail(400, "Начало должно быть раньше конца");
    }

    private void applyMaster(JsonObject m, JsonObject b) {
        for (String k : List.of("full_name", "short_info", "full_info", "street_address", "latitude", "longitude", "photo"))
            if (b.has(k)) m.add(k, b.get(k));
        for (String k : List.of("service", "specialist_portfolio", "specialist_certificate"))
            if (b.has(k) && b.get(k).isJsonArray()) m.add(k, b.get(k));
        if (b.has("categories") && b.get("categories").isJsonArray())
            m.add("categories", array(list(b.getAsJsonArray("categories")).stream().map(c -> c.get("id"))));
    }

    private JsonObject remove(List<JsonObject> from, Req r) {
        JsonObject m = r.master(), b = r.json();
        JsonObject x = first(from, y -> eq(s(y, "master"), s(m, "slug")) && eq(s(y, "id"), s(b, "id")));
        if (x == null) throw new Fail(404, "Не найдено");
        from.remove(x);
        return obj("success", true);
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject m = masterOf(u), o = pick(u, "full_name", "phone", "email", "sex", "birth_date", "photo");
        o.addProperty("specialist_slug", m == null ? null : s(m, "slug"));
        o.addProperty("is_specialist", m != null);
        return o;
    }

    private JsonObject masterShort(JsonObject m) {
        return obj("slug", s(m, "slug"), "full_name", s(m, "full_name"), "photo", s(m, "photo"), "rating", rating(m),
                "categories", array(categories(m).stream().map(c -> c.get("name"))));
    }

    private JsonObject masterDetail(JsonObject m) {
        JsonObject o = pick(m, "slug", "specialist_status", "full_name", "short_info", "full_info", "street_address", "latitude",
                "longitude", "phone", "photo", "service", "specialist_portfolio", "specialist_certificate");
        o.add("user_ptr_id", m.get("user_id"));
        o.add("specialist_slug", m.get("slug"));
        o.addProperty("is_specialist", true);
        o.addProperty("rating", rating(m));
        o.add("categories", array(categories(m).stream()));
        o.add("company", array(companies.stream().filter(c -> c.getAsJsonArray("masters").contains(m.get("slug"))).map(this::company)));
        return o;
    }

    private double rating(JsonObject m) {
        double avg = ratings.stream().filter(x -> eq(s(x, "master"), s(m, "slug"))).mapToDouble(x -> Double.parseDouble(s(x, "rating"))).average().orElse(0);
        return Math.round(avg * 10) / 10.0;
    }

    private JsonObject company(JsonObject c) {
        JsonObject o = pick(c, "id", "name", "slug", "photo", "street_address");
        o.add("categories", array(categories(c).stream()));
        return o;
    }

    /** Reservation (ids as numbers) or ReservationCompany (ids as strings). */
    private JsonObject reservation(JsonObject x, boolean stringIds) {
        JsonObject m = master(s(x, "master"));
        JsonObject o = pick(x, "status", "client_name", "phone", "comment", "service", "price", "duration", "created_at", "live");
        o.addProperty("date_time_reservation", ISO_TIME.format(LocalDateTime.parse(s(x, "date_time_reservation"), DAY_TIME)));
        o.add("id", stringIds ? new JsonPrimitive(s(x, "id")) : x.get("id"));
        o.add("user_id", stringIds ? new JsonPrimitive(s(x, "user_id")) : x.get("user_id"));
        o.add("master_name", m.get("full_name"));
        o.add("street_address", m.get("street_address"));
        return o;
    }

    private JsonObject userReservation(JsonObject x) {
        JsonObject o = reservation(x, false);
        o.remove("user_id");
        o.remove("created_at");
        o.remove("live");
        o.addProperty("slug", s(x, "master"));
        o.addProperty("reservation_time", s(x, "date_time_reservation"));
        return o;
    }

    private JsonObject page(Req r, Stream<JsonObject> items) {
        List<JsonObject> all = items.collect(Collectors.toList());
        int size = r.qi("page_size", 20), from = Math.min((r.qi("page", 1) - 1) * size, all.size());
        return obj("count", all.size(), "results", array(all.subList(from, Math.min(from + size, all.size())).stream()));
    }

    private Stream<JsonObject> allCategories() {
        return list(categories).stream().flatMap(c -> Stream.concat(Stream.of(c), list(c.getAsJsonArray("subcategories")).stream()));
    }

    private JsonObject category(JsonObject c) {
        return pick(c, "id", "name", "slug");
    }

    private List<JsonObject> categories(JsonObject owner) {
        Set<Integer> ids = ids(owner.getAsJsonArray("categories"));
        return allCategories().filter(c -> ids.contains(c.get("id").getAsInt())).map(this::category).collect(Collectors.toList());
    }

    /** Ids matched by a categories filter: a main category's slug takes in its subcategories. */
    private Set<Integer> categoryIds(String slug) {
        if (slug == null) return null;
        Set<Integer> ids = new HashSet<>();
        allCategories().filter(c -> slug.equals(s(c, "slug"))).forEach(c -> {
            ids.add(c.get("id").getAsInt());
            if (c.has("subcategories")) ids.addAll(ids(c.getAsJsonArray("subcategories")));
        });
        return ids;
    }

    private static Set<Integer> ids(JsonArray a) {
        Set<Integer> ids = new HashSet<>();
        if (a != null) for (JsonElement e : a) ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt());
        return ids;
    }

    private JsonObject master(String slug) {
        JsonObject m = first(masters, x -> slug.equals(s(x, "slug")));
        if (m == null) throw new Fail(404, "Мастер не найден");
        return m;
    }

    private JsonObject masterOf(JsonObject u) {
        return first(masters, x -> x.get("user_id").getAsInt() == id(u));
    }

    private JsonObject company(String slug) {
        JsonObject c = first(companies, x -> slug.equals(s(x, "slug")));
        if (c == null) throw new Fail(404, "Компания не найдена");
        return c;
    }

    private String issue(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u));
        return token;
    }

    private String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(phone, code);
        System.out.println("SMS " + phone + ": код подтверждения " + code);
        return code;
    }

    /** restore_password sends the phone as a raw body: JSON, a JSON string, a form field or plain text. */
    private String phoneOf(String body) {
        if (body.startsWith("{")) {
            JsonObject o = new JsonParser().parse(body).getAsJsonObject();
            return s(o, "phone") != null ? s(o, "phone") : s(o, "username");
        }
        if (body.startsWith("\"")) return new JsonParser().parse(body).getAsString();
        return body.contains("=") ? URLDecoder.decode(body.substring(body.indexOf('=') + 1), UTF_8) : body;
    }

    private static boolean inRange(JsonObject x, LocalDate from, LocalDate to) {
        LocalDate d = LocalDateTime.parse(s(x, "date_time_reservation"), DAY_TIME).toLocalDate();
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static final Comparator<JsonObject> BY_TIME = Comparator.comparing(x -> LocalDateTime.parse(s(x, "date_time_reservation"), DAY_TIME));
    private static final Comparator<JsonObject> BY_DAY = Comparator.comparing(x -> LocalDate.parse(s(x, "date_time"), DAY));

    private static String seedDate(String s) {
        if (s == null || !s.startsWith("+")) return s;
        String[] a = s.substring(1).split(" ", 2);
        return DAY.format(LocalDate.now().plusDays(Integer.parseInt(a[0]))) + (a.length > 1 ? " " + a[1] : "");
    }

    private static LocalDate date(String s) {
        try { return LocalDate.parse(String.valueOf(s), DAY); } catch (DateTimeException e) { throw new Fail(400, "Неверная дата: " + s); }
    }

    /** "HH:mm" (also a duration) to minutes; null is zero. */
    private static int minutes(String hhmm) {
        if (hhmm == null) return 0;
        String[] a = hhmm.trim().split(":");
        try { return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]); } catch (RuntimeException e) { throw new Fail(400, "Неверное время: " + hhmm); }
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    // ---- JSON helpers

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static <T> T first(List<T> items, Predicate<T> p) {
        return items.stream().filter(p).findFirst().orElse(null);
    }

    private static JsonObject byId(List<JsonObject> items, int id) {
        return first(items, x -> x.get("id").getAsInt() == id);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer intOf(JsonObject o, String key) {
        String v = s(o, key);
        return blank(v) ? null : Integer.valueOf(v.trim());
    }

    private static String text(Map<String, Part> parts, String name) {
        return parts.containsKey(name) ? parts.get(name).text() : null;
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    private static boolean active(JsonObject u) { return !u.has("active") || u.get("active").getAsBoolean(); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean eq(String a, String b) { return a != null && a.equals(b); }

    private static boolean like(String text, String q) { return text != null && text.toLowerCase().contains(q.toLowerCase()); }
}
