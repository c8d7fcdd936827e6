/*
 * Adds headers to each request through the OkHttp chain: fixed version, device type and app
 * values, plus the account's access token when one is stored.
 */
package br.com.caldavex.android.socialpartner.custom.picasso

import android.accounts.AccountManager
import android.content.Context

import br.com.caldavex.android.socialpartner.model.global.enums.DeviceType
import br.com.caldavex.giba.account.AccountAuthenticator

import okhttp3.Interceptor
import okhttp3.Response

class CustomInterceptorPicasso(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val account = AccountAuthenticator.getAccount(context)
        // peekAuthToken only returns an already cached token, so a missing account or token gives
        // null and the request goes out without that header.
        val accessToken: String? = account?.let { AccountManager.get(context).peekAuthToken(it, "access_token") }
        var request = chain.request()
        val builder = request.newBuilder()
                .addHeader("version", 65L.toString())
                .addHeader("device_type", DeviceType.ANDROID.ordinal.toString())
        if (accessToken != null) {
            builder.addHeader("access_token", accessToken)
        }
        request = builder
                .addHeader("app", "6")
                .build()
        return chain.proceed(request)
    }
}
