package com.valberia.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

/**
 * The stand-in for the app's own server (the app's real backend can't be had). One port serves
 * the REST API (any path whose name after the last "v3/" is an endpoint of RestInterfaces), the
 * uploaded and seeded media (any other GET, found by its file name, so /profile/x.jpg,
 * /events/x.jpg, /complaints/..., /chatattachment/..., /task_file/... and /media/... all work), the
 * pages behind the seed social tasks' post links (for link previews), live streams as HLS (/live/, see Api.live) and
 * socket.io for chat at /socket.io/ (netty-socketio; the HTTP handler sits in its Netty
 * pipeline, because socket.io and the JDK's HttpServer can't share one port).
 *
 * <pre>
 * Backend b = Backend.start(0);                       // a free port on 127.0.0.1
 * System.setProperty("backend.url", b.url());         // the app's RetrofitClient and DigitalSaathi follow it
 * ... b.otpFor("9876543210"), b.approve("9876543210"), b.sendMessage(groupId, "9000000002", "hi") ...
 * b.stop();
 * </pre>
 * Run alone: {@code java ... com.valberia.backend.Backend [port]} (default 8080); it prints the
 * OTPs it "texts" and reads commands such as {@code approve 9876543210} from standard input.
 */
public class Backend {
    /** An uploaded file of a multipart request. */
    static final class Part {
        String name, filename, contentType;
        byte[] data;

        boolean isVideo() {
            String f = filename == null ? "" : filename.toLowerCase();
            return contentType != null && contentType.startsWith("video") || f.endsWith(".mp4") || f.endsWith(".3gp") || f.endsWith(".mov") || f.endsWith(".mkv");
        }
    }

    private final Api api;
    private final SocketIOServer io;
    private final int port;
    private final String host;
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean echoSms;
    private int fileCounter;

