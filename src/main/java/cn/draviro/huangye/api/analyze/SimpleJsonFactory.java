/*
 * Turns a server JSON response into the model object that a given ReturnType asks for, and reacts
 * to error status codes. getModel is the entry point. It first rejects a failed HTTP code, then
 * reads the envelope's statusCode and statusMsg. On failure it posts a user-facing reaction to the
 * main thread. On success it routes the "data" member, or sometimes a top-level member, through
 * the matching fromJson helper. Each helper builds a new type-specific IJsonParser and parses one
 * JSON string into one entity, so list responses re-serialize every array element and parse it
 * alone.
 */
package cn.draviro.huangye.api.analyze;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.api.json.IJsonParser;
import cn.draviro.huangye.api.json.JsonAccountParser;
import cn.draviro.huangye.api.json.JsonAdmireParser;
import cn.draviro.huangye.api.json.JsonBusinessCardParser;
import cn.draviro.huangye.api.json.JsonCollectParser;
import cn.draviro.huangye.api.json.JsonCommentParser;
import cn.draviro.huangye.api.json.JsonCompanyTypesParser;
import cn.draviro.huangye.api.json.JsonIndustryParser;
import cn.draviro.huangye.api.json.JsonMyServiceParser;
import cn.draviro.huangye.api.json.JsonOperateModeParser;
import cn.draviro.huangye.api.json.JsonProductParser;
import cn.draviro.huangye.api.json.JsonReadParser;
import cn.draviro.huangye.api.json.JsonRegionParser;
import cn.draviro.huangye.api.json.JsonReportTypeParser;
import cn.draviro.huangye.api.json.JsonServiceParser;
import cn.draviro.huangye.api.json.JsonSystemConfigParser;
import cn.draviro.huangye.api.json.JsonSystemMessageParser;
import cn.draviro.huangye.api.json.JsonUserParser;
import cn.draviro.huangye.api.json.JsonUserTypeRightsParser;
import cn.draviro.huangye.api.json.JsonVersionParser;
import cn.draviro.huangye.base.IProduct;
import cn.draviro.huangye.base.JsonFactory;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.CompanyTypes;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.OperateMode;
import cn.draviro.huangye.entity.Product;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.ReportType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.SystemConfig;
import cn.draviro.huangye.entity.SystemMessage;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.entity.UserTypeRights;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.service.MainService;
import cn.draviro.huangye.utils.HuangYeCommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.vo.ErrorMsgVo;
import cn.draviro.huangye.vo.FriendStatusVo;
import cn.draviro.huangye.vo.MyProductVo;
import cn.draviro.huangye.vo.MyServiceVo;
import cn.draviro.huangye.vo.ResultList;
import cn.draviro.huangye.vo.VerifyFeedback;
import cn.draviro.huangye.vo.Version;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析数据的工厂
 */
public class SimpleJsonFactory extends JsonFactory {

    /** 主线程handler */
    protected static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    /**
     * Each helper creates a new parser on every call and keeps nothing between calls. getModel
     * calls it once per element when it builds a list, so a list of 20 users builds 20
     * JsonUserParser instances.
     */
    public User fromJsonUser(String json) throws AppException {
        IJsonParser<User> jsonParser = new JsonUserParser();
        return jsonParser.parse(json, User.class);
    }

    /**
     * Used for both login/edit and registration responses; the JSON passed in is the "data" text
     * when the envelope has one.
     */
    public Account fromJsonAccount(String json) throws AppException {
        IJsonParser<Account> jsonParser = new JsonAccountParser();
        return jsonParser.parse(json, Account.class);
    }

    public SystemConfig fromJsonSystemConfig(String json) throws AppException {
        IJsonParser<SystemConfig> jsonParser = new JsonSystemConfigParser();
        return jsonParser.parse(json, SystemConfig.class);
    }

    public CompanyTypes fromJsonCompanyTypes(String json) throws AppException {
        IJsonParser<CompanyTypes> jsonParser = new JsonCompanyTypesParser();
        return jsonParser.parse(json, CompanyTypes.class);
    }

    public Industry fromJsonIndustry(String json) throws AppException {
        IJsonParser<Industry> jsonParser = new JsonIndustryParser();
        return jsonParser.parse(json, Industry.class);
    }

