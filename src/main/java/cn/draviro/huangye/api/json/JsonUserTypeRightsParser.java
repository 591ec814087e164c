/*
 * Reads one JSON object text into a UserTypeRights holding four strings: trights_id, rights_name,
 * val_name and value. Unlike JsonUserParser it checks no key first, so any missing key throws; the
 * class argument is ignored.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.UserTypeRights;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUserTypeRightsParser implements IJsonParser<UserTypeRights> {

    @Override
    public UserTypeRights parse(String json, Class<UserTypeRights> clazz) {
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();
        UserTypeRights userTypeRights = new UserTypeRights();
        userTypeRights.setTrightsId(jsonObject.get("trights_id").getAsString());
        userTypeRights.setRightsName(jsonObject.get("rights_name").getAsString());
        userTypeRights.setValName(jsonObject.get("val_name").getAsString());
        userTypeRights.setValue(jsonObject.get("value").getAsString());
        return userTypeRights;
    }
}
