/*
 * Turns one JSON object text into a Service entity, including its nested collections. Scalar keys
 * are copied as strings when present. Then the img_list, admire_list and comment_list arrays
 * become lists of ServiceImg, Admire and Comment, and a users_extend object becomes a UserExtend.
 * The scalar pass must run first because the admire and comment loops copy the service id already
 * stored on the Service. Optional blocks are skipped unless the value has the expected JSON type,
 * but keys inside each nested element are read without checks.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.UserExtend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonServiceParser implements IJsonParser<Service> {
    @Override
    public Service parse(String json, Class<Service> cls) {

        // Malformed text throws JsonSyntaxException, and a non-object root makes getAsJsonObject
        // throw IllegalStateException, so the input must be a single JSON object.
        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();


        Service service = new Service();
        // Each scalar key uses the same has()-then-getAsString pattern as JsonMyServiceParser; an
        // explicit JSON null still passes has() and makes getAsString throw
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

        // All *_time values are copied as raw strings; no date parsing happens here.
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

        // user_industry_cn and user_city_cn are kept apart from industry_cn and city_cn above, so
        // both pairs can be set from the same response.
        if (jsonObject.has("user_industry_cn")) {
            service.setUserIndustryCn(jsonObject.get("user_industry_cn").getAsString());
        }

        if (jsonObject.has("user_city_cn")) {
            service.setUserCityCn(jsonObject.get("user_city_cn").getAsString());
        }

        // source_user_id and source_user_name are copied independently of source_id and is_forward
        // read earlier; nothing checks that they agree.
        if (jsonObject.has("source_user_id")) {
            service.setSourceUserId(jsonObject.get("source_user_id").getAsString());
        }

        if (jsonObject.has("source_user_name")) {
            service.setSourceUserName(jsonObject.get("source_user_name").getAsString());
        }

        // readme_time writes to the same readTime property as read_time. Because this step runs
        // later, when both keys are present the readme_time value wins; for example, read_time "a"
        // and readme_time "b" leave readTime as "b".
        if (jsonObject.has("readme_time")) {
            service.setReadTime(jsonObject.get("readme_time").getAsString());
        }


        // The image block runs only for a real array; an absent key, a JSON null or another type
        // leaves the list unset, while an empty array [] stores an empty list.
        if (jsonObject.has("img_list") && !jsonObject.get("img_list").isJsonNull() && jsonObject.get("img_list").isJsonArray()) {
            JsonArray imgArray = jsonObject.getAsJsonArray("img_list");

            List<ServiceImg> serviceImgList = new ArrayList<>();

            // Elements are processed in array order, and sort_order is copied without being used
            // to reorder them.
            for (int i = 0; i < imgArray.size(); i++) {

                ServiceImg serviceImg = new ServiceImg();

                // Each element must be an object with all five keys read below; a missing key
                // makes get return null and getAsString throw NullPointerException, which aborts
                // the whole parse.
                JsonObject object = imgArray.get(i).getAsJsonObject();
                serviceImg.setImgId(object.get("img_id").getAsString());
                serviceImg.setServiceId(object.get("service_id").getAsString());
                serviceImg.setServiceImg(object.get("service_img").getAsString());
                serviceImg.setServiceSImg(object.get("service_simg").getAsString());
                serviceImg.setSortOrder(object.get("sort_order").getAsString());

                serviceImgList.add(serviceImg);
            }

            service.setServiceImgList(serviceImgList);
        }

        // Same type guard as img_list: the admire list is set only when admire_list is an actual
        // array.
        if (jsonObject.has("admire_list") && !jsonObject.get("admire_list").isJsonNull() && jsonObject.get("admire_list").isJsonArray()) {

            JsonArray admireArray = jsonObject.getAsJsonArray("admire_list");

            List<Admire> admireList = new ArrayList<>();

            for (int i = 0; i < admireArray.size(); i++) {
                Admire admire = new Admire();

                // Each admire element must supply head_img, head_simg and user_id; the element's
                // own service id, if any, is not read.
                JsonObject object = admireArray.get(i).getAsJsonObject();
                admire.setHeadImg(object.get("head_img").getAsString());
                admire.setHeadSImg(object.get("head_simg").getAsString());
                admire.setUserId(object.get("user_id").getAsString());
                // Taken from the Service filled in above rather than from the element, so this
                // relies on the service_id step having already run; if service_id was absent, each
                // Admire gets whatever getServiceId returns for an unset Service.
                admire.setServiceId(service.getServiceId());

                admireList.add(admire);
            }

            service.setAdmireList(admireList);
        }

        // The comment list is set only when comment_list is an actual array; an empty array yields
        // an empty list.
        if (jsonObject.has("comment_list") && !jsonObject.get("comment_list").isJsonNull() && jsonObject.get("comment_list").isJsonArray()) {

            JsonArray commentArray = jsonObject.getAsJsonArray("comment_list");

            List<Comment> commentList = new ArrayList<>();

            for (int i = 0; i < commentArray.size(); i++) {

                Comment comment = new Comment();

                // Every comment element must be an object supplying all fifteen keys read below;
                // any missing key throws NullPointerException, and a JSON null value throws
                // UnsupportedOperationException.
                JsonObject object = commentArray.get(i).getAsJsonObject();

                // As with admirers, the service id comes from the parent Service parsed earlier,
                // not from the comment element.
                comment.setServiceId(service.getServiceId());
                comment.setCommentId(object.get("comment_id").getAsString());
                comment.setCommentTitle(object.get("comment_title").getAsString());
                comment.setIsOwn(object.get("is_own").getAsString());
                // No nesting is built here: replies and their parents sit side by side in one flat
                // list, linked only by parent_id and target_id.
                comment.setParentId(object.get("parent_id").getAsString());
                comment.setAddTime(object.get("add_time").getAsString());
                comment.setUserId(object.get("user_id").getAsString());
                comment.setName(object.get("name").getAsString());
                comment.setEName(object.get("e_name").getAsString());
                comment.setTargetId(object.get("target_id").getAsString());
                comment.setTargetName(object.get("target_name").getAsString());
                comment.setTypeId(object.get("type_id").getAsString());

                comment.setUpgradeStartTime(object.get("upgrade_start_time").getAsString());
                comment.setUpgradeEndTime(object.get("upgrade_end_time").getAsString());

                comment.setHeadImg(object.get("head_img").getAsString());
                comment.setHeadSImg(object.get("head_simg").getAsString());

                commentList.add(comment);
            }

            service.setCommentList(commentList);
        }

        // users_extend must be a JSON object rather than an array; any other shape, or an absent
        // key, leaves the UserExtend unset.
        if (jsonObject.has("users_extend") && !jsonObject.get("users_extend").isJsonNull() && jsonObject.get("users_extend").isJsonObject()) {

            UserExtend userExtend = new UserExtend();
            JsonObject object = jsonObject.get("users_extend").getAsJsonObject();

            // All three keys are required once the block runs; a missing one throws
            // NullPointerException from getAsString on a null element.
            userExtend.setUserId(object.get("user_id").getAsString());
            userExtend.setCanFreesendmsg(object.get("can_free_sendmsg").getAsString());
            userExtend.setCanPhoneContact(object.get("can_phone_contact").getAsString());

            service.setUserExtend(userExtend);
        }

        // Always returns a new Service, never null, even for an empty object {}.
        return service;
    }
}
