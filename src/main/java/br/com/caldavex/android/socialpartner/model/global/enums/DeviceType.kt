/*
 * Enumerates three device platforms, with no attached data.
 */
package br.com.caldavex.android.socialpartner.model.global.enums

enum class DeviceType {
    ANDROID, IOS, WINDOWS_PHONE
}
