/*
 * Turns one JSON object text into a SystemMessage by copying four string fields; the class
 * argument is not read. All four keys must be present, because a missing key makes get return null
 * and the chained getAsString call then throws.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.SystemMessage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonSystemMessageParser implements IJsonParser<SystemMessage> {
    @Override
    public SystemMessage parse(String json, Class<SystemMessage> clazz) {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        SystemMessage systemMessage = new SystemMessage();
        systemMessage.setSysinfoPushId(jsonObject.get("sysinfo_push_id").getAsString());
        systemMessage.setContent(jsonObject.get("content").getAsString());
        systemMessage.setPushTime(jsonObject.get("push_time").getAsString());
        systemMessage.setToUserid(jsonObject.get("to_userid").getAsString());
        return systemMessage;
    }
}
