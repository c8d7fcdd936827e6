/*
 * Listener contract through which FingerprintAuth reports errors, exceptions, success and failed
 * attempts.
 */
package br.com.caldavex.android.socialpartner.auth.biometric

interface IBiometricEvents {
    fun onError(message: String, code: Int)
    fun onException(e: Exception)
    fun onSuccess()
    fun onTryAuth(tries: Int)
}
