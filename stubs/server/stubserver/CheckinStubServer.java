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
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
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

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final List<Route> routes = new ArrayList<>();
    private final JsonArray categories;
    private final List<JsonObject> users, masters, companies, weekends, exceptions, reservations, ratings, news;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        System.out.println("Checkin stand-in server: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    /** Port 0 picks a free port. The seed is stubs/server/seed.json under the working directory. */
    public static CheckinStubServer start(int port) throws IOException {
        return new CheckinStubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The confirmation code "sent" to this phone (the username) and not used yet. */
    public synchronized String lastCode(String phoneOrUsername) {
        return codes.get(phoneOrUsername);
    }

    /** Logs a user in without a request, for tests that start past the login screen. */
    public synchronized String tokenFor(String username) {
        return issue(first(users, u -> username.equals(s(u, "username"))));
    }

    private CheckinStubServer(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8)).getAsJsonObject();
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
            o.addProperty("created_at", DAY_TIME.format(LocalDateTime.now()));
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- plumbing

    private record Route(String method, Pattern path, Handler handler) {}

    private record Part(String filename, byte[] data) {}

    private interface Handler { Object handle(Req r) throws IOException; }

    private static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), h));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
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
            if (res instanceof byte[] bytes) {
                out = bytes;
                type = URLConnection.guessContentTypeFromName(path);
                if (type == null) type = "application/octet-stream";
            } else out = gson.toJson((JsonElement) res).getBytes(UTF_8);
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(obj("message", f.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            // Malformed or incomplete input.
            status = 400;
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            out = gson.toJson(obj("message", "Неверный запрос")).getBytes(UTF_8);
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
            return v == null ? def : Integer.parseInt(v);
        }

        String text() { return new String(body, UTF_8); }

        JsonObject json() { return new JsonParser().parse(text()).getAsJsonObject(); }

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
            b.find();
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
            String phone = text(p, "username");
            JsonObject u = first(users, x -> phone.equals(s(x, "username")));
            if (u != null && active(u)) throw new Fail(400, "Пользователь с таким номером уже зарегистрирован");
            if (u == null) users.add(u = obj("id", nextId++, "username", phone, "phone", phone));
            u.addProperty("full_name", text(p, "full_name"));
            u.addProperty("password", text(p, "password"));
            u.addProperty("active", false);
            sendCode(phone);
            return obj("user_id", id(u));
        });
        on("POST", "user/create/confirm", r -> {
            Map<String, Part> p = r.parts();
            JsonObject u = byId(users, Integer.parseInt(text(p, "user_id").trim()));
            useCode(u, text(p, "code"), "Неверный код подтверждения");
            u.addProperty("active", true);
            return obj("token", issue(u), "user_id", id(u));
        });
        on("POST", "user/restore_password", r -> {
            String phone = r.text();
            JsonObject u = first(users, x -> eq(s(x, "username"), phone));
            if (u == null) throw new Fail(400, "Пользователь с таким номером не найден");
            sendCode(phone);
            return obj("user_id", id(u));
        });
        on("POST", "user/restore_password/confirm", r -> {
            JsonObject b = r.json(), u = byId(users, b.get("user_id").getAsInt());
            useCode(u, s(b, "code"), "Неверный код");
            return obj("token", issue(u), "user_id", id(u));
        });
        on("POST", "user/restore_password/change", r -> {
            JsonObject b = r.json(), u = byId(users, tokens.get(s(b, "token")));
            if (blank(s(b, "new_password"))) throw new Fail(400, "Введите новый пароль");
            u.addProperty("password", s(b, "new_password"));
            u.addProperty("active", true);
            return obj("token", issue(u), "user_id", id(u));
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
            for (String k : List.of("full_name", "email", "sex", "birth_date", "photo")) if (b.has(k)) u.add(k, b.get(k));
            return userJson(u);
        });
        on("GET", "user/reservations", r -> {
            int uid = id(r.user());
            String status = r.q("status");
            return obj("results", array(reservations.stream()
                    .filter(x -> x.get("user_id").getAsInt() == uid && (status == null || status.equals(s(x, "status"))))
                    .sorted(BY_TIME).map(this::reservation)));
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
                    || categories(m).stream().anyMatch(c -> like(s(c, "name"), q))).map(this::masterShort));
        });
        on("GET", "masters/{}", r -> masterDetail(master(r.p[0])));
        on("GET", "masters/{}/rating", r -> {
            String slug = s(master(r.p[0]), "slug");
            List<JsonObject> list = ratings.stream().filter(x -> slug.equals(s(x, "master"))).collect(Collectors.toList());
            Collections.reverse(list);
            return obj("results", array(list.stream().map(x -> pick(x, "full_name", "message", "date", "rating"))));
        });
        on("POST", "masters/rating/create", r -> {
            JsonObject u = r.user(), b = r.json();
            JsonObject m = first(masters, x -> x.get("user_id").getAsInt() == b.get("master_id").getAsInt());
            ratings.add(obj("master", s(m, "slug"), "full_name", s(u, "full_name"), "message", s(b, "message"),
                    "date", DAY.format(LocalDate.now()), "rating", String.format(Locale.US, "%.1f", b.get("rating").getAsDouble())));
            return obj("success", true);
        });
        on("GET", "search/companies", r -> {
            String q = r.q("q");
            return page(r, companies.stream().filter(c -> q == null || like(s(c, "name"), q)).map(this::company));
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
            LocalDate from = date(r.q("day"));
            JsonArray days = new JsonArray();
            for (int i = 0; i < r.qi("day_count", 7); i++) days.add(scheduleDay(m, from.plusDays(i)));
            return days;
        });
        on("GET", "masters/{}/schedule", r -> {
            JsonObject sch = master(r.p[0]).getAsJsonObject("schedule");
            if (sch == null) return new JsonArray();
            JsonObject o = sch.deepCopy();
            for (JsonObject t : list(o.getAsJsonArray("times"))) {
                t.addProperty("is_lunch", t.has("lunch_settings"));
                t.addProperty("is_live", t.has("live"));
            }
            return array(Stream.of(o));
        });
        on("GET", "masters/{}/reservations", r -> {
            r.user();
            String slug = s(master(r.p[0]), "slug");
            LocalDate from = date(r.q("date_time_start") != null ? r.q("date_time_start") : r.q("from"));
            LocalDate to = date(r.q("date_time_end") != null ? r.q("date_time_end") : r.q("to"));
            return array(reservations.stream()
                    .filter(x -> slug.equals(s(x, "master")) && inRange(x, from, to))
                    .sorted("reservation_time_desc".equals(r.q("sort")) ? BY_TIME.reversed() : BY_TIME)
                    .map(this::reservation));
        });
        on("POST", "masters/{}/reservation/create", r -> {
            JsonObject u = r.user(), m = master(r.p[0]), b = r.json();
            String slug = s(m, "slug");
            LocalDateTime start = LocalDateTime.parse(s(b, "reservation_time"), DAY_TIME);
            int duration = minutes(s(b, "duration"));
            for (JsonObject o : reservations) {
                if (!slug.equals(s(o, "master")) || "refused".equals(s(o, "status"))) continue;
                LocalDateTime os = LocalDateTime.parse(s(o, "date_time_reservation"), DAY_TIME);
                if (start.isBefore(os.plusMinutes(minutes(s(o, "duration")))) && os.isBefore(start.plusMinutes(duration)))
                    throw new Fail(400, "Это время уже занято");
            }
            JsonObject x = pick(b, "status", "client_name", "phone", "comment", "service", "price", "duration");
            if (!x.has("status")) x.addProperty("status", "armored");
            x.addProperty("id", nextId++);
            x.addProperty("user_id", id(u));
            x.addProperty("master", slug);
            x.addProperty("date_time_reservation", s(b, "reservation_time"));
            x.addProperty("created_at", DAY_TIME.format(LocalDateTime.now()));
            reservations.add(x);
            return obj("user_id", id(u), "id", x.get("id"));
        });
        on("GET", "companies/{}/reservations", r -> {
            r.user();
            JsonObject c = company(r.p[0]);
            LocalDate from = date(r.q("from")), to = date(r.q("to"));
            return array(reservations.stream()
                    .filter(x -> c.getAsJsonArray("masters").contains(x.get("master")) && inRange(x, from, to))
                    .sorted(BY_TIME).map(this::reservation));
        });
        on("POST", "reservation/update", r -> {
            JsonObject u = r.user(), b = r.json();
            JsonObject x = first(reservations, y -> eq(s(y, "id"), s(b, "id")));
            if (x == null) throw new Fail(404, "Запись не найдена");
            x.addProperty("status", s(b, "status"));
            return obj("user_id", id(u));
        });

        // master profile, schedule, weekends, exceptions
        on("POST", "master/create", r -> {
            JsonObject u = r.user(), b = r.json();
            JsonObject m = obj("user_id", id(u), "slug", "master-" + id(u), "phone", s(u, "phone"), "specialist_status", "active",
                    "categories", new JsonArray(), "service", new JsonArray(), "specialist_portfolio", new JsonArray(), "specialist_certificate", new JsonArray());
            applyMaster(m, b);
            masters.add(m);
            return obj("user_id", id(u));
        });
        on("GET", "master/info", r -> masterDetail(r.master()));
        on("PUT", "master/info/update", r -> {
            JsonObject m = r.master();
            applyMaster(m, r.json());
            return obj("user_id", m.get("user_id"));
        });
        // create starts a new schedule (a new id); update changes the one the master has
        for (String kind : List.of("create", "update")) on("POST", "schedule/" + kind, r -> {
            JsonObject m = r.master(), b = r.json();
            JsonObject old = m.getAsJsonObject("schedule");
            if (kind.equals("update") && old == null) throw new Fail(404, "Расписание не найдено");
            int id = kind.equals("update") ? old.get("id").getAsInt() : nextId++;
            m.add("schedule", obj("id", id, "start_date", s(b, "start_date"), "times", b.get("times")));
            return obj("user_id", m.get("user_id"));
        });
        on("GET", "masters/{}/weekends", r -> {
            String slug = s(master(r.p[0]), "slug");
            return array(weekends.stream().filter(w -> slug.equals(s(w, "master"))).sorted(BY_DAY).map(w -> pick(w, "id", "date_time", "info")));
        });
        on("POST", "master/weekend/create", r -> {
            JsonObject m = r.master(), b = r.json();
            weekends.add(obj("id", String.valueOf(nextId++), "master", s(m, "slug"), "date_time", s(b, "date_time"), "info", s(b, "info")));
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
            exceptions.add(obj("id", String.valueOf(nextId++), "master", s(m, "slug"), "date_time", s(b, "date_time"),
                    "start_time", s(b, "start_time"), "end_time", s(b, "end_time"), "info", s(b, "info")));
            return obj("user_id", m.get("user_id"));
        });
        on("DELETE", "master/exception/delete", r -> remove(exceptions, r));

        // uploads, served back under media/
        for (String kind : List.of("photo", "portfolio", "certificate")) {
            on("POST", "content/upload/" + kind, r -> {
                r.user();
                Part f = r.parts().get("file");
                String name = (nextId++) + "-" + f.filename;
                media.put(name, f.data);
                return obj("success", true, "url", baseUrl().substring(5) + "media/" + name);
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
        JsonArray periods = new JsonArray();
        JsonObject out = obj("day", day, "periods", periods);
        JsonObject sch = m.getAsJsonObject("schedule");
        String from = sch == null ? null : s(sch, "start_date");
        JsonObject t = sch == null || !blank(from) && d.isBefore(date(from)) ? null
                : first(list(sch.getAsJsonArray("times")), x -> WEEK.get(d.getDayOfWeek().ordinal()).equals(s(x, "week_day")));
        if (t == null || first(weekends, w -> slug.equals(s(w, "master")) && day.equals(s(w, "date_time"))) != null) return out;
        List<JsonObject> breaks = new ArrayList<>();
        if (t.has("lunch_settings")) breaks.add(period(t.getAsJsonObject("lunch_settings"), "lunch", ""));
        if (t.has("live")) breaks.add(period(t.getAsJsonObject("live"), "live", ""));
        for (JsonObject x : exceptions) if (slug.equals(s(x, "master")) && day.equals(s(x, "date_time"))) breaks.add(period(x, "rest_time", s(x, "info")));
        breaks.sort(Comparator.comparingInt(x -> minutes(s(x, "start_time"))));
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
        return obj("start_time", hhmm(start), "end_time", hhmm(end), "info", info, "p_type", type);
    }

    private void applyMaster(JsonObject m, JsonObject b) {
        for (String k : List.of("full_name", "short_info", "full_info", "street_address", "latitude", "longitude", "photo",
                "service", "specialist_portfolio", "specialist_certificate"))
            if (b.has(k)) m.add(k, b.get(k));
        if (b.has("categories")) m.add("categories", array(list(b.getAsJsonArray("categories")).stream().map(c -> c.get("id"))));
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

    /** Reservation, ReservationCompany and UserReservation alike. */
    private JsonObject reservation(JsonObject x) {
        JsonObject m = master(s(x, "master"));
        JsonObject o = pick(x, "id", "user_id", "status", "client_name", "phone", "comment", "service", "price", "duration", "created_at");
        o.addProperty("date_time_reservation", ISO_TIME.format(LocalDateTime.parse(s(x, "date_time_reservation"), DAY_TIME)));
        o.add("master_name", m.get("full_name"));
        o.add("street_address", m.get("street_address"));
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
        for (JsonElement e : a) ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt());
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
        return first(companies, x -> slug.equals(s(x, "slug")));
    }

    private String issue(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u));
        return token;
    }

    private void sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS " + phone + ": код подтверждения " + code);
    }

    /** Takes the user's waiting code if it matches, else fails with the message. */
    private void useCode(JsonObject u, String code, String wrong) {
        if (!eq(codes.get(s(u, "username")), code)) throw new Fail(400, wrong);
        codes.remove(s(u, "username"));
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

    /** A dd.MM.yyyy day; null stays null. */
    private static LocalDate date(String s) {
        return s == null ? null : LocalDate.parse(s, DAY);
    }

    /** "HH:mm" (also a duration) to minutes. */
    private static int minutes(String hhmm) {
        String[] a = hhmm.trim().split(":");
        return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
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
        for (JsonElement e : a) l.add(e.getAsJsonObject());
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

    private static String text(Map<String, Part> parts, String name) {
        return new String(parts.get(name).data, UTF_8);
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    private static boolean active(JsonObject u) { return !u.has("active") || u.get("active").getAsBoolean(); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean eq(String a, String b) { return a != null && a.equals(b); }

    private static boolean like(String text, String q) { return text != null && text.toLowerCase().contains(q.toLowerCase()); }
}
