/*
 * Stands in for the app's HTTP backend: a local replacement of the API host that ApiRequester and
 * HttpUtil call (ApiConfig.apiHost + /apis/...), and of the hosts beside it that the app reaches
 * (image upload, weather, long-text preview, ID-card OCR, posters, shop pages). It runs in the
 * same JVM on 127.0.0.1 with a free port, keeps users, sessions, news, feeds, comments, topics,
 * clubs, follows, letters... in memory (seeded from seed.json beside this file) and answers every
 * path the way the app parses it: {"code":"A00000","msg":...,"data":...}, always HTTP 200.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class OkmServer {
    private static HttpServer http;
    private static String base;

    private OkmServer() {
    }

    /** Starts the server once per JVM (class loader) and answers its base URL. */
    public static synchronized String start() {
        if (http != null) return base;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        Api.base = base;
        Db.load(seed().replace("{base}", base));
        http.createContext("/", OkmServer::handle);
        // Each exchange on a thread of its own, so that one slow request does not hold up the rest;
        // the store is reached under one lock (handle).
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "okm-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so the server's own thread is a daemon too and never
        // keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return base;
    }

    /**
     * Starts the server and points the app's hosts at it: ApiConfig.apiHost, apiBaseUrl and
     * sapiBaseUrl, plus uploadUrl, weatherUrl, longTextUrl, idCardHost and posterHost where ApiConfig has them.
     */
    public static String pointApp() {
        String b = start();
        String[][] hosts = {{"apiHost", b + "/kilos"}, {"apiBaseUrl", b + "/kilos"}, {"sapiBaseUrl", b + "/kilos"},
                {"uploadUrl", b + "/video/imgs"}, {"weatherUrl", b + "/v3/weather/weatherInfo?"},
                {"longTextUrl", b + "/longtext/preview.php"}, {"idCardHost", b}, {"posterHost", b}};
        try {
            Class<?> config = Class.forName("com.hw.okm.config.ApiConfig");
            for (String[] h : hosts) {
                try {
                    config.getField(h[0]).set(null, h[1]);
                } catch (NoSuchFieldException notThere) {
                    if (h[0].startsWith("api") || h[0].startsWith("sapi")) throw notThere;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot point ApiConfig at the stand-in", e);
        }
        return b;
    }

    /** The last SMS code "sent" to a phone number, or null. */
    public static synchronized String lastSmsCode(String phone) {
        for (Map<String, Object> l : Db.t("log")) if ("sms".equals(l.get("kind")) && phone.equals(l.get("phone"))) return (String) l.get("code");
        return null;
    }

    /** A copy of one table of the store (users, news, feeds, comments, topics, clubs, letters, reports, log...). */
    public static synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Db.t(table)) out.add(new LinkedHashMap<>(r));
        return out;
    }

    private static String seed() {
        try (InputStream in = OkmServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), UTF_8);
            String dir = System.getProperty("user.dir");
            for (String p : new String[]{System.getProperty("okm.seed", ""), dir + "/stubs/server/seed.json", dir + "/../stubs/server/seed.json"})
                if (!p.isEmpty() && new File(p).isFile()) return new String(Files.readAllBytes(new File(p).toPath()), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("seed.json not found (stubs/server/seed.json)");
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            boolean get = ex.getRequestMethod().equals("GET");
            Api.Q q = new Api.Q(new LinkedHashMap<>());
            form(ex.getRequestURI().getRawQuery(), q.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(body, ct, q);
            else if (!get) form(new String(body, UTF_8), q.p);
            synchronized (OkmServer.class) {
                if (get && (path.startsWith("/img/") || path.startsWith("/posterlist/") || path.startsWith("/poster/"))) {
                    // Image, poster-list and poster paths are not served from stored pictures.
                    // Each gets a freshly drawn, solid 120 by 90 PNG whose colour comes from the
                    // path's hash, so the same path always gets the same colour. Because 0x404040
                    // is ORed in, no channel falls below 0x40.
                    out = png(path);
                    type = "image/png";
                } else if (get && path.startsWith("/files/") && Db.files.containsKey(path)) {
                    out = Db.files.get(path);
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
                } else if (path.startsWith("/download/")) {
                    // Every download answers these same few bytes rather than an installable
                    // package, although the content type names an APK.
                    out = "stand-in apk".getBytes(UTF_8);
                    type = "application/vnd.android.package-archive";
                } else if (get && (path.startsWith("/h5/") || path.toLowerCase().matches("/(pendantshop|integralshop)/.*")
                        || path.endsWith("/apis/count/ad_redirect.action"))) {
                    out = ("<html><head><meta charset=\"utf-8\"></head><body>" + page(path) + "</body></html>").getBytes(UTF_8);
                    type = "text/html;charset=utf-8";
                } else if (path.equals("/video/imgs")) {
                    out = Json.write(upload(q)).getBytes(UTF_8);
                } else if (path.startsWith("/v3/weather/")) {
                    // The weather reply does not depend on the request. Whatever city or key is
                    // asked for, it returns the configured "weather" list with status 1 and
                    // infocode 10000.
                    out = Json.write(Api.m("status", 1, "infocode", "10000", "lives", Api.cfgList("weather"))).getBytes(UTF_8);
                } else if (path.endsWith("/ocr/ocr_idcard.json")) {
                    // ID-card recognition ignores the image it is sent and always returns the
                    // configured "idCard" result.
                    out = Json.write(Api.cfg("idCard")).getBytes(UTF_8);
                } else if (path.equals("/longtext/preview.php")) {
                    // The long-text preview is built from the posted title, userName and
                    // contentJson. If contentJson does not parse as a JSON list, the raw text is
                    // shown as one escaped paragraph instead of failing.
                    out = reply(x -> preview(x), q);
                } else {
                    out = reply(Api.routes.get(path.startsWith("/kilos/") ? path.substring(6) : path), q);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.write(Api.m("code", "E00001", "msg", "系统错误")).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** An H5 page: a post's or an article's own words from the store; any other page shows its path. */
    private static String page(String path) {
        String[] p = path.split("/");
        Map<String, Object> news = p.length == 4 && p[2].equals("news") ? Db.row("news", "newsId", p[3]) : null;
        if (news != null) return "<h1>" + Api.S(news.get("title")) + "</h1>" + Api.S(news.get("content"));
        Map<String, Object> feed = p.length == 4 && p[2].equals("feed") ? Db.row("feeds", "feedId", p[3]) : null;
        if (feed == null) return "<h1>" + path + "</h1>";
        StringBuilder b = new StringBuilder("<p>" + Api.S(feed.get("content")) + "</p>");
        Map<String, Object> article = Api.map(feed.get("meipian"));
        if (article != null)
            for (Object o : Api.list(Json.parse(Api.S(article.get("contentJson"))))) {
                Map<String, Object> part = Api.map(o);
                if (part != null && part.get("content") != null) b.append("<p>").append(Api.S(part.get("content"))).append("</p>");
            }
        return b.toString();
    }

    private static byte[] reply(Api.H h, Api.Q q) {
        Object data = null;
        if (h == null) {
            q.code = "E00002";
            q.msg = "接口不存在";
        } else {
            try {
                data = h.run(q);
            } catch (Api.Fail f) {
                q.code = f.code;
                q.msg = f.getMessage();
                q.top.clear();
            } catch (Exception e) {
                e.printStackTrace();
                q.code = "E00001";
                q.msg = "系统错误";
                q.top.clear();
            }
        }
        Map<String, Object> r = Api.m("code", q.code, "msg", q.msg);
        if (data != null) r.put("data", data);
        r.putAll(q.top);
        return Json.write(r).getBytes(UTF_8);
    }

    private static Map<String, Object> upload(Api.Q q) {
        if (q.file == null || q.file.length == 0) return Api.m("code", "E00002", "msg", "没有上传文件");
        String ext = q.has("ext") ? q.s("ext") : q.fileName != null && q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : ".jpg";
        String name = "/files/" + Db.id() + (ext.startsWith(".") ? ext : "." + ext);
        Db.files.put(name, q.file);
        String size = "0*0";
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(q.file));
            if (img != null) size = img.getWidth() + "*" + img.getHeight();
        } catch (IOException ignored) {
            // not an image: size stays 0*0
        }
        Db.add("uploads", Api.m("url", base + name, "size", size, "by", q.s("by"), "uid", q.viewer(), "bytes", q.file.length));
        return Api.m("code", "200", "msg", "", "data", Api.m("url", base + name, "size", size));
    }

    private static Object preview(Api.Q q) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>")
                .append(esc(q.s("title"))).append("</h1><p>").append(esc(q.s("userName"))).append("</p>");
        try {
            for (Object o : Api.list(Json.parse(q.s("contentJson")))) {
                Map<String, Object> part = Api.map(o);
                if (part == null) continue;
                if (!Api.S(part.get("text")).isEmpty()) b.append("<p>").append(esc(Api.S(part.get("text")))).append("</p>");
                if (!Api.S(part.get("image")).isEmpty()) b.append("<img src=\"").append(esc(Api.S(part.get("image")))).append("\"/>");
            }
        } catch (RuntimeException notJson) {
            b.append("<p>").append(esc(q.s("contentJson"))).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String ct, Api.Q q) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = data.getBytes(ISO_8859_1);
            if (file.find()) {
                q.file = bytes;
                q.fileName = file.group(1);
            } else {
                q.p.put(name.group(1), new String(bytes, UTF_8));
            }
        }
    }
}
