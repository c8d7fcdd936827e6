/*
 * Builds a request URL string from an optional domain, a path template, positional path parameters
 * and multi-valued query parameters. The domain is given directly, read from the manifest
 * meta-data key serviceDomain, or left out. format() joins domain and path, fills the path
 * placeholders through MessageFormat, then appends a query string. Setters can change the path and
 * parameters between calls to format().
 */
package br.com.caldavex.giba.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.MessageFormat;
import java.util.Map;

public class URLBuilder {

    protected final String TAG = URLBuilder.class.getSimpleName();
    protected final String SERVICE_DOMAIN = "serviceDomain";

    protected String mDomain;
    protected String mUrl;
    protected String[] mPathParams;
    private Map<String, String[]> mQueryParams;

    public URLBuilder(Context context, String url, String[] pathParams, Map<String, String[]> queryParams) {
        // This is null when the meta-data or the key is absent, and format() then uses the path
        // alone.
        mDomain = getMetadataApplicationId(context);
        mUrl = url;
        mPathParams = pathParams;
        mQueryParams = queryParams;
    }

    public URLBuilder(String domain, String url, String[] pathParams, Map<String, String[]> queryParams) {
        mDomain = domain;
        mUrl = url;
        mPathParams = pathParams;
        mQueryParams = queryParams;
    }

    /**
     * With no domain, mUrl alone forms the base of the URL.
     */
    public URLBuilder(String url, String[] pathParams, Map<String, String[]> queryParams) {
        mUrl = url;
        mPathParams = pathParams;
        mQueryParams = queryParams;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String[] getPathParams() {
        return mPathParams;
    }

    public void setPathParams(String[] pathParams) {
        this.mPathParams = pathParams;
    }

    public Map<String, String[]> getQueryParams() {
        return mQueryParams;
    }

    public void setQueryParams(Map<String, String[]> queryParams) {
        this.mQueryParams = queryParams;
    }

    /**
     * Returns the serviceDomain string from this package's manifest meta-data. It returns null
     * when there is no meta-data, the key is missing or the package is not found.
     */
    private String getMetadataApplicationId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData.getString(SERVICE_DOMAIN);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public String format() {
        StringBuilder builder = new StringBuilder();
        // Starts empty, so the base is an empty string when both domain and path are null.
        String baseUrl = new String();

        if (mDomain != null) {
            baseUrl = mDomain;
        }

        if (mUrl != null) {
            baseUrl += mUrl;
        }

        if (mPathParams != null && mPathParams.length > 0) {
            // Placeholders are replaced by position, so /users/{0}/items with ["42"] gives
            // /users/42/items. MessageFormat also treats single quotes in the template as quoting.
            builder.append(new MessageFormat(baseUrl).format(mPathParams));
        } else {
            builder.append(baseUrl);
        }

        if (mQueryParams != null && mQueryParams.size() > 0) {
            builder.append("?");

            StringBuilder queryBuilder = new StringBuilder();
            int counter = 0;

            // Entries follow the map's iteration order. Values in one array are joined with ';'
            // and pairs with '&', so ids=["a b","c"] gives ids=a%20b;c. Keys are not encoded, and
            // an empty array gives key=.
            for (Map.Entry<String, String[]> entry : mQueryParams.entrySet()) {
                String[] valueArray = entry.getValue();
                StringBuilder valueBuilder = new StringBuilder();

                for (int i = 0; i < valueArray.length; i++) {

                    // access_token values are appended without URI encoding
                    valueBuilder.append(entry.getKey().equals("access_token") ? valueArray[i] : Uri.encode(valueArray[i]));

                    if (i < valueArray.length - 1) {
                        valueBuilder.append(";");
                    }
                }

                queryBuilder.append(entry.getKey()).append("=").append(valueBuilder.toString());

                // Adds the separator after every entry except the last.
                if (counter < mQueryParams.size() - 1) {
                    queryBuilder.append("&");
                }

                counter++;
            }

            builder.append(queryBuilder.toString());
        }

        return builder.toString();
    }
}
