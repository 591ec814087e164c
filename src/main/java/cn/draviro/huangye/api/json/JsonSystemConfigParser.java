/*
 * Builds a SystemConfig from one JSON object in which all thirteen keys are required. Each value
 * is copied as a string, so numeric settings such as upload_img_size or img_quality stay text, and
 * any missing key stops the parse with a NullPointerException.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.SystemConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonSystemConfigParser implements IJsonParser<SystemConfig> {
    @Override
    public SystemConfig parse(String json, Class<SystemConfig> cls) {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        SystemConfig systemConfig = new SystemConfig();
        // Keys are read in this fixed order without guards, so a response that omits, for example,
        // list_size fails at that line; the exception propagates, and the partly filled
        // SystemConfig is never returned.
        systemConfig.setSiteName(jsonObject.get("site_name").getAsString());
        systemConfig.setDescription(jsonObject.get("description").getAsString());
        systemConfig.setSiteState(jsonObject.get("site_state").getAsString());
        systemConfig.setKeyword(jsonObject.get("keyword").getAsString());
        systemConfig.setSiteAdminName(jsonObject.get("site_admin_name").getAsString());
        systemConfig.setServicePhone(jsonObject.get("service_phone").getAsString());
        // upload_img_size, upload_img_width and upload_img_height are stored as received, with no
        // unit or range check here.
        systemConfig.setUploadImgSize(jsonObject.get("upload_img_size").getAsString());
        systemConfig.setUploadImgWidth(jsonObject.get("upload_img_width").getAsString());
        systemConfig.setUploadImgHeight(jsonObject.get("upload_img_height").getAsString());
        systemConfig.setSelectServiceMonth(jsonObject.get("select_service_month").getAsString());
        systemConfig.setListSize(jsonObject.get("list_size").getAsString());
        systemConfig.setImgProportion(jsonObject.get("img_proportion").getAsString());
        systemConfig.setImgQuality(jsonObject.get("img_quality").getAsString());

        return systemConfig;
    }
}
