/*
 * Builds a User from one JSON object text by copying each known key that is present into its
 * matching setter as a string. Unlike the other parsers in this package, it checks every key with
 * has before reading it. An absent key therefore leaves that User field unset instead of throwing.
 * The class argument is not used.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUserParser implements IJsonParser<User> {

    @Override
    public User parse(String json, Class<User> clazz) {
        // The parsed root must be a JSON object; getAsJsonObject throws if the text holds an array
        // or a bare value.
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        User user = new User();
        // The has check only covers a missing key; a key sent with a JSON null value still reaches
        // getAsString, which Gson rejects for JsonNull.
        if (jsonObject.has("user_id")) {
            user.setUserId(jsonObject.get("user_id").getAsString());
        }
        if (jsonObject.has("name")) {
            user.setName(jsonObject.get("name").getAsString());
        }
        if (jsonObject.has("e_name")) {
            user.setEName(jsonObject.get("e_name").getAsString());
        }
        // Ids and flags are read with getAsString, which Gson also accepts for JSON numbers, so a
        // type_id of 3 is stored as "3".
        if (jsonObject.has("type_id")) {
            user.setTypeId(jsonObject.get("type_id").getAsString());
        }
        if (jsonObject.has("upgrade_start_time")) {
            user.setUpgradeStartTime(jsonObject.get("upgrade_start_time").getAsString());
        }
        if (jsonObject.has("upgrade_end_time")) {
            user.setUpgradeEndTime(jsonObject.get("upgrade_end_time").getAsString());
        }
        if (jsonObject.has("company_name")) {
            user.setCompanyName(jsonObject.get("company_name").getAsString());
        }
        if (jsonObject.has("company_job")) {
            user.setCompanyJob(jsonObject.get("company_job").getAsString());
        }
        if (jsonObject.has("province")) {
            user.setProvince(jsonObject.get("province").getAsString());
        }
        if (jsonObject.has("city")) {
            user.setCity(jsonObject.get("city").getAsString());
        }
        if (jsonObject.has("industry_id")) {
            user.setIndustryId(jsonObject.get("industry_id").getAsString());
        }
        if (jsonObject.has("head_img")) {
            user.setHeadImg(jsonObject.get("head_img").getAsString());
        }
        if (jsonObject.has("head_simg")) {
            user.setHeadSImg(jsonObject.get("head_simg").getAsString());
        }
        if (jsonObject.has("user_intro")) {
            user.setUserIntro(jsonObject.get("user_intro").getAsString());
        }
        if (jsonObject.has("friend_status")) {
            user.setFriendStatus(jsonObject.get("friend_status").getAsString());
        }
        if (jsonObject.has("friend_add_time")) {
            user.setFriendAddTime(jsonObject.get("friend_add_time").getAsString());
        }
        // province_cn, city_cn and industry_cn fill the same three fields as user_province_cn,
        // user_city_cn and user_industry_cn further down.
        if (jsonObject.has("province_cn")) {
            user.setProvinceCn(jsonObject.get("province_cn").getAsString());
        }
        if (jsonObject.has("city_cn")) {
            user.setCityCn(jsonObject.get("city_cn").getAsString());
        }
        if (jsonObject.has("industry_cn")) {
            user.setIndustryCn(jsonObject.get("industry_cn").getAsString());
        }
        if (jsonObject.has("supply_info")) {
            user.setSupplyInfo(jsonObject.get("supply_info").getAsString());
        }
        if (jsonObject.has("demand_info")) {
            user.setDemandInfo(jsonObject.get("demand_info").getAsString());
        }
        if (jsonObject.has("purchase_info")) {
            user.setPurchaseInfo(jsonObject.get("purchase_info").getAsString());
        }
        if (jsonObject.has("job_info")) {
            user.setJobInfo(jsonObject.get("job_info").getAsString());
        }
        if (jsonObject.has("pinyin")) {
            user.setPinyin(jsonObject.get("pinyin").getAsString());
        }
        if (jsonObject.has("verify_status")) {
            user.setVerifyStatus(jsonObject.get("verify_status").getAsString());
        }
        if (jsonObject.has("mobile")) {
            user.setMobile(jsonObject.get("mobile").getAsString());
        }
        if (jsonObject.has("ctype_cn")) {
            user.setCtypeCn(jsonObject.get("ctype_cn").getAsString());
        }
        if (jsonObject.has("ctype_id")) {
            user.setCtypeId(jsonObject.get("ctype_id").getAsString());
        }
        // These run after province_cn, city_cn and industry_cn, so when a response carries both
        // forms the user_ prefixed value wins. For example, province_cn "A" followed by
        // user_province_cn "B" leaves ProvinceCn as "B".
        if (jsonObject.has("user_province_cn")) {
            user.setProvinceCn(jsonObject.get("user_province_cn").getAsString());
        }
        if (jsonObject.has("user_city_cn")) {
            user.setCityCn(jsonObject.get("user_city_cn").getAsString());
        }
        if (jsonObject.has("user_industry_cn")) {
            user.setIndustryCn(jsonObject.get("user_industry_cn").getAsString());
        }
        if (jsonObject.has("can_free_sendmsg")) {
            user.setCanFreeSendmsg(jsonObject.get("can_free_sendmsg").getAsString());
        }
        if (jsonObject.has("can_phone_contact")) {
            user.setCanPhoneContact(jsonObject.get("can_phone_contact").getAsString());
        }
        if (jsonObject.has("email")) {
            user.setEmail(jsonObject.get("email").getAsString());
        }
        // A User is returned even when no key matched, with every field left unset.
        return user;
    }
}
