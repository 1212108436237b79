/*
 * Stand-in for the marketplace's search list page, which can't be reached here. It searches a
 * small catalog for real: GET /list/list.htm with q (GB2312 words joined by '+'), and start and
 * end as the price range, answers with the item markup that GoodsSearch reads, newest first.
 * Run: java stubs/listpage/ListPageServer.java [port], from the project's root, then point the
 * app's JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package listpage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the tab-separated catalog once at start, sorts it by its first column as a number in
 * descending order, and serves every request to the list path from that shared list. answer
 * decodes the query as GB2312, keeps the rows whose title contains every whitespace-separated word
 * of q, ignoring case, and whose price lies between start and end inclusive, then writes them as
 * UTF-8 item markup with the title and description escaped.
 */
public class ListPageServer {
    static final String CATALOG = "stubs/listpage/catalog.tsv";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("list page on port " + server.getAddress().getPort());
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        final List<String[]> catalog = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(CATALOG), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                catalog.add(line.split("\t"));
            }
        }
        catalog.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/list/list.htm", exchange -> answer(exchange, catalog));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> catalog) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "GB2312"));
            }
        }
        String[] words = query.getOrDefault("q", "").trim().split("\\s+");
        float start = Float.parseFloat(query.getOrDefault("start", "0"));
        float end = query.containsKey("end") ? Float.parseFloat(query.get("end")) : Float.MAX_VALUE;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><div class=\"item-lists\">");
        for (String[] goods : catalog) {
            float price = Float.parseFloat(goods[2]);
            if (matches(goods[1], words) && price >= start && price <= end) {
                html.append("<div class=\"item-info\">")
                        .append("<div class=\"item-pic\"><img src=\"//img.listpage.test/").append(goods[0])
                        .append(".jpg\" alt=\"").append(escape(goods[1])).append("\"></div>")
                        .append("<h4 class=\"item-title\"><a href=\"//listpage.test/item.htm?id=").append(goods[0])
                        .append("\">").append(escape(goods[1])).append("</a></h4>")
                        .append("<div class=\"price\"><b>&yen;</b><em>").append(goods[2]).append("</em></div>")
                        .append("<div class=\"item-description\">").append(escape(goods[3])).append("</div>")
                        .append("</div>");
            }
        }
        byte[] body = html.append("</div></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean matches(String title, String[] words) {
        for (String word : words) {
            if (word.isEmpty() || !title.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
