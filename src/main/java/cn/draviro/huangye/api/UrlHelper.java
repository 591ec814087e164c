/*
 * Builds the full request URL for a TaskMethod from its host and path. The one-argument form joins
 * the two strings and logs the result. The map form encodes the parameters as a UTF-8 query
 * string.
 */
package cn.draviro.huangye.api;

import android.util.Log;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlHelper {
    
	public static String getUri(TaskMethod taskMethod) {
		String url = taskMethod.getHost() + taskMethod.getUrl();
		Log.i("api", url);
        return url;
    }
    
    /**
     * Null or empty params fall back to the plain URL, and each map entry becomes one encoded
     * name=value pair.
     */
    public static String getUri(TaskMethod taskMethod, Map<String, String> params) {
        if (params == null || params.isEmpty())
            return getUri(taskMethod);
        List<BasicNameValuePair> pair = new ArrayList<BasicNameValuePair>();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            pair.add(new BasicNameValuePair(entry.getKey(),entry.getValue()));
        }
        String url = null;
        try {
        	url = URIUtils.createURI(null,
                    taskMethod.getHost(),
                    -1, taskMethod.getUrl(), URLEncodedUtils.format(pair, "utf-8"), null).toString();
        	} 
        catch (URISyntaxException e) {
            // On a URISyntaxException only the stack trace is printed, and null is returned.
            e.printStackTrace();
        }
        return url;
    }

}
