package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.SystemConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonSystemConfigParser implements IJsonParser<SystemConfig> {
    @Override
    public SystemConfig parse(String json, Class<SystemConfig> cls) {
        JsonElement rootElem = new JsonParser().parse(json);
        // The result is discarded. This call only makes non-object input fail with
        // IllegalStateException, as malformed text already fails in parse.
        rootElem.getAsJsonObject();

        SystemConfig systemConfig = new SystemConfig();

        return systemConfig;
    }
}
