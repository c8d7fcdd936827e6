/*
 * Volley request with no JSON body of its own that parses the response into T: the text for
 * String, org.json for JSONArray and JSONObject, and Gson for other classes. Gson uses mType when
 * mClass holds the Type.class marker. The optional date deserializer from setDateDeserializer is
 * registered on the Gson instance built for each parse. Any body comes from the base Request
 * parameter encoding, with a trailing ampersand removed. Parsed values go straight to the listener
 * given at construction.
 */
package br.com.caldavex.giba.request;

import android.util.Log;

import br.com.caldavex.giba.Giba;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedRequest<T> extends Request<T> {

    private final static String TAG = "TypedRequest";

    /**
     * Charset used to decode responses whose headers name none.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    protected Class<?> mClass;
    protected Type mType;
    private final Response.Listener<T> mListener;

    protected JsonDeserializer dateDeserializer;
    protected Class<?> dateDeserializerClass;

    /**
     * Every constructor reaches this one, so the tag and the method-based retry policy from Giba
     * are always applied.
     */
    public TypedRequest(int method, String url, Class<?> class1, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
        super(method, url, errorListener);
        mListener = listener;
        mClass = class1;

        this.setTag(tag);
        this.setRetryPolicy(Giba.getInstance().getRetryPolicyByMethod(method));
    }

    public TypedRequest(int method, String url, Type type, Response.Listener<T> listener,
                        Response.ErrorListener errorListener, Object tag) {
        // Storing Type.class as mClass switches parseNetworkResponse to mType.
        this(method, url, Type.class, listener, errorListener, tag);

        mType = type;
    }

    public TypedRequest(int method, String url, Type type, Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        this(method, url, Type.class, listener, errorListener, null);

        mType = type;
    }

    public void setDateDeserializer(JsonDeserializer parser, Class dateClass) {
        dateDeserializer = parser;
        dateDeserializerClass = dateClass;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = super.getBody();

        if (body != null) {
            try {
                String temp = new String(body);
                String newBody = null;

                // Drops one trailing ampersand from the encoded body, so a=1&b=2& becomes a=1&b=2.
                // Other bodies pass through unchanged.
                if (temp.charAt(temp.length() - 1) == '&') {
                    newBody = temp.substring(0, temp.length() - 1);
                }

                if (newBody != null) {
                    body = newBody.getBytes(super.getParamsEncoding());
                }

            } catch (Exception e) {
                // A zero-length body makes charAt throw. The exception is logged here and the
                // original bytes are returned.
                Log.e(TAG, "Error while executing getBody", e);
            }
        }

        return body;
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

            Object obj = jsonString;

            if (!mClass.equals(String.class)) {
                if (mClass.equals(JSONArray.class)) {
                    obj = new JSONArray(jsonString);
                } else if (mClass.equals(JSONObject.class)) {
                    obj = new JSONObject(jsonString);
                } else {
                    // Only the literal text null maps to a null result, so an empty body still
                    // goes to Gson.
                    if (jsonString.equals("null")) {
                        obj = null;
                    } else {
                        Gson parser;

                        if (dateDeserializer != null) {
                            parser = new GsonBuilder().registerTypeAdapter(dateDeserializerClass, dateDeserializer).create();
                        } else {
                            parser = new Gson();
                        }

                        // The Type path lets generic targets keep their type arguments.
                        obj = parser.fromJson(jsonString, mClass.equals(Type.class) ? mType : mClass);
                    }
                }
            }
            // The cast is unchecked, so T must match the class or Type given to the constructor.
            return Response.success((T) obj, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Passes the parsed value, which may be null, to the listener given at construction.
        mListener.onResponse(response);
    }
}
