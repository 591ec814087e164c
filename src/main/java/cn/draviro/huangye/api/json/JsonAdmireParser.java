/*
 * Maps one JSON object onto an Admire by copying each of nine optional top-level keys as a string
 * through its setter. Malformed text or a non-object root throws, and absent keys leave the
 * property as a new Admire has it.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Admire;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonAdmireParser implements IJsonParser<Admire> {
	public Admire parse(String json, Class<Admire> clazz) {
		JsonElement rootElem = null;

		JsonParser parser = new JsonParser();
		rootElem = parser.parse(json);

		JsonObject jsonObject = rootElem.getAsJsonObject();

		Admire admire = new Admire();

		// has() does not filter out JSON null, so a present key must carry a primitive; a number
		// such as 7 is stored as "7".
		if(jsonObject.has("user_id")) {
			admire.setUserId(jsonObject.get("user_id").getAsString());
		}

		if(jsonObject.has("name")) {
			admire.setName(jsonObject.get("name").getAsString());
		}

		if(jsonObject.has("e_name")) {
			admire.setEName(jsonObject.get("e_name").getAsString());
		}

		if(jsonObject.has("head_img")) {
			admire.setHeadImg(jsonObject.get("head_img").getAsString());
		}

		if(jsonObject.has("head_simg")) {
			admire.setHeadSImg(jsonObject.get("head_simg").getAsString());
		}

		if(jsonObject.has("service_id")) {
			admire.setServiceId(jsonObject.get("service_id").getAsString());
		}

		if(jsonObject.has("s_content")) {
			admire.setSContent(jsonObject.get("s_content").getAsString());
		}

		if(jsonObject.has("add_time")) {
			admire.setAddTime(jsonObject.get("add_time").getAsString());
		}

		if(jsonObject.has("s_type")) {
			admire.setSType(jsonObject.get("s_type").getAsString());
		}

		return admire;
	}
}
