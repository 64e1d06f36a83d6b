/*
 * Builds a URL-encoded form body from the map, sends it over one HttpURLConnection and returns the
 * body of a 200 reply as a UTF-8 string. run then hands that string to the callback through
 * activity.runOnUiThread. Every failure collapses to the single string "NO".
 */
package http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import utils.Utility;

/**
 * Posts the map as form fields to the url. Run it off the main thread; the reply body, or "NO"
 * when the request fails or times out, is handed to the callback on the UI thread.
 */
public class HttpPostRequest implements Runnable {
    /**
     * Timeouts in milliseconds: 15 seconds to connect and 30 seconds between reads.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private String url;
    private HashMap<String, String> map;
    private int fromWhere;
    private HttpCallback callback;
    private Activity activity;

    public HttpPostRequest(String url, HashMap<String, String> map, int fromWhere, HttpCallback callback, Activity activity) {
        this.url = url;
        this.map = map;
        this.fromWhere = fromWhere;
        this.callback = callback;
        this.activity = activity;
    }

    private String post() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Entries are joined with '&' in the HashMap's iteration order, which is unspecified
            // but does not matter to a form. Example: {name="A B"} gives name=A+B. A null key or
            // value makes URLEncoder throw, which ends as "NO".
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and the stream closed before getResponseCode, the call that
            // completes the request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Any status other than 200 becomes "NO" without the body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "NO";
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Utility.log("Request to " + url + " failed: " + e);
            return "NO";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void run() {
        // post runs on the thread that called run, which the activities start as a new Thread;
        // only the callback moves to the UI thread.
        final String response = post();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(response, fromWhere);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
