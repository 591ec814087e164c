/*
 * Maps one JSON object onto a Read, copying the optional val and month_day values as strings; an
 * absent key leaves that property untouched.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Read;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/*{"val":"307","month_day":"06-22"},{"val":"161","month_day":"06-23"}*/
public class JsonReadParser implements IJsonParser<Read> {
    @Override
    public Read parse(String json, Class<Read> cls) {
        // The input must be a single object, such as one element of the sample above; passing the
        // whole array would make getAsJsonObject throw IllegalStateException.
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        Read read = new Read();

        if (jsonObject.has("val")) {
            read.setVal(jsonObject.get("val").getAsString());
        }

        if (jsonObject.has("month_day")) {
            read.setMonthDay(jsonObject.get("month_day").getAsString());
        }

        return read;
    }
}
