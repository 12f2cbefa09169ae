/*
 * Stand-in for the app's backend, written for this build (the real service cannot be had here).
 * Reads one request of the stand-in server: the query string, an application/x-www-form-urlencoded
 * body or a multipart/form-data body (fields and uploaded files), and the headers.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Form {

    /** One uploaded file of a multipart body. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    private final Map<String, List<String>> fields = new HashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    private Headers headers;

    static Form parse(HttpExchange ex) throws IOException {
        Form f = new Form();
        f.headers = ex.getRequestHeaders();
        f.addUrlEncoded(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = f.headers.getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) f.addMultipart(body, m.group(1));
        } else if (body.length > 0) {
            f.addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return f;
    }

    /** First value of a field, "" when absent. */
    String get(String name) {
        List<String> v = fields.get(name);
        return v == null ? "" : v.get(0);
    }

    List<String> all(String name) {
        List<String> v = fields.get(name);
        return v == null ? new ArrayList<String>() : v;
    }

    int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    private void add(String name, String value) {
        List<String> v = fields.get(name);
        if (v == null) fields.put(name, v = new ArrayList<>());
        v.add(value);
    }

    private void addUrlEncoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            pos += delim.length - 2;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            int he = indexOf(body, headEnd, pos);
            if (he < 0) break;
            String head = new String(body, pos, he - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, he + 4);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, he + 4, end);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName == null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.fileName = fileName;
                Matcher m = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                p.contentType = m.find() ? m.group(1) : "application/octet-stream";
                p.data = data;
                files.put(name, p);
            }
            pos = end + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
