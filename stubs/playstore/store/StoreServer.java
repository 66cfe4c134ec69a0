// Stand-in for the app store's details pages (a server that can't be had here). It serves
// GET /store/apps/details?id=<package> from catalogue.tsv beside it: one row a package, one column a
// detail field, named in the header line. Each field a row gives becomes a ".hAyfc .htlgb" row in
// header order, so "Current Version", the eighth field, is the eighth match that ApplicationUpdate reads.
// An unknown package gets 404. Run: java stubs/playstore/store/StoreServer.java [port], then point the
// app's system property store.url at the printed address.
package store;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class StoreServer {
    public static final Path CATALOGUE = Path.of("stubs/playstore/store/catalogue.tsv");

    /** Serves the catalogue on a loopback port (0 takes a free one); returns the details-page address. */
    public static String start(int port, Path catalogue) throws IOException {
        List<String> lines = Files.readAllLines(catalogue, StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split("\t");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/store/apps/details", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query == null ? "" : query.replaceFirst("^(.*&)?id=([^&]*).*$", "$2");
            StringBuilder page = null;
            for (String line : lines.subList(1, lines.size())) {
                String[] values = line.split("\t");
                if (!values[0].equals(id)) continue;
                page = new StringBuilder("<html><body>");
                for (int i = 1; i < values.length; i++) {
                    page.append("<div class=\"hAyfc\"><div>").append(fields[i])
                        .append("</div><span class=\"htlgb\">").append(values[i]).append("</span></div>");
                }
                page.append("</body></html>");
                break;
            }
            byte[] body = (page == null ? "Not found" : page.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details";
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, CATALOGUE));
    }
}
