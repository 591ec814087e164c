/*
 * Builds a BusinessCard from the text of one JSON object. Scalar keys become string properties,
 * and then three optional nested sections are turned into objects. The topic section yields a
 * Topic with its image list. The products array yields a list of Products, each with its own image
 * list. The users_extend section yields a UserExtend. A nested section is built only when its key
 * holds the expected JSON type, and inside a section the listed keys are read without checks and
 * must exist. Nothing is kept on the parser, so separate calls do not affect each other.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.Product;
import cn.draviro.huangye.entity.ProductImg;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.Topic;
import cn.draviro.huangye.entity.UserExtend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonBusinessCardParser implements IJsonParser<BusinessCard> {
    public BusinessCard parse(String json, Class<BusinessCard> clazz) {
        JsonElement rootElem = null;

        JsonParser parser = new JsonParser();
        // Gson throws here for malformed text, and getAsJsonObject below throws if the root is an
        // array or a primitive.
        rootElem = parser.parse(json);

        JsonObject jsonObject = rootElem.getAsJsonObject();

        BusinessCard businessCard = new BusinessCard();

        // Every top-level scalar is guarded only by has(), so a key that is present must hold a
        // primitive rather than JSON null, an array or an object. Numbers come out as text, so 3
        // becomes "3".
        if(jsonObject.has("user_id")) {
            businessCard.setUserId(jsonObject.get("user_id").getAsString());
        }

        if(jsonObject.has("mobile")) {
            businessCard.setMobile(jsonObject.get("mobile").getAsString());
        }

        if(jsonObject.has("name")) {
            businessCard.setName(jsonObject.get("name").getAsString());
        }

        if(jsonObject.has("e_name")) {
            businessCard.setEName(jsonObject.get("e_name").getAsString());
        }

        if(jsonObject.has("email")) {
            businessCard.setEmail(jsonObject.get("email").getAsString());
        }

        if(jsonObject.has("user_intro")) {
            businessCard.setUserIntro(jsonObject.get("user_intro").getAsString());
        }

        if(jsonObject.has("head_img")) {
            businessCard.setHeadImg(jsonObject.get("head_img").getAsString());
        }

        if(jsonObject.has("head_simg")) {
            businessCard.setHeadSImg(jsonObject.get("head_simg").getAsString());
        }

        if(jsonObject.has("friend_status")) {
            businessCard.setFriendStatus(jsonObject.get("friend_status").getAsString());
        }

        if(jsonObject.has("type_id")) {
            businessCard.setTypeId(jsonObject.get("type_id").getAsString());
        }

        if(jsonObject.has("ctype_id")) {
            businessCard.setCtypeId(jsonObject.get("ctype_id").getAsString());
        }

        if(jsonObject.has("industry_id")) {
            businessCard.setIndustryId(jsonObject.get("industry_id").getAsString());
        }

        if(jsonObject.has("company_job")) {
            businessCard.setCompanyJob(jsonObject.get("company_job").getAsString());
        }

        if(jsonObject.has("company_name")) {
            businessCard.setCompanyName(jsonObject.get("company_name").getAsString());
        }

        if(jsonObject.has("province")) {
            businessCard.setProvince(jsonObject.get("province").getAsString());
        }

        if(jsonObject.has("city")) {
            businessCard.setCity(jsonObject.get("city").getAsString());
        }

        // The upgrade times are kept as the raw strings the server sends; no date parsing happens
        // here.
        if(jsonObject.has("upgrade_start_time")) {
            businessCard.setUpgradeStartTime(jsonObject.get("upgrade_start_time").getAsString());
        }

        if(jsonObject.has("upgrade_end_time")) {
            businessCard.setUpgradeEndTime(jsonObject.get("upgrade_end_time").getAsString());
        }

        if(jsonObject.has("verify_status")) {
            businessCard.setVerifyStatus(jsonObject.get("verify_status").getAsString());
        }

        if(jsonObject.has("is_me")) {
            businessCard.setIsMe(jsonObject.get("is_me").getAsString());
        }

        // The user_-prefixed keys map to setters without the prefix and are stored next to the
        // plain province, city and industry_id values read above.
        if(jsonObject.has("user_province_cn")) {
            businessCard.setProvinceCn(jsonObject.get("user_province_cn").getAsString());
        }

        if(jsonObject.has("user_city_cn")) {
            businessCard.setCityCn(jsonObject.get("user_city_cn").getAsString());
        }

        if(jsonObject.has("user_industry_cn")) {
            businessCard.setIndustryCn(jsonObject.get("user_industry_cn").getAsString());
        }

        // The four *_info keys are taken as single strings, so each must hold a primitive when
        // present.
        if(jsonObject.has("supply_info")) {
            businessCard.setSupplyInfo(jsonObject.get("supply_info").getAsString());
        }

        if(jsonObject.has("demand_info")) {
            businessCard.setDemandInfo(jsonObject.get("demand_info").getAsString());
        }

        if(jsonObject.has("purchase_info")) {
            businessCard.setPurchaseInfo(jsonObject.get("purchase_info").getAsString());
        }

        if(jsonObject.has("job_info")) {
            businessCard.setJobInfo(jsonObject.get("job_info").getAsString());
        }

        // 解析话题topic
        if(jsonObject.has("topic") && !jsonObject.get("topic").isJsonNull() && jsonObject.get("topic").isJsonObject()) {
            // Once topic is an object, topic_id, user_id and topic_content are required: a missing
            // one makes get() return null, and the chained call then throws.
            JsonObject object = jsonObject.get("topic").getAsJsonObject();
            Topic topic = new Topic();
            topic.setTopicId(object.get("topic_id").getAsString());
            topic.setUserId(object.get("user_id").getAsString());
            topic.setTopicContent(object.get("topic_content").getAsString());

            // 解析topic_imgs
            if(object.has("topic_imgs") && !object.get("topic_imgs").isJsonNull() && object.get("topic_imgs").isJsonArray()) {
                // Topic images are read only when topic_imgs is a non-null array; otherwise
                // setServiceImgList is never called on this Topic.
                JsonArray topicJsonArray = object.get("topic_imgs").getAsJsonArray();
                List<ServiceImg> serviceImgList = new ArrayList<ServiceImg>();
                for (int i = 0; i < topicJsonArray.size(); i++) {
                    JsonObject topicJsonObject = topicJsonArray.get(i).getAsJsonObject();
                    // Topic images are ServiceImg objects kept in array order. sort_order is
                    // copied as text and is not used to reorder the list.
                    ServiceImg serviceImg = new ServiceImg();

                    serviceImg.setImgId(topicJsonObject.get("img_id").getAsString());
                    serviceImg.setServiceId(topicJsonObject.get("service_id").getAsString());
                    serviceImg.setServiceImg(topicJsonObject.get("service_img").getAsString());
                    serviceImg.setServiceSImg(topicJsonObject.get("service_simg").getAsString());
                    // All five image keys must be present on each element, because none of them is
                    // checked with has().
                    serviceImg.setSortOrder(topicJsonObject.get("sort_order").getAsString());

                    serviceImgList.add(serviceImg);
                }

                topic.setServiceImgList(serviceImgList);
            }

            businessCard.setTopic(topic);
        }

        // 解析Product
        if(jsonObject.has("products") && !jsonObject.get("products").isJsonNull() && jsonObject.get("products").isJsonArray()) {
            // Products keep array order, and each element must be an object with s_id, user_id,
            // industry_name, product_name and product_desc.
            JsonArray jsonArray = jsonObject.get("products").getAsJsonArray();
            List<Product> productList = new ArrayList<Product>();

            for(int i=0;i<jsonArray.size();i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();

                Product product = new Product();
                // The key s_id, not service_id, feeds serviceId for a product.
                product.setServiceId(object.get("s_id").getAsString());
                product.setUserId(object.get("user_id").getAsString());
                product.setIndustryName(object.get("industry_name").getAsString());
                product.setProductName(object.get("product_name").getAsString());
                product.setProductDesc(object.get("product_desc").getAsString());

                // 解析ProductImg
                if(object.has("product_imgs") && !object.get("product_imgs").isJsonNull() && object.get("product_imgs").isJsonArray()) {
                    // Image lists belong to a single product: the inner index j is separate from
                    // i, and a product with no product_imgs array is still added, just without an
                    // image list set.
                    JsonArray productJsonArray = object.get("product_imgs").getAsJsonArray();
                    List<ProductImg> productImgList = new ArrayList<ProductImg>();

                    for(int j=0;j<productJsonArray.size();j++) {
                        JsonObject productJsonObject = productJsonArray.get(j).getAsJsonObject();

                        ProductImg productImg = new ProductImg();
                        // Only four keys are read for each product image, and service_id is not
                        // taken here, unlike for topic images.
                        productImg.setImgId(productJsonObject.get("img_id").getAsString());
                        productImg.setServiceImg(productJsonObject.get("service_img").getAsString());
                        productImg.setServiceSImg(productJsonObject.get("service_simg").getAsString());
                        productImg.setSortOrder(productJsonObject.get("sort_order").getAsString());

                        productImgList.add(productImg);
                    }

                    product.setProductImgList(productImgList);
                }

                // The product is added only after its images are attached, so every product in the
                // list is complete when setProductList runs.
                productList.add(product);
            }

            // An empty products array still sets an empty list on the card.
            businessCard.setProductList(productList);
        }

        // 解析扩展权益
        if(jsonObject.has("users_extend") && !jsonObject.get("users_extend").isJsonNull() && jsonObject.get("users_extend").isJsonObject()) {
            // This uses the same guard as the other sections; when users_extend is an object, its
            // three keys are required.
            UserExtend userExtend = new UserExtend();
            JsonObject object = jsonObject.get("users_extend").getAsJsonObject();

            userExtend.setUserId(object.get("user_id").getAsString());
            userExtend.setCanPhoneContact(object.get("can_phone_contact").getAsString());
            userExtend.setCanFreesendmsg(object.get("can_free_sendmsg").getAsString());

            businessCard.setUserExtend(userExtend);
        }

        return businessCard;
    }
}
