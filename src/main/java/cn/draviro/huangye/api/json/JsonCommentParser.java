/*
 * Maps one JSON object onto a Comment: the comment, parent, service and target ids, the author's
 * profile fields and upgrade times, and a type id. Every key is optional and is copied as a string
 * through its setter when present. Malformed text or a non-object root throws.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Comment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonCommentParser implements IJsonParser<Comment> {
	public Comment parse(String json, Class<Comment> clazz) {
		JsonElement rootElem = null;

		JsonParser parser = new JsonParser();
		rootElem = parser.parse(json);

		// This throws when the root is not a JSON object; malformed text has already thrown in
		// parse above.
		JsonObject jsonObject = rootElem.getAsJsonObject();

		Comment comment = new Comment();

		// has() does not skip JSON null, so each present key must hold a primitive. A numeric
		// parent_id of 0 becomes "0" and is stored, not treated as absent.
		if (jsonObject.has("service_id")) {
			comment.setServiceId(jsonObject.get("service_id").getAsString());
		}

		if (jsonObject.has("comment_id")) {
			comment.setCommentId(jsonObject.get("comment_id").getAsString());
		}

		if (jsonObject.has("comment_title")) {
			comment.setCommentTitle(jsonObject.get("comment_title").getAsString());
		}

		if (jsonObject.has("is_own")) {
			comment.setIsOwn(jsonObject.get("is_own").getAsString());
		}

		if (jsonObject.has("parent_id")) {
			comment.setParentId(jsonObject.get("parent_id").getAsString());
		}

		if (jsonObject.has("add_time")) {
			comment.setAddTime(jsonObject.get("add_time").getAsString());
		}
		if (jsonObject.has("user_id")) {
			comment.setUserId(jsonObject.get("user_id").getAsString());
		}
		if (jsonObject.has("head_img")) {
			comment.setHeadImg(jsonObject.get("head_img").getAsString());
		}
		if (jsonObject.has("head_simg")) {
			comment.setHeadSImg(jsonObject.get("head_simg").getAsString());
		}
		// Upgrade times pass through as the server's strings, with no date handling.
		if (jsonObject.has("upgrade_start_time")) {
			comment.setUpgradeStartTime(jsonObject.get("upgrade_start_time").getAsString());
		}
		if (jsonObject.has("upgrade_end_time")) {
			comment.setUpgradeEndTime(jsonObject.get("upgrade_end_time").getAsString());
		}
		if (jsonObject.has("name")) {
			comment.setName(jsonObject.get("name").getAsString());
		}
		if (jsonObject.has("e_name")) {
			comment.setEName(jsonObject.get("e_name").getAsString());
		}
		if (jsonObject.has("target_id")) {
			comment.setTargetId(jsonObject.get("target_id").getAsString());
		}
		if (jsonObject.has("target_name")) {
			comment.setTargetName(jsonObject.get("target_name").getAsString());
		}
		if (jsonObject.has("type_id")) {
			comment.setTypeId(jsonObject.get("type_id").getAsString());
		}

		return comment;
	}
}
