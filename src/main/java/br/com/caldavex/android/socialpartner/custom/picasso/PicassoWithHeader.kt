package br.com.caldavex.android.socialpartner.custom.picasso

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import okhttp3.OkHttpClient

class PicassoWithHeader {

    companion object {
        /**
         * Each call builds a new client and Picasso, so every download through it carries the
         * interceptor's headers.
         */
        fun get(context: Context): Picasso {
            val builder = OkHttpClient.Builder()
                    .addInterceptor(CustomInterceptorPicasso(context))

            return Picasso.Builder(context).downloader(OkHttp3Downloader(builder.build())).build()
        }
    }
}
