package server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server (https://app.service.example/mobile/...): every path Api.java
 * calls, answered as {code, msg, data} from what earlier requests stored. Uploaded files are
 * served under /files/, the detail pages under /pages/. Start: java server.VolunteerServer [port].
 */
public class VolunteerServer {
    private final HttpServer http;
    private final Path uploads;
    final State state = new State();
    private final UserApi user = new UserApi(state);
    private final CommonApi common = new CommonApi(state);
    private final VolunteerApi volunteer = new VolunteerApi(state);
    private final ResidentApi resident = new ResidentApi(state);

    private VolunteerServer(int port) throws IOException {
        uploads = Files.createTempDirectory("volunteer-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    public static VolunteerServer start(int port) throws IOException {
        VolunteerServer server = new VolunteerServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, e.g. for the app's System property volunteer.server. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone for operate ("register", "ch_pwd", "ch_phone"), or null. */
    public String smsCode(String phone, String operate) {
        String[] sent = state.sms.get(phone + "/" + operate);
        return sent == null ? null : sent[0];
    }

    public static void main(String[] args) throws IOException {
        VolunteerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Volunteer server stand-in at " + server.url()
                + "  (run the app with -Dvolunteer.server=" + server.url() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(ex);
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] bytes = null;
            if (name.matches("[\\w.-]+")) {
                Path file = uploads.resolve(name);
                bytes = Files.exists(file) ? Files.readAllBytes(file) : read(getClass().getResourceAsStream("files/" + name));
            }
            String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            send(ex, bytes == null ? 404 : 200, type, bytes == null ? new byte[0] : bytes);
        } else if (path.startsWith("/pages/")) {
            String html = common.page(path.substring(7), r);
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/mobile/\\w+/\\w+")) {
            String[] parts = path.split("/");
            Map<String, Object> answer = new java.util.LinkedHashMap<>();
            try {
                r.parseBody(uploads);
                Object data = parts[2].equals("user") ? user.call(parts[3], r)
                        : parts[2].equals("common") ? common.call(parts[3], r)
                        : parts[2].equals("volunteer") ? volunteer.call(parts[3], r)
                        : parts[2].equals("resident") ? resident.call(parts[3], r) : null;
                if (data == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                answer.put("code", 0);
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (State.Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("msg", refusal.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** One request's parameters: query string, urlencoded form or multipart form with its files. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        final List<String[]> files = new ArrayList<>();
        final String base;

        Req(HttpExchange ex) {
            this.ex = ex;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            decode(ex.getRequestURI().getRawQuery());
        }

        void decode(String form) {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        void parseBody(Path uploads) throws IOException {
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) {
                return;
            }
            int b = type.indexOf("boundary=");
            if (!type.startsWith("multipart/") || b < 0) {
                decode(new String(body, StandardCharsets.UTF_8));
                return;
            }
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename == null) {
                    params.put(name, new String(value, StandardCharsets.UTF_8));
                } else if (value.length > 0) {
                    String ext = filename.substring(filename.lastIndexOf('.') + 1);
                    String saved = Long.toHexString(System.nanoTime()) + "." + (ext.matches("\\w{1,5}") ? ext : "jpg");
                    Files.write(uploads.resolve(saved), value);
                    files.add(new String[]{name, "/files/" + saved});
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] find, int from) {
            outer:
            for (int i = from; i <= data.length - find.length; i++) {
                for (int j = 0; j < find.length; j++) {
                    if (data[i + j] != find[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String opt(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String str(String key) {
            String v = opt(key);
            if (v.isEmpty()) {
                throw new State.Refusal(2, "缺少必填项：" + key);
            }
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(opt(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Stored paths of the uploaded files whose part name starts with prefix, in order. */
        List<String> files(String prefix) {
            List<String> list = new ArrayList<>();
            for (String[] f : files) {
                if (f[0].startsWith(prefix)) {
                    list.add(f[1]);
                }
            }
            return list;
        }

        /** Absolute URL of a stored path ("/files/..", "/pages/.."); other values as they are. */
        String url(String v) {
            return v == null ? "" : v.startsWith("/") ? base + v : v;
        }
    }
}
