/*
 * Runs a sign-in web page inside a WebView and hands the access and refresh tokens it produces
 * back to the calling activity. After the layout is set, buildWebView configures the view,
 * attaches WebViewController as its client and this activity as a JavaScript bridge, then loads
 * the authorize URL built from string resources. The page drives the rest: sbSsoResult parses a
 * JSON callback and finishes with RESULT_OK and both tokens as extras, while sbSsoLogout reloads
 * the start page. The first load and each later navigation check hasConnection, and a missing
 * connection or a main-frame error leads to a dialog that finishes the activity.
 */
package br.com.caldavex.android.socialdelivery.sample.auth.login

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.config.SPEnvironment

import org.json.JSONObject

class LoginWithCaldaVex: SPAnimatedToolbarActivity() {

    override fun getLoadingView(): View =
        findViewById<SPLoadingView>(R.id.loading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_social_bank)
    }

    /**
     * onPostCreate runs after onCreate has set the content view, so findViewById can find the
     * WebView here. If it found nothing, the null-safe calls in buildWebView would skip all setup
     * without an error.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        buildWebView()
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy while it can still be looked up by id.
        findViewById<WebView?>(R.id.webView)?.destroy()
        super.onDestroy()
    }

    @SuppressLint("AddJavascriptInterface")
    private fun buildWebView() {
        // JavaScript must be on for the page to run and to call the bridge methods registered
        // below.
        findViewById<WebView?>(R.id.webView)?.settings?.javaScriptEnabled = true
        findViewById<WebView?>(R.id.webView)?.webViewClient = WebViewController(this)

        // The third-party cookie setting exists only from Lollipop, so older devices keep the
        // default cookie settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(findViewById(R.id.webView), true)
        }

        // File URLs and file-system access are denied, while content provider access stays
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<WebView?>(R.id.webView)?.settings?.allowUniversalAccessFromFileURLs = false
            findViewById<WebView?>(R.id.webView)?.settings?.allowFileAccessFromFileURLs = false
            findViewById<WebView?>(R.id.webView)?.settings?.allowContentAccess = true
            findViewById<WebView?>(R.id.webView)?.settings?.allowFileAccess = false
        }

        // The page reaches sbSsoResult / sbSsoLogout through this name
        findViewById<WebView?>(R.id.webView)?.addJavascriptInterface(this, "webview")

        // The loading view is shown only when a load actually starts; with no transport, the
        // dialog is shown instead.
        if (hasConnection()) {
            showLoading()
            findViewById<WebView?>(R.id.webView)?.loadUrl(webViewUrlBuilder(this))
        } else {
            showMessageNoConnection()
        }
    }

    /**
     * It is an inner class so its callbacks can call the activity's hasConnection, hideLoading and
     * dialog helpers.
     */
    inner class WebViewController constructor(var mContext: Context) : WebViewClient() {

        /**
         * Returning true tells WebView that the client handled the URL, and the client then loads
         * it into the same view, so every link stays inside this WebView. Without a connection,
         * the current page stays and the dialog appears. A null url is ignored.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {

            if (hasConnection()) {
                url?.let { view.loadUrl(it) }
            } else {
                showMessageNoConnection()
            }
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            if (hasConnection()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view?.loadUrl(request?.url.toString())
                }
            } else {
                showMessageNoConnection()
            }
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Each finished page, including each intermediate page in the sign-in flow, hides the
            // loading view.
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The load waits until the user chooses: Continue calls proceed and Cancel calls
            // cancel on the handler. The dialog can't be dismissed any other way.
            SPDialogBuilder(this@LoginWithCaldaVex)
                .title(R.string.sp_attention)
                .message(R.string.sd_ssl_invalid_cert)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(R.string.sd_continue)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        handler?.proceed()
                    }
                })
                .negativeText(R.string.sd_cancel)
                .onNegativeClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        handler?.cancel()
                    }
                })
                .show(supportFragmentManager)
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors in subresources such as images or scripts are ignored; only a main-frame
            // failure shows the dialog. Its OK finishes the activity without setting a result, so
            // the caller receives the default canceled result.
            if (request?.isForMainFrame != true) return
            SPDialogBuilder(this@LoginWithCaldaVex)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sp_dialog_message_unknown_error)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(R.string.sd_ok)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        finish()
                    }
                })
                .show(supportFragmentManager)
        }
    }

    /**
     * Puts the tokens under the companion keys, then finishes, so the caller receives RESULT_OK
     * with both extras.
     */
    private fun setResult(accessToken: String, refreshToken: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(KEY_ACCESS_TOKEN, accessToken)
                putExtra(KEY_REFRESH_TOKEN, refreshToken)
            }
        )
        finish()
    }

    @JavascriptInterface
    fun sbSsoResult(jsonCallback: String) {
        try {
            val json = JSONObject(jsonCallback)
            val accessToken = json.getString("token")
            val refreshToken = json.getString("refresh_token")

            setResult(accessToken, refreshToken)
        } catch (e: Exception) {
            // Malformed callbacks are ignored
        }
    }

    @JavascriptInterface
    fun sbSsoLogout(callback: String) {
        // loadUrl has to run on the UI thread, and bridge calls arrive on another thread.
        // Reloading restarts the authorize flow from the start.
        runOnUiThread {
            findViewById<WebView?>(R.id.webView)?.loadUrl(webViewUrlBuilder(this))
        }
    }

    /**
     * A null active network or null capabilities count as no connection.
     */
    private fun hasConnection(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            // Each ?: binds tighter than ||, so this reads as three null-defaulted transport
            // checks joined by or. It is true if the active network uses cellular, Wi-Fi or
            // Ethernet.
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    ?: false || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    ?: false || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ?: false
        }

        // Before Marshmallow, the deprecated NetworkInfo state decides, and no active network
        // counts as offline.
        val netInfo = cm.activeNetworkInfo
        return netInfo?.isConnected ?: false
    }

    private fun showMessageNoConnection() {
        // The dialog can't be cancelled, so OK is the only way out, and it finishes the activity
        // without a result.
        SPDialogBuilder(this)
            .title(R.string.sp_dialog_title_error)
            .message(R.string.sp_dialog_message_no_connection_error)
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .positiveText(R.string.sd_ok)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    finish()
                }
            })
            .show(supportFragmentManager)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"

        /**
         * Callers launch with this intent and read the tokens from the returned intent under
         * KEY_ACCESS_TOKEN and KEY_REFRESH_TOKEN.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, LoginWithCaldaVex::class.java)
        }

        // Unknown environments fall back to the production host
        private fun webViewUrlBuilder(context: Context): String {
            // The resource value is compared with the enum names, so it must match PRD, DEV or QA
            // exactly, including case.
            val environment = context.getString(R.string.sp_environment)
            var baseUrl = "https://auth.login-service.example"
            if (environment != SPEnvironment.PRD.name) {
                if (environment == SPEnvironment.DEV.name) {
                    baseUrl = "https://dev-auth.login-service.example"
                } else if (environment == SPEnvironment.QA.name) {
                    baseUrl = "https://qa-auth.login-service.example"
                }
            }

            val clientId = context.getString(R.string.sd_client_id_login_sb)

            // The client id comes from a string resource and is appended as it stands, and
            // response_type=code is fixed.
            return "$baseUrl/uaa/oauth/authorize?response_type=code&client_id=$clientId"
        }
    }
}
