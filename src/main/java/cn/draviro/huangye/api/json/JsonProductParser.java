/*
 * Parses one JSON object into an IProduct whose concrete class is chosen by the type code fixed at
 * construction. Present keys are copied as strings through the IProduct setters, and absent keys
 * are skipped, so partial records still parse. The instance keeps only that type code, so one
 * parser serves any number of strings of the same kind.
 */
package cn.draviro.huangye.api.json;

import cn.draviro.huangye.base.IProduct;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.MyProduct;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonProductParser implements IJsonParser<IProduct> {

    /**
     * Selector compared against the Constants.Parser codes in parse to decide which IProduct
     * implementation is created; it never changes after construction.
     */
    private int type;

    public JsonProductParser(int type) {
        this.type = type;
    }

    @Override
    public IProduct parse(String json, Class<IProduct> cls) {

        JsonElement rootElem = new JsonParser().parse(json);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        IProduct product = null;

        if (type == Constants.Parser.Product) {

        } else if (type == Constants.Parser.MyProduct) {
            // With type equal to Constants.Parser.MyProduct, a new MyProduct is created here and
            // filled in by the steps below.
            product = new MyProduct();
        }

        // The setters are called through the IProduct interface, so whichever implementation was
        // chosen above receives the same fields.
        if (jsonObject.has("service_id")) {
            product.setServiceId(jsonObject.get("service_id").getAsString());
        }


        if (jsonObject.has("s_content")) {
            product.setSContent(jsonObject.get("s_content").getAsString());
        }

        if (jsonObject.has("product_img")) {
            product.setProductImg(jsonObject.get("product_img").getAsString());
        }

        if (jsonObject.has("product_simg")) {
            product.setProductSImg(jsonObject.get("product_simg").getAsString());
        }


        if (jsonObject.has("product_id")) {
            product.setProductId(jsonObject.get("product_id").getAsString());
        }


        if (jsonObject.has("product_name")) {
            product.setProductName(jsonObject.get("product_name").getAsString());
        }


        if (jsonObject.has("industry_id")) {
            product.setIndustryId(jsonObject.get("industry_id").getAsString());
        }



        if (jsonObject.has("mode_id")) {
            product.setModeId(jsonObject.get("mode_id").getAsString());
        }

        // price, price_unit and min_buynum are kept as text exactly as getAsString returns them;
        // for example, a JSON number 5 becomes "5".
        if (jsonObject.has("price")) {
            product.setPrice(jsonObject.get("price").getAsString());
        }



        if (jsonObject.has("price_unit")) {
            product.setPriceUnit(jsonObject.get("price_unit").getAsString());
        }


        if (jsonObject.has("min_buynum")) {
            product.setMinBuynum(jsonObject.get("min_buynum").getAsString());
        }


        if (jsonObject.has("product_desc")) {
            product.setProductDesc(jsonObject.get("product_desc").getAsString());
        }

        if (jsonObject.has("province")) {
            product.setProvince(jsonObject.get("province").getAsString());
        }

        if (jsonObject.has("city")) {
            product.setCity(jsonObject.get("city").getAsString());
        }

        if (jsonObject.has("upgrade_time")) {
            product.setUpgradeTime(jsonObject.get("upgrade_time").getAsString());
        }

        // This parser reads industry_name, while the service parsers in this package read
        // industry_cn instead.
        if (jsonObject.has("industry_name")) {
            product.setIndustryName(jsonObject.get("industry_name").getAsString());
        }

        if (jsonObject.has("recommend")) {
            product.setRecommend(jsonObject.get("recommend").getAsString());
        }

        // The same object chosen above is returned after all present keys have been applied.
        return product;

    }
}
