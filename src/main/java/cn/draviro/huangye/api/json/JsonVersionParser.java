/*
 * Maps one JSON object text onto a Version by reading ten keys as strings, including the update
 * id, platform, download URLs, checksum, version code and the test and enabled flags. None of the
 * keys is checked with has, so every one is required and any absent key throws before a Version is
 * returned.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.vo.Version;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonVersionParser implements IJsonParser<Version> {
    @Override
    public Version parse(String json, Class<Version> clazz) {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();
        Version version = new Version();
        version.setUpdateId(jsonObject.get("update_id").getAsString());
        // Except update_id, these keys are camelCase rather than the snake_case used by the other
        // parsers, so each name must match the response exactly.
        version.setAppPlatform(jsonObject.get("appPlatform").getAsString());
        version.setCreateTime(jsonObject.get("createTime").getAsString());
        version.setDownloadUrl(jsonObject.get("downloadUrl").getAsString());
        version.setLocaldownloadUrl(jsonObject.get("localdownloadUrl").getAsString());
        version.setMd5(jsonObject.get("md5").getAsString());
        version.setUpdateContent(jsonObject.get("updateContent").getAsString());
        version.setVersionCode(jsonObject.get("versionCode").getAsString());
        version.setIsTest(jsonObject.get("isTest").getAsString());
        version.setIsOn(jsonObject.get("isOn").getAsString());
        return version;
    }
}
