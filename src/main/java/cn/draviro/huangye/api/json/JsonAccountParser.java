/*
 * Builds an Account from the text of one JSON object. Gson parses the text, the root must be an
 * object, and each known top-level key that is present is copied as a string through the matching
 * setter. Keys that are absent leave that property as a freshly constructed Account has it. Three
 * nested sections follow: membership rights copied flat onto the account, a search history list,
 * and an extension record. Nothing is stored on the parser between calls, so one instance can
 * parse any number of texts.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.HistorySelect;
import cn.draviro.huangye.entity.UserExtend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonAccountParser implements IJsonParser<Account> {
    public Account parse(String json, Class<Account> clazz) {
        JsonElement rootElem = null;

        JsonParser parser = new JsonParser();
        // Malformed text makes Gson throw a parse exception here, so broken input never yields an
        // Account.
        rootElem = parser.parse(json);

        // The root must be a JSON object; an array or a primitive at the top throws instead of
        // being skipped.
        JsonObject jsonObject = rootElem.getAsJsonObject();

        Account account = new Account();

        // Top-level keys are checked only with has(), which is also true for a key holding JSON
        // null, so a present key must hold a primitive. getAsString gives numbers in text form, so
        // "user_id": 42 is stored as "42".
        if(jsonObject.has("sessionid")) {
            account.setSessionid(jsonObject.get("sessionid").getAsString());
        }

        if(jsonObject.has("user_id")) {
           account.setUserId(jsonObject.get("user_id").getAsString());
        }

        if(jsonObject.has("name")) {
            account.setName(jsonObject.get("name").getAsString());
        }

        if(jsonObject.has("e_name")) {
            account.setEName(jsonObject.get("e_name").getAsString());
        }

        if(jsonObject.has("head_img")) {
            account.setHeadImg(jsonObject.get("head_img").getAsString());
        }

        if(jsonObject.has("head_simg")) {
            account.setHeadSImg(jsonObject.get("head_simg").getAsString());
        }

        if(jsonObject.has("user_intro")) {
            account.setUserIntro(jsonObject.get("user_intro").getAsString());
        }

        if(jsonObject.has("industry_id")) {
            account.setIndustryId(jsonObject.get("industry_id").getAsString());
        }

        if(jsonObject.has("province")) {
            account.setProvince(jsonObject.get("province").getAsString());
        }

        if(jsonObject.has("city")) {
            account.setCity(jsonObject.get("city").getAsString());
        }

        if(jsonObject.has("type_id")) {
            account.setTypeId(jsonObject.get("type_id").getAsString());
        }

        // The server key carries a user_ prefix that the setter name drops, and the value is
        // stored alongside the raw province and city values read above.
        if(jsonObject.has("user_province_cn")) {
            account.setProvinceCn(jsonObject.get("user_province_cn").getAsString());
        }

        if(jsonObject.has("user_city_cn")) {
            account.setCityCn(jsonObject.get("user_city_cn").getAsString());
        }

        if(jsonObject.has("user_industry_cn")) {
            account.setIndustryCn(jsonObject.get("user_industry_cn").getAsString());
        }

        if(jsonObject.has("company_job")) {
            account.setCompanyJob(jsonObject.get("company_job").getAsString());
        }

        if(jsonObject.has("company_name")) {
            account.setCompanyName(jsonObject.get("company_name").getAsString());
        }

        if(jsonObject.has("ctype_cn")) {
            account.setCtypeCn(jsonObject.get("ctype_cn").getAsString());
        }

        if(jsonObject.has("ctype_id")) {
            account.setCtypeId(jsonObject.get("ctype_id").getAsString());
        }

        if(jsonObject.has("email")) {
            account.setEmail(jsonObject.get("email").getAsString());
        }

        // 解析会员权益type_rights
        if(jsonObject.has("type_rights") && !jsonObject.get("type_rights").isJsonNull() && jsonObject.get("type_rights").isJsonObject()) {
            // The guard above checks has(), non-null and isJsonObject, so a missing, null or
            // wrongly typed type_rights leaves all six rights unset rather than failing.
            JsonObject object = jsonObject.get("type_rights").getAsJsonObject();

            // Inside the block each of the six keys is read without has(), so all of them must be
            // present: get() returns null for a missing key, and the chained getAsString would
            // then throw.
            account.setServiceImgNumer(object.get("service_img_numer").getAsString());
            account.setIsfreeSendPmeg(object.get("isfree_send_pmeg").getAsString());
            account.setFocusNumPerday(object.get("focus_num_perday").getAsString());
            account.setPublishProductNum(object.get("publish_product_num").getAsString());
            account.setProductRecomNum(object.get("product_recom_num").getAsString());
            account.setProductImgNumber(object.get("product_img_number").getAsString());
        }

        // 搜索历史记录
        if(jsonObject.has("historyselect") && !jsonObject.get("historyselect").isJsonNull() && jsonObject.get("historyselect").isJsonArray()) {
            JsonArray array = jsonObject.get("historyselect").getAsJsonArray();
            // Entries keep array order, one HistorySelect per element, and each element must be an
            // object with both m_type and add_time.
            List<HistorySelect> historySelectList = new ArrayList<HistorySelect>();

            if(array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JsonObject object = array.get(i).getAsJsonObject();
                    HistorySelect historySelect = new HistorySelect();
                    historySelect.setMType(object.get("m_type").getAsString());
                    historySelect.setAddTime(object.get("add_time").getAsString());

                    historySelectList.add(historySelect);
                }

                // The list is set even when the array is empty, so "historyselect": [] gives the
                // account an empty list rather than none.
                account.setHistorySelectList(historySelectList);
            }
        }

        // 扩展类型
        if(jsonObject.has("users_extend") && !jsonObject.get("users_extend").isJsonNull() && jsonObject.get("users_extend").isJsonObject()) {
            // This uses the same guard as type_rights: only a JSON object here produces a
            // UserExtend, and its three keys are then required.
            JsonObject object = jsonObject.get("users_extend").getAsJsonObject();
            UserExtend userExtend = new UserExtend();

            userExtend.setUserId(object.get("user_id").getAsString());
            userExtend.setCanPhoneContact(object.get("can_phone_contact").getAsString());
            userExtend.setCanFreesendmsg(object.get("can_free_sendmsg").getAsString());

            account.setUserExtend(userExtend);
        }

        return account;
    }
}
