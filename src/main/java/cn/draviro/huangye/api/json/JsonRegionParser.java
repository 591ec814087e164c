/*
 * Builds a Region from one JSON object whose region_id and region_name keys are both required; a
 * missing key makes get return null, and the following getAsString throws NullPointerException.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Region;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonRegionParser implements IJsonParser<Region> {
    @Override
    public Region parse(String json, Class<Region> cls) {

        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        Region region = new Region();

        region.setRegionId(jsonObject.get("region_id").getAsString());
        region.setRegionName(jsonObject.get("region_name").getAsString());

        return region;
    }
}
