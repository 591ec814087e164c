/*
 * Part of the stand-in for the app's HTTP back-end: one call as the server sees it, with the
 * route, the parameters (query string, or text parts of a multipart form), the uploaded files
 * and the PHPSESSID cookie.
 */
package stubs.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Request {
    final String path;
    final Map<String, String> params = new HashMap<String, String>();
    final List<Multipart.Part> files = new ArrayList<Multipart.Part>();
    String sessionId;

    Request(String path) {
        this.path = path;
    }

    /** The parameter, or "" when it was not sent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    boolean has(String name) {
        return p(name).trim().length() > 0;
    }

    /** A whole-number parameter, or the default when it is missing or not a number. */
    long num(String name, long def) {
        try {
            return Long.parseLong(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Multipart.Part file(String name) {
        for (Multipart.Part part : files) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }
}
