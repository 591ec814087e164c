/*
 * Reads one company type, made of an id and a name, from a JSON object into a CompanyTypes.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.CompanyTypes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonCompanyTypesParser implements IJsonParser<CompanyTypes> {
    public CompanyTypes parse(String json, Class<CompanyTypes> clazz) {
        JsonElement rootElem = null;

        JsonParser parser = new JsonParser();
        rootElem = parser.parse(json);

        JsonObject jsonObject = rootElem.getAsJsonObject();

        CompanyTypes companyTypes = new CompanyTypes();
        // Both keys are required here because there is no has() check, so a missing key throws.
        companyTypes.setCtypeId(jsonObject.get("ctype_id").getAsString());
        companyTypes.setCtypeName(jsonObject.get("ctype_name").getAsString());

        return companyTypes;
    }
}