    private Backend(String host, int port, JsonObject seed) {
        this.host = host;
        this.port = port;
        placeholders(seed);
        api = new Api(seed, this);
        Configuration cfg = new Configuration();
        cfg.setHostname(host);
        cfg.setPort(port);
        cfg.setAllowCustomRequests(true);
        cfg.setMaxHttpContentLength(64 << 20);
        cfg.setMaxFramePayloadLength(64 << 20);
        io = new SocketIOServer(cfg);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "backendHttp", new HttpHandler());
            }
        });
        io.addEventListener("add user", Object.class, (client, data, ack) -> client.joinRoom(String.valueOf(Api.toInt(String.valueOf(data)))));
        io.addEventListener("new_message", Object.class, (client, data, ack) -> onChat(client, data));
    }

    // ---------------------------------------------------------------- start and stop
    /** Starts on 127.0.0.1 at the port, or at a free one when port is 0. */
    public static Backend start(int port) {
        return start("127.0.0.1", port);
    }

    public static Backend start(String host, int port) {
        quietLogs();
        if (port == 0) port = freePort();
        Backend b = new Backend(host, port, loadSeed());
        try {
            b.io.start();
        } catch (Exception e) {                                              // e.g. the port is taken
            b.io.stop();
            throw new IllegalStateException("can't start on port " + port + ": " + e, e);
        }
        return b;
    }

    /** The base URL for the app's backend.url setting, e.g. http://127.0.0.1:PORT (also the socket.io address). */
    public String url() {
        return "http://" + ("0.0.0.0".equals(host) ? "127.0.0.1" : host) + ":" + port;
    }

    public int port() {
        return port;
    }

    public void stop() {
        io.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start("0.0.0.0", port);
        b.echoSms = true;
        System.out.println("Backend stand-in on " + b.url() + "  (set -Dbackend.url=" + b.url() + " for the app)");
        System.out.println("Commands: approve <mobile> | otp <mobile> | register <mobile> <name> <role> <assemblyId> | notify <mobile> <text> | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "approve": b.approve(w[1]); System.out.println("approved " + w[1]); break;
                    case "otp": System.out.println(b.otpFor(w[1])); break;
                    case "register": System.out.println("user id " + b.register(w[1], w[2], Integer.parseInt(w[3]), Integer.parseInt(w[4]))); break;
                    case "notify": b.notify(w[1], "custom", "0", line.trim().split("\\s+", 3)[2]); System.out.println("sent"); break;
                    case "quit": b.stop(); System.exit(0);
                    case "": break;
                    default: System.out.println("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- calls for tests (what happens outside the app)
    /** The OTP last "texted" to the mobile (null if none is open), as read from the SMS. */
    public String otpFor(String mobile) {
        synchronized (api) {
            return api.otps.get(mobile);
        }
    }

    /** The MLA office approves a pending (worker) registration; login works from then on. */
    public void approve(String mobile) {
        synchronized (api) {
            Api.User u = known(mobile);
            if (!"pending".equals(u.status)) throw new IllegalStateException(mobile + " is not pending but " + u.status);
            u.status = "approved";
            api.notify(u, "custom", u.id, "Your registration has been approved");
        }
    }

    /** Registers and approves a user directly (role 2 MLA, 3 worker, 4 user, 5-8 officials), in the seed's assembly. Returns the user id. */
    public int register(String mobile, String name, int role, int assemblyId) {
        synchronized (api) {
            if (api.byMobile(mobile) != null) throw new IllegalStateException(mobile + " is already registered");
            JsonObject a = api.catalogItem("assemblies", assemblyId);
            if (a == null) throw new IllegalArgumentException("no assembly " + assemblyId);
            Api.User u = api.newUser(mobile);
            u.status = "approved";
            u.name = name;
            u.role = role;
            u.mlaId = assemblyId;
            u.mpId = Api.num(a, "mp_constituency_id");
            u.districtId = Api.num(a, "district_id");
            u.stateId = Api.num(a, "state_id");
            u.countryId = "101";
            u.selfCode = "VB" + u.id;
            return u.id;
        }
    }

    /** A worker's registration as it stands until the MLA office approves it. Returns the user id. */
    public int registerPending(String mobile, String name, int assemblyId) {
        synchronized (api) {
            int id = register(mobile, name, 3, assemblyId);
            api.users.get(id).status = "pending";
            return id;
        }
    }

    /** The user whose session the api_token is (null if none). */
    public Integer userOf(String apiToken) {
        synchronized (api) {
            return api.tokens.get(apiToken);
        }
    }

    /** Gives a worker a worker category of the seed (no app screen sets it). */
    public void setWorkerCategory(String mobile, int categoryId) {
        synchronized (api) {
            known(mobile).category = categoryId;
        }
    }

    /** Sets profile details that a test needs (booth, dob "yyyy-MM-dd", email, epic). Null leaves a value. */
    public void setDetails(String mobile, String booth, String dob, String email, String epic) {
        synchronized (api) {
            Api.User u = known(mobile);
            if (booth != null) u.booth = booth;
            if (dob != null) u.dob = dob;
            if (email != null) u.email = email;
            if (epic != null) u.epic = epic;
        }
    }

    /** Dates a complaint's closing ("yyyy-MM-dd HH:mm:ss"), as if it had been closed then (time passing). */
    public void setClosedAt(int complaintId, String timestamp) {
        synchronized (api) {
            api.complaints.get(complaintId).closedAt = timestamp;
        }
    }

    /** An api_token for the user, as a login on another device would give (for preparing data through {@link #call}). */
    public String tokenFor(String mobile) {
        synchronized (api) {
            Api.User u = known(mobile);
            if (!"approved".equals(u.status)) throw new IllegalStateException(mobile + " is " + u.status);
            return api.token(u);
        }
    }

    /** Calls an endpoint by name with a JSON body, as the app would (e.g. from another user's phone). */
    public JsonObject call(String endpoint, JsonObject body) {
        synchronized (api) {
            JsonObject o = api.handle(new Api.Req(endpoint, url(), body, null));
            if (o == null) throw new IllegalArgumentException("no endpoint " + endpoint);
            return o;
        }
    }

    /** {@link #call} with one uploaded file under the part name, as a multipart upload from a phone sends it. */
    public JsonObject call(String endpoint, JsonObject body, String part, String fileName, byte[] data) {
        Part p = new Part();
        p.name = part;
        p.filename = fileName;
        p.data = data;
        synchronized (api) {
            JsonObject o = api.handle(new Api.Req(endpoint, url(), body, new ArrayList<>(List.of(p))));
            if (o == null) throw new IllegalArgumentException("no endpoint " + endpoint);
            return o;
        }
    }

    /** Another member writes into a chat (stored in the history and sent to the room as "chatmessage"). */
    public void sendMessage(int groupId, String fromMobile, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("group_id", groupId);
        m.addProperty("userid", String.valueOf(known(fromMobile).id));
        m.addProperty("full_name", known(fromMobile).name);
        m.addProperty("message", text);
        m.addProperty("type", "text");
        chat(m);
    }

    /** How many app connections have joined the chat's room ("add user"), i.e. hear its messages live. */
    public int listeners(int groupId) {
        return io.getRoomOperations(String.valueOf(groupId)).getClients().size();
    }

    /** The server side of a push: a notification of the type (broadcast, event, complaint, custom, ...) for the user. */
    public void notify(String mobile, String type, String typeId, String message) {
        synchronized (api) {
            api.notify(known(mobile), type, typeId, message);
        }
    }

    /** The FCM data maps ("data" = JSON array with type and id, "body") sent to the user so far, for FirebaseMessagingService. */
    public List<Map<String, String>> pushesFor(String mobile) {
        synchronized (api) {
            return new ArrayList<>(api.pushes.getOrDefault(known(mobile).id, List.of()));
        }
    }

    /** Birthday mails and SMS the server sent (JSON objects with kind, to, ...). */
    public JsonArray outbox() {
        synchronized (api) {
            JsonArray a = new JsonArray();
            api.outbox.forEach(a::add);
            return a;
        }
    }

    /** A stored media file by name (uploads and seed placeholders), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** "METHOD name" of every request served so far (API names or media paths). */
    public List<String> requests() {
        return new ArrayList<>(log);
    }

    public int userId(String mobile) {
        synchronized (api) {
            return known(mobile).id;
        }
    }

    private Api.User known(String mobile) {
        synchronized (api) {
            Api.User u = api.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
            return u;
        }
    }

    // ---------------------------------------------------------------- chat over socket.io
    private void onChat(SocketIOClient client, Object data) {
        try {
            JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : new Gson().toJsonTree(data);
            chat(e.getAsJsonObject());
        } catch (RuntimeException ex) {
            client.sendEvent("error", String.valueOf(ex.getMessage()));
        }
    }

    private void chat(JsonObject in) {
        JsonObject out;
        synchronized (api) {
            Api.Group g = api.groups.get(Api.num(in, "group_id"));
            Api.User u = api.users.get(Api.num(in, "userid"));
            if (g == null || u == null || !g.members.contains(u.id)) throw new IllegalArgumentException("not a member of this chat");
            Api.Msg m = new Api.Msg();
            m.userId = u.id;
            m.fullName = u.name;
            m.type = Api.str(in, "type").isEmpty() ? "text" : Api.str(in, "type");
            m.message = Api.str(in, "message");
            if ("image".equalsIgnoreCase(m.type)) m.message = store("chatattachment", "chat.jpg", base64(m.message));
            m.created = Api.now();
            g.messages.add(m);
            out = api.chatJson(g, m);
            JsonArray members = new JsonArray();
            for (int id : g.members) {
                Api.User x = api.users.get(id);
                members.add(Api.o("member_id", String.valueOf(x.id), "name", x.name, "role_id", String.valueOf(x.role), "user_profile_picture", x.picture));
            }
            for (int id : g.members)
                if (id != u.id) {
                    Map<String, String> push = new LinkedHashMap<>();
                    push.put("data", "[" + Api.o("type", "chat", "id", String.valueOf(g.id), "group_icon", g.icon,
                            "group_name", g.name.isEmpty() ? u.name : g.name, "created_by", String.valueOf(g.createdBy), "members", members,
                            "chats", "image".equalsIgnoreCase(m.type) ? "Photo" : m.message) + "]");
                    push.put("body", m.message);
                    api.pushes.computeIfAbsent(id, k -> new ArrayList<>()).add(push);
                }
        }
        // The whole room hears it, the sender too: the app shows its own message only when it comes back.
        io.getRoomOperations(String.valueOf(Api.num(in, "group_id"))).sendEvent("chatmessage", out.toString());
    }

    // ---------------------------------------------------------------- HTTP
    private final class HttpHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            try {
                byte[] body = new byte[req.content().readableBytes()];
                req.content().getBytes(req.content().readerIndex(), body);
                String hostHeader = req.headers().get(HttpHeaderNames.HOST);
                Object[] answer = serve(req.method().name(), req.uri(), req.headers().get(HttpHeaderNames.CONTENT_TYPE),
                        hostHeader == null ? url() : "http://" + hostHeader, body);
                byte[] bytes = (byte[]) answer[2];
                FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf((Integer) answer[0]), Unpooled.wrappedBuffer(bytes));
                res.headers().set(HttpHeaderNames.CONTENT_TYPE, answer[1]);
                res.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
                boolean keepAlive = HttpUtil.isKeepAlive(req);
                if (keepAlive) res.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
                ChannelFuture f = ctx.writeAndFlush(res);
                if (!keepAlive) f.addListener(ChannelFutureListener.CLOSE);
            } catch (Throwable e) {
                e.printStackTrace();
                ctx.close();
            } finally {
                req.release();
            }
        }
    }

    /** Answers one request: {HTTP status, content type, body}. */
    Object[] serve(String method, String uri, String contentType, String base, byte[] body) {
        QueryStringDecoder q = new QueryStringDecoder(uri);
        String path = q.path();
        int v3 = path.lastIndexOf("v3/");
        if (v3 < 0 || !path.contains("api/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            log.add(method + " " + path);
            String page;
            byte[] live;
            synchronized (api) {
                page = api.linkPage(path, q.rawQuery(), base);
                live = api.live(path);
            }
            if (live != null) return new Object[]{200, mime(name), live};
            if (page != null) return new Object[]{200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
            byte[] f = files.get(name);
            if (f == null) return json(404, Api.error(404, "No such file: " + path));
            return new Object[]{200, mime(name), f};
        }
        String name = path.substring(v3 + 3).trim();
        log.add(method + " " + name);
        JsonObject fields = new JsonObject();
        List<Part> uploads = new ArrayList<>();
        q.parameters().forEach((k, v) -> fields.addProperty(k, v.get(0)));
        try {
            List<Part> parts = multipart(body, contentType);
            if (parts != null) {
                for (Part p : parts) {
                    if (p.filename != null) uploads.add(p);
                    else fields.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
                }
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> fields.add(x.getKey(), x.getValue()));
            }
        } catch (RuntimeException e) {
            return json(200, Api.error(400, "Bad request body: " + e.getMessage()));
        }
        JsonObject answer;
        try {
            synchronized (api) {
                answer = api.handle(new Api.Req(name, base, fields, uploads));
            }
        } catch (RuntimeException e) {                                      // a request the stand-in can't read
            e.printStackTrace();
            return json(200, Api.error(500, "Server error: " + e));
        }
        if (answer == null) return json(404, Api.error(404, "Unknown endpoint " + name));
        if (echoSms && (name.equalsIgnoreCase("sendOTP") || name.equalsIgnoreCase("newloginOTP") || name.equalsIgnoreCase("resendOTP")) && otpFor(Api.str(fields, "mobile")) != null)
            System.out.println("[sms to " + Api.str(fields, "mobile") + "] Your OTP is " + otpFor(Api.str(fields, "mobile")));
        return json(200, answer);
    }

    private static Object[] json(int status, JsonObject o) {
        return new Object[]{status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8)};
    }

    /** The parts of a multipart body, found by the body's own boundary (the app's client may send a JSON content type); null if not multipart. */
    static List<Part> multipart(byte[] body, String contentType) {
        String boundary = null;
        if (contentType != null) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) boundary = m.group(1);
        }
        if (boundary == null || indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0) != 0) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (body.length < 4 || body[0] != '-' || body[1] != '-' || eol < 3) return null;
            boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = boundary.length() + 2;                                       // just after the first delimiter
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            String headers = new String(body, pos + 2, headersEnd - pos - 2, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            Part p = new Part();
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers),
                    type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
            p.name = name.find() ? name.group(1) : "";
            p.filename = file.find() ? file.group(1) : null;
            p.contentType = type.find() ? type.group(1) : null;
            p.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            parts.add(p);
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- media
    /** Keeps an uploaded file under a new unique name (returned) that GET /<folder>/<name> serves. */
    String store(String folder, String original, byte[] data) {
        String ext = original != null && original.lastIndexOf('.') > 0 ? original.substring(original.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        String name;
        synchronized (files) {
            name = folder + "_" + (++fileCounter) + "_" + System.currentTimeMillis() % 100000 + ext;
            files.put(name, data);
        }
        return name;
    }

    static byte[] base64(String s) {
        String b = s == null ? "" : s.trim();
        if (b.startsWith("data:") && b.contains(",")) b = b.substring(b.indexOf(',') + 1);
        try {
            return java.util.Base64.getMimeDecoder().decode(b);
        } catch (IllegalArgumentException e) {
            throw new Api.Fail(400, "The image is not valid base64");
        }
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        return "application/octet-stream";
    }

    /** Every file name in the seed gets a small generated file: a plain coloured PNG for images. */
    private void placeholders(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> placeholders(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::placeholders);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.matches("[\\w.-]+\\.(png|jpg|jpeg)")) files.put(s, png(s));
            else if (s.matches("[\\w.-]+\\.(mp4|pdf)")) files.put(s, ("placeholder " + s + "\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    static byte[] png(String name) {
        int w = 64, h = 64, rgb = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- setup
    /** stubs/backend/seed.json, found from the working directory (the project) or from the compiled classes; -Dbackend.seed overrides. */
    static JsonObject loadSeed() {
        List<File> candidates = new ArrayList<>();
        if (System.getProperty("backend.seed") != null) candidates.add(new File(System.getProperty("backend.seed")));
        candidates.add(new File("stubs/backend/seed.json"));
        try {
            File dir = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) candidates.add(new File(dir, "stubs/backend/seed.json"));
        } catch (Exception ignored) {
        }
        for (File f : candidates)
            if (f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (Exception e) {
                    throw new IllegalStateException("bad seed file " + f, e);
                }
            }
        throw new IllegalStateException("seed.json not found (tried " + candidates + ")");
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void quietLogs() {
        if (System.getProperty("org.slf4j.simpleLogger.defaultLogLevel") == null)
            System.setProperty("org.slf4j.simpleLogger.log.com.corundumstudio", "warn");
    }
}
