/*
 * Shows a partner web form for adding a card inside a WebView, loaded with auth headers and a
 * colour taken from the app's primary colour. The WebViewClient checks each request to the partner
 * host with OkHttp. On a 401 it asks CardServices for the card page again and then reloads through
 * tryCallUrl, until requestErrorCount exceeds 2, after which the listener gets onRequestError. The
 * page reports back through the JavaScript object "webview": pageDidLoad reveals the view and sets
 * the ready flag, and onError and onAccountCreated are passed to the host activity when it
 * implements OnWebViewListener.
 */
package br.com.caldavex.android.socialpartner.card.add

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.databinding.SpFragmentAddCardWebViewBinding
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.account.AccountAuthenticator

import com.android.volley.Response
import com.android.volley.VolleyError

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException

class CardWebViewFragment : Fragment() {

    private lateinit var mBinding: SpFragmentAddCardWebViewBinding
    var mListener: OnWebViewListener? = null
    /**
     * Set to true only by pageDidLoad and never reset; readToShow exposes it.
     */
    private var mRealodDone: Boolean = false
    /**
     * Counts every 401 for the fragment's lifetime and is never reset: the 1st and 2nd 401s reload
     * the page, and the 3rd reports an error.
     */
    var requestErrorCount: Int = 0
    /**
     * Replaced in onActivityCreated by a bare hex string, which goes raw to getPageForCard; only
     * the URL gets the rgb() form through hexRgb.
     */
    var mColors: String = "rgb(0,0,0)"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = SpFragmentAddCardWebViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // toHexString drops leading zeros and keeps alpha, so an opaque colour gives 8 characters,
        // e.g. "ff3f51b5".
        mColors = Integer.toHexString(ContextCompat.getColor(activity!!, R.color.colorPrimary))

        val webSettings = mBinding.webView?.settings
        webSettings?.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings?.allowUniversalAccessFromFileURLs = true
            webSettings?.allowFileAccessFromFileURLs = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is switched on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((activity!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }

        // Stays hidden until the page calls pageDidLoad.
        mBinding.webView?.visibility = View.INVISIBLE
        mBinding.webView?.webViewClient = object: WebViewClient() {

            // shouldInterceptRequest runs on a WebView worker thread, so the blocking execute()
            // below does not stall the UI.
            private val okHttp = OkHttpClient.Builder().build()

            // Probes each partner request with the auth headers; on 401 the card page is requested again and the load retried
            override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {

                // Requests to other hosts or schemes reach the WebView without a check.
                if (!isPartnerUrl(url)) {
                    return null
                }

                val request = prepareRequest(url)

                val code = try {
                    // Only the status code is kept, and use closes the response; a network failure
                    // leaves the request to the WebView.
                    okHttp.newCall(request).execute().use { it.code() }
                } catch (e: IOException) {
                    return null
                }

                // Any status other than 401 leaves the load alone.
                if (code == 401) {

                    requestErrorCount++

                    CardServices.getPageForCard(
                            context = activity!!,
                            rgbColor = mColors,
                            successListener = Response.Listener {
                                // Volley delivers on the main thread, so tryCallUrl can touch the
                                // WebView here.
                                if (requestErrorCount <= 2) {
                                    tryCallUrl()
                                } else {
                                    mListener?.onRequestError(VolleyError())
                                }
                            },
                            errorListener = Response.ErrorListener {
                                if (requestErrorCount <= 2) {
                                    tryCallUrl()
                                } else {
                                    mListener?.onRequestError(it)
                                }
                            },
                            tag = this
                    )

                    // Returning null in every case lets the WebView make its own request; the
                    // OkHttp call is an extra request.
                    return null
                }

                return null
            }
        }

        mBinding.webView?.settings?.setAppCacheEnabled(false)
        mBinding.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // Exposes the @JavascriptInterface methods below to page scripts as window.webview.
        mBinding.webView?.addJavascriptInterface(this, "webview")

        tryCallUrl()
    }

