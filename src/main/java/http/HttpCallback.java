/*
 * Implemented by screens and called on the UI thread; any JSONException it throws is only printed
 * by HttpPostRequest.run.
 */
package http;

import org.json.JSONException;

/**
 * Receives the body of a reply posted by HttpPostRequest, or "NO" when the request failed or
 * timed out. fromWhere is the callback id the caller gave the request.
 */
public interface HttpCallback {
    void onResponse(String response, int fromWhere) throws JSONException;
}
