/*
 * Collects name/value pairs in order and offers them two ways. build() gives a UTF-8 URL-encoded
 * query string, and as a RequestBody it writes a form-encoded body built from the same pairs.
 */
package cn.draviro.huangye.api;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

/**
 * 请求参数：GET 请求时 build() 得到拼在 url 后面的查询串；作为 RequestBody 时按表单提交。
 */
public class EncodingBuilder extends RequestBody {

    /**
     * This list and values are parallel: index i of each forms one pair. Duplicate names are kept
     * as separate pairs.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    public EncodingBuilder() {
    }

    /**
     * 添加一个参数
     */
    public EncodingBuilder add(String name, String value) {
        names.add(name);
        values.add(value);
        return this;
    }

    /**
     * 按 UTF-8 编码的查询串，如 a=1&b=%E4%B8%AD
     */
    public String build() {
        // For example, add("a","1") followed by add("q","中") gives "a=1&q=%E4%B8%AD". With no
        // pairs, the result is "". URLEncoder turns a space into "+", and a null name or value
        // throws NullPointerException.
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                query.append('&');
            }
            query.append(encode(names.get(i))).append('=').append(encode(values.get(i)));
        }
        return query.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run.
            throw new AssertionError(e);
        }
    }

    /**
     * A new form body is built on each call. contentType and writeTo therefore both reflect the
     * pairs added so far.
     */
    private RequestBody formBody() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i));
        }
        return builder.build();
    }

    @Override
    public MediaType contentType() {
        return formBody().contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        formBody().writeTo(sink);
    }
}
