/*
 * Wraps one server answer. The constructor parses the text into jo, printing and swallowing any
 * JSONException, and getStatus reads the status field from jo.
 */
package com.lorrabex.volunteer.http;

import com.lorrabex.volunteer.util.Const;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A server answer read as a JSON object (single quotes accepted), for MyRetrofitCallBack.
 */
public class Response {
    public JSONObject jo;
    private boolean cache;
    private Map<String, Object> bundle = new HashMap<>();

    public Response(String json) {
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void isCache(boolean cache) {
        this.cache = cache;
    }

    public int getStatus() {
        // -1 covers a failed parse (null jo) and a missing or non-numeric status, so it cannot be
        // told apart from a real status of -1.
        return jo == null ? -1 : jo.optInt(Const.response_status, -1);
    }

    public void addBundle(String key, Object value) {
        bundle.put(key, value);
    }
}
