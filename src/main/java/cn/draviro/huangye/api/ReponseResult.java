/*
 * Shared result codes and JSON response keys, checked against server replies. As interface fields
 * they are implicitly public static final, so implementors and callers read them directly.
 */
package cn.draviro.huangye.api;

public interface ReponseResult {
	public final int ERROR_RETURN = 0;
	public final int SUCCESS_RETURN = 1;
	/**
	 * TIMEOUT and User_logout share the value 10000, so a code equal to one also equals the other.
	 */
	public final int TIMEOUT = 10000;
	public final int SUCCCEE_CODE = 200;
	public final int User_logout = 10000;
	public final int ERROR_HAS_CATCH = 2;
	public final int NOT_FOUND = 404;
	public final int SERVER_ERROR=500;
	
	public final String serviceList="service_list";
	public final String productList="product_list";
	public final String headSImg="head_simg";
	public final String friendStatus="friend_status";
	public final String reCount="re_count";
	/**
	 * Same key string as APIService.DATA.
	 */
	public final String data="data";
	public final String time="time";
	/**
	 * Same key string as APIService.CODE.
	 */
	public final String statusCode="statusCode";
	public final String statusMsg="statusMsg";
	public final String service_id="service_id";
	
	public final String pageNum="page";
	public final String pageSize="pageSize";
	public final String currentPage="currentPage";
	public final String maxPage="max_page";
	public final String isEnable="is_enable";
	public final String readList = "read_list";
}