    /**
     * Reads the token from AccountManager on each call, so a reload sends whatever token is cached
     * at that moment.
     */
    internal fun tryCallUrl() {

        val authToken = AccountManager.get(Giba.getInstance().context).peekAuthToken(AccountAuthenticator.getAccount(Giba.getInstance().context), "access_token")
        val headers = object : HashMap<String, String>() {
            init {
                put("access_token", authToken)
                put("device_type", "1")
                put("version", "1000")
            }
        }

        // Root URL + form path + colour, e.g. "ff3f51b5" becomes "rgb(63,81,181)".
        val url = WebServicesHelper.partnerRootUrl(Giba.getInstance().context) +
                context?.resources?.getString(R.string.sp_cards_request_form_pci) +
                hexRgb(mColors)

        mBinding.webView?.loadUrl(url, headers)
    }

    /**
     * Uses the same headers as tryCallUrl, but a missing token is sent as an empty string.
     */
    internal fun prepareRequest(url: String): Request {

        val authToken = AccountManager.get(Giba.getInstance().context).peekAuthToken(AccountAuthenticator.getAccount(Giba.getInstance().context), "access_token")

        val request = Request.Builder()
                .addHeader("access_token", authToken.orEmpty())
                .addHeader("device_type", "1")
                .addHeader("version", "1000")
                .url(url)
                .build()

        return request
    }

    /**
     * Compares only host and scheme, ignoring case; port and path don't matter, and a root without
     * a host matches nothing.
     */
    private fun isPartnerUrl(url: String): Boolean {
        val base = Uri.parse(WebServicesHelper.partnerRootUrl(Giba.getInstance().context).toString())
        val target = Uri.parse(url)
        val baseHost = base.host ?: return false
        return baseHost.equals(target.host, ignoreCase = true) &&
                base.scheme.equals(target.scheme, ignoreCase = true)
    }

    /**
     * Accepts RRGGBB, or AARRGGBB with the alpha dropped; other lengths give "", and non-hex
     * digits throw NumberFormatException.
     */
    fun hexRgb(color: String): String {
        if (color.length == 6) {
            val r = Integer.parseInt(color.substring(0, 2), 16)
            val g = Integer.parseInt(color.substring(2, 4), 16)
            val b = Integer.parseInt(color.substring(4, 6), 16)
            return String.format("rgb(%d,%d,%d)", r, g, b)
        }

        if (color.length == 8) {
            val r = Integer.parseInt(color.substring(2, 4), 16)
            val g = Integer.parseInt(color.substring(4, 6), 16)
            val b = Integer.parseInt(color.substring(6, 8), 16)
            return String.format("rgb(%d,%d,%d)", r, g, b)
        }

        return ""
    }

    fun readToShow(): Boolean {
        return mRealodDone
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the WebView along with the fragment.
        destroyWebView(mBinding.webView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host doesn't implement the interface, the listener stays null and every callback
        // is skipped.
        if (context is OnWebViewListener) {
            mListener = context
        }
    }

    private fun destroyWebView(webView: WebView?) {
        webView?.destroy()
    }

    @JavascriptInterface
    fun pageDidLoad(message: Any?) {
        // JavaScript interface calls arrive on a background thread, so view changes are posted to
        // the UI thread.
        activity!!.runOnUiThread {
            mBinding.webView?.visibility = View.VISIBLE
            mRealodDone = true
            mListener?.spHideActivityLoading()
        }
    }

    @JavascriptInterface
    fun pageWillLoad(message: String?) {
        // Do nothing.
    }

    @JavascriptInterface
    fun onError(error: String?) {
        // Only hides the loading indicator; the error text is not used.
        mListener?.spHideActivityLoading()
    }

    @JavascriptInterface
    fun onAccountCreated(id: String?) {
        mListener?.onAccountCreated(id)
    }

    /**
     * Empty and doesn't call super, so menu visibility changes are ignored.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
    }

    /**
     * Implemented by the host activity; onAttach picks it up from the context.
     */
    interface OnWebViewListener {
        fun onAccountCreated(id: String?)
        fun spHideActivityLoading()
        fun onRequestError(error: VolleyError)
    }
}
