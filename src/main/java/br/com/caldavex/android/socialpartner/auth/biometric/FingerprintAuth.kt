/*
 * Runs a fingerprint check on API 23 and up and reports each outcome to an IBiometricEvents
 * listener. startAuthentication gets the fingerprint service and a new CancellationSignal, and
 * checkFinger confirms the device can authenticate. generateKey then stores an AES key that needs
 * user authentication, and generateCipher opens an encrypting cipher on it; the cipher goes to
 * authenticate inside a CryptoObject. The callback overrides forward results to the listener, and
 * success or error cancels the signal. Set the listener before starting, because every report uses
 * a null-safe call and is dropped if none is set.
 */
package br.com.caldavex.android.socialpartner.auth.biometric

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import br.com.caldavex.android.socialpartner.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerprintAuth(var context: Context) : FingerprintManager.AuthenticationCallback() {

    /**
     * Created fresh by each startAuthentication, passed to authenticate and cleared by cancel.
     */
    private var mSignal: CancellationSignal? = null
    /**
     * Failed attempts in the current session; generateKey resets it to 0.
     */
    private var mTries = 0

    private var mKeyStore: KeyStore? = null
    private var mKeyGenerator: KeyGenerator? = null
    private var mFingerprintManager: FingerprintManager? = null

    private var mEvents: IBiometricEvents? = null

    /**
     * Checks run in a fixed order, and the first failure reports onError with code 0 and returns
     * false. A missing fingerprint or keyguard service makes the !! throw, which lands in the
     * generic catch as a device error plus onException.
     */
    private fun checkFinger(): Boolean {

        var message: String

        try {

            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?

            // Fingerprint APIs are available from API 23 (Marshmallow)
            if (Build.VERSION.SDK_INT < 23) {
                message = context.getString(R.string.sp_biometric_invalid_api)
                mEvents?.onError(message, 0)
                return false
            }

            if (!mFingerprintManager!!.isHardwareDetected) {
                message = context.getString(R.string.sp_biometric_device_error)
                mEvents?.onError(message, 0)
                return false
            }

            if (!mFingerprintManager!!.hasEnrolledFingerprints()) {
                message = context.getString(R.string.sp_biometric_no_users)
                mEvents?.onError(message, 0)
                return false
            }

            if (!keyguardManager!!.isKeyguardSecure) {
                message = context.getString(R.string.sp_biometric_security)
                mEvents?.onError(message, 0)
                return false
            }

            return true
        } catch (exception: SecurityException) {
            exception.printStackTrace()
            message = context.getString(R.string.sp_biometric_security)
            mEvents?.onError(message, 0)
        } catch (exception: Exception) {
            exception.printStackTrace()
            message = context.getString(R.string.sp_biometric_device_error)
            mEvents?.onError(message, 0)
            mEvents?.onException(exception)
        }

        return false
    }

    @TargetApi(23)
    private fun generateKey() {
        try {
            mTries = 0
            // The provider is AndroidKeyStore, so the key material stays in the system keystore
            // under the alias given below.
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            mKeyStore?.load(null)
            // The spec must match the transformation in generateCipher. Because user
            // authentication is required, the key is usable only through a CryptoObject that
            // authenticate has unlocked.
            mKeyGenerator?.init(
                    KeyGenParameterSpec.Builder("Bla bla bla", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build())
            // Each start generates a new key under the same alias, which replaces the earlier one.
            mKeyGenerator?.generateKey()
        } catch (exception: Exception) {
            // The error is reported but not rethrown, so startAuthentication still goes on to
            // generateCipher.
            mEvents?.onException(exception)

            exception.printStackTrace()
        }

    }

    @TargetApi(23)
    private fun generateCipher(): Cipher? {

        try {

            val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7)

            mKeyStore = KeyStore.getInstance("AndroidKeyStore")

            mKeyStore?.load(null)

            // If no key exists under the alias, getKey yields null and the cast throws. The catch
            // then returns null, so authenticate is skipped.
            val key = mKeyStore?.getKey("Bla bla bla", null) as SecretKey

            cipher.init(Cipher.ENCRYPT_MODE, key)

            return cipher

        } catch (exception: Exception) {
            mEvents?.onException(exception)
            return null
        }

    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // Pre-increment makes the first rejected finger report 1, the second 2, and so on.
        mEvents?.onTryAuth(++mTries)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        super.onAuthenticationError(errorCode, errString)
        mEvents?.onError(errString.toString(), errorCode)
        // An error ends the session, so the signal is released here.
        cancel()
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        super.onAuthenticationSucceeded(result)
        mEvents?.onSuccess()
        cancel()
    }

    @TargetApi(23)
    fun cancel() {

        try {
            mSignal?.cancel()
            // Nulling the signal makes a second cancel call a no-op.
            mSignal = null
        } catch (exception: Exception) {
            mEvents?.onException(exception)
        }

    }

    fun startAuthentication() {

        try {

            mFingerprintManager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            mSignal = CancellationSignal()

            if (checkFinger()) {

                try {

                    generateKey()

                    val cipher = generateCipher()

                    if (cipher != null) {

                        val cryptoObject = FingerprintManager.CryptoObject(cipher)

                        // Flags 0 and a null handler let the framework deliver callbacks on the
                        // main looper.
                        mFingerprintManager?.authenticate(cryptoObject, mSignal, 0, this, null)
                    }

                } catch (e: Exception) {
                    mEvents?.onException(e)
                }

            }
        } catch (e: Exception) {
            mEvents?.onException(e)
        }
    }

    fun setFingerprintEvents(events: IBiometricEvents) {
        mEvents = events
    }

}
