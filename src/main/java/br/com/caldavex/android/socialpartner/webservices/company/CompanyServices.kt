/*
 * Builds, without fetching anything, a company thumbnail URL from the partner root URL, the
 * thumbnail path with the company id as its argument, and fixed version, device type and app query
 * values.
 */
package br.com.caldavex.android.socialpartner.webservices.company

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.global.enums.DeviceType
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.request.URLBuilder

import java.util.HashMap

class CompanyServices {

    companion object {

        fun mountCompanyPhotoUrl(context: Context, companyId: Long): String {
            var query = HashMap<String, Array<String>>()
            query.put("version", arrayOf(65L.toString()))
            // Sends the enum's position rather than its name, so reordering DeviceType's constants
            // changes the number sent.
            query.put("device_type", arrayOf(DeviceType.ANDROID.ordinal.toString()))
            query.put("app", arrayOf("6"))

            return URLBuilder(WebServicesHelper.partnerRootUrl(context),
                    context.getString(R.string.sp_company_thumbnail)
                    , arrayOf(companyId.toString()), query).format();
        }
    }
}
