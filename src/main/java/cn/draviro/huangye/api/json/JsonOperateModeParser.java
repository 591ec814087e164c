/*
 * Builds an OperateMode from one JSON object whose mode_id and mode_name keys are both required;
 * if either is missing, get returns null and the following getAsString throws
 * NullPointerException.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.OperateMode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonOperateModeParser implements IJsonParser<OperateMode> {
    @Override
    public OperateMode parse(String json, Class<OperateMode> cls) {

        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        OperateMode operateMode = new OperateMode();

        operateMode.setModeId(jsonObject.get("mode_id").getAsString());
        operateMode.setModeName(jsonObject.get("mode_name").getAsString());

        return operateMode;
    }
}
