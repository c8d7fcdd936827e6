package br.com.caldavex.android.socialpartner.custom.picasso

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import okhttp3.OkHttpClient

class PicassoWithHeader {

    companion object {
        @Volatile
        private var instance: Picasso? = null

        /**
         * Returns a shared client and Picasso, built on first use, so every download through it
         * carries the interceptor's headers.
         */
        fun get(context: Context): Picasso {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val builder = OkHttpClient.Builder()
                        .addInterceptor(CustomInterceptorPicasso(context.applicationContext))

                val picasso = Picasso.Builder(context).downloader(OkHttp3Downloader(builder.build())).build()
                instance = picasso
                return picasso
            }
        }
    }
}
