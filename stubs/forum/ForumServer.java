// Stand-in for the app's forum server (it can't be had): a small HTTP server on the address of Constant.baseUrl,
// on the JDK's own HTTP server and Gson. It reads its threads from threads.txt beside it
// (fid|tid|subject|views|coverpath|attachment, one a line) and answers the two forum.php calls of UrlManager.NetService
// from them, and serves the cover images in covers/ at Constant.baseImgUrl's path.
// Start: mvn -q compile exec:java -Dexec.mainClass=forum.ForumServer
package forum;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telsanix.sanzijing.constant.Constant;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumServer {

    static final int PAGE_SIZE = 10;

    public static HttpServer start(File dir) throws IOException {
        List<String[]> threads = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, "threads.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 6);
            if (f.length == 6) {
                threads.add(f);
            }
        }
        URI base = URI.create(Constant.baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/forum.php", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject answer = "viewthread".equals(query.get("mod")) ? thread(threads, query.get("tid")) : forum(threads, query);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        String imgPath = URI.create(Constant.baseImgUrl).getPath();
        server.createContext(imgPath, exchange -> {
            File file = new File(new File(dir, "covers"), exchange.getRequestURI().getPath().substring(imgPath.length()));
            if (file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static JsonObject forum(List<String[]> threads, Map<String, String> query) {
        List<String[]> inForum = new ArrayList<>();
        for (String[] t : threads) {
            if (t[0].equals(query.get("fid"))) {
                inForum.add(t);
            }
        }
        int page = 1;
        try {
            page = Integer.parseInt(query.get("page"));
        } catch (NumberFormatException e) {
            // page 1
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < inForum.size() && i < page * PAGE_SIZE; i++) {
            String[] t = inForum.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("tid", t[1]);
            item.addProperty("subject", t[2]);
            item.addProperty("views", t[3]);
            item.addProperty("coverpath", t[4]);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data.size() > 0 ? "1" : "0");
        if (data.size() > 0) {
            answer.addProperty("allnum", String.valueOf(inForum.size()));
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject thread(List<String[]> threads, String tid) {
        JsonObject answer = new JsonObject();
        for (String[] t : threads) {
            if (t[1].equals(tid)) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("attachment", t[5]);
                JsonArray attachments = new JsonArray();
                attachments.add(attachment);
                JsonObject data = new JsonObject();
                data.add("attachments", attachments);
                answer.addProperty("code", "1");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("code", "0");
        return answer;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/forum"));
        System.out.println("forum stand-in listening on " + Constant.baseUrl);
    }
}
