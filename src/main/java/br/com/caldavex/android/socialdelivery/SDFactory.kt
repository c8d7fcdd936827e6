/*
 * Optional hooks for a menu fragment and a QR reader intent, each defaulting to null.
 */
package br.com.caldavex.android.socialdelivery

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface SDFactory {
    fun newMenuFragmentInstance(context: Context): Fragment? = null
    fun newQRCodeReaderIntent(context: Context): Intent? = null
}
