/*
 * Volley JSON request that sends either a raw string body or an object serialized to JSON, and
 * turns the response into the caller's type T. The target is chosen by mClass: String keeps the
 * text, JSONArray and JSONObject use org.json, and other classes go through Gson. Type.class in
 * mClass is a marker that makes parsing use mType instead. An optional date deserializer from
 * setDateSerializer is registered on the Gson instances built in getBody and parseNetworkResponse,
 * so it only takes effect if set before those run. Each constructor also applies the retry policy
 * Giba returns for the HTTP method.
 */
package br.com.caldavex.giba.request;

import android.text.TextUtils;
import android.util.Log;

import br.com.caldavex.giba.Giba;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedJsonRequest<T> extends JsonRequest<T> {

    private static final String TAG = "TypedJsonRequest";

    protected Class<?>         mClass;
    /**
     * Object to serialize as the body. When non-null it takes precedence over the string body
     * passed to JsonRequest, which the custom-body constructors set to null.
     */
    protected Object           mCustomBody;
    protected Type             mType;

    protected JsonDeserializer dateSerializer;
    protected Class<?>         dateSerializerClass;

    /**
     * Every other overload ends here, directly or through the custom-body constructor, so the tag
     * and the retry policy are always set.
     */
    public TypedJsonRequest(int method, String url, String requestBody, Class<?> class1, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
        super(method, url, requestBody, listener, errorListener);
        mClass = class1;
        this.setTag(tag);
        this.setRetryPolicy(Giba.getInstance().getRetryPolicyByMethod(method));
    }

    public TypedJsonRequest(int method, String url, String requestBody, Class<?> class1, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, requestBody, class1, listener, errorListener, null);
    }

    public TypedJsonRequest(int method, String url, String requestBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
        // Type.class is a Class, so overload resolution picks the Class<?> constructor, and the
        // marker it stores tells parseNetworkResponse to use mType.
        this(method, url, requestBody, Type.class, listener, errorListener, tag);
        mType = type;
    }

    public TypedJsonRequest(int method, String url, Object customBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
        // Resolves to the custom-body Class<?> constructor, which stores customBody before mType
        // is set here.
        this(method, url, customBody, Type.class, listener, errorListener, tag);
        mType = type;
    }

    public TypedJsonRequest(int post, String url, String requestBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(post, url, requestBody, type, listener, errorListener, null);
    }

    public TypedJsonRequest(int method, String url, Object customBody, Class<?> class1, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
        // Passes a null string body so JsonRequest holds no body of its own, and getBody
        // serializes mCustomBody instead.
        this(method, url, null, class1, listener, errorListener, tag);
        mCustomBody = customBody;
    }

    public TypedJsonRequest(int method, String url, Object customBody, Class<?> class1, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, customBody, class1, listener, errorListener, null);
    }

    public TypedJsonRequest(int method, String url, Object customBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, customBody, type, listener, errorListener, null);
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // A null or empty map from the superclass is replaced by a new HashMap, so the returned
        // map can be added to.
        if (headers == null || headers.isEmpty()) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    /**
     * The deserializer is registered for dateClass whenever this request builds a Gson instance;
     * set both arguments together.
     */
    public void setDateSerializer(JsonDeserializer serializer, Class dateClass) {
        dateSerializer = serializer;
        dateSerializerClass = dateClass;
    }

    @Override
    public byte[] getBody() {
        if (mCustomBody != null) {
            String json = null;
            try {
                // org.json values already render as JSON text, so they bypass Gson.
                if (mCustomBody instanceof JSONArray) {
                    json = mCustomBody.toString();
                } else if (mCustomBody instanceof JSONObject) {
                    json = mCustomBody.toString();
                } else {

                    GsonBuilder gsonBuilder = new GsonBuilder();

                    if (dateSerializer != null) {
                        gsonBuilder.registerTypeAdapter(dateSerializerClass, dateSerializer).create();
                    }

                    Gson gson = gsonBuilder.create();

                    json = gson.toJson(mCustomBody);
                }

                // The JSON text is always sent as UTF-8 bytes.
                return json == null ? null : json.getBytes("utf-8");
            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, String.format("Unsupported Encoding while trying to get the bytes of %s using %s", json, "utf-8"), uee);
                return null;
            } catch (Exception e) {
                Log.e(TAG, "UNABLE TO PARSE REQUEST BODY", e);
                // Falls back to the superclass body, which for custom-body requests was built from
                // a null string.
                return super.getBody();
            }
        } else {
            // Without a custom body, the string given to the constructor is sent as JsonRequest
            // encodes it.
            return super.getBody();
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, falling back to
            // PROTOCOL_CHARSET when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

            Object obj = jsonString;

            // For String.class the decoded text is delivered unchanged.
            if (!mClass.equals(String.class)) {
                if (mClass.equals(JSONArray.class)) {
                    // Malformed text throws JSONException here and becomes a ParseError. For
                    // example, an empty body with JSONArray.class fails.
                    obj = new JSONArray(jsonString);
                } else if (mClass.equals(JSONObject.class)) {
                    obj = new JSONObject(jsonString);
                } else {
                    // An empty body or the literal text null gives a successful null result
                    // without calling Gson.
                    if (TextUtils.isEmpty(jsonString) || jsonString.equals("null")) {
                        obj = null;
                    } else {
                        Gson gson;

                        if (dateSerializer != null) {
                            gson = new GsonBuilder().registerTypeAdapter(dateSerializerClass, dateSerializer).create();
                        } else {
                            gson = new Gson();
                        }

                        // mType is used when the request was built with a Type, so generic targets
                        // such as a List of a model class keep their element type.
                        obj = gson.fromJson(jsonString, mClass.equals(Type.class) ? mType : mClass);
                    }
                }
            }
            // The unchecked cast relies on T matching the class or Type supplied. The cache entry
            // is derived from the response headers.
            return Response.success((T) obj, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // Each of these three failures reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // Logs the raw error body, decoded with the platform default charset, before normal
            // delivery.
            Log.e(TAG, new String(error.networkResponse.data), error);
        }

        super.deliverError(error);
    }
}
