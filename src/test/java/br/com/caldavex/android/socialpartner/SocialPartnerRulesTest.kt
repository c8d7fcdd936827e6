/*
 * Checks the payment library's rules under Robolectric. It covers which brand each card number
 * maps to, the digit counts each brand accepts, and the bounds on holder name, CVV and password.
 * It also checks how close, progress and open events are split between the main-flow listener and
 * the global one. The remaining tests cover how scanned QR content becomes a payment object or an
 * error message, and how server and auth failures become dialog messages, including the close and
 * broadcast that a fatal auth error triggers.
 */
package br.com.caldavex.android.socialpartner

import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import br.com.caldavex.android.socialpartner.auth.broadcast.SPAuthErrorReceiver
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand
import br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentDataObject
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.URLResolver
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.util.SPStringValidator
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails
import br.com.caldavex.giba.account.dto.AuthRequestErrorType
import br.com.caldavex.giba.request.auth.FatalAuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the jobs rest on: card checks by brand, password rule, event routing, error dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialPartnerRulesTest : SPTestBase() {

    @Test
    fun cardNumberLengthDependsOnTheBrand() {
        // Each number is paired with the brand it must resolve to, and every entry must also pass
        // the length check. The last one shows that a 13-digit number matching no brand still
        // passes.
        val cases = mapOf(
            "378282246310005" to CardBrand.AMEX, "30569309025904" to CardBrand.DINERS,
            "6362970000457013" to CardBrand.ELO, "6062825624254001" to CardBrand.HIPERCARD,
            "5555555555554444" to CardBrand.MASTERCARD, "2223000048400011" to CardBrand.MASTERCARD,
            "4111111111111111" to CardBrand.VISA, "9999999999999" to CardBrand.UNDEFINED)
        // The number is passed as the assertion message, so a failure names the card that broke.
        cases.forEach { (number, brand) ->
            assertEquals(number, brand, CardUtils.getByNumber(number))
            assertTrue(number, CardUtils.validateDigitNumbers(number))
        }
        // the mask the form types ("#### #### ...") does not count
        assertTrue(CardUtils.validateDigitNumbers("4111 1111 1111 1111"))
        assertFalse(CardUtils.validateDigitNumbers("3782822463100051"))   // AMEX has 15 digits
        assertFalse(CardUtils.validateDigitNumbers("555555555555444"))    // MASTERCARD has 16
        assertFalse(CardUtils.validateDigitNumbers("41111111111111111"))  // VISA at most 16
        assertTrue(CardUtils.validateDigitNumbers("4222222222222"))       // VISA from 13
        assertFalse(CardUtils.validateDigitNumbers("999999999999"))       // any brand at least 13
    }

    @Test
    fun holderNameCvvAndPasswordBounds() {
        // The holder name must have from 3 to 20 characters: "Al" (2) fails, "Ana" (3) and 20
        // letters pass, and 21 letters fail.
        assertFalse(CardUtils.validateHolderName("Al"))
        assertTrue(CardUtils.validateHolderName("Ana"))
        assertTrue(CardUtils.validateHolderName("A".repeat(20)))
        assertFalse(CardUtils.validateHolderName("A".repeat(21)))
        // A 2-digit CVV fails, 4 digits pass and 5 fail.
        assertFalse(CardUtils.validateCvv("12"))
        assertTrue(CardUtils.validateCvv("1234"))
        assertFalse(CardUtils.validateCvv("12345"))

        // The password must be exactly six digits: five or seven digits, a letter, an empty string
        // or a leading space each fail.
        assertTrue(SPStringValidator.isValidPassword("123456"))
        listOf("12345", "1234567", "12345a", "", " 12345").forEach { assertFalse(it, SPStringValidator.isValidPassword(it)) }
    }

    @Test
    fun eventsOfTheFlowReachItsListenerAndTheGlobalOne() {
        val main = Recorder()
        // PAYMENT is the main flow, so only PAYMENT events should reach the main recorder, while
        // the global recorder sees every event.
        sp().mainFlow = SPFeature.PAYMENT
        sp().mainListener = main
        sp().onClose(SPResult(app, SPFeature.PAYMENT, SPStatus.NOT_LOGGED))
        sp().onProgress(SPResult(app, SPFeature.CARDS_MANAGEMENT, SPStatus.ERROR, "falhou"))
        sp().onProgress(SPResult(app, SPFeature.PAYMENT, SPStatus.LOG, "lido"))

        // The CARDS_MANAGEMENT error is absent here because its feature differs from the main
        // flow; the global list keeps all three events in call order.
        assertEquals(listOf("close PAYMENT NOT_LOGGED", "progress PAYMENT LOG lido"), main.events)
        assertEquals(listOf("close PAYMENT NOT_LOGGED", "progress CARDS_MANAGEMENT ERROR falhou", "progress PAYMENT LOG lido"), global.events)
        // An ERROR progress event is kept as the last error even when it belongs to another flow,
        // and the next open event clears it.
        assertEquals("falhou", sp().getLastError()!!.message)
        sp().onOpen(SPResult(app, SPFeature.PAYMENT, SPStatus.OPENED))
        assertNull(sp().getLastError())
    }

    @Test
    fun qrContentIsRoutedByItsKind() {
        login()
        // Runs the resolver on one content string and returns the serialized payment object from
        // the result intent or the error dialog's message, so callers tell outcomes apart by type.
        fun resolve(content: String): Any? {
            var outcome: Any? = null
            URLResolver.mountActionIntent(app, MAIN_ACCOUNT, true, content, object : AsyncIntent {
                override fun onResult(intent: Intent) { outcome = intent.getSerializableExtra("SAVED_DATA_DTO") }
                override fun onError(errorDialog: SPDialog) { outcome = errorDialog.message }
            })
            // The callback may arrive later, so the wait lasts until one of the two callbacks has
            // set outcome.
            waitFor(content) { outcome != null }
            return outcome
        }
        val paid = resolve(COMPANY_PIX) as QrCodePaymentDataObject
        assertEquals("9002", paid.requestId.get())
        assertEquals(30.0, paid.amount.get()!!, 0.001)
        // A URL-shaped payload carrying a Base64-encoded reference also ends in onError; only the
        // result's type is asserted, not its text.
        val unknownCharge = "http://127.0.0.1:18089/app/" + Base64.encodeToString("q0/424242/p2".toByteArray(), Base64.NO_WRAP)
        assertTrue(resolve(unknownCharge) is String)
        // Plain text that is not a recognised QR format gets the fixed QR error string.
        assertEquals(app.getString(R.string.sp_payment_qrcode_error), resolve("texto qualquer"))
    }

    /**
     * Wraps a body in a 422 ServerError, so createVolleyErrorDialog reads it as the server's
     * answer.
     */
    private fun serverError(body: String) = ServerError(NetworkResponse(422, body.toByteArray(), false, 0, emptyList()))

    @Test
    fun errorDialogsComeFromTheFirstErrorOfTheAnswer() {
        // Only the first element's localizedMessage is shown; the second entry is ignored.
        assertEquals("Saldo insuficiente na conta digital.", WebServicesHelper.createVolleyErrorDialog(app,
            serverError("""[{"error":"INSUFFICIENT_FUNDS","localizedMessage":"Saldo insuficiente na conta digital."},{"error":"X"}]""")).message)
        val generic = app.getString(R.string.sp_dialog_message_unknown_error)
        // An INTERNAL_SERVER_ERROR entry falls back to the generic message instead of showing its
        // localizedMessage, and so does a body that is not JSON.
        assertEquals(generic, WebServicesHelper.createVolleyErrorDialog(app,
            serverError("""[{"error":"INTERNAL_SERVER_ERROR","localizedMessage":"NullPointerException"}]""")).message)
        assertEquals(generic, WebServicesHelper.createVolleyErrorDialog(app, serverError("<html>502</html>")).message)
        // NoConnectionError has no response body and gets its own no-connection text.
        assertEquals(app.getString(R.string.sp_dialog_message_no_connection_error),
            WebServicesHelper.createVolleyErrorDialog(app, NoConnectionError()).message)
    }

    @Test
    fun fatalAuthErrorClosesTheFlowAndTellsTheReceiver() {
        val main = Recorder()
        sp().mainFlow = SPFeature.ADD_CARD
        sp().mainListener = main
        // A FatalAuthFailureError yields a dialog flagged as fatal; the close event and the
        // broadcast only happen once its positive button is clicked.
        val dialog = WebServicesHelper.createVolleyErrorDialog(app,
            FatalAuthFailureError(AuthRequestErrorDetails(AuthRequestErrorType.AUTH_FAILURE_ERROR, "expirado")))
        assertTrue(dialog.isFatalAuthError)

        // The dialog needs a host activity with a fragment manager, and its view exists only after
        // the fragment has been created, hence the wait.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(host.supportFragmentManager)
        waitFor("dialog") { dialog.view != null }
        dialog.view!!.findViewById<View>(R.id.positive_button).performClick()

        // Clicking closes the main flow, ADD_CARD, with FATAL_AUTH_ERROR and sends a broadcast
        // carrying the receiver's action name.
        assertEquals("close ADD_CARD FATAL_AUTH_ERROR", main.events.last())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == SPAuthErrorReceiver.RECEIVER_NAME })
    }
}
