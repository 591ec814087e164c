/*
 * Reads one industry's id and name from a JSON object into an Industry.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Industry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonIndustryParser implements IJsonParser<Industry> {
    public Industry parse(String json, Class<Industry> clazz) {
        JsonElement rootElem = null;

        JsonParser parser = new JsonParser();
        rootElem = parser.parse(json);

        JsonObject jsonObject = rootElem.getAsJsonObject();

        Industry industry = new Industry();
        // Both keys must be present and primitive, since there is no has() check; a numeric id
        // such as 5 is stored as "5".
        industry.setIndustryId(jsonObject.get("industry_id").getAsString());
        industry.setIndustryName(jsonObject.get("industry_name").getAsString());

        return industry;
    }
}
