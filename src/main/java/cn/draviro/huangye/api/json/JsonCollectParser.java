/*
 * Maps one JSON object onto a MyCollect by copying its optional top-level keys (product, service,
 * price, location, mode and upgrade time fields) as strings through the matching setters. Each key
 * is handled on its own with a has() check. Malformed text or a non-object root throws. Absent
 * keys leave the property as a fresh MyCollect has it.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.MyCollect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonCollectParser implements IJsonParser<MyCollect> {
	public MyCollect parse(String json, Class<MyCollect> clazz) {
		JsonElement rootElem = null;

		JsonParser parser = new JsonParser();
		// Gson throws a parse exception here for malformed text, before any MyCollect is created.
		rootElem = parser.parse(json);

		JsonObject jsonObject = rootElem.getAsJsonObject();

		MyCollect myCollect = new MyCollect();

		// has() alone guards each key, so a present key must hold a primitive rather than JSON
		// null; numeric values arrive as text.
		if(jsonObject.has("service_id")) {
			myCollect.setServiceId(jsonObject.get("service_id").getAsString());
		}

		if(jsonObject.has("s_content")) {
			myCollect.setSContent(jsonObject.get("s_content").getAsString());
		}

		if(jsonObject.has("product_img")) {
			myCollect.setProductImg(jsonObject.get("product_img").getAsString());
		}

		if(jsonObject.has("product_simg")) {
			myCollect.setProductSImg(jsonObject.get("product_simg").getAsString());
		}
		if(jsonObject.has("recommend")) {
			myCollect.setRecommend(jsonObject.get("recommend").getAsString());
		}
		if(jsonObject.has("product_id")) {
			myCollect.setProductId(jsonObject.get("product_id").getAsString());
		}
		if(jsonObject.has("service_id")) {
			myCollect.setServiceId(jsonObject.get("service_id").getAsString());
		}
		if(jsonObject.has("product_name")) {
			myCollect.setProductName(jsonObject.get("product_name").getAsString());
		}
		if(jsonObject.has("industry_id")) {
			myCollect.setIndustryId(jsonObject.get("industry_id").getAsString());
		}
		if(jsonObject.has("mode_id")) {
			myCollect.setModeId(jsonObject.get("mode_id").getAsString());
		}
		// price and min_buynum stay strings with no number parsing, so 12.5 is stored as "12.5".
		// price_unit is stored separately and is not combined with the price.
		if(jsonObject.has("price")) {
			myCollect.setPrice(jsonObject.get("price").getAsString());
		}
		if(jsonObject.has("price_unit")) {
			myCollect.setPriceUnit(jsonObject.get("price_unit").getAsString());
		}
		if(jsonObject.has("min_buynum")) {
			myCollect.setMinBuynum(jsonObject.get("min_buynum").getAsString());
		}
		if(jsonObject.has("product_desc")) {
			myCollect.setProductDesc(jsonObject.get("product_desc").getAsString());
		}
		if(jsonObject.has("province")) {
			myCollect.setProvince(jsonObject.get("province").getAsString());
		}
		if(jsonObject.has("city")) {
			myCollect.setCity(jsonObject.get("city").getAsString());
		}
		if(jsonObject.has("upgrade_time")) {
			myCollect.setUpgradeTime(jsonObject.get("upgrade_time").getAsString());
		}
		// mode_cn is read directly from the JSON next to mode_id and is not derived from it.
		if(jsonObject.has("mode_cn")) {
			myCollect.setModeCn(jsonObject.get("mode_cn").getAsString());
		}
		return myCollect;
	}
}
