/*
 * Builds image URLs for products, product categories and companies without making any network
 * call. Each method joins the partner root URL, a path string resource and the given id through
 * URLBuilder, returns the formatted string, and leaves the loading to whatever consumes it.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.request.URLBuilder

/**
 * API for Companies & Products Images Services
 */
class ImageServices {

    companion object {

        /**
         * The id is a String and goes in as the only path param, so id "15" gives ["15"]. The same
         * id yields the same URL as long as the root URL and the resource stay unchanged.
         */
        fun getProductsThumb(context: Context, id: String): String {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_recover_product_image_thumb)
            return URLBuilder(rootUrl, urlPath, arrayOf(id), null).format()
        }

        fun getProductsImage(context: Context, id: String): String {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_recover_product_image)
            return URLBuilder(rootUrl, urlPath, arrayOf(id), null).format()
        }

        fun getCategoryThumb(context: Context, id: String): String {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_recover_product_category_thumb)
            return URLBuilder(rootUrl, urlPath, arrayOf(id), null).format()
        }

        fun getCompanyThumb(context: Context, id: String): String {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_recover_company_thumb)
            return URLBuilder(rootUrl, urlPath, arrayOf(id), null).format()
        }
    }
}
