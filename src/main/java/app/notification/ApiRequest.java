/*
 * Holds one API call and converts it to and from JSON so it can be stored and replayed. The
 * offline queue rebuilds requests with fromJson and sends them with mode set to OFFLINE.
 */
package app.notification;

import app.threaddetail2.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest {
    public final String apiKey;
    public final JSONObject data;
    public final String requestType;
    public final String resourcePath;
    /**
     * Defaults to ONLINE. toJson writes neither mode nor callback, so a request rebuilt from JSON
     * comes back ONLINE with no callback.
     */
    public RequestMode mode = RequestMode.ONLINE;
    public final String authToken;
    public ItemListTransform callback;

    public ApiRequest(String apiKey, String resourcePath, JSONObject data, String requestType, String authToken) {
        this.apiKey = apiKey;
        this.resourcePath = resourcePath;
        this.data = data;
        this.requestType = requestType;
        this.authToken = authToken;
    }

    /**
     * Requires apiKey, resourcePath, requestType and a data object. If any of these is missing or
     * has the wrong type, the error is logged and null is returned. A missing authToken becomes an
     * empty string.
     */
    public static ApiRequest fromJson(JSONObject jsonObject) {
        String authToken;
        try {
            String apiKey = jsonObject.getString("apiKey");
            String resourcePath = jsonObject.getString("resourcePath");
            String requestType = jsonObject.getString("requestType");
            if (jsonObject.has("authToken")) {
                authToken = jsonObject.getString("authToken");
            } else {
                authToken = "";
            }
            return new ApiRequest(apiKey, resourcePath, jsonObject.getJSONObject("data"), requestType, authToken);
        } catch (JSONException e) {
            Logger.logWarning();
            return null;
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("apiKey", this.apiKey);
        json.put("resourcePath", this.resourcePath);
        json.put("authToken", this.authToken);
        json.put("requestType", this.requestType);
        json.put("data", this.data);
        return json;
    }

    /**
     * Variant for callback-based calls: requestType is always GET and the callback is stored,
     * while the other constructor leaves callback null.
     */
    public ApiRequest(String apiKey, String resourcePath, JSONObject data, String authToken, ItemListTransform callback) {
        this.apiKey = apiKey;
        this.resourcePath = resourcePath;
        this.data = data;
        this.requestType = "GET";
        this.authToken = authToken;
        this.callback = callback;
    }
}
