/*
 * Volley JSON-object request whose reply is decoded as UTF-8, whatever charset the response
 * headers declare. A body that isn't a JSON object becomes a ParseError and goes to the error
 * listener.
 */
package com.brivavan.shoplongnurse.common;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * JSON 请求：请求体和回复都按 UTF-8。
 */
public class mJsonRequest extends JsonObjectRequest {

    public mJsonRequest(int method, String url, JSONObject jsonRequest,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            // Cache headers are still parsed from the response, so Volley's usual cache rules
            // apply.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
