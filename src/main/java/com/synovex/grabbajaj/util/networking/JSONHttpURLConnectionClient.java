/*
 * Both public methods delegate to call, which URL-encodes the non-null ContentValues as key=value
 * pairs joined by &. For a GET the pairs follow a ? in the URL, and for a POST they are written as
 * a UTF-8 form body. The reply is read as UTF-8 and parsed by Gson into the requested class. Any
 * exception, including one raised by getInputStream for an error status, is logged and turned into
 * null, and the connection is disconnected on every path.
 */
package com.synovex.grabbajaj.util.networking;

import android.content.ContentValues;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Calls the app's REST server and reads its JSON reply into the given type; a failed call gives
 * null.
 */
public class JSONHttpURLConnectionClient {

    /** Sends the values as the query string. */
    public <T> T Get(String url, ContentValues params, Class<T> type) {
        return call(url, params, false, type);
    }

    /** Sends the values as a form body. */
    public <T> T PostParams(String url, ContentValues params, Class<T> type) {
        return call(url, params, true, type);
    }

    private <T> T call(String url, ContentValues params, boolean post, Class<T> type) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> param : params.valueSet()) {
                // A value that is not set is left out.
                if (param.getValue() != null) {
                    // Example: name=Kariakoo Market and id=2 become name=Kariakoo+Market&id=2,
                    // with the pairs in whatever order valueSet yields them.
                    query.append(query.length() > 0 ? "&" : "")
                            .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
                }
            }
            // For a GET with no usable values the URL still ends in a bare ?.
            connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            if (post) {
                // setDoOutput must come before getOutputStream, and together they turn the request
                // into a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream body = connection.getOutputStream();
                body.write(query.toString().getBytes("UTF-8"));
                body.close();
            }
            Reader reply = new InputStreamReader(connection.getInputStream(), "UTF-8");
            // Gson gives null for an empty body, so callers cannot tell an empty reply from a
            // failed call.
            return new Gson().fromJson(reply, type);
        } catch (Exception e) {
            Log.e("JSONHttpURLConnection", "Call to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                // Runs after success and after failure alike, releasing the connection whichever
                // way call returns.
                connection.disconnect();
            }
        }
    }

}
