/*
 * Request parameter names shared by the screens that build request bodies, plus a few default
 * values sent with them. Interface fields are implicitly public static final.
 */
package cn.draviro.huangye.api;

public interface UrlParams {
    public final String TYPE = "type"; 
    public final String TARGET_ID = "target_id";
    public final String USER_ID = "user_id";
    public final String TO_USERID = "to_userid";
    public final String S_TYPE = "s_type";
    public final String S_CONTENT = "s_content";
    public final String MOBILE = "mobile";
	public final String CAPTCHA = "captcha";
	public final String PASSWORD = "password";
	public final String USERNAME = "username";
	public final String EMAIL = "email";
	public final String COMPANY_NAME = "company_name";
	public final String COMPANY_JOB = "company_job";
    public final String CITY_ID = "city_id";
    public final String IS_RECOMMEND = "is_recommend";
	public final String NEW_PWD = "new_pwd";
	public final String OLD_PWD = "old_pwd";
	/**
	 * A value to send, not a parameter name.
	 */
	public final String DEFAULT_VALUE = "0";
	public final String FIELD = "field";
	public final String VAL = "val";
	public final String REPORTTYPE_ID = "reporttype_id";
	public final String SHOW_FORWARD = "show_forward";
	public final String SERVICE_IMG = "service_img";
	public final String COMMENT_TITLE = "comment_title";
	/**
	 * Unlike its neighbours, this name is not sent as a request key by any code shown here.
	 */
	public final String NO_DATA = "no_data";
	/**
	 * A default value to send, not a parameter name.
	 */
	public final String DEFAULT_RADIUS_VALUE = "5000000";
	public final String VERIFY_PHOTO = "verify_photo";
	public final String USER_INTRO = "user_intro";
	public final String LAST_TIME = "last_time";
	/**
	 * A separate key from IS_RECOMMEND; each endpoint reads its own.
	 */
	public final String IS_RECOMMEND_NOTIN = "is_recommend_notin";
	/**
	 * Differs from NEW_PWD ("new_pwd"), so the right key depends on the endpoint being called.
	 */
	public final String NEW_PASSWORD = "newpassword";
	
	public final String EDIT_TYPE = "edit_type";
	public final String CTYPE_ID = "ctype_id";
	public final String E_NAME = "e_name";

	public final String PRICE = "price";
	public final String CITY = "city";
	public final String INDUSTRY_ID = "industry_id";
	public final String MIN_BUYNUM = "min_buynum";
	public final String PRICE_UNIT = "price_unit";
	public final String PRODUCT_NAME = "product_name";
	public final String PRODUCT_DESC = "product_desc";
	
	public final String NAME = "name";
	public final String FB_CONTENT = "fb_content";
	public final String IS_FRIEND = "is_friend";
    public final String FRIEND_TYPE = "friend_type";
	public final String PLATFORM = "platform";

	/**
	 * Same string as ReponseResult.service_id, so one key serves both request and response.
	 */
	public final String SERVICE_ID = "service_id";

	public final String MODE_ID = "mode_id";

	public final String END_DATE = "end_date";
	public final String ADD_TIME = "add_time";
	public final String UPGRADE_TIME = "upgrade_time";
	public final String SIZE = "size";
	public final String ORDER = "order";
	public final String SORT = "sort";
	public final String KEYWORD = "keyword";
	public final String PARENT_ID = "parent_id";
	public final String PROVINCE = "province";
	
	public final String START_DATE = "start_date";
	/**
	 * Same string as ReponseResult.pageNum.
	 */
	public final String PAGE = "page";

	
}