    public Region fromJsonRegion(String json) throws AppException {
        IJsonParser<Region> jsonParser = new JsonRegionParser();
        return jsonParser.parse(json, Region.class);
    }

    public Service fromJsonService(String json) throws AppException {
        IJsonParser<Service> jsonParser = new JsonServiceParser();
        return jsonParser.parse(json, Service.class);
    }

    public MyService fromJsonMyService(String json) throws AppException {
        IJsonParser<MyService> jsonParser = new JsonMyServiceParser();
        return jsonParser.parse(json, MyService.class);
    }

    public Comment fromJsonComment(String json) throws AppException {
        IJsonParser<Comment> jsonParser = new JsonCommentParser();
        return jsonParser.parse(json, Comment.class);
    }

    public Read fromJsonRead(String json) throws AppException {
        IJsonParser<Read> jsonParser = new JsonReadParser();
        return jsonParser.parse(json, Read.class);
    }

    /**
     * JsonProductParser is told by its constructor constant which product shape to build, and the
     * result is cast down from IProduct. The cast only holds if the MyProduct mode yields a
     * MyProduct; another subtype would throw ClassCastException here.
     */
    public MyProduct fromJsonMyProduct(String json) throws AppException {
        IJsonParser<IProduct> jsonParser = new JsonProductParser(Constants.Parser.MyProduct);
        return (MyProduct) jsonParser.parse(json, IProduct.class);
    }

    /**
     * Same parser class as fromJsonMyProduct but in Product mode, so the cast to Product relies on
     * that mode returning a Product.
     */
    public Product fromJsonProduct(String json) throws AppException {
        IJsonParser<IProduct> jsonParser = new JsonProductParser(Constants.Parser.Product);
        return (Product) jsonParser.parse(json, IProduct.class);
    }

    public MyCollect fromJsonCollect(String json) throws AppException {
        IJsonParser<MyCollect> jsonParser = new JsonCollectParser();
        return jsonParser.parse(json, MyCollect.class);
    }

    public SystemMessage fromJsonSystemMessage(String json) throws AppException {
        IJsonParser<SystemMessage> jsonParser = new JsonSystemMessageParser();
        return jsonParser.parse(json, SystemMessage.class);
    }

    public BusinessCard fromJsonBusinessCard(String json) throws AppException {
        IJsonParser<BusinessCard> jsonParser = new JsonBusinessCardParser();
        return jsonParser.parse(json, BusinessCard.class);
    }

    public ReportType fromJsonReportType(String json) throws AppException {
        IJsonParser<ReportType> jsonParser = new JsonReportTypeParser();
        return jsonParser.parse(json, ReportType.class);
    }

    public Admire fromJsonAdmire(String json) throws AppException {
        IJsonParser<Admire> jsonParser = new JsonAdmireParser();
        return jsonParser.parse(json, Admire.class);
    }

    public OperateMode fromJsonOperateMode(String json) throws AppException {
        IJsonParser<OperateMode> jsonParser = new JsonOperateModeParser();
        return jsonParser.parse(json, OperateMode.class);
    }

    public UserTypeRights fromJsonUserTypeRights(String json) throws AppException {
        IJsonParser<UserTypeRights> jsonParser = new JsonUserTypeRightsParser();
        return jsonParser.parse(json, UserTypeRights.class);
    }
    
    /**
     * Called only by the Version branch of getModel with the text of the "data" member.
     */
    public Version fromJsonVersoin(String json){
    	IJsonParser<Version> jsonParser = new JsonVersionParser();
        return jsonParser.parse(json, Version.class);
    }
    
