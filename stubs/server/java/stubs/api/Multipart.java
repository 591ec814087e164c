/*
 * Part of the stand-in for the app's HTTP back-end: reads the multipart/form-data bodies that
 * the client's POST calls send (OkHttp MultipartBuilder, type FORM): text parts and file parts.
 */
package stubs.api;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the boundary from a request's multipart Content-Type with boundary(), then parse() splits
 * the body at each "--boundary" delimiter and stops at the closing "--". Each section becomes a
 * Part, holding the name and filename from its Content-Disposition and its Content-Type. The
 * header block of a section may end with a blank line in CRLF or in bare LF form, and sections
 * without a name are dropped.
 */
final class Multipart {

    static final class Part {
        String name;
        /** null for a text part. */
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The boundary parameter of a multipart Content-Type header, or null. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<Part>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" right after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // The CRLF before the next delimiter belongs to the delimiter.
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            Part part = readPart(body, start, end);
            if (part != null) {
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static Part readPart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart;
        if (headerEnd >= 0 && headerEnd <= end) {
            dataStart = headerEnd + 4;
        } else {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                return null;
            }
            dataStart = headerEnd + 2;
        }
        Part part = new Part();
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                part.name = param(value, "name");
                part.filename = param(value, "filename");
            } else if (key.equals("content-type")) {
                part.contentType = value;
            }
        }
        if (part.name == null) {
            return null;
        }
        part.data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, part.data, 0, part.data.length);
        return part;
    }

    /** A parameter of a Content-Disposition value, quoted or not. */
    private static String param(String header, String key) {
        int i = 0;
        while (i < header.length()) {
            int semi = header.indexOf(';', i);
            if (semi < 0) {
                return null;
            }
            int eq = header.indexOf('=', semi);
            if (eq < 0) {
                return null;
            }
            String k = header.substring(semi + 1, eq).trim();
            String v;
            int after;
            if (eq + 1 < header.length() && header.charAt(eq + 1) == '"') {
                StringBuilder sb = new StringBuilder();
                int j = eq + 2;
                while (j < header.length() && header.charAt(j) != '"') {
                    if (header.charAt(j) == '\\' && j + 1 < header.length()) {
                        j++;
                    }
                    sb.append(header.charAt(j));
                    j++;
                }
                v = sb.toString();
                after = j + 1;
            } else {
                int stop = header.indexOf(';', eq);
                if (stop < 0) {
                    stop = header.length();
                }
                v = header.substring(eq + 1, stop).trim();
                after = stop;
            }
            if (k.equalsIgnoreCase(key)) {
                return v;
            }
            i = after;
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
