/*
 * Builds the URL of an account's thumbnail image from the partner root URL and a path resource.
 * The user id is the only path argument, and no request is sent.
 */
package br.com.caldavex.android.socialpartner.webservices.profile

import android.content.Context
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.request.URLBuilder

/*
 * Profile services URLs
 */
class ProfileImageServices {

    companion object {

        /**
         * Get thumbnail url of the account
         */
        fun getThumbnailSbAccount(context: Context, userId: Long): String {
            // The user id is passed as its decimal string in a one-element array, the fourth
            // argument is null, and format() returns the finished URL.
            return URLBuilder(
                WebServicesHelper.partnerRootUrl(context),
                context.getString(R.string.sp_profile_sb_account),
                arrayOf(userId.toString()),
                null
            ).format()

        }

    }
}
