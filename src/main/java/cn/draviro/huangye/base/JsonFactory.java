/*
 * Abstract base for response parsers that unwrap the server's envelope: a status code under
 * statusCode and a payload under data. getDataBody throws an AppException built from any
 * non-success code and otherwise returns the data array as JSON text. getPage reads the paging
 * fields.
 */
package cn.draviro.huangye.base;

import cn.draviro.huangye.api.ReponseResult;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.vo.Page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Json 工厂基类
 */
public abstract class JsonFactory<T> implements ReponseResult {

    public static boolean checkResponseSuccess(int i) {
        return i == SUCCCEE_CODE;
    }

    protected Page getPage(JsonObject jsonObject) throws AppException {
        Page page = new Page();
        if (jsonObject.has("page")) {
            page.setPageNum(jsonObject.get("page").getAsInt());
        }
        if (jsonObject.has("max_page")) {
            page.setMaxPage(jsonObject.get("max_page").getAsInt());
        }
        if (jsonObject.has("re_count")) {
            // A re_count sent as JSON null counts as 0 instead of throwing; absent paging keys
            // just leave that Page field unset.
            if (!jsonObject.get("re_count").isJsonNull()) {
                page.setCount(jsonObject.get("re_count").getAsInt());
            } else {
                page.setCount(0);
            }
        }
        return page;
    }

    /**
     * 获取数据内容
     *
     * @param json json数据
     * @throws AppException 自定义异常类
     */
    protected String getDataBody(String json) throws AppException {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();
        String body = "";
        // Once getAsJsonObject has succeeded this test always holds, because a root that is not an
        // object has already thrown.
        if (jsonObject.isJsonObject() && !jsonObject.isJsonNull()) {
            int error_code = jsonObject.get("statusCode").getAsInt();
            if (!checkResponseSuccess(error_code)) {
                throw AppException.http(error_code);
            }
            // data must be a JSON array: getAsJsonArray fails when it is an object, and a missing
            // data key gives null, which then throws on toString.
            body = jsonObject.getAsJsonArray("data").toString();
        }
        return body;
    }

    /**
     * Reads the status code without judging it, unlike getDataBody, which throws on a non-success
     * code.
     */
    public int getStatusCode(String json) throws AppException {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();
        int error_code = -1;
        if (jsonObject.isJsonObject() && !jsonObject.isJsonNull()) {
            error_code = jsonObject.get("statusCode").getAsInt();
        }
        return error_code;
    }

}
