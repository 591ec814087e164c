/*
 * Turns one JSON object text into a MyService entity using Gson's tree API. The text is parsed
 * into a JsonObject, and each known snake_case key that is present is copied as a string into the
 * matching setter. An optional img_list array becomes a list of MyServiceImg children. Top-level
 * keys are all optional, so a missing one leaves that property as the new MyService starts; keys
 * inside each img_list element are read without checks. Each call builds a fresh object and keeps
 * no state between calls.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.MyServiceImg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the IJsonParser contract for MyService; the class has no fields, so one instance can
 * be reused for any number of strings.
 */
public class JsonMyServiceParser implements IJsonParser<MyService> {


    @Override
    public MyService parse(String json, Class<MyService> cls) {
        // Malformed text makes Gson throw JsonSyntaxException here, and a top-level array or
        // primitive makes getAsJsonObject on the next line throw IllegalStateException, so the
        // input must be exactly one JSON object.
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        MyService service = new MyService();

        // Every top-level field follows the same pattern: has() guards against an absent key, then
        // getAsString converts the value. A number such as 12 comes back as the string "12", while
        // an explicit JSON null passes has() and then makes getAsString throw
        // UnsupportedOperationException.
        if (jsonObject.has("service_id")) {
            service.setServiceId(jsonObject.get("service_id").getAsString());
        }

        if (jsonObject.has("s_type")) {
            service.setSType(jsonObject.get("s_type").getAsString());
        }

        if (jsonObject.has("s_content")) {
            service.setSContent(jsonObject.get("s_content").getAsString());
        }

        if (jsonObject.has("product_img")) {
            service.setProductImg(jsonObject.get("product_img").getAsString());
        }

        if (jsonObject.has("product_simg")) {
            service.setProductSImg(jsonObject.get("product_simg").getAsString());
        }

        // All the *_time keys are copied as raw strings; no date parsing or time zone handling
        // happens in this parser.
        if (jsonObject.has("collect_time")) {
            service.setCollectTime(jsonObject.get("collect_time").getAsString());
        }


        if (jsonObject.has("comment_time")) {
            service.setCommentTime(jsonObject.get("comment_time").getAsString());
        }


        if (jsonObject.has("admire_time")) {
            service.setAdmireTime(jsonObject.get("admire_time").getAsString());
        }


        if (jsonObject.has("forward_time")) {
            service.setForwardTime(jsonObject.get("forward_time").getAsString());
        }


        if (jsonObject.has("share_time")) {
            service.setShareTime(jsonObject.get("share_time").getAsString());
        }


        if (jsonObject.has("read_time")) {
            service.setReadTime(jsonObject.get("read_time").getAsString());
        }


        if (jsonObject.has("add_time")) {
            service.setAddTime(jsonObject.get("add_time").getAsString());
        }


        if (jsonObject.has("last_update")) {
            service.setLastUpdate(jsonObject.get("last_update").getAsString());
        }


        if (jsonObject.has("recommend")) {
            service.setRecommend(jsonObject.get("recommend").getAsString());
        }



        if (jsonObject.has("is_enable")) {
            service.setIsEnable(jsonObject.get("is_enable").getAsString());
        }


        if (jsonObject.has("user_id")) {
            service.setUserId(jsonObject.get("user_id").getAsString());
        }


        if (jsonObject.has("source_id")) {
            service.setSourceId(jsonObject.get("source_id").getAsString());
        }


        if (jsonObject.has("is_forward")) {
            service.setIsForward(jsonObject.get("is_forward").getAsString());
        }


        if (jsonObject.has("product_id")) {
            service.setProductId(jsonObject.get("product_id").getAsString());
        }


        if (jsonObject.has("product_name")) {
            service.setProductName(jsonObject.get("product_name").getAsString());
        }


        if (jsonObject.has("industry_id")) {
            service.setIndustryId(jsonObject.get("industry_id").getAsString());
        }



        if (jsonObject.has("mode_id")) {
            service.setModeId(jsonObject.get("mode_id").getAsString());
        }


        if (jsonObject.has("mobile")) {
            service.setMobile(jsonObject.get("mobile").getAsString());
        }


        if (jsonObject.has("price")) {
            // price, price_unit and min_buynum stay strings; no numeric conversion or validation
            // is done here.
            service.setPrice(jsonObject.get("price").getAsString());
        }



        if (jsonObject.has("price_unit")) {
            service.setPriceUnit(jsonObject.get("price_unit").getAsString());
        }


        if (jsonObject.has("min_buynum")) {
            service.setMinBuynum(jsonObject.get("min_buynum").getAsString());
        }


        if (jsonObject.has("product_desc")) {
            service.setProductDesc(jsonObject.get("product_desc").getAsString());
        }


        if (jsonObject.has("province")) {
            service.setProvince(jsonObject.get("province").getAsString());
        }


        if (jsonObject.has("city")) {
            service.setCity(jsonObject.get("city").getAsString());
        }


        if (jsonObject.has("upgrade_time")) {
            service.setUpgradeTime(jsonObject.get("upgrade_time").getAsString());
        }


        if (jsonObject.has("name")) {
            service.setName(jsonObject.get("name").getAsString());
        }


        if (jsonObject.has("head_img")) {
            service.setHeadImg(jsonObject.get("head_img").getAsString());
        }


        if (jsonObject.has("head_simg")) {
            service.setHeadSImg(jsonObject.get("head_simg").getAsString());
        }


        if (jsonObject.has("type_id")) {
            service.setTypeId(jsonObject.get("type_id").getAsString());
        }


        if (jsonObject.has("upgrade_start_time")) {
            service.setUpgradeStartTime(jsonObject.get("upgrade_start_time").getAsString());
        }


        if (jsonObject.has("upgrade_end_time")) {
            service.setUpgradeEndTime(jsonObject.get("upgrade_end_time").getAsString());
        }


        if (jsonObject.has("company_name")) {
            service.setCompanyName(jsonObject.get("company_name").getAsString());
        }


        if (jsonObject.has("company_job")) {
            service.setCompanyJob(jsonObject.get("company_job").getAsString());
        }


        if (jsonObject.has("verify_status")) {
            service.setVerifyStatus(jsonObject.get("verify_status").getAsString());
        }


        if (jsonObject.has("friend_status")) {
            service.setFriendStatus(jsonObject.get("friend_status").getAsString());
        }


        // The *_cn keys are stored independently of province, city, industry_id and mode_id;
        // nothing checks that a code and its text agree.
        if (jsonObject.has("province_cn")) {
            service.setProvinceCn(jsonObject.get("province_cn").getAsString());
        }


        if (jsonObject.has("city_cn")) {
            service.setCityCn(jsonObject.get("city_cn").getAsString());
        }


        if (jsonObject.has("industry_cn")) {
            service.setIndustryCn(jsonObject.get("industry_cn").getAsString());
        }


        if (jsonObject.has("mode_cn")) {
            service.setModeCn(jsonObject.get("mode_cn").getAsString());
        }


        if (jsonObject.has("is_collect")) {
            service.setIsCollect(jsonObject.get("is_collect").getAsString());
        }

        // This block runs only when img_list holds a real array, so an absent key, a JSON null or
        // any other type leaves the image list unset rather than setting it to an empty list; an
        // empty array [] still runs and stores an empty list.
        if (jsonObject.has("img_list") && !jsonObject.get("img_list").isJsonNull() && jsonObject.get("img_list").isJsonArray()) {

            JsonArray imgArray = jsonObject.getAsJsonArray("img_list");

            List<MyServiceImg> serviceImgList = new ArrayList<>();

            // Elements are visited in array order, so the list keeps the order of the response;
            // sort_order is copied but not used to reorder.
            for (int i = 0; i < imgArray.size(); i++) {

                MyServiceImg serviceImg = new MyServiceImg();

                // Each element must be a JSON object carrying all five keys read below. A
                // non-object element throws IllegalStateException, and a missing key makes get
                // return null so getAsString throws NullPointerException, abandoning the whole
                // parse.
                JsonObject object = imgArray.get(i).getAsJsonObject();

                serviceImg.setImgId(object.get("img_id").getAsString());
                serviceImg.setServiceId(object.get("service_id").getAsString());
                serviceImg.setServiceImg(object.get("service_img").getAsString());
                serviceImg.setServiceSImg(object.get("service_simg").getAsString());
                serviceImg.setSortOrder(object.get("sort_order").getAsString());

                serviceImgList.add(serviceImg);
            }

            // The list is attached only after every element has parsed, and any failure inside the
            // loop propagates, so a caller never receives a half-filled image list.
            service.setMyServiceImgList(serviceImgList);
        }


        // The result is always a new object, never null, even when the input is an empty object
        // {}.
        return service;
    }
}
