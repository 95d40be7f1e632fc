/*
 * Keeps this stub backend's whole state in memory, seeded by the constructor from a JSON seed, and
 * answers endpoints by name through lambdas that routes() registers under lower-cased names.
 * handle looks up the request's name without regard to case, returns null for a name it does not
 * know, and turns any Fail a handler throws into an error body with that Fail's code. Most
 * handlers begin with me(r), which maps api_token (or apiToken) to an approved user and otherwise
 * fails with 401 or 403, so a token from login or register must come first. Records created here
 * take their ids from one counter that starts after 1000, while seeded posters keep their seed
 * ids. notify both stores a Note and queues a push entry for the user. Apart from JSON, linkPage
 * builds preview HTML for task links, and live serves an HLS playlist and silent segments for a
 * live stream.
 */
package com.valberia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's state and its answer to every endpoint of the app's RestInterfaces, by the
 * name after "api/v3/". Answers are JSON objects with the keys of the app's request and response
 * classes; every answer carries its status in the body (status_code, and status for the models
 * that read that key) and goes out with HTTP 200, as the app's callers read it.
 */
final class Api {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] SOCIAL = {"facebook", "instagram", "youtube", "twitter"};

    // ---------------------------------------------------------------- state
    static final class User {
        int id, role, stateId, districtId, mpId, mlaId;
        Integer category;
        String mobile, status, name = "", email = "", gender = "", dob = "", picture = "", countryId = "",
                address1 = "", address2 = "", booth = "", rname = "", rtype = "", epic = "", sno = "", age = "",
                houseNo = "", address = "", pollingStation = "", anniversary = "", selfCode = "", deviceId = "",
                fbUrl = "", twUrl = "", igUrl = "", ytUrl = "", twitterId = "", created;
        final Map<String, String> linked = new HashMap<>();          // platform -> account name
        final Set<Integer> following = new LinkedHashSet<>();        // MLA ids
        final List<Integer> referrers = new ArrayList<>();           // users whose referral code was used
    }

    static final class Comment {
        int id, owner, parent;
        String text, created;
    }

    static final class Event {                                   // type 1 event, 2 poster, 3 post, 4 live
        int id, type, owner, categoryId, parent;
        Integer taskListId;
        boolean live;
        long liveSince;
        String name = "", detail = "", startDate = "", startTime = "", endDate = "", endTime = "", lat = "", lng = "",
                address = "", relType = "", relName = "", relEpic = "", relMobile = "", url = "", created;
        final List<Integer> tags = new ArrayList<>();
        final List<JsonObject> photos = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<String> epics = new ArrayList<>();
    }

    static final class Complaint {
        int id, owner, categoryId, statusId = 1, mlaId, handler;
        String no, subject, description, lat, lng, severity, relType, relName, relEpic, relMobile, address, createType,
                created, closedAt = "";
        final List<String> docs = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<int[]> logs = new ArrayList<>();                  // {from user, to user}
        JsonObject assigned;
    }

    static final class Msg {
        int userId;
        String fullName, message, type, created;
    }

    static final class Group {
        int id, createdBy;
        String name = "", icon = "";
        final List<Integer> members = new ArrayList<>();
        final List<Integer> left = new ArrayList<>();                 // removed members: they still see the chat, read-only
        final List<Msg> messages = new ArrayList<>();
    }

    static final class Note {
        int id, userId;
        String msg, type, typeId, created;
        boolean read;
    }

    static final class Recipient {
        Integer userId, voterId;
        String name, mobile, status;
    }

    static final class Broadcast {
        int id, sender;
        String message, signature, created;
        final List<Recipient> recipients = new ArrayList<>();
    }

    static final class Conference {
        int id, owner;
        String title, agenda, date, time, status = "scheduled", created;
        final Map<Integer, String> participants = new LinkedHashMap<>();
    }

    static final class Share {
        int id, userId, taskId;
        String platform, points, clicked, url, created;
    }

    static final class PosterProfile {
        int id, owner;
        boolean active;
        String name, designation, party, evm, whatsapp, facebook, twitter, symbolId, leaderSymbolId, image = "";
        final List<Integer> leaders = new ArrayList<>();
    }

    /** A request as the endpoints see it: JSON body or multipart text parts, plus uploaded files. */
    static final class Req {
        final String name, base;
        final JsonObject b;
        final List<Backend.Part> files;

        Req(String name, String base, JsonObject body, List<Backend.Part> files) {
            this.name = name;
            this.base = base;
            this.b = body == null ? new JsonObject() : body;
            this.files = files == null ? new ArrayList<>() : files;
        }

        boolean has(String k) {
            return b.has(k) && !b.get(k).isJsonNull() && !s(k).isEmpty();
        }

        String s(String k) {
            JsonElement e = b.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (Exception x) {
                return 0;
            }
        }

        JsonArray a(String k) {
            JsonElement e = b.get(k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            if (e != null && e.isJsonPrimitive()) {
                try {
                    JsonElement p = JsonParser.parseString(e.getAsString());
                    if (p.isJsonArray()) return p.getAsJsonArray();
                } catch (Exception ignored) {
                }
            }
            return new JsonArray();
        }
    }

    /** An error answer: status_code (and status) with a message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject seed;
    final Backend backend;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, Complaint> complaints = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    final List<Broadcast> broadcasts = new ArrayList<>();
    final Map<Integer, Conference> conferences = new LinkedHashMap<>();
    final List<Share> shares = new ArrayList<>();
    final Map<Integer, Set<Integer>> tasksDone = new HashMap<>();
    final Map<Integer, Set<Integer>> tasksMarkedDone = new HashMap<>();    // Done pressed: no longer listed
    final Map<Integer, PosterProfile> posterProfiles = new LinkedHashMap<>();
    final Map<Integer, int[]> contentCounts = new HashMap<>();       // content id -> {share, download}
    final Set<String> contentShared = new HashSet<>();                // "user:content"
    final Set<String> twitterActions = new HashSet<>();              // "retweet:user:post", "like:user:post"
    final Map<Integer, List<Long>> twitterTimes = new HashMap<>();
    final Map<Integer, Integer> votes = new LinkedHashMap<>();
    final List<JsonObject> deliveries = new ArrayList<>();
    final List<JsonObject> outbox = new ArrayList<>();              // birthday mails and SMS
    final Map<Integer, List<Map<String, String>>> pushes = new HashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1000;

    Api(JsonObject seed, Backend backend) {
        this.seed = seed;
        this.backend = backend;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User x = newUser(str(u, "mobile"));
            x.status = "approved";
            x.name = str(u, "name");
            x.role = u.get("role_id").getAsInt();
            x.stateId = num(u, "state_id");
            x.districtId = num(u, "district_id");
            x.mpId = num(u, "mp_constituency_id");
            x.mlaId = num(u, "mla_assembly_id");
            x.selfCode = str(u, "self_referral_code");
            x.gender = str(u, "gender");
            x.dob = str(u, "date_of_birth");
            x.countryId = "101";
        }
        for (JsonElement e : seed.getAsJsonArray("posters")) {
            JsonObject p = e.getAsJsonObject();
            Event ev = new Event();
            ev.id = p.get("id").getAsInt();
            ev.type = 2;
            ev.owner = byMobile(str(p, "owner_mobile")).id;
            ev.name = str(p, "event_name");
            ev.photos.add(p.getAsJsonObject("photo").deepCopy());
            ev.created = now();
            events.put(ev.id, ev);
        }
        for (JsonElement e : seed.getAsJsonArray("content")) {
            JsonObject c = e.getAsJsonObject();
            contentCounts.put(c.get("id").getAsInt(), new int[]{num(c, "share"), num(c, "downlaod")});
        }
        routes();
    }

    // ---------------------------------------------------------------- small helpers
    static String now() {
        return LocalDateTime.now().format(TS);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
        } catch (Exception x) {
            return 0;
        }
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception x) {
            return 0;
        }
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static <T> JsonArray arr(Collection<T> xs, Function<T, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T x : xs) a.add(f.apply(x));
        return a;
    }

    static JsonObject ok(String message) {
        return o("status_code", 200, "status", 200, "status_text", "success", "message", message);
    }

    static JsonObject ok(String message, String key, Object value) {
        JsonObject o = ok(message);
        put(o, key, value);
        return o;
    }

    static JsonObject error(int code, String message) {
        return o("status_code", code, "status", code, "status_text", message, "message", message);
    }

    static <T> List<T> page(List<T> all, Req r) {
        int limit = r.i("limit"), page = Math.max(r.i("page"), 1);
        if (limit <= 0) return all;
        int from = Math.min((page - 1) * limit, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + limit, all.size())));
    }

    static boolean like(String text, String search) {
        return search == null || search.isEmpty() || (text != null && text.toLowerCase().contains(search.toLowerCase()));
    }

    static String need(Req r, String key, String label) {
        if (!r.has(key)) throw new Fail(400, label + " is required");
        return r.s(key);
    }

    /** Parses "2024-3-5", "2024-03-05", "05-03-2024", "5/3/2024" (and "2024--03-05") into a date, or null. */
    static LocalDate date(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("\\s+")[0].replace("--", "-").split("[-/]");
        try {
            if (p.length != 3) return null;
            if (p[0].length() == 4) return LocalDate.of(toIntStrict(p[0]), toIntStrict(p[1]), toIntStrict(p[2]));
            return LocalDate.of(toIntStrict(p[2]), toIntStrict(p[1]), toIntStrict(p[0]));
        } catch (Exception x) {
            return null;
        }
    }

    static int toIntStrict(String s) {
        return Integer.parseInt(s.trim());
    }

    static String isoDate(String s) {
        LocalDate d = date(s);
        return d == null ? s : d.toString();
    }

    /** "9:5", "09:05", "9:05 PM" or "09:05:00" into "HH:mm:ss"; other text stays as given. */
    static String isoTime(String s) {
        try {
            String t = s.trim().toUpperCase();
            boolean pm = t.endsWith("PM"), am = t.endsWith("AM");
            String[] p = t.replace("AM", "").replace("PM", "").trim().split(":");
            int h = Integer.parseInt(p[0].trim()), m = p.length > 1 ? Integer.parseInt(p[1].trim()) : 0,
                    sec = p.length > 2 ? Integer.parseInt(p[2].trim()) : 0;
            if (pm && h < 12) h += 12;
            if (am && h == 12) h = 0;
            return String.format("%02d:%02d:%02d", h, m, sec);
        } catch (Exception x) {
            return s;
        }
    }

    /** "from to to" ranges as the app sends them ("2024-3-1 to 2024-3-9"); null ends are open. */
    static LocalDate[] range(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String[] p = s.split("to");
        return new LocalDate[]{date(p[0]), p.length > 1 ? date(p[1]) : date(p[0])};
    }

    static boolean inRange(String timestamp, LocalDate[] range) {
        if (range == null) return true;
        LocalDate d = date(timestamp);
        if (d == null) return false;
        return (range[0] == null || !d.isBefore(range[0])) && (range[1] == null || !d.isAfter(range[1]));
    }

    static boolean today(String timestamp) {
        return timestamp != null && timestamp.startsWith(LocalDate.now().toString());
    }

    int next() {
        return ++nextId;
    }

    // ---------------------------------------------------------------- users
    User newUser(String mobile) {
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    User me(Req r) {
        String token = r.has("api_token") ? r.s("api_token") : r.s("apiToken");
        Integer id = tokens.get(token);
        if (id == null) throw new Fail(401, "Invalid or expired api_token, please login again");
        User u = users.get(id);
        if (!"approved".equals(u.status)) throw new Fail(403, "Your registration is pending approval");
        return u;
    }

    String token(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(t, u.id);
        return t;
    }

    String issueOtp(String mobile) {
        String otp;
        do otp = String.format("%04d", random.nextInt(10000)); while (otp.equals(otps.get(mobile)));   // a new code each time
        otps.put(mobile, otp);
        return otp;
    }

    static boolean validMobile(String m) {
        return m.matches("\\d{10}");
    }

    String roleName(int role) {
        for (JsonElement e : seed.getAsJsonArray("roles"))
            if (num(e.getAsJsonObject(), "id") == role) return str(e.getAsJsonObject(), "name");
        return "";
    }

    JsonObject catalogItem(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    String catalogName(String list, int id) {
        JsonObject o = catalogItem(list, id);
        return o == null ? "" : o.has("StateName") ? str(o, "StateName") : str(o, "name");
    }

    String media(Req r, String name) {
        return name == null || name.isEmpty() ? "" : r.base + "/media/" + name;
    }

    /** The users a person leads: national head - state heads, state head - MPs of the state, MP - MLAs of the seat, MLA - workers of the assembly. */
    List<User> team(User boss) {
        return users.values().stream().filter(x -> "approved".equals(x.status) && x.id != boss.id && (
                boss.role == 8 && x.role == 5 || boss.role == 5 && x.role == 6 || boss.role == 6 && x.role == 7 && x.stateId == boss.stateId
                        || boss.role == 7 && x.role == 2 && x.mpId == boss.mpId || boss.role == 2 && x.role == 3 && x.mlaId == boss.mlaId))
                .collect(Collectors.toList());
    }

    Set<Integer> subtree(User boss) {
        Set<Integer> all = new LinkedHashSet<>();
        all.add(boss.id);
        for (User x : team(boss)) all.addAll(subtree(x));
        return all;
    }

    /** Whether x lives in the area that boss looks after. */
    boolean inArea(User boss, User x) {
        switch (boss.role) {
            case 5: case 8: return true;
            case 6: return x.stateId == boss.stateId;
            case 7: return x.mpId == boss.mpId;
            case 2: return x.mlaId == boss.mlaId;
            case 3: return x.mlaId == boss.mlaId && x.booth.equals(boss.booth);
            default: return x.id == boss.id;
        }
    }

    /** The MLA, MP, state head or national head above u, for forwarding. */
    User superior(User u) {
        for (User x : users.values()) if ("approved".equals(x.status) && team(x).contains(u)) return x;
        return null;
    }

    JsonObject memberJson(Req r, User u) {                         // UserDataDao
        return o("id", u.id, "name", u.name, "user_profile_picture", u.picture, "role_id", u.role, "type", roleName(u.role));
    }

    JsonObject loginJson(User u, String token, String message) {    // LoginRegResponse
        boolean complete = !u.fbUrl.isEmpty() && !u.twUrl.isEmpty() && !u.igUrl.isEmpty() && !u.ytUrl.isEmpty();
        JsonObject o = ok(message);
        put(o, "id", u.id);
        put(o, "role_id", u.role);
        put(o, "first_name", u.name);
        put(o, "mobile", u.mobile);
        put(o, "user_profile_picture", u.picture);
        put(o, "referral_code", u.selfCode);
        put(o, "authkey", token);
        put(o, "social_profile_completion_status", complete);
        put(o, "mla_assembly_id", String.valueOf(u.mlaId));
        put(o, "mp_constituency_id", String.valueOf(u.mpId));
        return o;
    }

    void notify(User to, String type, Object typeId, String msg) {
        Note n = new Note();
        n.id = next();
        n.userId = to.id;
        n.type = type;
        n.typeId = String.valueOf(typeId);
        n.msg = msg;
        n.created = now();
        notes.add(n);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("data", "[" + o("type", type, "id", n.typeId) + "]");
        push.put("body", msg);
        pushes.computeIfAbsent(to.id, k -> new ArrayList<>()).add(push);
    }

    // ---------------------------------------------------------------- routes
    void on(String name, Function<Req, JsonObject> f) {
        routes.put(name.toLowerCase(), f);
    }

    JsonObject handle(Req r) {
        Function<Req, JsonObject> f = routes.get(r.name.toLowerCase());
        if (f == null) return null;
        try {
            return f.apply(r);
        } catch (Fail x) {
            return error(x.code, x.getMessage());
        }
    }

    void routes() {
        // ---- sign-up, OTP, login
        on("sendOTP", r -> {
            String m = r.s("mobile");
            if (!validMobile(m)) throw new Fail(400, "Please enter a valid 10 digit mobile number");
            User u = byMobile(m);
            if (u != null && !"verified".equals(u.status)) throw new Fail(400, "This mobile number is already registered, please login");
            issueOtp(m);
            return ok("OTP sent to " + m);
        });
        on("resendOTP", r -> {
            String m = r.s("mobile");
            if (!validMobile(m)) throw new Fail(400, "Please enter a valid 10 digit mobile number");
            issueOtp(m);
            return ok("OTP sent again to " + m);
        });
        on("newloginOTP", r -> {
            String m = r.s("mobile");
            if (!validMobile(m)) throw new Fail(400, "Please enter a valid 10 digit mobile number");
            User u = byMobile(m);
            if (u != null && "pending".equals(u.status)) throw new Fail(403, "Your registration is pending approval");
            issueOtp(m);
            JsonObject o = ok("OTP sent to " + m);
            if (u == null || "verified".equals(u.status)) o.addProperty("status_text", "not registred");
            else {
                o.addProperty("status_text", "registered");
                o.addProperty("user_id", u.id);
            }
            return o;
        });
        on("verifyOTP", r -> {
            String m = r.s("mobile");
            if (!otpMatches(m, r.s("mobile_otp"))) throw new Fail(400, "Invalid OTP");
            otps.remove(m);
            User u = byMobile(m);
            if (u == null) {
                u = newUser(m);
                u.status = "verified";
            }
            JsonObject o = ok("OTP verified", "user_id", u.id);
            o.addProperty("registration_details", u.status);
            return o;
        });
        on("login", r -> {
            String m = r.s("mobile");
            User u = byMobile(m);
            if (u == null || "verified".equals(u.status)) {
                JsonObject o = error(404, "This mobile number is not registered");
                o.addProperty("status_text", "not registred");
                return o;
            }
            if ("pending".equals(u.status)) throw new Fail(403, "Your registration is pending approval");
            if (!otpMatches(m, r.s("mobile_otp"))) throw new Fail(400, "Invalid OTP");
            otps.remove(m);
            if (r.has("device_id")) u.deviceId = r.s("device_id");
            return loginJson(u, token(u), "Login successful");
        });
        on("register", r -> {
            User u = users.get(r.i("user_id"));
            if (u == null || !"verified".equals(u.status)) throw new Fail(400, "Please verify your mobile number first");
            String name = need(r, "name", "Name");
            int role = r.i("role_id");
            if (role != 3 && role != 4) throw new Fail(400, "Please choose user or worker");
            List<Integer> referrers = new ArrayList<>();
            for (JsonElement e : r.a("refrel_code")) {
                String code = e.isJsonObject() ? str(e.getAsJsonObject(), "code") : e.getAsString();
                if (code.isEmpty()) continue;
                User ref = users.values().stream().filter(x -> code.equalsIgnoreCase(x.selfCode)).findFirst().orElse(null);
                if (ref == null) throw new Fail(400, "Invalid referral code " + code);
                referrers.add(ref.id);
            }
            u.name = name;
            u.role = role;
            u.gender = r.s("gender");
            u.dob = r.s("date_of_birth");
            u.email = r.s("email");
            u.address1 = r.s("address_line1");
            u.address2 = r.s("address_line2");
            u.address = u.address1;
            u.countryId = r.s("country_id");
            u.stateId = r.i("state_id");
            u.districtId = r.i("district_id");
            u.mpId = r.i("mp_constituency_id");
            u.mlaId = r.i("mla_assembly_id");
            u.booth = r.s("booth_number");
            u.rname = r.s("rname");
            u.fbUrl = r.s("facebook_profile_url");
            u.twUrl = r.s("twitter_profile_url");
            u.igUrl = r.s("instagram_profile_url");
            u.ytUrl = r.s("youtube_profile_url");
            u.deviceId = r.s("device_id");
            u.referrers.addAll(referrers);
            u.selfCode = "VB" + u.id;
            u.following.addAll(referrers.stream().filter(id -> users.get(id).role == 2).collect(Collectors.toList()));
            if (role == 3) {
                u.status = "pending";
                for (User mla : users.values())
                    if (mla.role == 2 && mla.mlaId == u.mlaId) notify(mla, "custom", u.id, "New worker registration: " + u.name + " - awaiting approval");
                throw new Fail(403, "Thank you for registering. Your registration is pending approval");
            }
            u.status = "approved";
            return loginJson(u, token(u), "Registration successful");
        });
        on("logout", r -> {                                   // the app signs out locally on 200 and on 403
            if (tokens.remove(r.s("api_token")) == null) throw new Fail(403, "Your session has already ended");
            return ok("Logged out successfully");
        });
        on("validate-token", r -> {
            Integer id = tokens.get(r.s("api_token"));
            if (id == null) throw new Fail(401, "invalid");
            JsonObject o = ok("valid");
            o.addProperty("status_text", "valid");
            return o;
        });

        // ---- places and catalogues
        on("getcountrylist", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("countries")) a.add(o("CountryName", e.getAsString()));
            return ok("Countries", "data", a);
        });
        on("getstateslist", r -> {
            int country = r.i("CountryId");
            return ok("States", "data", filterCatalog("states", x -> country == 0 || num(x, "country_id") == country));
        });
        on("getdistrictlist", r -> ok("Districts", "data", filterCatalog("districts", x -> r.s("state_id").isEmpty() || num(x, "state_id") == r.i("state_id"))));
        on("getmpconstituencylist", r -> ok("MP constituencies", "data", filterCatalog("mp_constituencies",
                x -> num(x, "state_id") == r.i("state_id") && (r.s("district_id").isEmpty() || num(x, "district_id") == r.i("district_id")))));
        on("getmlaassemblylist", r -> ok("Assemblies", "data", filterCatalog("assemblies",
                x -> num(x, "state_id") == r.i("state_id") && (r.s("district_id").isEmpty() || num(x, "district_id") == r.i("district_id"))
                        && (r.s("mp_constituency_id").isEmpty() || num(x, "mp_constituency_id") == r.i("mp_constituency_id")))));
        on("getpartycategorylist", r -> ok("Party categories", "data", seed.getAsJsonArray("party_categories")));
        on("getpartylist", r -> ok("Parties", "data", seed.getAsJsonArray("parties")));
        on("getcastlist", r -> ok("Casts", "data", seed.getAsJsonArray("casts")));
        on("getallroles", r -> ok("Roles", "data", seed.getAsJsonArray("roles")));
        on("workercategory", r -> {
            me(r);
            return ok("Worker categories", "data", seed.getAsJsonArray("worker_categories"));
        });
        on("getworkerscategory", r -> {
            me(r);
            return ok("Worker categories", "data", seed.getAsJsonArray("worker_categories"));
        });
        on("getallfaq", r -> {
            JsonArray a = seed.getAsJsonArray("faq").deepCopy();
            return ok("FAQ", "data", a);
        });
        on("gettemplate", r -> {
            String kind = r.s("templateName");
            JsonArray all = seed.getAsJsonArray("templates");
            JsonArray a = filterCatalog("templates", x -> str(x, "type").equalsIgnoreCase(kind));
            return ok("Templates", "data", a.size() > 0 ? a : all);
        });
        on("leaders", r -> ok("Leaders", "data", catalogWithImages(r, "leaders")));
        on("symbols", r -> ok("Symbols", "data", catalogWithImages(r, "symbols")));
        on("getmlaandcategorylist", r -> categoriesAndMlas(r, "complaint_categories"));
        on("geteventcategoryandmla", r -> categoriesAndMlas(r, "event_categories"));
        on("get-news-letter", r -> {
            me(r);
            return ok("Newsletter", "data", arr(listOf("newsletters"), x -> o("id", num(x, "id"), "post_url", media(r, str(x, "file")))));
        });
        on("get-content", r -> {
            User me = me(r);
            return ok("Content", "data", arr(listOf("content"), x -> {
                int id = num(x, "id");
                int[] c = contentCounts.get(id);
                return o("id", id, "type", str(x, "type"), "post_url", media(r, str(x, "file")), "share", c[0], "downlaod", c[1],
                        "is_share", contentShared.contains(me.id + ":" + id) ? 1 : 0);
            }));
        });
        on("add-content-share-see", r -> {
            User me = me(r);
            int id = r.i("post_id");
            int[] c = contentCounts.get(id);
            if (c == null) throw new Fail(404, "Content not found");
            if ("share".equalsIgnoreCase(r.s("type"))) {
                if (contentShared.add(me.id + ":" + id)) c[0]++;
            } else if ("download".equalsIgnoreCase(r.s("type"))) c[1]++;
            else throw new Fail(400, "type must be share or download");
            return ok("Updated", "data", o("share", c[0], "downlaod", c[1]));
        });

        // ---- profile
        on("profile", r -> {
            User me = me(r);
            User u = r.i("user_id") > 0 ? user(r.i("user_id")) : me;
            return ok("Profile", "data", profileJson(r, u));
        });
        on("updateprofile", r -> {
            User u = me(r);
            String email = r.s("email");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid email");
            if (r.has("full_name")) u.name = r.s("full_name");
            u.email = email;
            if (r.has("dob")) u.dob = r.s("dob");
            u.anniversary = r.s("marriage_anniversary");
            u.address = r.s("address");
            u.age = r.s("age");
            u.pollingStation = r.s("pooling_station_name");
            u.houseNo = r.s("house_no");
            u.epic = r.s("id_card_no");
            u.booth = r.s("booth_number");
            u.sno = r.s("sno");
            u.rname = r.s("rname");
            u.rtype = r.s("rtype");
            u.fbUrl = r.s("facebook_profile_url");
            u.twUrl = r.s("twitter_profile_url");
            u.igUrl = r.s("instagram_profile_url");
            u.ytUrl = r.s("youtube_profile_url");
            String code = r.s("referral_code");
            if (!code.isEmpty()) {
                User ref = users.values().stream().filter(x -> code.equalsIgnoreCase(x.selfCode) && x.id != u.id).findFirst().orElse(null);
                if (ref == null) throw new Fail(400, "Invalid referral code " + code);
                if (!u.referrers.contains(ref.id)) u.referrers.add(ref.id);
            }
            JsonElement pic = r.b.get("profile_pic");
            if (pic != null && pic.isJsonObject() && !str(pic.getAsJsonObject(), "file").trim().isEmpty())
                u.picture = backend.store("profile", "user" + u.id + ".jpg", Backend.base64(str(pic.getAsJsonObject(), "file")));
            JsonObject o = loginJson(u, null, "Profile updated successfully");
            o.addProperty("user_profile_picture", u.picture);
            return o;
        });
        on("idcard", r -> {
            User u = me(r);
            return ok("ID card", "data", o("first_name", u.name, "mobile", u.mobile, "booth_number", u.booth,
                    "assembly_name", catalogName("assemblies", u.mlaId), "user_profile_picture", u.picture, "role", roleName(u.role)));
        });
        on("getepicdata", r -> {
            me(r);
            List<JsonObject> found = listOf("voters").stream().filter(v ->
                    (r.s("epic").isEmpty() || str(v, "epic").equalsIgnoreCase(r.s("epic")))
                            && like(str(v, "full_name"), r.s("name")) && like(str(v, "full_name"), r.s("search"))
                            && like(str(v, "rname"), r.s("rname"))
                            && (r.s("boothno").isEmpty() || str(v, "booth_number").equals(r.s("boothno")))
                            && (r.s("mla_assembly_id").isEmpty() || num(v, "mla_assembly_id") == r.i("mla_assembly_id")))
                    .collect(Collectors.toList());
            if (found.isEmpty()) throw new Fail(404, "No voter found for this EPIC number");
            return ok("Voter details", "data", arr(page(found, r), v -> {
                JsonObject x = v.deepCopy();
                x.remove("mobile");
                User linked = users.values().stream().filter(u -> u.epic.equalsIgnoreCase(str(v, "epic"))).findFirst().orElse(null);
                put(x, "fb_username", linked == null ? "" : linked.linked.getOrDefault("facebook", ""));
                put(x, "twitter_username", linked == null ? "" : linked.linked.getOrDefault("twitter", ""));
                put(x, "insta_username", linked == null ? "" : linked.linked.getOrDefault("instagram", ""));
                return x;
            }));
        });
        on("getaddepictabpermissioninapp", r -> {
            User u = me(r);
            boolean allowed = u.role == 2 || u.role == 5 || u.role == 6 || u.role == 7;
            return ok(allowed ? "Allowed" : "Not allowed", "data", o("permission", allowed ? 1 : 0));
        });
        on("updatemyvote", r -> {
            User u = me(r);
            votes.put(u.id, r.i("user_detail_id"));
            return ok("Vote status updated");
        });
        on("updateposterdeliverystatus", r -> {
            User u = me(r);
            List<String> files = new ArrayList<>();
            for (Backend.Part p : r.files) files.add(backend.store("events", p.filename, p.data));
            deliveries.add(o("user_id", u.id, "user_detail_id", r.i("user_detail_id"), "poster_delivery_location", r.s("poster_delivery_location"),
                    "images", arr(files, JsonPrimitive::new), "created_at", now()));
            return ok("Poster delivery status updated");
        });

        // ---- MLAs to follow
        on("getmlalist", r -> {
            User me = me(r);
            List<User> mlas = users.values().stream().filter(x -> x.role == 2 && "approved".equals(x.status)).collect(Collectors.toList());
            return ok("MLAs", "data", arr(mlas, m -> o("id", m.id, "name", m.name, "user_profile_picture", m.picture,
                    "followers", String.valueOf(followers(m)), "followed", me.following.contains(m.id) ? 1 : 0,
                    "is_referral", me.referrers.contains(m.id) ? 1 : 0, "assembly_name", catalogName("assemblies", m.mlaId))));
        });
        on("followmla", r -> {
            User me = me(r);
            User m = user(r.i("mla_id"));
            if (m.role != 2) throw new Fail(400, "Only MLAs can be followed");
            if (r.i("follow") == 1) {
                if (!me.following.contains(m.id) && me.following.size() >= 5) throw new Fail(400, "You can follow at most 5 MLAs");
                me.following.add(m.id);
                return ok("You are now following " + m.name, "followers", followers(m));
            }
            me.following.remove(m.id);
            return ok("You have unfollowed " + m.name, "followers", followers(m));
        });

        // ---- events, posts, posters, likes, comments
        on("createevent", r -> {
            User me = me(r);
            Event e = newEvent(1, me);
            e.name = need(r, "event_name", "Event name");
            e.categoryId = r.i("category_id");
            if (catalogItem("event_categories", e.categoryId) == null) throw new Fail(400, "Please select a valid category");
            e.detail = r.s("detail");
            e.startDate = isoDate(need(r, "start_date", "Start date"));
            e.endDate = r.has("end_date") ? isoDate(r.s("end_date")) : e.startDate;
            e.startTime = isoTime(r.s("start_time"));
            e.endTime = isoTime(r.s("end_time"));
            LocalDate s = date(e.startDate), en = date(e.endDate);
            if (s != null && en != null && en.isBefore(s)) throw new Fail(400, "End date is before start date");
            e.lat = r.s("latitude");
            e.lng = r.s("longitude");
            e.address = r.s("address");
            e.relType = r.s("relation_type");
            e.relName = r.s("relation_name");
            e.relEpic = r.s("relation_epic");
            e.relMobile = r.s("relation_mobile");
            for (String t : r.s("tag_ids").replace("[", "").replace("]", "").split(",")) {
                int id = toInt(t.replaceAll("[^0-9]", ""));
                if (id > 0 && users.containsKey(id)) e.tags.add(id);
            }
            addPhotos(e, r.files);
            save(e);
            for (int t : e.tags) notify(users.get(t), "event", e.id, me.name + " tagged you in the event " + e.name);
            return ok("Event created successfully", "event_id", String.valueOf(e.id));
        });
        on("send-event-notification", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            int n = 0;
            for (User u : users.values())
                if (u.id != me.id && "approved".equals(u.status) && !e.tags.contains(u.id) && (u.mlaId == me.mlaId || u.following.contains(me.id))) {
                    notify(u, "event", e.id, "New event: " + e.name + " - " + me.name);
                    n++;
                }
            return ok("Notification sent to " + n + " members");
        });
        on("getallevent", r -> eventList(r, e -> e.type == 1));
        on("gettodayevents", r -> eventList(r, e -> {
            LocalDate s = date(e.startDate), en = date(e.endDate), t = LocalDate.now();
            return e.type == 1 && s != null && !t.isBefore(s) && !t.isAfter(en == null ? s : en);
        }));
        on("getalltagedevent", r -> {
            User me = me(r);
            return eventList(r, e -> e.type == 1 && e.tags.contains(me.id));
        });
        on("getallfeeds", r -> {
            User me = me(r);
            JsonObject o = eventList(r, e -> e.type == 2 || e.type == 3 || e.type == 4 && e.live);
            Event live = events.values().stream().filter(e -> e.type == 4 && e.live).reduce((a, b) -> b).orElse(null);
            o.addProperty("livestreamstatus", live != null);
            if (live != null)
                o.add("livestream", o("url", live.url, "logo", live.photos.isEmpty() ? "" : str(live.photos.get(0), "photo_name"),
                        "event_name", live.name, "id", live.id, "name", users.get(live.owner).name));
            return o;
        });
        on("getallposter", r -> {
            User me = me(r);
            JsonObject o = eventList(r, e -> e.type == 2);
            PosterProfile p = posterProfiles.values().stream().filter(x -> x.owner == me.id && x.active).findFirst().orElse(null);
            if (p != null) {
                JsonObject d = posterProfileJson(r, p);
                o.add("default_profile", o("name", p.name, "designation", p.designation, "profile_img", d.get("profile_img"),
                        "facebook", p.facebook, "twitter", p.twitter, "whatsapp", p.whatsapp, "symbols", d.get("symbols"),
                        "leader_symbol", d.get("leader_symbol"), "leaders", d.get("leaders")));
            }
            return o;
        });
        on("geteventbyid", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            JsonObject o = ok("Event details");
            for (Map.Entry<String, JsonElement> x : eventJson(e, me).entrySet()) if (!x.getKey().equals("id")) o.add(x.getKey(), x.getValue());
            o.addProperty("id", e.id);
            o.add("images", arr(e.photos, p -> o("photo_name", str(p, "photo_name"), "type", str(p, "type"))));
            o.add("comments", arr(e.comments, c -> commentJson(c, "event_id")));
            o.add("epics", arr(e.epics, x -> o("epic", x)));
            return o;
        });
        on("eventliketype", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            boolean like = "1".equals(r.s("is_like"));
            if (like) e.likes.add(me.id);
            else e.likes.remove(me.id);
            return ok(like ? "You liked this post" : "You unliked this post", "likes_count", e.likes.size());
        });
        on("addeventcomment", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            Comment c = new Comment();
            c.id = next();
            c.owner = me.id;
            c.parent = e.id;
            c.text = need(r, "comment", "Comment");
            c.created = now();
            e.comments.add(c);
            for (JsonElement x : r.a("epic_ids"))
                e.epics.add(x.isJsonObject() ? x.getAsJsonObject().entrySet().iterator().next().getValue().getAsString() : x.getAsString());
            if (e.owner != me.id) notify(users.get(e.owner), e.type == 1 ? "event" : "custom", e.id, me.name + " commented: " + c.text);
            JsonObject o = ok("Comment added", "comment_id", String.valueOf(c.id));
            o.addProperty("comments_count", e.comments.size());
            return o;
        });
        on("deleteeventfeedcomment", r -> {
            User me = me(r);
            int id = r.i("event_comment_id");
            for (Event e : events.values())
                for (Comment c : e.comments)
                    if (c.id == id) {
                        if (c.owner != me.id && e.owner != me.id) throw new Fail(400, "You can delete only your own comment");
                        e.comments.remove(c);
                        return ok("Comment deleted");
                    }
            throw new Fail(404, "Comment not found");
        });
        on("addeventepics", r -> {
            me(r);
            Event e = event(r.i("event_id"));
            for (JsonElement x : r.a("epic_ids"))
                e.epics.add(x.isJsonObject() ? x.getAsJsonObject().entrySet().iterator().next().getValue().getAsString() : x.getAsString());
            return ok("EPIC numbers added");
        });
        on("deletefeed", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            if (e.owner != me.id) throw new Fail(400, "You can delete only your own post");
            events.remove(e.id);
            return ok("Deleted successfully");
        });
        on("createfeed", r -> {
            User me = me(r);
            String title = r.s("title");
            if (title.isEmpty() && r.files.isEmpty()) throw new Fail(400, "Please write something or add a photo");
            Event e = save(newEvent(3, me));
            e.name = title;
            addPhotos(e, r.files);
            return ok("Posted successfully", "event_id", String.valueOf(e.id));
        });
        on("createposterevent", r -> {
            User me = me(r);
            Event base = event(r.i("eventID"));
            JsonArray images = r.a("images");
            if (images.size() == 0) throw new Fail(400, "Poster image is required");
            Event e = save(newEvent(2, me));
            e.parent = base.id;
            e.name = base.name;
            for (JsonElement x : images) {
                JsonObject photo = base.photos.isEmpty() ? new JsonObject() : base.photos.get(0).deepCopy();
                photo.addProperty("photo_name", backend.store("events", "poster.png", Backend.base64(str(x.getAsJsonObject(), "file"))));
                photo.addProperty("type", "image");
                e.photos.add(photo);
            }
            return ok("Poster created successfully", "event_id", String.valueOf(e.id));
        });
        on("shareposter", r -> {
            User me = me(r);
            Event src = event(r.i("event_parent_id"));
            Event e = save(newEvent(src.type == 4 ? 3 : src.type, me));
            e.parent = src.id;
            e.name = src.type == 4 ? src.name + " " + src.url : src.name;
            e.detail = src.detail;                                   // an event keeps its details, dates and place
            e.categoryId = src.categoryId;
            e.startDate = src.startDate; e.startTime = src.startTime; e.endDate = src.endDate; e.endTime = src.endTime;
            e.lat = src.lat; e.lng = src.lng; e.address = src.address;
            for (JsonObject p : src.photos) e.photos.add(p.deepCopy());
            if (src.owner != me.id) notify(users.get(src.owner), "custom", src.id, me.name + " shared your post");
            return ok("Shared on your wall", "event_id", String.valueOf(e.id));
        });
        on("startlivestreaming", r -> {
            User me = me(r);
            Event e = newEvent(4, me);
            e.name = need(r, "text", "Title");
            save(e);
            e.categoryId = r.i("category_id");
            e.live = true;
            e.liveSince = System.currentTimeMillis();
            e.url = r.base + "/live/" + e.id + ".m3u8";
            addPhotos(e, r.files);
            JsonObject o = ok("Live streaming started", "data", o("id", e.id, "url", e.url, "stream_key", "live" + e.id));
            o.addProperty("event_id", e.id);
            return o;
        });
        on("send-live-streaming-notification", r -> {
            User me = me(r);
            Event live = events.values().stream().filter(e -> e.type == 4 && e.live && e.owner == me.id).reduce((a, b) -> b).orElse(null);
            if (live == null) throw new Fail(404, "You have no live stream");
            for (User u : users.values()) if (u.id != me.id && "approved".equals(u.status)) notify(u, "streaming", live.id, me.name + " is live: " + live.name);
            return ok("Notification sent");
        });
        on("endlivestreaming", r -> {
            User me = me(r);
            Event e = event(r.i("event_id"));
            if (e.type != 4) throw new Fail(400, "Not a live stream");
            if (e.owner != me.id && me.role != 2) throw new Fail(400, "Only the host can end this stream");
            e.live = false;
            return ok("Live streaming ended");
        });

        // ---- poster profiles
        on("create-poltical-profile", r -> {
            User me = me(r);
            PosterProfile p;
            if (r.has("id")) {
                p = posterProfiles.get(r.i("id"));
                if (p == null || p.owner != me.id) throw new Fail(404, "Poster profile not found");
            } else {
                p = new PosterProfile();
                p.id = next();
                p.owner = me.id;
                p.active = posterProfiles.values().stream().noneMatch(x -> x.owner == me.id);
            }
            String name = need(r, "name", "Name");
            String symbol = r.s("symbol_id");
            if (!symbol.isEmpty() && catalogItem("symbols", toInt(symbol)) == null) throw new Fail(400, "Unknown party logo");
            List<Integer> leaders = new ArrayList<>();
            for (String l : r.s("leaders").split(",")) {
                if (l.trim().isEmpty()) continue;
                if (catalogItem("leaders", toInt(l)) == null) throw new Fail(400, "Unknown leader " + l);
                leaders.add(toInt(l));
            }
            if (leaders.size() > 6) throw new Fail(400, "At most 6 leaders");
            p.name = name;
            p.designation = r.s("designation");
            p.party = r.s("party_name");
            p.evm = r.s("evm");
            p.whatsapp = r.s("whatsapp");
            p.facebook = r.s("facebook");
            p.twitter = r.s("twitter");
            p.symbolId = symbol;
            p.leaderSymbolId = r.s("leader_symbol");
            p.leaders.clear();
            p.leaders.addAll(leaders);
            for (Backend.Part f : r.files) p.image = backend.store("profile", f.filename, f.data);
            boolean isNew = !posterProfiles.containsKey(p.id);
            posterProfiles.put(p.id, p);
            return ok(isNew ? "Poster profile created successfully" : "Poster profile updated successfully", "id", p.id);
        });
        on("poltical-profile", r -> {
            User me = me(r);
            return ok("Poster profiles", "data", arr(posterProfiles.values().stream().filter(p -> p.owner == me.id).collect(Collectors.toList()), p -> posterProfileJson(r, p)));
        });
        on("delete-poltical-profile", r -> {
            PosterProfile p = ownProfile(r);
            posterProfiles.remove(p.id);
            if (p.active) posterProfiles.values().stream().filter(x -> x.owner == p.owner).findFirst().ifPresent(x -> x.active = true);
            return ok("Poster profile deleted");
        });
        on("change-status-poltical-profile", r -> {
            PosterProfile p = ownProfile(r);
            for (PosterProfile x : posterProfiles.values()) if (x.owner == p.owner) x.active = x == p;
            return ok("Default poster profile changed");
        });

        // ---- complaints
        on("createcomplaint", r -> {
            User me = me(r);
            Complaint c = new Complaint();
            c.id = next();
            c.owner = me.id;
            c.subject = need(r, "subject", "Subject");
            c.description = need(r, "description", "Description");
            c.categoryId = r.i("category_id");
            if (catalogItem("complaint_categories", c.categoryId) == null) throw new Fail(400, "Please select a valid category");
            User mla = users.get(r.i("mla_id"));
            if (mla == null || mla.role != 2) throw new Fail(400, "Please select a valid MLA");
            c.mlaId = mla.id;
            c.handler = mla.id;
            c.statusId = 1;
            c.lat = r.s("lat");
            c.lng = r.s("lng");
            c.severity = r.s("high_severity").isEmpty() ? "No" : r.s("high_severity");
            c.relType = r.s("relation_type");
            c.relName = r.s("relation_name");
            c.relEpic = r.s("relation_epic");
            c.relMobile = r.s("relation_mobile");
            c.address = r.s("address");
            c.createType = r.s("createType").isEmpty() ? "Complaint" : r.s("createType");
            c.no = (c.createType.equalsIgnoreCase("Suggestion") ? "SUG" : "CMP") + c.id;
            c.created = now();
            for (Backend.Part p : r.files) c.docs.add(backend.store("complaints", p.filename, p.data));
            complaints.put(c.id, c);
            notify(mla, "complaint", c.id, "New " + c.createType.toLowerCase() + " " + c.no + ": " + c.subject);
            return ok(c.createType + " registered successfully. " + c.createType + " No. " + c.no, "complaint_id", c.id);
        });
        on("getallcomplaint", r -> {
            User me = me(r);
            List<Complaint> list = complaints.values().stream().filter(c -> canSee(me, c)
                    && (like(c.subject, r.s("search")) || like(c.no, r.s("search")) || like(c.description, r.s("search"))))
                    .sorted(Comparator.comparingInt((Complaint c) -> c.id).reversed()).collect(Collectors.toList());
            return ok("Complaints", "data", arr(page(list, r), c -> {
                User owner = users.get(c.owner);
                return o("id", c.id, "complaint_no", c.no, "lat", c.lat, "lng", c.lng, "status_id", c.statusId, "subject", c.subject,
                        "description", c.description, "created_at", c.created, "first_name", owner.name, "status", statusName(c.statusId),
                        "comments", c.comments.size(), "user_profile_picture", owner.picture, "createdbyuser", owner.name,
                        "high_severity", c.severity, "createType", c.createType, "address", c.address,
                        "documents", arr(c.docs, d -> o("doc_name", d)));
            }));
        });
        on("getcomplaintbyid", r -> complaintDetails(r, complaint(r, me(r)), "Complaint details"));
        on("addcomment", r -> {
            User me = me(r);
            Complaint c = complaint(r, me);
            Comment x = new Comment();
            x.id = next();
            x.owner = me.id;
            x.parent = c.id;
            x.text = need(r, "comment", "Comment");
            x.created = now();
            c.comments.add(x);
            for (int id : new int[]{c.owner, c.handler}) if (id != me.id) notify(users.get(id), "complaint", c.id, me.name + " commented on " + c.no);
            return ok("Comment added", "com_id", String.valueOf(x.id));
        });
        on("updatecomplaintstatus", r -> {
            User me = me(r);
            Complaint c = complaint(r, me);
            int s = r.i("status_id");
            if (s < 1 || s > 4) throw new Fail(400, "Unknown status");
            if (s == 4) {
                if (c.owner != me.id && c.handler != me.id) throw new Fail(400, "Only the complainant can reopen");
                if (c.statusId != 3) throw new Fail(400, "Only a closed complaint can be reopened");
                if (LocalDateTime.parse(c.closedAt, TS).plusDays(2).isBefore(LocalDateTime.now())) throw new Fail(400, "A complaint can be reopened only within 2 days of closing");
            } else if (c.owner == me.id && me.id != c.handler) throw new Fail(400, "Only the assigned office can change the status");
            c.statusId = s;
            c.closedAt = s == 3 ? now() : c.closedAt;
            int to = me.id == c.owner ? c.handler : c.owner;
            notify(users.get(to), "complaint", c.id, c.no + " is now " + statusName(s));
            return ok("Status updated to " + statusName(s));
        });
        on("forwardcomplaint", r -> {
            User me = me(r);
            Complaint c = complaint(r, me);
            User up = superior(users.get(c.handler));
            if (up == null) throw new Fail(400, "There is no one above to forward to");
            c.logs.add(new int[]{c.handler, up.id});
            c.handler = up.id;
            notify(up, "complaint", c.id, me.name + " forwarded " + c.no + " to you");
            return complaintDetails(r, c, "Complaint forwarded to " + up.name);
        });
        on("assigncomplaint", r -> {
            User me = me(r);
            Complaint c = complaint(r, me);
            c.assigned = o("name", need(r, "name", "Name"), "mobile", r.s("mobile"), "email", r.s("email"), "message", r.s("message"), "assigned_by", me.id, "created_at", now());
            if (c.statusId == 1) c.statusId = 2;
            notify(users.get(c.owner), "complaint", c.id, c.no + " assigned to " + r.s("name"));
            return ok("Complaint assigned to " + r.s("name"));
        });
        on("delete-complaint", r -> {
            User me = me(r);
            Complaint c = complaints.get(r.i("complaint_id"));
            if (c == null) throw new Fail(404, "Complaint not found");
            if (c.owner != me.id) throw new Fail(400, "You can delete only your own complaint");
            complaints.remove(c.id);
            return ok("Complaint deleted");
        });

        // ---- chat (the live part goes over socket.io, see Backend)
        on("creategroup", r -> {
            User me = me(r);
            Group g;
            if (r.has("group_id")) {
                g = groups.get(r.i("group_id"));
                if (g == null) throw new Fail(404, "Chat not found");
                if (!g.members.contains(me.id)) throw new Fail(400, "You are not a member of this chat");
            } else {
                g = new Group();
                g.id = next();
                g.createdBy = me.id;
            }
            List<Integer> add = new ArrayList<>(), remove = new ArrayList<>();
            for (JsonElement e : r.a("members")) {
                JsonObject m = e.getAsJsonObject();
                int id = num(m, "mid");
                user(id);
                if ("delete".equalsIgnoreCase(str(m, "status"))) remove.add(id);
                else add.add(id);
            }
            boolean isNew = !groups.containsKey(g.id);
            if (isNew) {
                if (add.isEmpty()) throw new Fail(400, "Please select at least one member");
                if (add.size() == 1 && r.s("group_name").isEmpty()) {          // a one-to-one chat is found again, not made twice
                    Group old = groups.values().stream().filter(x -> x.members.size() == 2 && x.name.isEmpty()
                            && x.members.contains(me.id) && x.members.contains(add.get(0))).findFirst().orElse(null);
                    if (old != null) return groupJson(old, me, "Chat opened");
                }
            }
            for (int id : add) if (!g.members.contains(id)) g.members.add(id);
            g.left.removeAll(add);
            for (int id : remove) if (g.members.remove((Integer) id) && !g.left.contains(id)) g.left.add(id);
            if (isNew && !g.members.contains(me.id)) g.members.add(me.id);
            if (r.has("group_name")) g.name = r.s("group_name");
            if (r.has("group_icon")) g.icon = backend.store("profile", "group" + g.id + ".jpg", Backend.base64(r.s("group_icon")));
            groups.put(g.id, g);
            return groupJson(g, me, isNew ? (g.members.size() > 2 ? "Group created successfully" : "Chat created successfully") : "Group updated successfully");
        });
        on("getmember", r -> {
            User me = me(r);
            List<Group> mine = groups.values().stream().filter(g -> g.members.contains(me.id) || g.left.contains(me.id)).collect(Collectors.toList());
            return ok("Chats", "data", arr(mine, g -> {
                // a chat without a name goes by the other member, as the app names the one it starts
                User other = users.get(g.members.stream().filter(id -> id != me.id).findFirst().orElse(me.id));
                JsonObject o = o("id", g.id, "created_by_id", g.createdBy, "group_icon", g.name.isEmpty() ? other.picture : g.icon,
                        "group_name", g.name.isEmpty() ? other.name : g.name,
                        "members", arr(g.members, id -> memberJson(r, users.get(id))));
                o.add("chats", arr(g.messages.isEmpty() ? new ArrayList<Msg>() : g.messages.subList(g.messages.size() - 1, g.messages.size()), m -> chatJson(g, m)));
                return o;
            }));
        });
        on("getallmember", r -> {
            User me = me(r);
            List<User> list = users.values().stream().filter(u -> u.id != me.id && "approved".equals(u.status)
                    && (like(u.name, r.s("search")) || like(u.mobile, r.s("search")))).collect(Collectors.toList());
            return ok("Members", "data", arr(page(list, r), u -> memberJson(r, u)));
        });
        on("groupchathistory", r -> {
            User me = me(r);
            Group g = groups.get(r.i("group_id"));
            if (g == null) throw new Fail(404, "Chat not found");
            if (!g.members.contains(me.id) && !g.left.contains(me.id)) throw new Fail(400, "You are not a member of this chat");
            List<Msg> newestFirst = new ArrayList<>(g.messages);
            java.util.Collections.reverse(newestFirst);
            return ok("Chat history", "data", o("chats", arr(page(newestFirst, r), m -> chatJson(g, m))));
        });

        // ---- notifications
        on("notificationlist", r -> {
            User me = me(r);
            List<Note> mine = notes.stream().filter(n -> n.userId == me.id).sorted(Comparator.comparingInt((Note n) -> n.id).reversed()).collect(Collectors.toList());
            return ok("Notifications", "data", arr(page(mine, r), n -> o("notification_id", n.id, "msg", n.msg,
                    "type", o("type", n.type, "id", n.typeId), "created_at", n.created, "read_status", n.read ? "1" : "0")));
        });
        on("unread-notification-count", r -> {
            User me = me(r);
            return ok("Unread notifications", "data", (int) notes.stream().filter(n -> n.userId == me.id && !n.read).count());
        });
        on("mark-as-read", r -> {
            User me = me(r);
            Note n = note(me, toInt(r.s("type_id")));
            n.read = true;
            return ok("Marked as read");
        });
        on("read-all-notifications", r -> {
            User me = me(r);
            notes.stream().filter(n -> n.userId == me.id).forEach(n -> n.read = true);
            return ok("All notifications marked as read");
        });
        on("delete-single-notification", r -> {
            User me = me(r);
            notes.remove(note(me, r.i("notification_id")));
            return ok("Notification deleted");
        });
        on("delete-notifications", r -> {
            User me = me(r);
            notes.removeIf(n -> n.userId == me.id);
            return ok("All notifications deleted");
        });

        // ---- broadcasts
        on("getuserlist", r -> {
            User me = me(r);
            List<User> list = audience(me, r.s("category_id")).stream().filter(u -> like(u.name, r.s("search")) || like(u.mobile, r.s("search"))).collect(Collectors.toList());
            return ok("Members", "data", arr(page(list, r), u -> o("id", u.id, "first_name", u.name, "type", roleName(u.role), "user_profile_picture", u.picture, "mobile", u.mobile)));
        });
        on("broadcastnotification", r -> {
            User me = me(r);
            List<User> to = new ArrayList<>();
            List<User> area = audience(me, r.s("category_id"));
            if ("1".equals(r.s("allmembers"))) to.addAll(area);
            else for (JsonElement e : r.a("members")) {
                User u = user(num(e.getAsJsonObject(), "user_id"));
                if (!area.contains(u)) throw new Fail(400, u.name + " is not in your area");
                to.add(u);
            }
            Broadcast b = newBroadcast(r, me, to.isEmpty());
            for (User u : to) {
                Recipient x = new Recipient();
                x.userId = u.id;
                x.name = u.name;
                x.mobile = u.mobile;
                x.status = "sent";
                b.recipients.add(x);
                notify(u, "broadcast", b.id, "Message from " + me.name + "-" + b.message);
            }
            return ok("Message sent to " + to.size() + " members");
        });
        on("broadcastnotificationlist", r -> {
            User me = me(r);
            List<Broadcast> list = new ArrayList<>();
            for (int i = broadcasts.size() - 1; i >= 0; i--) {
                Broadcast b = broadcasts.get(i);
                boolean received = false;
                for (Recipient x : b.recipients)
                    if (x.userId != null && x.userId == me.id) {
                        received = true;
                        x.status = "delivered";
                    }
                if (received || b.sender == me.id) list.add(b);
            }
            return ok("Messages", "data", arr(page(list, r), b -> {
                User s = users.get(b.sender);
                return o("id", b.id, "user_profile_picture", s.picture, "created_by", s.name, "created_at", b.created,
                        "message", b.message + ("1".equals(b.signature) ? "\n- " + s.name : ""), "assemblie_name", catalogName("assemblies", s.mlaId),
                        "message_type", b.sender == me.id ? "send" : "receive");
            }));
        });
        on("notificationmemberlistbyid", r -> {
            User me = me(r);
            Broadcast b = broadcasts.stream().filter(x -> x.id == r.i("notification_id")).findFirst().orElseThrow(() -> new Fail(404, "Message not found"));
            if (b.sender != me.id) throw new Fail(400, "Only the sender can see the delivery list");
            List<Recipient> list = b.recipients.stream().filter(x -> like(x.name, r.s("search")) || like(x.mobile, r.s("search"))).collect(Collectors.toList());
            return ok("Recipients", "data", arr(page(list, r), x -> o("first_name", x.name, "mobile", x.mobile, "message_status", x.status)));
        });
        on("getmlaboothno", r -> {
            User me = me(r);
            Set<String> booths = new TreeSet<>(Comparator.comparingInt(Api::toInt));
            for (JsonObject v : voters(me)) booths.add(str(v, "booth_number"));
            return ok("Booths", "data", arr(booths, b -> o("BoothNo", b)));
        });
        on("getepicdatabymla", r -> {
            User me = me(r);
            List<JsonObject> list = epicAudience(me, r);
            JsonObject o = ok("Voters", "data", arr(page(list, r), v -> o("id", num(v, "id"), "first_name", str(v, "full_name"),
                    "booth_number", str(v, "booth_number"), "user_profile_picture", "", "epic", str(v, "epic"))));
            o.addProperty("total_users", list.size());
            return o;
        });
        on("broadcastnotificationepicbymla", r -> {
            User me = me(r);
            List<JsonObject> area = epicAudience(me, r), to = new ArrayList<>();
            if ("1".equals(r.s("allmembers"))) to.addAll(area);
            else for (JsonElement e : r.a("members")) {
                int id = num(e.getAsJsonObject(), "user_id");
                to.add(area.stream().filter(v -> num(v, "id") == id).findFirst().orElseThrow(() -> new Fail(400, "Voter " + id + " is not in your booths")));
            }
            Broadcast b = newBroadcast(r, me, to.isEmpty());
            for (JsonObject v : to) {
                Recipient x = new Recipient();
                x.voterId = num(v, "id");
                x.name = str(v, "full_name");
                x.mobile = str(v, "mobile");
                User u = users.values().stream().filter(y -> y.epic.equalsIgnoreCase(str(v, "epic")) || y.mobile.equals(x.mobile)).findFirst().orElse(null);
                x.userId = u == null ? null : u.id;
                x.status = u == null ? "pending" : "sent";
                if (u != null) notify(u, "broadcast", b.id, "Message from " + me.name + "-" + b.message);
                else outbox.add(o("kind", "sms", "to", x.mobile, "message", b.message, "from", me.id, "created_at", now()));
                b.recipients.add(x);
            }
            return ok("Message sent to " + to.size() + " voters");
        });

        // ---- birthdays, mail, SMS
        on("birthdayuserlist", r -> {
            User me = me(r);
            boolean upcoming = r.s("list_type").toLowerCase().contains("up");
            List<User> list = birthdays(me, upcoming, r.s("worker_category_id"), r.s("type"));
            JsonObject o = ok("Birthdays", "data", arr(page(list, r), u -> o("id", u.id, "name", u.name, "state_name", catalogName("states", u.stateId),
                    "type", roleName(u.role), "user_profile_picture", u.picture, "date_of_birth", u.dob)));
            return o;
        });
        on("getupcomingbirthday", r -> {
            User me = me(r);
            return ok("Upcoming birthdays", "data", arr(birthdays(me, true, "", ""), u -> o("id", u.id, "name", u.name, "date_of_birth", u.dob, "user_profile_picture", u.picture)));
        });
        on("filterupcomingbirthDay", r -> {
            User me = me(r);
            return ok("Upcoming birthdays", "data", arr(birthdays(me, true, r.s("worker_category_id"), r.s("type")), u -> o("id", u.id, "name", u.name, "date_of_birth", u.dob, "user_profile_picture", u.picture)));
        });
        on("sendmailbirthdaywish", r -> {
            User me = me(r);
            JsonObject t = catalogItem("templates", r.i("template_id"));
            if (t == null) throw new Fail(400, "Please select a card");
            JsonArray ids = r.a("user_id");
            if (ids.size() == 0) throw new Fail(400, "Please select at least one member");
            for (JsonElement e : ids) {
                User u = user(e.getAsInt());
                outbox.add(o("kind", "mail", "to", u.email, "user_id", u.id, "template_id", num(t, "id"), "from", me.id, "created_at", now()));
            }
            return ok("Birthday wishes sent to " + ids.size() + " members");
        });
        on("sendsms", r -> {
            User me = me(r);
            JsonArray ids = r.a("userIds");
            if (ids.size() == 0) throw new Fail(400, "Please select at least one member");
            for (JsonElement e : ids) {
                User u = user(e.getAsInt());
                outbox.add(o("kind", "sms", "to", u.mobile, "user_id", u.id, "message", "Happy birthday " + u.name + "! - " + me.name, "from", me.id, "created_at", now()));
            }
            return ok("SMS sent to " + ids.size() + " members");
        });

        // ---- conferences
        on("scheduleconference", r -> {
            User me = me(r);
            Conference c = new Conference();
            c.id = next();
            c.owner = me.id;
            c.title = need(r, "title", "Title");
            c.agenda = r.s("agenda");
            c.date = isoDate(need(r, "date", "Date"));
            c.time = need(r, "time", "Time");
            c.created = now();
            conferences.put(c.id, c);
            return ok("Conference scheduled", "conference_id", c.id);
        });
        on("getconferencelist", r -> {
            User me = me(r);
            List<Conference> list = conferences.values().stream().filter(c -> c.owner == me.id || c.participants.containsKey(me.id))
                    .sorted(Comparator.comparingInt((Conference c) -> c.id).reversed()).collect(Collectors.toList());
            return ok("Conferences", "data", arr(page(list, r), c -> o("id", c.id, "title", c.title, "agenda", c.agenda, "date", c.date,
                    "time", c.time, "status", c.status, "created_by", users.get(c.owner).name, "created_by_id", c.owner,
                    "participants_count", c.participants.size(), "participant_status", c.participants.getOrDefault(me.id, ""))));
        });
        on("updateconferencestatus", r -> {
            User me = me(r);
            Conference c = conference(r);
            int member = r.has("member_id") ? r.i("member_id") : me.id;
            if (!c.participants.containsKey(member)) throw new Fail(404, "Not a participant of this conference");
            if (member != me.id && c.owner != me.id) throw new Fail(400, "Only the host can change another participant");
            c.participants.put(member, need(r, "status", "Status"));
            return ok("Status updated");
        });
        on("cancelconference", r -> {
            User me = me(r);
            Conference c = conference(r);
            if (c.owner != me.id) throw new Fail(400, "Only the host can cancel this conference");
            c.status = r.has("status") ? r.s("status") : "cancelled";
            for (int id : c.participants.keySet()) notify(users.get(id), "conference", c.id, c.title + " is " + c.status);
            return ok("Conference " + c.status);
        });
        on("getworkerslist", r -> {
            User me = me(r);
            Conference c = conferences.get(r.i("conference_id"));
            List<User> list = audience(me, r.s("worker_category_id")).stream().filter(u -> u.role == 3 && like(u.name, r.s("search"))).collect(Collectors.toList());
            return ok("Workers", "data", arr(page(list, r), u -> o("id", u.id, "first_name", u.name, "assembly", catalogName("assemblies", u.mlaId),
                    "booth_number", u.booth, "user_profile_picture", u.picture, "is_selected", c != null && c.participants.containsKey(u.id) ? 1 : 0)));
        });
        on("addparticipant", r -> {
            User me = me(r);
            Conference c = conference(r);
            if (c.owner != me.id) throw new Fail(400, "Only the host can add participants");
            JsonArray members = r.a("members");
            if (members.size() == 0) throw new Fail(400, "Please select at least one worker");
            for (JsonElement e : members) {
                User u = user(num(e.getAsJsonObject(), "user_id"));
                if (c.participants.putIfAbsent(u.id, "invited") == null)
                    notify(u, "conference", c.id, me.name + " invited you to " + c.title + " on " + c.date + " " + c.time);
            }
            return ok("Participants added successfully");
        });
        on("removeparticipant", r -> {
            User me = me(r);
            Conference c = conference(r);
            if (c.owner != me.id) throw new Fail(400, "Only the host can remove participants");
            if (c.participants.remove(r.i("member_id")) == null) throw new Fail(404, "Not a participant of this conference");
            return ok("Participant removed");
        });
        on("getconferenceparticipantlist", r -> {
            me(r);
            Conference c = conference(r);
            List<Integer> ids = new ArrayList<>(c.participants.keySet());
            return ok("Participants", "data", arr(page(ids, r), id -> {
                User u = users.get(id);
                return o("id", u.id, "first_name", u.name, "mobile", u.mobile, "user_profile_picture", u.picture, "status", c.participants.get(id));
            }));
        });

        // ---- social accounts
        on("social-linked-status", this::linkedStatus);
        on("socialtokenvaliditystatus", this::linkedStatus);
        on("storefacebooktokenapi", r -> link(r, "facebook", r.has("facebook_username") ? r.s("facebook_username") : r.s("user_id"), r.has("access_token") ? r.s("access_token") : r.s("code")));
        on("storeinstagramtokenapi", r -> link(r, "instagram", r.has("instagram_username") ? r.s("instagram_username") : r.s("user_id"),
                r.has("access_token") ? r.s("access_token") : r.has("code") ? r.s("code") : r.s("instagram_username")));   // AddInstagramActivity sends the typed name only
        on("storeyoutubetokenapi", r -> link(r, "youtube", r.s("user_id"), r.has("code") ? r.s("code") : r.s("access_token")));
        on("twitterauthenticate", r -> {
            User me = me(r);
            need(r, "twitter_token", "Twitter token");
            me.twitterId = r.s("twitter_user_id");
            return link(r, "twitter", r.s("twitter_username"), r.s("twitter_token"));
        });
        on("checktwitterauthenticate", r -> {
            User me = me(r);
            if (!me.linked.containsKey("twitter")) throw new Fail(404, "Twitter account is not linked");
            JsonObject o = ok("Twitter account is linked");
            o.add("data", o("twitter_username", me.linked.get("twitter"), "tweeter_user_id", toLong(me.twitterId)));
            return o;
        });
        on("facebooklogout", r -> unlink(r, "facebook"));
        on("instagramlogout", r -> unlink(r, "instagram"));
        on("youtubelogout", r -> unlink(r, "youtube"));
        on("twitterlogout", r -> unlink(r, "twitter"));
        on("retweet-post", r -> twitterAction(r, "retweet"));
        on("tweet-like", r -> twitterAction(r, "like"));

        // ---- social tasks and scores
        on("getallworkerlist", r -> {
            User me = me(r);
            List<User> list = audience(me, "").stream().filter(u -> u.role == 3 && (like(u.name, r.s("search")) || like(u.mobile, r.s("search")))).collect(Collectors.toList());
            return ok("Workers", "data", arr(list, u -> o("id", u.id, "first_name", u.name, "mobile", u.mobile, "user_profile_picture", u.picture, "booth_number", u.booth)));
        });
        on("gettasklist", r -> {
            User me = me(r);
            List<JsonObject> tasks = page(visibleTasks(r.s("type"), r.s("search")).stream()
                    .filter(t -> r.i("role") == 0 || num(t, "role_id") == r.i("role"))
                    .filter(t -> !tasksMarkedDone.getOrDefault(me.id, Set.of()).contains(num(t, "task_list_id"))).collect(Collectors.toList()), r);
            Map<Integer, JsonArray> byRole = new LinkedHashMap<>();
            for (JsonObject t : tasks) byRole.computeIfAbsent(num(t, "role_id"), k -> new JsonArray()).add(taskJson(r, me, t));
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byRole.entrySet()) data.add(o("role_id", e.getKey(), "tasks", e.getValue()));
            return ok("Tasks", "data", data);
        });
        on("mark-task-done", r -> {
            User me = me(r);
            task(r.i("task_list_id"));
            tasksDone.computeIfAbsent(me.id, k -> new HashSet<>()).add(r.i("task_list_id"));
            tasksMarkedDone.computeIfAbsent(me.id, k -> new HashSet<>()).add(r.i("task_list_id"));
            return ok("Task marked as done");
        });
        on("increasescoreofpeson", r -> {
            User me = me(r);
            int id = r.i("task_list_id");
            JsonObject t = taskOrNull(id);
            if (t == null && !("POSTER".equalsIgnoreCase(r.s("platform")) && events.containsKey(id))) throw new Fail(404, "Task not found");
            String points = "Yes".equalsIgnoreCase(r.s("points_status")) ? "Yes" : "No";
            Share s = shares.stream().filter(x -> x.userId == me.id && x.taskId == id).findFirst().orElse(null);
            if (s == null) {
                s = new Share();
                s.id = next();
                s.userId = me.id;
                s.taskId = id;
                s.created = now();
                shares.add(s);
            } else if ("Yes".equals(s.points)) points = "Yes";
            s.platform = r.has("platform") ? r.s("platform") : t == null ? "POSTER" : str(t, "social_type");
            s.points = points;
            s.clicked = r.has("clicked_time") ? r.s("clicked_time") : now();
            if (r.has("shared_post_url")) s.url = r.s("shared_post_url");
            if (t != null) tasksDone.computeIfAbsent(me.id, k -> new HashSet<>()).add(id);
            return ok("Yes".equals(points) ? "Points added" : "Share recorded", "points", "Yes".equals(points) && t != null ? num(t, "points") : 0);
        });
        on("my-social-posts", r -> {
            User me = me(r);
            LocalDate[] range = range(r.s("post_created"));
            List<JsonObject> list = visibleTasks(r.s("type"), r.s("search")).stream().filter(t -> inRange(str(t, "created_at"), range)
                    && (r.i("role") == 0 || num(t, "role_id") == r.i("role"))).collect(Collectors.toList());
            return ok("Posts", "data", arr(page(list, r), t -> {
                List<Share> s = taskShares(me, num(t, "task_list_id"), r.s("shared_status"));
                return o("task_list_id", num(t, "task_list_id"), "social_type", str(t, "social_type"), "post_created", str(t, "created_at"),
                        "post_link", str(t, "post_link"), "post_message", str(t, "post_message"), "post_preview_data", previewJson(r, t),
                        "user_name", str(t, "user_name"), "shared_count", String.valueOf(s.size()));
            }));
        });
        on("social-post-activity", r -> {
            User me = me(r);
            task(r.i("task_list_id"));
            List<Share> s = taskShares(me, r.i("task_list_id"), "").stream().filter(x -> like(users.get(x.userId).name, r.s("search"))).collect(Collectors.toList());
            return ok("Shared by", "data", arr(page(s, r), x -> {
                User u = users.get(x.userId);
                return o("user_id", u.id, "user_name", u.name, "mobile", u.mobile, "post_shared", x.clicked, "points_earned", x.points);
            }));
        });
        on("worker-social-activity", r -> {
            User me = me(r);
            User w = r.i("worker_id") > 0 ? user(r.i("worker_id")) : me;
            LocalDate[] range = range(r.s("filter_date"));
            String type = r.s("type"), mark = r.s("shared_status");
            JsonArray data = new JsonArray();
            if ("post_created".equalsIgnoreCase(r.s("filter_type")) || r.b.has("own_post_only") && r.b.get("own_post_only").getAsBoolean()) {
                List<Event> posts = events.values().stream().filter(e -> e.owner == w.id && e.type == 3 && inRange(e.created, range)
                        && like(e.name, r.s("search"))).collect(Collectors.toList());
                for (Event e : page(posts, r))
                    data.add(o("background_color", "#FFFFFF", "social_type", "OTHER", "post_link", "", "post_message", e.name, "post_created", e.created,
                            "post_shared", "", "user_name", w.name, "points_earned", "0",
                            "post_preview_data", o("title", e.name, "description", "", "cover", e.photos.isEmpty() ? "" : media(r, str(e.photos.get(0), "photo_name")), "images", new JsonArray())));
            } else {
                List<Share> s = shares.stream().filter(x -> x.userId == w.id && inRange(x.clicked, range)
                        && (type.isEmpty() || type.equalsIgnoreCase("All") || type.equalsIgnoreCase(x.platform))
                        && (mark.isEmpty() || mark.equalsIgnoreCase("All") || mark.equalsIgnoreCase(x.points))).collect(Collectors.toList());
                for (Share x : page(s, r)) {
                    JsonObject t = taskOrNull(x.taskId);
                    if (t == null || !like(str(t, "post_message"), r.s("search"))) continue;
                    data.add(o("background_color", "Yes".equals(x.points) ? "#E8F5E9" : "#FFF3E0", "social_type", str(t, "social_type"),
                            "post_link", str(t, "post_link"), "post_message", str(t, "post_message"), "post_created", str(t, "created_at"),
                            "post_shared", x.clicked, "user_name", w.name, "points_earned", "Yes".equals(x.points) ? String.valueOf(num(t, "points")) : "0",
                            "post_preview_data", previewJson(r, t)));
                }
            }
            return ok("Social activity", "data", data);
        });
        on("getuserperformance", r -> {
            User me = me(r);
            User who = r.i("user_id") > 0 ? user(r.i("user_id")) : me;
            List<User> rows;
            String cat = r.s("category_id");
            if (!cat.isEmpty()) rows = audience(who, cat).stream().filter(u -> u.role == 3).collect(Collectors.toList());
            else if (!r.b.has("hierarchy_status") || r.b.get("hierarchy_status").getAsBoolean())
                rows = who.role == 3 || who.role == 4 ? List.of(who) : team(who);
            else rows = users.values().stream().filter(u -> (u.role == 5 || u.role == 6) && "approved".equals(u.status)).collect(Collectors.toList());
            String search = r.has("name") ? r.s("name") : r.s("search");
            rows = rows.stream().filter(u -> like(u.name, search)).collect(Collectors.toList());
            LocalDate[] range = range(r.s("date"));
            String platform = "social".equalsIgnoreCase(r.s("tab")) ? r.s("social_filter") : "";
            return ok("Performance", "data", arr(page(rows, r), u -> {
                Set<Integer> chain = subtree(u);
                Predicate<Share> hierarchy = x -> chain.contains(x.userId), plain = x -> !chain.contains(x.userId) && users.get(x.userId).role == 4 && inArea(u, users.get(x.userId));
                Predicate<Share> filter = x -> inRange(x.clicked, range) && (platform.isEmpty() || platform.equalsIgnoreCase("All") || platform.equalsIgnoreCase(x.platform));
                int th = count(hierarchy.and(filter).and(x -> today(x.clicked))), tn = count(plain.and(filter).and(x -> today(x.clicked)));
                int ah = count(hierarchy.and(filter)), an = count(plain.and(filter));
                return o("id", u.id, "first_name", u.name, "user_profile_picture", u.picture, "role_id", u.role, "mobile", u.mobile,
                        "today_hierarchy", th, "today_non_hierarchy", tn, "total_hierarchy", ah, "total_non_hierarchy", an,
                        "background_color", ah + an > 0 ? "#E8F5E9" : "#FFEBEE");
            }));
        });
        on("getworkerperformance", r -> {
            User me = me(r);
            List<User> rows = audience(me, r.s("category_id")).stream().filter(u -> u.role == 3 && like(u.name, r.has("name") ? r.s("name") : r.s("search"))).collect(Collectors.toList());
            return ok("Worker progress", "data", arr(page(rows, r), u -> o("id", u.id, "first_name", u.name, "user_profile_picture", u.picture,
                    "today", count(x -> x.userId == u.id && today(x.clicked)), "total", count(x -> x.userId == u.id))));
        });
        on("getallworkersperformance", r -> {
            User me = me(r);
            List<User> rows = audience(me, r.s("category_id")).stream().filter(u -> u.role == 3).collect(Collectors.toList());
            return ok("Worker progress", "data", arr(page(rows, r), u -> o("id", u.id, "first_name", u.name, "user_profile_picture", u.picture,
                    "today", count(x -> x.userId == u.id && today(x.clicked)), "total", count(x -> x.userId == u.id))));
        });
    }

    // ---------------------------------------------------------------- endpoint helpers
    boolean otpMatches(String mobile, String otp) {
        return otp != null && !otp.isEmpty() && otp.equals(otps.get(mobile));
    }

    List<JsonObject> listOf(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonArray filterCatalog(String name, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject x : listOf(name)) if (p.test(x)) a.add(x);
        return a;
    }

    JsonArray catalogWithImages(Req r, String name) {
        return arr(listOf(name), x -> o("id", num(x, "id"), "name", str(x, "name"), "image", media(r, str(x, "image"))));
    }

    JsonObject categoriesAndMlas(Req r, String categories) {
        me(r);
        JsonObject o = ok("Categories and MLAs");
        o.add("category", seed.getAsJsonArray(categories));
        o.add("mla", arr(users.values().stream().filter(u -> u.role == 2 && "approved".equals(u.status)).collect(Collectors.toList()), u -> o("id", u.id, "name", u.name)));
        return o;
    }

    int followers(User mla) {
        return (int) users.values().stream().filter(u -> u.following.contains(mla.id)).count();
    }

    JsonObject profileJson(Req r, User u) {
        int shared = count(x -> x.userId == u.id);
        JsonObject d = o("id", u.id, "role_id", u.role, "full_name", u.name, "email", u.email, "mobile", u.mobile, "user_profile_picture", u.picture,
                "gender", u.gender, "date_of_birth", u.dob, "booth_number", u.booth, "rname", u.rname, "rtype", u.rtype, "id_card_no", u.epic,
                "sno", u.sno, "pooling_station_name", u.pollingStation, "age", u.age, "house_no", u.houseNo, "address", u.address,
                "facebook_profile_url", u.fbUrl, "twitter_profile_url", u.twUrl, "instagram_profile_url", u.igUrl, "youtube_profile_url", u.ytUrl,
                "facebook_editable", u.linked.containsKey("facebook") ? 0 : 1, "twitter_editable", u.linked.containsKey("twitter") ? 0 : 1,
                "instagram_editable", u.linked.containsKey("instagram") ? 0 : 1, "youtube_editable", u.linked.containsKey("youtube") ? 0 : 1,
                "following", u.following.size(), "followers", followers(u), "self_referral_code", u.selfCode,
                "total_count", shared, "today_count", count(x -> x.userId == u.id && today(x.clicked)),
                "tweets", count(x -> x.userId == u.id && x.platform != null && x.platform.toUpperCase().startsWith("TWITTER")),
                "worker_type", u.role == 3 && u.category != null ? catalogName("worker_categories", u.category) : roleName(u.role),
                "state_name", catalogName("states", u.stateId), "assembly_name", catalogName("assemblies", u.mlaId));
        d.add("referral_code", arr(u.referrers, id -> {
            User x = users.get(id);
            return o("referral_code", x.selfCode, "user_profile_picture", x.picture, "full_name", x.name);
        }));
        return d;
    }

    Event newEvent(int type, User owner) {
        Event e = new Event();
        e.id = next();
        e.type = type;
        e.owner = owner.id;
        e.created = now();
        return e;
    }

    Event save(Event e) {
        events.put(e.id, e);
        return e;
    }

    Event event(int id) {
        Event e = events.get(id);
        if (e == null) throw new Fail(404, "Post not found");
        return e;
    }

    void addPhotos(Event e, List<Backend.Part> files) {
        for (Backend.Part p : files)
            e.photos.add(o("photo_name", backend.store("events", p.filename, p.data), "type", p.isVideo() ? "video" : "image"));
    }

    JsonObject eventJson(Event e, User me) {
        User u = users.get(e.owner);
        JsonObject o = o("id", e.id, "event_type_id", e.type, "event_name", e.name, "detail", e.detail, "name", u.name, "first_name", u.name,
                "user_profile_picture", u.picture, "likes_count", e.likes.size(), "comments_count", e.comments.size(),
                "is_like_status", e.likes.contains(me.id) ? "1" : "0", "created_at", e.created, "start_date", e.startDate, "start_time", e.startTime,
                "end_date", e.endDate, "end_time", e.endTime, "latitude", e.lat, "longitude", e.lng, "address", e.address, "url", e.url,
                "category_id", e.categoryId, "relation_type", e.relType, "relation_name", e.relName, "relation_epic", e.relEpic,
                "relation_mobile", e.relMobile, "event_photos", arr(e.photos, JsonObject::deepCopy));
        if (e.taskListId != null) o.addProperty("task_list_id", e.taskListId);
        return o;
    }

    JsonObject eventList(Req r, Predicate<Event> p) {
        User me = me(r);
        String q = r.s("search");
        List<Event> list = events.values().stream().filter(p).filter(e -> like(e.name, q) || like(users.get(e.owner).name, q) || like(e.detail, q))
                .sorted(Comparator.comparingInt((Event e) -> e.id).reversed()).collect(Collectors.toList());
        return ok("List", "data", arr(page(list, r), e -> eventJson(e, me)));
    }

    JsonObject commentJson(Comment c, String parentKey) {
        User u = users.get(c.owner);
        String[] parts = u.name.split(" ", 2);
        return o("com_id", c.id, parentKey, c.parent, "comment", c.text, "first_name", u.name, "last_name", parts.length > 1 ? parts[1] : "",
                "email", u.email, "user_profile_picture", u.picture, "created_at", c.created, "user_id", u.id);
    }

    PosterProfile ownProfile(Req r) {
        User me = me(r);
        PosterProfile p = posterProfiles.get(r.i("id"));
        if (p == null || p.owner != me.id) throw new Fail(404, "Poster profile not found");
        return p;
    }

    JsonObject posterProfileJson(Req r, PosterProfile p) {
        JsonObject symbol = p.symbolId.isEmpty() ? null : catalogItem("symbols", toInt(p.symbolId));
        JsonObject leaderSymbol = p.leaderSymbolId.isEmpty() ? null : catalogItem("symbols", toInt(p.leaderSymbolId));
        if (leaderSymbol == null && !p.leaderSymbolId.isEmpty()) leaderSymbol = catalogItem("leaders", toInt(p.leaderSymbolId));
        JsonObject ls = leaderSymbol;
        return o("id", p.id, "name", p.name, "profile_img", media(r, p.image), "designation", p.designation, "party_name", p.party, "evm", p.evm,
                "is_active", p.active ? "1" : "0", "whatsapp", p.whatsapp, "facebook", p.facebook, "twitter", p.twitter,
                "leaders", arr(p.leaders, id -> o("id", id, "image", media(r, str(catalogItem("leaders", id), "image")))),
                "symbols", symbol == null ? new JsonArray() : arr(List.of(symbol), s -> o("id", num(s, "id"), "image", media(r, str(s, "image")))),
                "leader_symbol", ls == null ? "" : media(r, str(ls, "image")),
                "leader_symbol_data", ls == null ? new JsonArray() : arr(List.of(ls), s -> o("id", num(s, "id"), "image", media(r, str(s, "image")))));
    }

    static String statusName(int statusId) {
        switch (statusId) {
            case 2: return "In progress";
            case 3: return "Closed";
            case 4: return "Re open";
            default: return "Pending";
        }
    }

    boolean canSee(User me, Complaint c) {
        if (c.owner == me.id || c.mlaId == me.id || c.handler == me.id) return true;
        for (int[] l : c.logs) if (l[0] == me.id || l[1] == me.id) return true;
        return false;
    }

    Complaint complaint(Req r, User me) {
        Complaint c = complaints.get(r.i("complaint_id"));
        if (c == null || !canSee(me, c)) throw new Fail(404, "Complaint not found");
        return c;
    }

    JsonObject complaintDetails(Req r, Complaint c, String message) {
        User owner = users.get(c.owner);
        User up = superior(users.get(c.handler));
        JsonObject o = ok(message);
        o.addProperty("status", statusName(c.statusId));
        for (Object[] kv : new Object[][]{{"id", c.id}, {"complaint_no", c.no}, {"subject", c.subject}, {"description", c.description},
                {"address", c.address}, {"created_at", c.created}, {"closed_at", c.closedAt}, {"status_id", c.statusId}, {"first_name", owner.name},
                {"forward_user_name", up == null ? "" : up.name}, {"relation_type", c.relType}, {"relation_name", c.relName},
                {"relation_epic", c.relEpic}, {"relation_mobile", c.relMobile}, {"high_severity", c.severity}, {"createType", c.createType},
                {"lat", c.lat}, {"lng", c.lng}, {"handler_name", users.get(c.handler).name}})
            put(o, (String) kv[0], kv[1]);
        o.add("documents", arr(c.docs, d -> o("doc_name", d)));
        o.add("comments", arr(c.comments, x -> commentJson(x, "complaint_id")));
        o.add("log", arr(c.logs, l -> o("from_user_id", l[0], "from_user", users.get(l[0]).name, "to_user", users.get(l[1]).name)));
        return o;
    }

    JsonObject chatJson(Group g, Msg m) {                             // ChatDao
        return o("group_id", String.valueOf(g.id), "userid", String.valueOf(m.userId), "full_name", m.fullName, "message", m.message,
                "type", m.type, "created_at", m.created);
    }

    JsonObject groupJson(Group g, User me, String message) {         // CreateGroupDao
        List<Integer> order = new ArrayList<>(g.members);             // the other members first: the app names a chat after the first one
        order.remove((Integer) me.id);
        order.add(me.id);
        JsonObject o = ok(message);
        o.add("data", o("id", g.id, "created_by_id", g.createdBy, "group_icon", g.icon, "group_name", g.name,
                "groupmemberdetail", arr(order, id -> {
                    User u = users.get(id);
                    return o("member_id", u.id, "group_id", g.id, "full_name", u.name, "user_profile_picture", u.picture, "role_id", u.role);
                })));
        return o;
    }

    Note note(User me, int id) {
        return notes.stream().filter(n -> n.id == id && n.userId == me.id).findFirst().orElseThrow(() -> new Fail(404, "Notification not found"));
    }

    /** The approved workers and users in me's area, of a worker category when one is given; "0" is the users. */
    List<User> audience(User me, String category) {
        return users.values().stream().filter(u -> u.id != me.id && "approved".equals(u.status) && (u.role == 3 || u.role == 4) && inArea(me, u)
                && (category == null || category.isEmpty() || ("0".equals(category) ? u.role == 4 : category.equals(String.valueOf(u.category))))).collect(Collectors.toList());
    }

    Broadcast newBroadcast(Req r, User me, boolean noRecipients) {
        String message = need(r, "message", "Message");
        if (noRecipients) throw new Fail(400, "Please select at least one member");
        Broadcast b = new Broadcast();
        b.id = next();
        b.sender = me.id;
        b.message = message;
        b.signature = r.s("is_signature");
        b.created = now();
        broadcasts.add(b);
        return b;
    }

    List<JsonObject> voters(User me) {
        return listOf("voters").stream().filter(v -> me.role == 5 || me.role == 8 || num(v, "mla_assembly_id") == me.mlaId).collect(Collectors.toList());
    }

    List<JsonObject> epicAudience(User me, Req r) {
        Set<String> booths = new HashSet<>();
        for (JsonElement e : r.a("booth_number")) booths.add(e.getAsString().trim());
        return voters(me).stream().filter(v -> (booths.isEmpty() || booths.contains(str(v, "booth_number")))
                && (like(str(v, "full_name"), r.s("search")) || like(str(v, "epic"), r.s("search")))).collect(Collectors.toList());
    }

    List<User> birthdays(User me, boolean upcoming, String category, String type) {
        LocalDate t = LocalDate.now();
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            LocalDate d = date(u.dob);
            if (d == null || u.id == me.id || !"approved".equals(u.status) || !inArea(me, u) && me.role != 3 && me.role != 4) continue;
            if (!category.isEmpty() && !category.equals(String.valueOf(u.category))) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase("all") && !type.equalsIgnoreCase(roleName(u.role))) continue;
            LocalDate next = d.withYear(t.getYear());
            if (next.isBefore(t)) next = next.plusYears(1);
            long days = java.time.temporal.ChronoUnit.DAYS.between(t, next);
            if (upcoming ? days > 0 && days <= 30 : days == 0) list.add(u);
        }
        list.sort(Comparator.comparing(u -> date(u.dob).withYear(2000)));
        return list;
    }

    Conference conference(Req r) {
        Conference c = conferences.get(r.i("conference_id"));
        if (c == null) throw new Fail(404, "Conference not found");
        return c;
    }

    JsonObject linkedStatus(Req r) {
        User me = me(r);
        JsonObject o = ok("Linked accounts");
        for (String p : SOCIAL) o.addProperty(p, me.linked.containsKey(p));
        o.addProperty("auto_share_accounts", me.linked.containsKey("twitter") ? "TWITTER" : "");
        o.addProperty("facebook_username", me.linked.getOrDefault("facebook", ""));
        o.addProperty("twitter_username", me.linked.getOrDefault("twitter", ""));
        o.addProperty("youtube_username", me.linked.getOrDefault("youtube", ""));
        o.addProperty("instagram_username", me.linked.getOrDefault("instagram", ""));
        return o;
    }

    JsonObject link(Req r, String platform, String account, String credential) {
        User me = me(r);
        if (credential == null || credential.isEmpty()) throw new Fail(400, "The " + platform + " sign-in gave no token");
        me.linked.put(platform, account == null || account.isEmpty() ? me.name : account);
        return ok(Character.toUpperCase(platform.charAt(0)) + platform.substring(1) + " account linked successfully");
    }

    JsonObject unlink(Req r, String platform) {
        User me = me(r);
        if (me.linked.remove(platform) == null) throw new Fail(400, "No " + platform + " account is linked");
        return ok(Character.toUpperCase(platform.charAt(0)) + platform.substring(1) + " account unlinked");
    }

    static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception x) {
            return 0;
        }
    }

    /** Retweet or like through the linked Twitter account: 400 unlinked or done before, 429 beyond 3 actions in 15 minutes. */
    JsonObject twitterAction(Req r, String kind) {
        User me = me(r);
        if (!me.linked.containsKey("twitter")) throw new Fail(400, "Please link your Twitter account first");
        String post = need(r, "post_id", "Post id");
        if (twitterActions.contains(kind + ":" + me.id + ":" + post)) throw new Fail(400, "Already " + (kind.equals("like") ? "liked" : "retweeted"));
        List<Long> times = twitterTimes.computeIfAbsent(me.id, k -> new ArrayList<>());
        long t = System.currentTimeMillis();
        times.removeIf(x -> x < t - 15 * 60 * 1000);
        if (times.size() >= 3) throw new Fail(429, "Twitter limit reached, please try after some time");
        times.add(t);
        twitterActions.add(kind + ":" + me.id + ":" + post);
        JsonObject o = ok(kind.equals("like") ? "Tweet liked" : "Retweeted successfully");
        o.add("data", o(kind.equals("like") ? "like_id" : "retweet_id", 1_000_000_000L + next(), "id", 1_000_000_000L + nextId));
        return o;
    }

    JsonObject taskOrNull(int id) {
        for (JsonObject t : listOf("social_tasks")) if (num(t, "task_list_id") == id) return withDates(t);
        return null;
    }

    JsonObject task(int id) {
        JsonObject t = taskOrNull(id);
        if (t == null) throw new Fail(404, "Task not found");
        return t;
    }

    final LocalDateTime started = LocalDateTime.now();

    JsonObject withDates(JsonObject t) {
        JsonObject x = t.deepCopy();
        x.addProperty("created_at", started.format(TS));
        x.addProperty("end_date", started.plusDays(num(t, "end_in_days")).format(TS));
        return x;
    }

    List<JsonObject> visibleTasks(String type, String search) {
        String now = now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : listOf("social_tasks")) {
            JsonObject x = withDates(t);
            if (str(x, "end_date").compareTo(now) < 0) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase("All") && !type.equalsIgnoreCase(str(x, "social_type"))) continue;
            if (!like(str(x, "post_message"), search) && !like(str(x, "post_username"), search)) continue;
            list.add(x);
        }
        return list;
    }

    /** The web page behind a task's post link, with the task's preview as its title, description and image meta tags; null for other paths. */
    String linkPage(String path, String query, String base) {
        for (JsonObject t : listOf("social_tasks")) {
            java.net.URI link;
            try {
                link = java.net.URI.create(str(t, "post_link"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (link.getRawPath() == null || link.getRawPath().isEmpty() || !link.getRawPath().equals(path)
                    || !(link.getRawQuery() == null ? "" : link.getRawQuery()).equals(query == null ? "" : query)) continue;
            JsonObject p = t.getAsJsonObject("post_preview_data");
            String cover = str(p, "cover");
            return "<!DOCTYPE html><html><head><title>" + html(str(p, "title")) + "</title>"
                    + "<meta property=\"og:title\" content=\"" + html(str(p, "title")) + "\">"
                    + "<meta property=\"og:description\" content=\"" + html(str(p, "description")) + "\">"
                    + (cover.isEmpty() ? "" : "<meta property=\"og:image\" content=\"" + html(base + "/media/" + cover) + "\">")
                    + "</head><body><p>" + html(str(t, "post_message")) + "</p></body></html>";
        }
        return null;
    }

    private static final java.util.regex.Pattern LIVE = java.util.regex.Pattern.compile("/live/(\\d+)(?:_\\d+\\.mp3|\\.m3u8)");
    /** 77 frames (2.011 s) of silent MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: a header and an all-zero body each. */
    private static final byte[] SILENCE = new byte[77 * 104];
    static {
        for (int i = 0; i < SILENCE.length; i += 104) System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC0}, 0, SILENCE, i, 4);
    }

    /**
     * A live stream as HLS while it is live, else null: GET /live/<id>.m3u8 is a live media playlist (no end tag) of
     * the last three two-second segments, numbered by the time since the stream started, and GET /live/<id>_<n>.mp3
     * is a segment. The stand-in gets no camera feed (the RTMP client is a plain stand-in), so every segment is silence.
     */
    byte[] live(String path) {
        java.util.regex.Matcher m = LIVE.matcher(path);
        Event e = m.matches() ? events.get(Integer.parseInt(m.group(1))) : null;
        if (e == null || e.type != 4 || !e.live) return null;
        if (path.endsWith(".mp3")) return SILENCE;
        long last = (System.currentTimeMillis() - e.liveSince) / 2011, first = Math.max(0, last - 2);
        StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        for (long n = first; n <= last; n++) p.append("#EXTINF:2.011,\n").append(e.id).append('_').append(n).append(".mp3\n");
        return p.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    JsonObject previewJson(Req r, JsonObject t) {
        JsonObject p = t.getAsJsonObject("post_preview_data");
        String cover = media(r, str(p, "cover"));
        return o("cover", cover, "image", cover, "title", str(p, "title"), "description", str(p, "description"),
                "images", arr(listOfStrings(p.getAsJsonArray("images")), s -> new JsonPrimitive(media(r, s))));
    }

    static List<String> listOfStrings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    JsonObject taskJson(Req r, User me, JsonObject t) {
        int id = num(t, "task_list_id");
        Share s = shares.stream().filter(x -> x.userId == me.id && x.taskId == id).findFirst().orElse(null);
        boolean done = tasksDone.getOrDefault(me.id, Set.of()).contains(id);
        return o("task_list_id", id, "show_done", done ? 1 : 0, "points_status", s == null ? "" : s.points, "label", str(t, "post_link"), "tooltip", "",
                "social_type", str(t, "social_type"), "post_id", str(t, "post_id"), "post_link", str(t, "post_link"),
                "can_view_sh", num(t, "can_view_sh"), "can_view_mp", num(t, "can_view_mp"), "can_view_mla", num(t, "can_view_mla"),
                "can_view_worker", num(t, "can_view_worker"), "post_message", str(t, "post_message"), "post_media", str(t, "post_media"),
                "post_preview_data", previewJson(r, t), "post_username", str(t, "post_username"), "user_name", str(t, "user_name"),
                "badge_status", done ? "done" : "new", "points", num(t, "points"), "post_img", media(r, str(t, "post_img")),
                "end_date", str(t, "end_date"), "created_at", str(t, "created_at"));
    }

    List<Share> taskShares(User me, int taskId, String status) {
        return shares.stream().filter(x -> x.taskId == taskId && (inArea(me, users.get(x.userId)) || me.role == 5 || me.role == 8)
                && (status.isEmpty() || status.equalsIgnoreCase("All") || status.equalsIgnoreCase(x.points))).collect(Collectors.toList());
    }

    int count(Predicate<Share> p) {
        return (int) shares.stream().filter(p).count();
    }
}
