// Stands in for the app's backend (not available): an HTTP server on the JDK's com.sun.net.httpserver that
// answers the JSON endpoints (Endpoints), stores uploads as watermarked JPEGs and serves goods pictures.
// Tests: BackendServer.start(0), port(), stop(). By hand: java backend.BackendServer [port] (default 8080).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String WATERMARK = "_watermark.jpg";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Endpoints api;
    private final Path dir;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    /** Starts a server with a fresh state from the seed; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new BackendServer(port, Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
    }

    private BackendServer(int port, Path seed) throws IOException {
        try {
            api = new Endpoints(new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad seed " + seed, e);
        }
        dir = seed.toAbsolutePath().getParent();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend running at http://localhost:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI(); // "//Ctrl/Action" parses as an authority followed by a path
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = raw.replaceAll("//+", "/").replaceFirst("^/", "");
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String reply = path.equals("Upload/ImgsWaterMark")
                    ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body)
                    : api.call(path, new String(body, StandardCharsets.UTF_8));
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(WATERMARK)) {
            byte[] img = image(path.substring(0, path.length() - WATERMARK.length()));
            if (img != null) {
                send(ex, 200, "image/jpeg", img);
                return;
            }
        } else if (path.matches("goods/[\\w-]+\\.png") && Files.isRegularFile(dir.resolve(path))) {
            send(ex, 200, "image/png", Files.readAllBytes(dir.resolve(path)));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** An upload, or the placeholder picture of a seeded record image (made on first use). */
    private byte[] image(String path) throws IOException {
        byte[] img = images.get(path);
        String time = api.seedImages.get(path);
        if (img == null && time != null) {
            BufferedImage plain = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = plain.createGraphics();
            g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 240, 180);
            g.dispose();
            img = watermark(plain, time);
            images.put(path, img);
        }
        return img;
    }

    // ---- Upload/ImgsWaterMark: multipart/form-data with timeStr, sign, staffCode and the file part "file" ----

    private String upload(String contentType, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return Endpoints.envelope(1, "请求格式错误", new JSONObject());
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length, next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + blank.length, to = Math.max(from, next - 2);
                Matcher m = PART_NAME.matcher(head);
                String name = m.find() ? m.group(1) : "";
                if (head.contains("filename=")) {
                    if (name.equals("file")) file = java.util.Arrays.copyOfRange(body, from, to);
                } else {
                    fields.put(name, new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        if (!Endpoints.signOk(fields.get("timeStr"), fields.get("sign")))
            return Endpoints.envelope(1, "签名错误", new JSONObject());
        if (file == null || file.length == 0) return Endpoints.envelope(1, "请上传文件", new JSONObject());
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
        String path = "upload/u" + System.currentTimeMillis() + "_" + uploads.incrementAndGet();
        images.put(path, img == null ? file : watermark(img, Endpoints.now()));
        try {
            return Endpoints.envelope(0, "", Endpoints.obj("path", path));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Draws the time bottom-left and encodes the picture as JPEG. */
    private static byte[] watermark(BufferedImage src, String text) throws IOException {
        BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.drawImage(src, 0, 0, null);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int size = Math.max(10, img.getHeight() / 16), y = img.getHeight() - size / 2;
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        g.setColor(Color.BLACK);
        g.drawString(text, 6, y + 1);
        g.setColor(Color.WHITE);
        g.drawString(text, 5, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
