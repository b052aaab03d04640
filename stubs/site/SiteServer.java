package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Stand-in for the servers the app reaches and that can't be had here: the comic site (its RSS
 * feed, its latest-comic JSON, each comic's page and the images they name) and the patron-check
 * server. It answers on 127.0.0.1 from a data file of comics (see comics.txt beside it); the app
 * reaches it when the system property comics.site holds its url(). Being a patron is a paid
 * status: no hash is a patron unless a test marks it with markPatron.
 */
public final class SiteServer {

    /**
     * One comic of the data file.
     */
    private static final class Entry {
        final int position;
        final DateTime posted;
        final boolean hasImage;

        Entry(String line) {
            String[] fields = line.split("\t");
            position = Integer.parseInt(fields[0]);
            posted = DateTime.parse(fields[1]);
            hasImage = "yes".equals(fields[2]);
        }
    }

    private final HttpServer server;
    private final List<Entry> comics = new ArrayList<>();
    private final Set<String> patrons = ConcurrentHashMap.newKeySet();

    private SiteServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                comics.add(new Entry(line));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed/", exchange -> send(exchange, 200, "application/rss+xml", feed().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/latest/", exchange -> send(exchange, 200, "application/json", latest().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/comic/", this::page);
        server.createContext("/images/", this::image);
        server.createContext("/patron/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean patron = query != null && query.startsWith("hash=") && patrons.contains(query.substring(5));
            send(exchange, 200, "application/json", ("{\"result\": " + patron + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public static SiteServer start(Path data) throws IOException {
        return new SiteServer(data);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * For tests only: makes the patron check answer true for this hash.
     */
    public void markPatron(String hash) {
        patrons.add(hash);
    }

    public void stop() {
        server.stop(0);
    }

    private String feed() {
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Comics</title>\n");
        for (Entry comic : comics) {
            rss.append("<item><title>").append(comic.position).append("</title>")
                    .append("<link>").append(url()).append("/comic/").append(comic.position).append("/</link>")
                    .append("<pubDate>").append(DateTimeFormat.forPattern("EEE, dd MMM yyyy kk:mm:ss Z").withLocale(Locale.ENGLISH).print(comic.posted)).append("</pubDate>")
                    .append("<description>&lt;img src=&quot;").append(url()).append("/images/").append(comic.position)
                    .append("-150x150.png&quot; /&gt;</description></item>\n");
        }
        return rss.append("</channel></rss>\n").toString();
    }

    private String latest() {
        Entry newest = null;
        for (Entry comic : comics) {
            if (newest == null || comic.position > newest.position) {
                newest = comic;
            }
        }
        return newest == null ? "[]" : "[{\"title\": \"" + newest.position + "\", \"pubDate\": \"" + newest.posted + "\"}]";
    }

    private void page(HttpExchange exchange) throws IOException {
        String number = exchange.getRequestURI().getPath().replaceAll("\\D", "");
        for (Entry comic : comics) {
            if (String.valueOf(comic.position).equals(number)) {
                String image = comic.hasImage
                        ? "<div id=\"comic\">\n<img src=\"" + url() + "/images/" + comic.position + ".png\" alt=\"" + comic.position + "\" />\n</div>\n" : "";
                send(exchange, 200, "text/html", ("<html><body>\n" + image + "</body></html>\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    /**
     * A plain image for each name: one solid colour, thumbnails smaller than the comics.
     */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        int size = name.contains("-150x150") ? 150 : 300;
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
