/*
 * Lists every server endpoint as a constant holding its path and decides how each is sent.
 * newRequest joins the host and path through UrlHelper.getUri, then passes the body to APIService.
 * Constants named GET go to runAPIGet, which turns the body into a query string. Constants named
 * POST go to runAPIPost, which sends the body as it is.
 */
package cn.draviro.huangye.api;

import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

public enum TaskMethod {
	
	/**获取系统配置*/
	API_GET_SYSTEM_CONFIG("/system/config"),
	
	/**获取验证码*/
	API_GET_USER_GETCAPTCHA("/user/getcaptcha"),
	
	/**注册*/
	API_POST_USER_REGISTER("/user/register"),
	
	/**登陆*/
	API_GET_USER_LOGIN("/user/login"),
	
	/**注销登录*/
	API_GET_USER_LOGINOUT("/user/loginout"),
	
	/**获取用户信息*/
	API_GET_USER_USERINFO("/user/userinfo"),
	
	/**用户编辑-完善资料*/
	API_POST_USER_USEREDIT("/user/useredit"),

	/**用户编辑- 上传头像*/
	API_POST_USER_EDITHEADIMG("/user/editheadimg"),
	
	/**获取子地区列表 */
	API_GET_USER_CHILD_REGION("/user/getchildregion"),
	
	/**获取谁看过我 */
	API_GET_USER_WHOREADME("/user/whoreadme"),
	
	/**获取子行业分类列表*/
	API_GET_USER_CHILD_INDUSTRY("/user/getchildindustry"),
	
	/**获取企业类型*/
	API_GET_USER_COMPANY_TYPES("/user/getcompanytypes"),
	
	/**获取用户名片信息*/
	API_GET_USER_BUSINESSCARD_INFO("/user/businesscardinfo"),
	
	/**修改密码*/
	API_GET_USER_MODIFYPWD("/user/modifypwd"),
	
	/**获取好友列表*/
	API_GET_USER_USERFRIEND("/user/userfriend"),
	
	/**修改好友状态*/
	API_GET_USER_EDIT_FRIENDS_STATUS("/user/editfriendsstatus"),
	
	/**用户中心*/
	API_GET_USER_ENTER_USERCENTER("/user/enterusercenter"),
	
	/**智能推荐好友*/
	API_GET_USER_SEARCH_RECOMUSER("/user/searchrecomuser"),
	
	/**举报类型*/
	API_GET_USER_REPORT_TYPE("/user/getreporttype"),
	
	/**获取认证信息*/
	API_GET_USER_VERIFY_INFO("/user/getverifyinfo"),
	
	/**
	 * Dispatched to runAPIPost in newRequest, so its body travels as the request body, not the
	 * query.
	 */
	API_POST_USER_SUBMIT_VERIFY_INFO("/user/submitverifyinfo"),
	
	/**举报*/
	API_GET_USER_USER_REPORT("/user/userreport"),
	
	/**用户地址列表*/
	API_GET_USER_USER_ADDRESS_LIST("/user/useraddresslist"),
	
	/**用户权限列表*/
	API_GET_USER_USER_TYPERIGHTS("/user/usertyperights"),
	
	/**提交手机通讯录*/
	API_POST_USER_MULTIUSERINFO("/user/multiuserinfo"),
	
	/**获取验证码*/
	API_GET_USER_FORGET_PWD_SEND_MSG("/user/forgetpwdsendmsg"),
	
	/**重置密码*/
	API_GET_USER_FORGET_PWD_CHANGE("/user/forgetpwdchange"),
	
	/**扩展会员资料*/
	API_GET_USER_SAVE_USER_EXTEND("/user/saveuserextend"),
	
	/**查询信息 */
	API_GET_SERVICE_SERVICESELECT("/service/serviceselect"),
	
	/**删除供求信息*/
	API_GET_SERVICE_SERVICEDEL("/service/servicedel"),
	
	/**查看供求信息*/
	API_GET_SERVICE_SERVICEINFO("/service/serviceinfo"),
	
	/**收藏*/
	API_GET_SERVICE_CLICKCOLLECT("/service/clickcollect"),
	
	/**点赞*/
	API_GET_SERVICE_CLICKADMIRE("/service/clickadmire"),
	
	/**点击分享*/
	API_GET_SERVICE_CLICKSHARE("/service/clickshare"),
	
	/**点击阅读*/
	API_GET_SERVICE_CLICKREAD("/service/clickread"),
	
	/**点击转发*/
	API_GET_SERVICE_CLICKFORWARD("/service/clickforward"),
	
	/**点击评论*/
	API_GET_SERVICE_CLICKCOMMENT("/service/clickcomment"),
	
	/**评论列表*/
	API_GET_SERVICE_COMMENTLIST("/service/commentlist"),
	
	/**点赞列表*/
	API_GET_SERVICE_ADMIRELIST("/service/admirelist"),
	
	/**分享列表*/
	API_GET_SERVICE_SHARELIST("/service/sharelist"),
	
	/**转发列表*/
	API_GET_SERVICE_FORWARDLIST("/service/forwardlist"),
	
	/**阅读列表*/
	API_GET_SERVICE_READLIST("/service/readlist"),
	
	/**我的产品*/
	API_GET_SERVICE_MYPRODUCT("/service/myproduct"),
	
