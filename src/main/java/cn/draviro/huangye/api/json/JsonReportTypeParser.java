/*
 * Builds a ReportType from one JSON object with required reporttype_id, reporttype_name and order
 * keys, all stored as strings.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.ReportType;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonReportTypeParser implements IJsonParser<ReportType> {

    @Override
    public ReportType parse(String json, Class<ReportType> cls) {

        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        ReportType reportType = new ReportType();

        reportType.setReportTypeId(jsonObject.get("reporttype_id").getAsString());
        reportType.setReportTypeName(jsonObject.get("reporttype_name").getAsString());
        // order is stored as text exactly as getAsString returns it, so a JSON number 3 becomes
        // "3"; if the key is missing, this line throws NullPointerException, like the two lines
        // above.
        reportType.setOrder(jsonObject.get("order").getAsString());

        return reportType;
    }

}
