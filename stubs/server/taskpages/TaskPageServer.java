// Stand-in for the web servers of the embedded task SDKs (the reward wall's ad list, the Xianwan, XZB,
// TJ and YHL pages) and for the hosts that their ads' apps are downloaded from: a small HTTP server on
// this machine's loopback. The wall's list page shows the query it was opened with; every other page
// shows its path; /files/<name> serves an app file of 64 KiB whose bytes come from its name (ranges too),
// /pictures/<name> a PNG of one colour that comes from its name;
// YHL_TOKEN verifies a YHL page's token (form uid, token) against the tokens its users were given.
package taskpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class TaskPageServer {
    public static final String WALL_LIST = "/Pages/IntegralWall/IW_Awall_adList.aspx";
    public static final String YHL_TOKEN = "/yhl/user/token";
    /** The YHL server's users: uid and the token that their login gave them. */
    public static final java.util.Map<String, String> YHL_TOKENS = java.util.Map.of("1001", "tk-1001", "1002", "tk-1002");
    private final HttpServer http;

    private TaskPageServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on a free loopback port. */
    public static TaskPageServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", TaskPageServer::handle);
        http.start();
        return new TaskPageServer(http);
    }

    /** The base URL, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        if (YHL_TOKEN.equals(path)) {
            java.util.Map<String, String> form = new java.util.HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            boolean known = form.get("token") != null && form.get("token").equals(YHL_TOKENS.get(form.get("uid")));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, (known ? "{\"code\":0,\"msg\":\"ok\"}" : "{\"code\":401,\"msg\":\"登录已失效，请重新登录\"}")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/pictures/")) {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Arrays.fill(((java.awt.image.DataBufferInt) picture.getRaster().getDataBuffer()).getData(), path.hashCode());
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            send(ex, 200, png.toByteArray());
            return;
        }
        if (path.startsWith("/files/")) {
            out = new byte[64 * 1024];
            byte[] name = path.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < out.length; i++) {
                out[i] = name[i % name.length];
            }
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)")
                    .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (range.matches()) {
                int from = Integer.parseInt(range.group(1));
                int to = range.group(2).isEmpty() ? out.length - 1 : Math.min(Integer.parseInt(range.group(2)), out.length - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
                send(ex, 206, java.util.Arrays.copyOfRange(out, from, to + 1));
                return;
            }
            send(ex, 200, out);
            return;
        } else {
            String query = ex.getRequestURI().getQuery();
            String body = WALL_LIST.equals(path)
                    ? "<h1>游戏大厅</h1><p>" + escape(query) + "</p>"
                    + "<button onclick=\"android.startH5DownLoad('/files/game.apk','com.example.game','1','0')\">下载</button>"
                    : "<h1>" + escape(path) + "</h1>";
            out = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, out);
    }

    private static void send(HttpExchange ex, int code, byte[] out) throws IOException {
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }
}
