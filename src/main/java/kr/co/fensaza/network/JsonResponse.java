/*
 * Wraps a JSONObject: a missing "result" reads as false, so it counts as failure, and a missing
 * "message" gives an empty string.
 */
package kr.co.fensaza.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A server's JSON answer: "result" tells success, "message" what to show on a refusal.
 */
public class JsonResponse extends JSONObject
{
    public JsonResponse(String json) throws JSONException {
        super(json);
    }

    public JsonResponse(Map<String, ?> values) {
        super(values);
    }

    public boolean isSuccess() {
        return optBoolean("result");
    }

    public String getMessage() {
        return optString("message");
    }
}