    /**
     * Returns a Boolean, an entity, a list, a paged ResultList, a VO or a String depending on
     * returnType. It returns null whenever no branch assigns a result, so callers must handle null
     * as well as the types listed per branch.
     */
    public Serializable getModel(String jsonStr, ReturnType returnType, int retCode)
            throws AppException {
        // A non-success transport code never reaches JSON parsing; it is turned into an HTTP
        // AppException carrying that code.
        if (retCode != SUCCCEE_CODE) {
            throw AppException.http(retCode);
        }

        Serializable result = null;
        
        // 初始化
        JsonParser jsonParser = new JsonParser();
        // Gson's JsonParser throws on malformed text, and getAsJsonObject throws
        // IllegalStateException when the root is an array or primitive. Only a JSON object
        // envelope gets past these two lines.
        JsonElement rootElem = jsonParser.parse(jsonStr);
        JsonObject jsonObject = rootElem.getAsJsonObject();

        // Both flags are checked on the envelope object itself, so any object that reaches this
        // point takes the first branch.
        if (jsonObject.isJsonObject() && (!jsonObject.isJsonNull())) {
            // statusCode and statusMsg are required. Gson's get returns null for a missing member,
            // so leaving either out throws NullPointerException here. They are final because the
            // Runnable below captures them.
            final int error_code = jsonObject.get("statusCode").getAsInt();
            final String error_msg = jsonObject.get("statusMsg").getAsString();

            // checkResponseSuccess is inherited and decides which status codes count as success.
            // Everything in this branch handles a rejected code, and result stays null unless the
            // -2 case below sets it.
            if (!checkResponseSuccess(error_code)) {
                // Toasts and starting a service are done on the main looper, because getModel may
                // run on a worker thread. The post returns at once, so the UI reaction runs after
                // getModel has already returned.
                MAIN_THREAD.post(new Runnable() {
                    @Override
                    public void run() {
                        // A -3 status does not toast. It logs out of the chat manager and starts
                        // MainService, but only if that service is not already running and the
                        // static flag has not been set.
                        if (error_code == -3) {
                            if (!HuangYeCommonUtils.isServiceRunning(HuangYeApplication.getInstance(),
                            		MainService.class.getName()) && !AppStatic.isStartMainService) {
                                EMChatManager.getInstance().logout();
                                // The flag is set before startService so a burst of -3 responses
                                // cannot start the service twice. Nothing in this method sets it
                                // back to false.
                                AppStatic.isStartMainService = true;
                                Intent intent = new Intent(HuangYeApplication.getInstance(), MainService.class);
                                HuangYeApplication.getInstance().startService(intent);
                            }
                        } else {
                            Log.i("vita","== error_msg = "+error_msg);
                            // Every other failure message is shown as a toast except the exact
                            // please-log-in-first text, which is only logged. The comparison is
                            // exact, so any change in wording or punctuation makes it show again.
                            if (!error_msg.equals("请先登录！")) {
                                ToastUtils.show(HuangYeApplication.getInstance(), error_msg);
                            }
                        }
                    }
                });

                // A -2 status still gets the toast above, because the Runnable only treats -3
                // specially. In addition, the caller gets an ErrorMsgVo when data is an object
                // with is_enable 0.
                if (error_code == -2) {
                    if (jsonObject.has("data")) {
                    	JsonObject job = jsonObject.get("data").getAsJsonObject();
                        int is_enable = job.get("is_enable").getAsInt();
                        // Example: {"statusCode":-2,"statusMsg":"m","data":{"is_enable":0}}
                        // returns ErrorMsgVo(-2) with isEnable 0 and toasts "m". With is_enable 1
                        // the result stays null. A data value that is not an object, or lacks
                        // is_enable, throws instead.
                        if (is_enable == 0) {
                            ErrorMsgVo errorMsgVo = new ErrorMsgVo(error_code);
                            result = errorMsgVo;
                            errorMsgVo.setIsEnable(is_enable);
                        }
                    }
                }
            } else {
            	Log.i("vita","getModel");
                // From here on, jsonStr holds the "data" text when the envelope has that member,
                // so single-object branches parse only the payload. Example:
                // {"statusCode":s,"data":{"id":1}} leaves jsonStr as {"id":1}. Without "data",
                // jsonStr is still the whole envelope.
                if (jsonObject.has("data")) {
                    jsonStr = jsonObject.get("data").toString();
                }

                // The branches are tested in order and the first match wins, so a type named in an
                // earlier condition never reaches a later branch that also names it.
                if (returnType==ReturnType.Normal) {
                    result = Boolean.TRUE;
                } else if (returnType == ReturnType.AcountLoginOrEdit || returnType == ReturnType.AccountReg) {
                    result = fromJsonAccount(jsonStr);
                } else if (returnType == ReturnType.User) {
                    result = fromJsonUser(jsonStr);
                }else if (returnType == ReturnType.UserList) {
                    // Paged list: the ResultList is built even when data is not an array, so the
                    // caller always gets page information and data is left unset in that case.
                    ResultList<User> userList = new ResultList<User>();
                    
                    // These list branches call get("data") without checking that it exists. A
                    // success envelope with no data member makes get return null, and isJsonNull
                    // then throws NullPointerException.
                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<User> users = new ArrayList<User>();
                        for(int i=0;i<jsonArray.size();i++){  
                            // Each element is turned back into JSON text and parsed alone by
                            // fromJsonUser, so an element that fails to parse aborts the whole
                            // list.
                            users.add(fromJsonUser(jsonArray.get(i).toString()));
                        }
                        userList.setData(users);
                    }
                    
                    // getPage is inherited and reads paging from the full envelope, not from data.
                    // That is why it receives jsonObject rather than jsonStr.
                    userList.setPage(getPage(jsonObject));
                    result = userList;
                }else if(returnType==ReturnType.UserAddressList){
                	// Unpaged variant: the result is a plain ArrayList of users, and it stays null
                	// when data is null or not an array.
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<User> users = new ArrayList<User>();
                        for(int i=0;i<jsonArray.size();i++){       
                            users.add(fromJsonUser(jsonArray.get(i).toString()));
                        }
                        result = users;
                    }
                }
                else if(returnType==ReturnType.AccountLogout){
                    result = Boolean.TRUE;
                }else if(returnType==ReturnType.SystemConfig){
                    result = fromJsonSystemConfig(jsonStr);
                }else if(returnType==ReturnType.AccountReg){
                    result = Boolean.TRUE;
                }else if(returnType==ReturnType.CompanyTypes){
                	// This and the Industry, Region, MyCollect, ReportType, OperateMode and
                	// UserTypeRights branches share one pattern. A data array becomes an ArrayList
                	// of the parsed type, and anything else leaves the result null.
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<CompanyTypes> companyTypesList = new ArrayList<CompanyTypes>();
                        for(int i=0;i<jsonArray.size();i++){        
                        	companyTypesList.add(fromJsonCompanyTypes(jsonArray.get(i).toString()));
                        }
                        result = companyTypesList;
                    }
    	        }
                else if(returnType==ReturnType.Industry){
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<Industry> industryList = new ArrayList<Industry>();
                        for(int i=0;i<jsonArray.size();i++){        
                        	industryList.add(fromJsonIndustry(jsonArray.get(i).toString()));
                        }
                        result = industryList;
                    }
    	        }
                else if(returnType==ReturnType.Region){
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<Region> regionList = new ArrayList<Region>();
                        for(int i=0;i<jsonArray.size();i++){        
                        	regionList.add(fromJsonRegion(jsonArray.get(i).toString()));
                        }
                        result = regionList;
                    }
    	        }
                else if(returnType==ReturnType.ServiceSelect||returnType==ReturnType.Whoreadme){
                	ResultList<Service> resultList = new ResultList<Service>();
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    	ArrayList<Service> serviceList = new ArrayList<Service>();
                        for(int i=0;i<jsonArray.size();i++){        
                        	serviceList.add(fromJsonService(jsonArray.get(i).toString()));
                        }
                        resultList.setData(serviceList);
                    }
                	resultList.setPage(getPage(jsonObject));
                    result = resultList;
                }
                else if(returnType==ReturnType.EditFriendsStatus){

                    FriendStatusVo vo = new FriendStatusVo();

                    // friend_status and time are read from the top level of the envelope, not from
                    // data. Each is optional and null-tolerant, so either field of the VO may stay
                    // unset.
                    if(jsonObject.has("friend_status")&&!jsonObject.get("friend_status").isJsonNull()){
                        vo.setFriendStatus(jsonObject.get("friend_status").getAsString());
                    }

                    if(jsonObject.has("time") && !jsonObject.get("time").isJsonNull()){
                        vo.setTime(jsonObject.get("time").getAsLong());
                    }

                    result = vo;
                }
                else if(returnType==ReturnType.AticlesOperation){
                	result = Boolean.TRUE;
                }else if(returnType==ReturnType.ServiceInfo){
                	// The service is parsed from jsonStr, which is the data text when present and
                	// otherwise the whole envelope.
                	result = fromJsonService(jsonStr);
                }else if(returnType==ReturnType.CommentList){
                	ResultList<Comment> resultList = new ResultList<Comment>();
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    	ArrayList<Comment> commentList = new ArrayList<Comment>();
                        for(int i=0;i<jsonArray.size();i++){        
                        	commentList.add(fromJsonComment(jsonArray.get(i).toString()));
                        }
                        resultList.setData(commentList);
                    }
                	resultList.setPage(getPage(jsonObject));
                    result = resultList;
                }else if(returnType == ReturnType.MyProduct){
                	// data must be an object here, not an array. An array or null leaves the
                	// result null rather than returning an empty VO.
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonObject())) {

                        MyProductVo vo=new MyProductVo();


                        JsonObject dataJsonObject = jsonObject.getAsJsonObject("data");
                        //read_list
                        if(dataJsonObject.has("read_list") && dataJsonObject.get("read_list").isJsonArray()) {
                            JsonArray readListJsonArray = dataJsonObject.getAsJsonArray("read_list");
                            List<Read> readList = new ArrayList<Read>();
                            for(int i = 0; i < readListJsonArray.size(); i++) {
                                Read read = fromJsonRead(readListJsonArray.get(i).toString());
                                readList.add(read);
                            }
                            vo.setReadList(readList);
                        }
                        //product_list
                        if(dataJsonObject.has("product_list") && dataJsonObject.get("product_list").isJsonArray()) {
                            JsonArray productJsonArray = dataJsonObject.getAsJsonArray("product_list");
                            List<MyProduct> productList = new ArrayList<MyProduct>();
                            for(int i = 0; i < productJsonArray.size(); i++) {
                                // Products in this response use the MyProduct parser mode, which
                                // gives MyProduct items rather than Product items.
                                MyProduct product = fromJsonMyProduct(productJsonArray.get(i).toString());
                                productList.add(product);
                            }
                            vo.setProductList(productList);
                        }

                        result = vo;
                    }

                }else if(returnType == ReturnType.MyService){
                    // Same shape as MyProduct, with service_list parsed through fromJsonMyService.
                    // Either list may be absent and is then left unset.
                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonObject())) {

                        MyServiceVo vo=new MyServiceVo();


                        JsonObject dataJsonObject = jsonObject.getAsJsonObject("data");
                        //read_list
                        if(dataJsonObject.has("read_list") && dataJsonObject.get("read_list").isJsonArray()) {
                            JsonArray readListJsonArray = dataJsonObject.getAsJsonArray("read_list");
                            List<Read> readList = new ArrayList<Read>();
                            for(int i = 0; i < readListJsonArray.size(); i++) {
                                Read read = fromJsonRead(readListJsonArray.get(i).toString());
                                readList.add(read);
                            }
                            vo.setReadList(readList);
                        }
                        //service_list
                        if(dataJsonObject.has("service_list") && dataJsonObject.get("service_list").isJsonArray()) {
                            JsonArray serviceJsonArray = dataJsonObject.getAsJsonArray("service_list");
                            List<MyService> serviceList = new ArrayList<MyService>();
                            for(int i = 0; i < serviceJsonArray.size(); i++) {
                                MyService myService = fromJsonMyService(serviceJsonArray.get(i).toString());
                                serviceList.add(myService);
                            }
                            vo.setServiceList(serviceList);
                        }

                        result = vo;
                    }

                }
                else if(returnType == ReturnType.MyCollect){

                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<MyCollect> myCollectList = new ArrayList<MyCollect>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            myCollectList.add(fromJsonCollect(jsonArray.get(i).toString()));
                        }
                        result = myCollectList;
                    }
                }else if(returnType == ReturnType.SystemMessage){

                    // Paged like UserList. The ResultList and its page are returned even when data
                    // is not an array.
                    ResultList<SystemMessage> systemMessageList = new ResultList<SystemMessage>();

                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<SystemMessage> msgList = new ArrayList<SystemMessage>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            msgList.add(fromJsonSystemMessage(jsonArray.get(i).toString()));
                        }
                        systemMessageList.setData(msgList);
                    }

                    systemMessageList.setPage(getPage(jsonObject));
                    result = systemMessageList;
                }
                else if(returnType == ReturnType.BusinessCardInfo){

                    // The business card is parsed from the data object's own text. A non-object
                    // data value leaves the result null.
                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonObject())) {
                        result = fromJsonBusinessCard(jsonObject.getAsJsonObject("data").toString());
                    }
                }
                else if(returnType == ReturnType.ReportType){

                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<ReportType> reportTypeList = new ArrayList<ReportType>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            reportTypeList.add(fromJsonReportType(jsonArray.get(i).toString()));
                        }
                        result = reportTypeList;
                    }
                }
                else if(returnType == ReturnType.Admire){

                    // Paged list of Admire items, built like UserList, with paging always set from
                    // the envelope.
                    ResultList<Admire> resultList = new ResultList<Admire>();

                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<Admire> admireList = new ArrayList<Admire>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            admireList.add(fromJsonAdmire(jsonArray.get(i).toString()));
                        }
                        resultList.setData(admireList);
                    }

                    resultList.setPage(getPage(jsonObject));
                    result = resultList;
                }
                else if(returnType == ReturnType.OperateMode){

                    if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<OperateMode> operateModeList = new ArrayList<OperateMode>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            operateModeList.add(fromJsonOperateMode(jsonArray.get(i).toString()));
                        }
                        result = operateModeList;
                    }
                }
                else if(returnType == ReturnType.VerifyFeedback){
                	// A data object yields a VerifyFeedback, and data of any other shape yields
                	// null. verify_status and verify_msg are each optional, so code and msg may
                	// stay at their defaults.
                	if (!jsonObject.get("data").isJsonNull()) {
                    	if (jsonObject.get("data").isJsonObject()) {
                    		JsonObject object = jsonObject.getAsJsonObject("data");
                    		VerifyFeedback verifyFeedback = new VerifyFeedback();
                            if (object.has("verify_status")) {
                            	verifyFeedback.setCode(object.get("verify_status").getAsInt());
                            }
                            if (object.has("verify_msg")) {
                            	verifyFeedback.setMsg(object.get("verify_msg").getAsString());
                            }
                            result = verifyFeedback;
                		}
                	}
                	
                }
                else if(returnType == ReturnType.UserTypeRights){
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonArray())) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        ArrayList<UserTypeRights> userTypeRightsList = new ArrayList<UserTypeRights>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                        	userTypeRightsList.add(fromJsonUserTypeRights(jsonArray.get(i).toString()));
                        }
                        result = userTypeRightsList;
                    }
    	        }else if(returnType == ReturnType.forgetPwdType){
                	// data is expected to be a primitive and is returned as its string form. A
                	// data object makes Gson's getAsString throw.
                	if (!jsonObject.get("data").isJsonNull()) {
                		result = jsonObject.get("data").getAsString();
                	}
    	        }else if(returnType == ReturnType.ServiceAddEdit){
                	// Only the service_id member of the data object is returned, as a String. It
                	// must be present, or get returns null and getAsString throws
                	// NullPointerException.
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonObject())) {
                		JsonObject object = jsonObject.get("data").getAsJsonObject();
                		result = object.get("service_id").getAsString();
                	}
    	        }else if(returnType == ReturnType.Version){
                	if (!jsonObject.get("data").isJsonNull()) {
                		// Any non-null data is passed to fromJsonVersoin as text, whatever its
                		// JSON shape.
                		result = fromJsonVersoin(jsonObject.get("data").toString());
                	}
    	        }
                else if(returnType == ReturnType.headImg){
                	if ((!jsonObject.get("data").isJsonNull())&&(jsonObject.get("data").isJsonObject())) {
                		JsonObject object = jsonObject.get("data").getAsJsonObject();
                		// Returns only the head_simg string from the data object. That member must
                		// exist, as with service_id.
                		result = object.get("head_simg").getAsString();
                	}        	        
                }
                else if(returnType == ReturnType.ProductList){
	                // Unlike the other list branches, products are read from the envelope's
	                // top-level product_list, not from data. Missing or non-array product_list
	                // leaves the result null.
	                if (jsonObject.has("product_list") && jsonObject.get("product_list").isJsonArray()) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("product_list");
                        ArrayList<Product> proList = new ArrayList<Product>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                        	// Uses the Product parser mode, so items are Product, not MyProduct.
                        	Product pro = fromJsonProduct(jsonArray.get(i).toString());
                        	proList.add(pro);
                        }
                        result = proList;
                    }
    	        }

            }
        } else {
        	result = null;
        }
        // Null here means one of several things: a failed status other than the -2 disabled case,
        // a return type no branch matched, or a branch whose data had an unexpected shape.
        return result;
    }

}