	/**我的供求*/
	API_GET_SERVICE_MYSERVICE("/service/myservice"),
	
	/**我的收藏*/
	API_GET_SERVICE_MYCOLLECT("/service/mycollect"),
	
	/**系统消息*/
	API_GET_SERVICE_SYSMESSAGE("/service/sysmessage"),
	
	/**查询操作模式*/
	API_GET_SERVICE_OPERATEMODE("/service/operatemode"),
	
	/**添加供求信息*/
	API_POST_SERVICE_SERVICE_ADD("/service/serviceadd"),
	
	/**编辑供求信息*/
	API_POST_SERVICE_SERVICE_EDIT("/service/serviceedit"),
	
	/**版本升级*/
	API_GET_SERVICE_UPDATE("/service/update"),
	
	/**发送反馈*/
	API_GET_SERVICE_SENDFEEDBACK("/service/sendfeedback");

    /**
     * Path appended to the host, e.g. "/user/login" for API_GET_USER_LOGIN.
     */
    private String mstrUrl;
	/**
	 * Always false here, so the release host is used unless the system property overrides it.
	 */
	private boolean debug = false;
	private final String releaseHost = "https://api-prod.example/app.php";
	private final String debugHost = "https://api-test.example/app.php";
    
    private TaskMethod(String api){
        mstrUrl = api;
    }
    
    public String getUrl() {
        return mstrUrl;
    }
    
    /**
     * The system property "huangye.api.host" wins when set; otherwise debug picks the test or
     * release host. For API_GET_USER_LOGIN without the property, the URL is the release host
     * followed by "/user/login".
     */
    public String getHost() {
        return System.getProperty("huangye.api.host") != null ? System.getProperty("huangye.api.host") : debug ? debugHost : releaseHost;
    }
    
    /**
     * Blocks until the response arrives and rethrows any network exception from APIService.
     */
    public Response newRequest(RequestBody body) throws Exception {
        switch (this) {
        
        case API_GET_SYSTEM_CONFIG:
        case API_GET_USER_GETCAPTCHA:
		case API_GET_USER_LOGIN:
		case API_GET_USER_LOGINOUT:
		case API_GET_USER_USERINFO:
		case API_GET_USER_CHILD_REGION:
		case API_GET_USER_CHILD_INDUSTRY:
		case API_GET_USER_COMPANY_TYPES:
		case API_GET_USER_MODIFYPWD:
		case API_GET_USER_USERFRIEND:
		case API_GET_USER_EDIT_FRIENDS_STATUS:
		case API_GET_SERVICE_SERVICESELECT:
		case API_GET_SERVICE_SERVICEDEL:
		case API_GET_SERVICE_SERVICEINFO:
		case API_GET_SERVICE_CLICKCOLLECT:
		case API_GET_SERVICE_CLICKFORWARD:
		case API_GET_SERVICE_CLICKREAD:
		case API_GET_SERVICE_CLICKSHARE:
		case API_GET_SERVICE_CLICKADMIRE:
		case API_GET_SERVICE_CLICKCOMMENT:
		case API_GET_SERVICE_COMMENTLIST:
		case API_GET_SERVICE_READLIST:
            // For these GET constants a null body means no query string; a non-null body must be
            // an EncodingBuilder.
            return APIService.runAPIGet(UrlHelper.getUri(this), body);
        case  API_GET_USER_BUSINESSCARD_INFO:
        case API_GET_SERVICE_ADMIRELIST:
        case API_GET_SERVICE_SHARELIST:
        case API_GET_SERVICE_FORWARDLIST:
        case API_GET_USER_ENTER_USERCENTER:
        case API_GET_SERVICE_MYCOLLECT:
        case API_GET_SERVICE_MYPRODUCT:
        case API_GET_SERVICE_MYSERVICE:
        case API_GET_SERVICE_SYSMESSAGE:
        case API_GET_SERVICE_SENDFEEDBACK:
        case API_GET_USER_WHOREADME:
        case API_GET_USER_REPORT_TYPE:
        case API_GET_USER_SEARCH_RECOMUSER:
        case API_GET_USER_VERIFY_INFO:
        case API_GET_USER_USER_REPORT:
        case API_GET_USER_USER_ADDRESS_LIST:
        	case API_GET_SERVICE_OPERATEMODE:
        case API_GET_USER_USER_TYPERIGHTS:
        case API_GET_USER_FORGET_PWD_CHANGE:
        case API_GET_USER_FORGET_PWD_SEND_MSG:
        case API_GET_SERVICE_UPDATE:
        case API_GET_USER_SAVE_USER_EXTEND:
            // Handled exactly like the previous group.
            return APIService.runAPIGet(UrlHelper.getUri(this), body);
		case API_POST_USER_REGISTER:
		case API_POST_USER_USEREDIT:
        case API_POST_USER_EDITHEADIMG:
		case API_POST_SERVICE_SERVICE_ADD:
		case API_POST_SERVICE_SERVICE_EDIT:
		case API_POST_USER_SUBMIT_VERIFY_INFO:
		case API_POST_USER_MULTIUSERINFO:
            // These bodies are posted unchanged, so multipart or form bodies both work here.
            return APIService.runAPIPost(UrlHelper.getUri(this),body);
        }
        // Reached only by a constant missing from every case group, so each new constant needs a
        // case or callers receive null.
        return null;
    }
}
