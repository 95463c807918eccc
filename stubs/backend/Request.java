/*
 * Stand-in for the app's backend (part of BackendServer): one request as the app sent it. The path is
 * normalised (`//app/register;jsessionid=ID` becomes `/app/register`), parameters come from the query string
 * and the body (url-encoded or multipart/form-data with file parts), and the session id candidates are
 * collected in order: `;jsessionid=` in the path, the `jsessionid`/`sessionid` parameters, the JSESSIONID cookie.
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final List<String> sessionIds = new ArrayList<>();

    Request(String method, String target, String contentType, List<String> cookies, byte[] body) {
        this.method = method;
        if (target.matches("(?i)https?://.*")) { // absolute form: keep only what follows the host
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        if (q >= 0) form(target.substring(q + 1), StandardCharsets.UTF_8);
        int semi = rawPath.indexOf(';');
        if (semi >= 0) {
            for (String m : rawPath.substring(semi + 1).split(";")) {
                if (m.toLowerCase(Locale.ROOT).startsWith("jsessionid=")) sessionIds.add(decode(m.substring(11), StandardCharsets.UTF_8));
            }
            rawPath = rawPath.substring(0, semi);
        }
        path = decode(rawPath, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            multipart(body, headerParam(contentType, "boundary"));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.ISO_8859_1), charset(contentType));
        }
        sessionIds.add(p("jsessionid"));
        sessionIds.add(p("sessionid"));
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    c = c.trim();
                    if (c.startsWith("JSESSIONID=")) sessionIds.add(c.substring(11));
                }
            }
        }
    }

    /** The parameter's value, "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    private void form(String s, Charset cs) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq), cs), eq < 0 ? "" : decode(pair.substring(eq + 1), cs));
        }
    }

    private void multipart(byte[] body, String boundary) {
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // the delimiter line's CRLF (or the closing "--")
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
                if (name != null && fileName != null) files.put(name, new Upload(fileName, data));
                else if (name != null) params.put(name, new String(data, charset(headers)));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A `name=value` or `name="value"` parameter of a header (e.g. boundary, name, filename, charset). */
    private static String headerParam(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static Charset charset(String contentType) {
        String cs = contentType == null ? null : headerParam(contentType, "charset");
        try {
            return cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static String decode(String s, Charset cs) {
        try {
            return URLDecoder.decode(s, cs.name());
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
