/*
 * Sends blocking HTTP requests through one shared OkHttp client and attaches the stored session id
 * as a cookie when one is set. TaskMethod calls runAPIGet or runAPIPost with a full URL. GET
 * appends the encoded body as a query string, and POST sends it as the request body. On a network
 * failure a toast is posted to the main thread and the exception is rethrown, so callers still
 * have to handle it. Because execute() blocks, callers must stay off the Android main thread.
 */
package cn.draviro.huangye.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class APIService {
	public static final String DATA = "data";
	public static final String CODE = "statusCode";
	public static final int SUCCESS_CODE = 200;

	/**
	 * Shared parser whose date fields are read and written in year-month-day form.
	 */
	public final static Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
	private static String PHPSESSID = "PHPSESSID";
	private static String COOKIE = "Cookie";
	/**
	 * Created on first use by either run method and replaced whenever an APIService is
	 * constructed.
	 */
	private static OkHttpClient client;
    /**
     * Bound to the main looper so toasts can be shown from the worker thread that made the
     * request.
     */
    protected static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());
    private Context context;

    public static Response runAPIPost(final String url, RequestBody body) throws Exception {
    	if (client == null) {
			client = provideOkHttpClient();
		}
    	Request.Builder builder = new Request.Builder();
		builder.url(url);
		// The header is added only for a non-empty session id; a session "abc" yields
		// "PHPSESSID=abc;".
		if (Strings.notEmpty(AppStatic.PHPSSION_DATA)) {	
			builder.header(COOKIE, PHPSESSID + "=" + AppStatic.PHPSSION_DATA + ";");
		}
		builder.post(body);
		
		Request request = builder.build();
		try {
			return client.newCall(request).execute();
		} catch (UnknownHostException e) {
			MAIN_THREAD.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(HuangYeApplication.getInstance(), R.string.error_not_found_server);
				}
			});
			throw e;
		} catch (SocketTimeoutException e) {
			MAIN_THREAD.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(HuangYeApplication.getInstance(), R.string.error_server_time_out);
				}
			});
			throw e;
		} catch (Exception e) {
			MAIN_THREAD.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(HuangYeApplication.getInstance(), R.string.error_app_error);
				}
			});
			throw e;
		}
    }

    public static Response runAPIGet(String url, RequestBody body) throws Exception {
    	if (client == null) {
			client = provideOkHttpClient();
		}
    	if (body != null) {
    		// The body must be an EncodingBuilder, whose build() text follows "?", so
    		// "/user/login" becomes "/user/login?" plus the encoded pairs; a null body leaves the
    		// URL unchanged.
    		url += "?" + ((EncodingBuilder) body).build();
		}
    	Log.i("api", "=== url =" + url);
    	Request.Builder builder = new Request.Builder();
    	builder.url(url);
    	if (Strings.notEmpty(AppStatic.PHPSSION_DATA)) {	
    		builder.header(COOKIE, PHPSESSID + "=" + AppStatic.PHPSSION_DATA + ";");
    	}

    	Request request = builder.build();
    	// Unlike POST, only unknown-host and timeout failures show a toast here; other exceptions
    	// propagate silently.
    	try {
    	    return client.newCall(request).execute();
    	} catch (UnknownHostException e) {
    		MAIN_THREAD.post(new Runnable() {
    			@Override
    			public void run() {
    				ToastUtils.show(HuangYeApplication.getInstance(), R.string.error_not_found_server);
    			}
    		});
    	    throw e;
    	} catch (SocketTimeoutException e) {
    		MAIN_THREAD.post(new Runnable() {
    			@Override
    			public void run() {
    				ToastUtils.show(HuangYeApplication.getInstance(), R.string.error_server_time_out);
    			}
    		});
    	    throw e;
    	}
    }
    
	/**
	 * A stalled read takes up to 30 seconds before SocketTimeoutException reaches the timeout
	 * toast.
	 */
	private static OkHttpClient provideOkHttpClient() {
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(10, TimeUnit.SECONDS);
		client.setWriteTimeout(10, TimeUnit.SECONDS);
		client.setReadTimeout(30, TimeUnit.SECONDS);
		
		return client;
	}
    
	public APIService(Context context) {
		super();
		this.context = context;
		HuangYeApplication.getInstance().inject(this);
		// Replaces the shared client, discarding any client created earlier by the static methods.
		client = provideOkHttpClient();
	}
	
	/**
	 * Wraps a Gson parse error as an IOException, keeping its message and original cause.
	 */
	private static class JsonException extends IOException {
		private static final long serialVersionUID = 1L;

		public JsonException(JsonParseException cause) {
			super(cause.getMessage());
			initCause(cause);
		}
	}
}
