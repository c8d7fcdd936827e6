/*
 * Drives each SDK feature end to end under Robolectric against the local backend that SPTestBase
 * starts: the test calls the SDK entry point, launches each screen from the intent it started,
 * types inputs, then checks the outcome through recorded listener events, backend balances or
 * returned DTOs. The private helpers reach into screens by reflection, reading fields such as
 * mBinding and binding views by name, so renaming those fields in the SDK breaks these tests at
 * run time, not at compile time. Most tests log in first. Balance checks compare against a balance
 * read just before paying. The last test drives the fingerprint flow through Robolectric's
 * fingerprint shadow and an in-memory key provider.
 */
package br.com.caldavex.android.socialpartner

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.auth.biometric.FingerprintAuth
import br.com.caldavex.android.socialpartner.auth.biometric.IBiometricEvents
import br.com.caldavex.android.socialpartner.auth.forgot.ForgotPasswordActivity
import br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordActivity
import br.com.caldavex.android.socialpartner.callback.SPDeliveryListener
import br.com.caldavex.android.socialpartner.callback.SPLoginStatus
import br.com.caldavex.android.socialpartner.card.settings.CardSettingsActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText
import br.com.caldavex.android.socialpartner.model.account.dto.AccountBalanceDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.global.enums.OnAsyncService
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileUpdateDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.BalanceRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2BRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.model.transactions.transfers.dto.CreateP2PRequestDTO
import br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.giba.SPRequestUtils
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.account.AccountServices
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.android.socialpartner.webservices.transactions.TransactionsServices
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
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

/** P1-P13: each job from its start in the SDK, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialPartnerJobsTest : SPTestBase() {

    /**
     * Resolves the text from the app's resources, so assertions match whatever wording the strings
     * hold.
     */
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Starts at the runtime class and walks up the superclasses, returning the first declared
     * field with that name, even one declared on a base activity. The cast to T is unchecked, so a
     * wrong type only fails where the value is used.
     */
    private fun <T> field(owner: Any, name: String): T {
        var cls: Class<*>? = owner.javaClass
        while (cls != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return cls.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
            } catch (e: NoSuchFieldException) { cls = cls.superclass }
        }
        // Reached only after the whole class chain, up to the null superclass of Object, has no
        // such field.
        throw NoSuchFieldException(name)
    }

    /**
     * Takes the first resumed fragment that is not an SPDialog, because a dialog fragment shown
     * over the page is also resumed. It throws NoSuchElementException when no page fragment is
     * resumed yet.
     */
    private fun currentFragment(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.first { it.isResumed && it !is SPDialog }

    /**
     * Searches depth first and returns matches in layout order. A matching root is returned
     * without searching its children. p10 relies on this order to tell its three fields apart.
     */
    private fun <V : View> views(root: View, type: Class<V>): List<V> =
        if (type.isInstance(root)) listOf(type.cast(root)!!) else if (root is android.view.ViewGroup)
            (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList()

    /**
     * Needs the dialog's view, so it throws if the fragment has no view yet.
     */
    private fun SPDialog.type(text: String) = view!!.findViewById<EditText>(R.id.input).setText(text)
    private fun SPDialog.positive() { view!!.findViewById<View>(R.id.positive_button).performClick() }

    /**
     * The last argument tags the request with this test. The error listener rethrows the
     * VolleyError, which is delivered on the main looper and so surfaces inside waitFor's idling.
     * A null balance in the DTO throws.
     */
    private fun balance(accountId: Long): Double {
        var result: AccountBalanceDTO? = null
        AccountServices.getAccountBalance(app, accountId, Response.Listener { result = it }, Response.ErrorListener { throw it }, this)
        waitFor("balance") { result != null }
        return result!!.balance!!
    }

    /**
     * Works like balance(): the same listener setup and the same wait.
     */
    private fun cards(): ArrayList<CardWithReferenceDTO> {
        var result: ArrayList<CardWithReferenceDTO>? = null
        CardServices.getCards(app, Response.Listener { result = it }, Response.ErrorListener { throw it }, this)
        waitFor("cards") { result != null }
        return result!!
    }

    /**
     * Builds a URL on the backend's host and port whose last segment is the Base64 of a text
     * carrying the charge id. NO_WRAP keeps the encoding free of line breaks. p05 feeds it as a
     * scanned code and p06 as given QR text.
     */
    private fun qrOfCharge(id: Long) = "http://127.0.0.1:18089/app/" +
        Base64.encodeToString("q0/$id/p2".toByteArray(), Base64.NO_WRAP)

    /** Pays the payment screen with the card it preselects and the 6-digit password. */
    private fun payWithCard(paymentScreen: FragmentActivity) {
        // The continue button is clicked only after the screen's mCardWithReferenceDTO field has
        // been filled.
        waitFor("card preselected") { field<Any?>(paymentScreen, "mCardWithReferenceDTO") != null }
        // Reads the public buttonContinue field of the page's generated binding. The password
        // dialog is then found by its tag, filled with PASSWORD and confirmed.
        val binding = field<Any>(currentFragment(paymentScreen), "mBinding")
        (binding.javaClass.getField("buttonContinue").get(binding) as View).performClick()
        dialogOf(paymentScreen).apply { type(PASSWORD); positive() }
    }

    /**
     * Covers four cases. A flow asked for before login closes at once with NOT_LOGGED on both the
     * call's listener and the global one. Login reports LOGIN to the delivery listener. A header
     * added twice keeps its first value. A wrong password yields the backend's refusal text.
     */
    @Test
    fun p01_configureAndListen() {
        val main = Recorder()
        val logins = mutableListOf<SPLoginStatus>()
        sp().registerDeliveryListener(object : SPDeliveryListener {
            override fun onLogin(spLoginStatus: SPLoginStatus) { logins.add(spLoginStatus) }
        })
        // The same header name is added twice. The check further down shows that the first value,
        // "loja-1", is the one requests carry.
        SPRequestUtils.addHeader("x-partner-store", "loja-1")
        SPRequestUtils.addHeader("x-partner-store", "loja-2")

        // No waitFor comes before the two assertions, so the NOT_LOGGED close has to be emitted
        // during this call.
        sp().showAddCardFlow(app, main)
        assertEquals(listOf("close ADD_CARD NOT_LOGGED"), main.events)
        assertEquals(listOf("close ADD_CARD NOT_LOGGED"), global.events)

        assertNull(login())
        assertEquals(listOf(SPLoginStatus.LOGIN), logins)
        // The request is only built, never queued. Only its headers are read.
        val request = SPAuthTypedJsonRequest<UserProfileDTO>(Request.Method.GET, "http://127.0.0.1:18089/profile", null as String?,
            UserProfileDTO::class.java, Response.Listener<UserProfileDTO> {}, Response.ErrorListener {}, this)
        assertEquals("loja-1", request.headers["x-partner-store"])

        var failure: SPDialog? = null
        // Authenticates again with a wrong password. The error dialog's message is compared as a
        // literal.
        sp().authenticate(app, MARIA, "000000", object : br.com.caldavex.android.socialpartner.util.AsyncService {
            override fun onSuccess() {}
            override fun onError(errorDialog: SPDialog) { failure = errorDialog }
        })
        waitFor("refused login") { failure != null }
        assertEquals("CPF ou senha incorretos.", failure!!.message)
    }

    @Test
    fun p02_addCardWithPciAndItsWarnings() {
        assertNull(login())
        val main = Recorder()
        sp().showAddCardFlow(app, main)
        val screen = launch<FragmentActivity>(nextStarted())
        assertTrue(main.has("open ADD_CARD OPENED"))
        val binding = field<Any>(currentFragment(screen), "mBinding")
        // Local helpers read the binding's public view fields by name.
        fun input(name: String) = binding.javaClass.getField(name).get(binding) as EditText
        fun submit() = (binding.javaClass.getField("buttonContinue").get(binding) as View).performClick()

        input("inputCardNumber").setText("5555666677778884")
        input("inputCardHoldername").setText("MARIA DA SILVA")
        input("inputExpirationDate").setText("01/20")
        input("inputCvv").setText("12")
        submit()
        assertTrue(main.has("progress ADD_CARD WARNING ${str(R.string.sp_error_msg_card_expiration_date_expired)}"))
        assertTrue(main.has("progress ADD_CARD WARNING ${str(R.string.sp_invalid_cvv)}"))
        assertFalse(main.events.any { it.contains(str(R.string.sp_error_msg_card_number_invalid)) })

        // a card still runs through the month printed on it
        input("inputExpirationDate").setText(java.text.SimpleDateFormat("MM/yy").format(java.util.Date()))
        input("inputCvv").setText("123")
        input("inputAlias").setText("Master")
        submit()
        // The started screen must be AddCardSuccessActivity. Pressing back on it is what emits
        // close ADD_CARD SUCCESS.
        val success = launch<Activity>(nextStarted().also { assertTrue(it.component!!.className.endsWith("AddCardSuccessActivity")) })
        success.onBackPressed()
        assertTrue(main.has("close ADD_CARD SUCCESS"))
        // Confirms on the backend that the alias was stored as the account name and that the
        // masked number ends with the typed last four digits.
        assertTrue(cards().any { it.account.accountName == "Master" && it.card.maskedCard.endsWith("8884") })
    }

    @Test
    fun p03_manageCardsListsAndRemoves() {
        assertNull(login())
        val main = Recorder()
        sp().showCardsManagement(app, main)
        waitFor("cards opened") { main.has("open CARDS_MANAGEMENT OPENED") }
        val screen = launch<FragmentActivity>(nextStarted())
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The logged-in user starts with exactly one card row.
        assertEquals(1, list.adapter!!.itemCount)

        // findViewById on the list finds the remove button of its first row.
        list.findViewById<View>(R.id.remove_card).performClick()
        dialogOf(screen).positive()
        // The removal is confirmed twice: first by the LOG event, then by the list reloading down
        // to zero rows.
        waitFor("removed") { main.has("progress CARDS_MANAGEMENT LOG ${str(R.string.sp_card_management_card_removed)}") }
        waitFor("reloaded") { list.adapter!!.itemCount == 0 }
        // Checks the backend as well: no remaining card belongs to account 1002.
        assertTrue(cards().none { it.account.id == 1002L })
        screen.onBackPressed()
        assertTrue(main.has("close CARDS_MANAGEMENT SUCCESS"))
    }

    @Test
    fun p04_cardSettingsShowsTheAccountCards() {
        assertNull(login())
        var intent: Intent? = null
        // The intent arrives asynchronously. onError throws an AssertionError carrying the
        // dialog's message, which fails the test from inside waitFor's idling.
        CardSettingsActivity.intentToShowAsync(app, MAIN_ACCOUNT, object : AsyncIntent {
            override fun onResult(result: Intent) { intent = result }
            override fun onError(errorDialog: SPDialog) = throw AssertionError(errorDialog.message)
        }, this)
        waitFor("settings intent") { intent != null }
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(MAIN_ACCOUNT, intent!!.getLongExtra("EXTRA_CURRENT_ACCOUNT_ID", 0))
        val screen = launch<FragmentActivity>(intent!!)
        val pager = screen.findViewById<ViewPager>(R.id.cards_pager)
        // the digital account's virtual card and the physical Visa: no placeholder for a physical card
        assertEquals(2, pager.adapter!!.count)
    }

    @Test
    fun p05_scanQrCodeAndPayWithTheCard() {
        assertNull(login())
        val main = Recorder()
        // The payment flow needs a host activity, so a bare FragmentActivity is built for it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, true, main)
        val scanner = launch<Activity>(nextStarted())
        assertTrue(main.has("open PAYMENT OPENED"))
        (scanner as br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity).onQrCodeRead(qrOfCharge(9001))
        val paymentScreen = launch<FragmentActivity>(nextStarted())
        // Read after the payment screen opens and before paying, so the drop checked below is
        // exactly charge 9001's 25.0.
        val before = balance(1002)

        payWithCard(paymentScreen)
        // On the scanning path the test waits for a progress SUCCESS, after which a
        // ReceiptActivity must have been started.
        waitFor("paid") { main.has("progress PAYMENT SUCCESS") }
        assertEquals(before - 25.0, balance(1002), 0.001)
        val receipt = nextStarted()
        assertEquals(ReceiptActivity::class.java.name, receipt.component!!.className)
    }

    @Test
    fun p06_payGivenQrText() {
        assertNull(login())
        val main = Recorder()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With QR text given, the flow skips the scanner and opens the payment screen directly.
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, false, qrOfCharge(9001), main)
        val paymentScreen = launch<FragmentActivity>(nextStarted())
        assertTrue(main.has("open PAYMENT OPENED"))
        val before = balance(1002)
        payWithCard(paymentScreen)
        // Given QR text ends with close PAYMENT SUCCESS, unlike the progress event of the scanning
        // path in p05.
        waitFor("paid") { main.has("close PAYMENT SUCCESS") }
        assertEquals(before - 25.0, balance(1002), 0.001)

        // Asserted without waiting, so text that is not a payment code must be rejected
        // synchronously during the call.
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, false, "isto não é um QR Code de pagamento", main)
        assertTrue(main.has("close PAYMENT ERROR ${str(R.string.sp_payment_qrcode_error)}"))

        // PIX: the company's charge (seed 9002) is paid on the same screen, once.
        val pix = Recorder()
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, false, COMPANY_PIX, pix)
        val pixScreen = launch<FragmentActivity>(nextStarted())
        // The screen must show the company name as text somewhere in its view tree.
        assertTrue(views(pixScreen.window.decorView, android.widget.TextView::class.java).any { it.text.toString() == "Restaurante Sabor Caseiro" })
        val beforePix = balance(1002)
        payWithCard(pixScreen)
        waitFor("pix paid") { pix.has("close PAYMENT SUCCESS") }
        assertEquals(beforePix - 30.0, balance(1002), 0.001)
        val again = Recorder()
        // The same charge is given again. The backend's "already paid" message arrives
        // asynchronously, hence expectEvent.
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, false, COMPANY_PIX, again)
        expectEvent(again, "close PAYMENT ERROR Esta cobrança já foi paga.")

        // A person's PIX charge cannot be paid on the company payment screen: error, no crash.
        var charge: BalanceRequestDTO? = null
        // A person's PIX charge of 12.0 is created. The account id and the 1 are passed as the
        // other tests pass them.
        sp().createPixRequest(app, MAIN_ACCOUNT, 1, CreateP2PRequestDTO("Rateio", 12.0), object : OnAsyncService<BalanceRequestDTO> {
            override fun onSuccess(result: BalanceRequestDTO) { charge = result }
            override fun onError(error: VolleyError) = throw error
        })
        waitFor("pix charge") { charge != null }
        val person = Recorder()
        sp().showQrCodePaymentFlow(host, MAIN_ACCOUNT, false, charge!!.qrCodeContent, person)
        expectEvent(person, "close PAYMENT ERROR ${str(R.string.sp_payment_qrcode_error)}")
        // No screen may have been started for the person's charge.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun p07_receiptShowsAndShares() {
        assertNull(login())
        var receipt: TransferReceiptDTO? = null
        // Pays charge 9001 straight through the transfer service with the payment password, only
        // to obtain a receipt DTO.
        TransactionsServices.makeTransferP2B(app, MAIN_ACCOUNT, P2BRequestDTO("9001", 25.0, "Pagamento via QrCode", "saborcaseiro", null),
            PASSWORD, Response.Listener { receipt = it }, Response.ErrorListener { throw it }, this)
        waitFor("receipt") { receipt != null }

        // showReceiptActivity only returns an intent, launched here, and no per-call listener is
        // passed, so events go to the global recorder.
        val screen = launch<ReceiptActivity>(sp().showReceiptActivity(app, arrayListOf(receipt!!)))
        val list = screen.findViewById<RecyclerView>(R.id.receipts)
        assertEquals(1, list.adapter!!.itemCount)
        // Sharing emits a LOG progress event and starts a chooser intent from the receipt screen.
        screen.ReceiptHandler().onShareClicked()
        assertTrue(global.has("progress PAYMENT LOG ${str(R.string.sp_payment_receipt_shared)}"))
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        screen.onBackPressed()
        assertTrue(global.has("close PAYMENT SUCCESS"))
    }

    @Test
    fun p08_setUpThePaymentPasswordThenTheFlowGoesOn() {
        assertNull(login())
        // Clearing the flag makes the cards flow open the password onboarding first.
        SPAccountAuthenticator.setPasswordCreated(app, false)
        val main = Recorder()
        sp().showCardsManagement(app, main)
        val onboarding = launch<FragmentActivity>(nextStarted())
        assertTrue(global.has("open PASSWORD_SETUP OPENED"))
        onboarding.findViewById<View>(R.id.button_continue).performClick()
        // Onboarding starts the setup screen for a result, so its intent is taken from that
        // record.
        val setupIntent = shadowOf(onboarding).nextStartedActivityForResult.intent
        val setup = launch<FragmentActivity>(setupIntent)

        val define = field<Any>(currentFragment(setup), "mBinding")
        fun input(name: String) = define.javaClass.getField(name).get(define) as EditText
        // A 5-digit password must raise the invalid-password warning, which arrives under the
        // ADD_CARD feature.
        input("inputPassword").setText("12345")
        input("inputPasswordConfirm").setText("12345")
        (define.javaClass.getField("button").get(define) as View).performClick()
        assertTrue(global.has("progress ADD_CARD WARNING ${str(R.string.sp_error_msg_password_invalid)}"))

        input("inputPassword").setText("654321")
        input("inputPasswordConfirm").setText("654321")
        (define.javaClass.getField("button").get(define) as View).performClick()
        // Waits until the backend has issued a code for the user and the LOG event has arrived.
        waitFor("code sent") { server.lastCode(MARIA) != null && global.has("progress PASSWORD_SETUP LOG") }
        waitFor("code page") { currentFragment(setup).javaClass.simpleName.contains("ConfirmationCode") }
        val code = field<Any>(currentFragment(setup), "mBinding")
        (code.javaClass.getField("inputCode").get(code) as EditText).setText(server.lastCode(MARIA))
        waitFor("password set") { global.has("close PASSWORD_SETUP SUCCESS") }
        assertTrue(SPAccountAuthenticator.isPasswordCreated(app))

        // The two activities were built separately, so the setup result is handed to onboarding by
        // hand. Only then does the cards flow open.
        shadowOf(onboarding).receiveResult(setupIntent, Activity.RESULT_OK, null)
        waitFor("flow goes on") { main.has("open CARDS_MANAGEMENT OPENED") }
    }

    /**
     * No login happens first: the reset runs from the federal id, the emailed code and a new
     * password, and is then proven by logging in with it.
     */
    @Test
    fun p09_forgotPasswordWithoutLogin() {
        val screen = launch<FragmentActivity>(ForgotPasswordActivity.intentToShow(app))
        screen.findViewById<EditText>(R.id.input_federal_id).setText(MARIA)
        screen.findViewById<View>(R.id.button).performClick()
        waitFor("code page") { currentFragment(screen).javaClass.simpleName.contains("ConfirmationCode") }
        val code = field<Any>(currentFragment(screen), "mBinding")
        (code.javaClass.getField("inputCode").get(code) as EditText).setText(server.lastCode(MARIA))
        waitFor("redefine page") { currentFragment(screen).javaClass.simpleName.contains("Redefine") }
        val redefine = field<Any>(currentFragment(screen), "mBinding")
        (redefine.javaClass.getField("inputPassword").get(redefine) as EditText).setText("777888")
        (redefine.javaClass.getField("inputPasswordConfirm").get(redefine) as EditText).setText("777888")
        (redefine.javaClass.getField("button").get(redefine) as View).performClick()
        waitFor("password reset") { global.has("progress PASSWORD_RESET SUCCESS") }

        assertNull(login(MARIA, "777888"))
    }

    @Test
    fun p10_changePasswordRenewsTheSession() {
        assertNull(login())
        val screen = launch<FragmentActivity>(ChangePasswordActivity.newIntent(app))
        // In layout order: the current password, the new one and its confirmation.
        val fields = views(screen.findViewById(R.id.layoutForm), SPEditText::class.java)
        val submit = field<Any>(screen, "binding").let { it.javaClass.getField("btnContinue").get(it) as View }
        fields[0].setText(PASSWORD)
        fields[1].setText("246810")
        fields[2].setText("246811")
        // Runs the main-looper work queued by the text changes before the click.
        idle()
        submit.performClick()
        // A mismatched confirmation puts the equality error on the TextInputLayout that is the
        // new-password field's grandparent.
        assertEquals(str(R.string.sp_change_password_new_password_equality_error),
            (fields[1].parent.parent as com.google.android.material.textfield.TextInputLayout).error?.toString())

        fields[2].setText("246810")
        idle()
        submit.performClick()
        dialogOf(screen).positive()
        // After the confirm dialog, the screen finishes. The new password then logs in.
        waitFor("session renewed") { screen.isFinishing }
        assertNull(login(MARIA, "246810"))
    }

    @Test
    fun p11_profileIsReadAndUpdated() {
        assertNull(login())
        var profile: UserProfileDTO? = null
        // One callback object serves both calls.
        val answer = object : OnAsyncService<UserProfileDTO> {
            override fun onSuccess(result: UserProfileDTO) { profile = result }
            override fun onError(error: VolleyError) = throw error
        }
        sp().getProfile(app, answer)
        waitFor("profile") { profile != null }
        assertEquals("Maria da Silva", profile!!.fullName)

        // Reset so that the second wait sees the update's answer rather than the earlier read.
        profile = null
        sp().updateProfile(app, UserProfileUpdateDTO("Mari", "Maria Souza", "11912345678", "1990-05-20"), answer)
        waitFor("updated profile") { profile != null }
        assertEquals("Maria Souza", profile!!.fullName)
        // The locally stored full name must follow the update too.
        assertEquals("Maria Souza", SPAccountAuthenticator.getFulltName(app))
    }

    @Test
    fun p12_createPixCharge() {
        assertNull(login())
        var charge: BalanceRequestDTO? = null
        sp().createPixRequest(app, MAIN_ACCOUNT, 1, CreateP2PRequestDTO("Rateio", 42.5), object : OnAsyncService<BalanceRequestDTO> {
            override fun onSuccess(result: BalanceRequestDTO) { charge = result }
            override fun onError(error: VolleyError) = throw error
        })
        waitFor("pix charge") { charge != null }
        assertEquals(42.5, charge!!.amount, 0.001)
        // Characters 14 up to 28 (end exclusive) of the QR content must read "br.gov.bcb.pix".
        assertEquals("br.gov.bcb.pix", charge!!.qrCodeContent.substring(14, 28))
    }

    @Test
    fun p13_fingerprintReportsTheOutcome() {
        val seen = mutableListOf<String>()
        val events = object : IBiometricEvents {
            override fun onSuccess() { seen.add("success") }
            override fun onTryAuth(tries: Int) { seen.add("try $tries") }
            override fun onError(message: String, code: Int) { seen.add("error $message") }
            override fun onException(e: Exception) { seen.add("exception") }
        }
        // The shadow controls hardware detection and enrolled fingerprints, and it replays
        // authentication outcomes.
        val fingerprints = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowFingerprintManager>(
            app.getSystemService(android.hardware.fingerprint.FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(false)
        FingerprintAuth(app).apply { setFingerprintEvents(events) }.startAuthentication()
        assertEquals(listOf("error ${str(R.string.sp_biometric_device_error)}"), seen)

        seen.clear()
        fingerprints.setIsHardwareDetected(true)
        FingerprintAuth(app).apply { setFingerprintEvents(events) }.startAuthentication()
        assertEquals(listOf("error ${str(R.string.sp_biometric_no_users)}"), seen)

        seen.clear()
        fingerprints.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(android.app.KeyguardManager::class.java)).setIsKeyguardSecure(true)
        // Providers are registered for the whole process. Security.addProvider ignores a provider
        // whose name is already installed, so repeated runs add nothing.
        java.security.Security.addProvider(DeviceKeyStore())
        java.security.Security.addProvider(org.bouncycastle.jce.provider.BouncyCastleProvider())
        FingerprintAuth(app).apply { setFingerprintEvents(events) }.startAuthentication()
        // The shadow delivers the failure and then the success, which the very next assertion
        // expects as "try 1" then "success".
        fingerprints.authenticationFails()
        fingerprints.authenticationSucceeds()
        assertEquals(listOf("try 1", "success"), seen)
    }

    /** Stand-in for the device's "AndroidKeyStore" (absent on the JVM): AES keys kept in memory by alias. */
    class DeviceKeyStore : java.security.Provider("AndroidKeyStore", 1.0, "test stand-in") {
        /**
         * Maps the JCA service keys to the nested classes by name, so an "AndroidKeyStore"
         * KeyStore and an AES KeyGenerator from this provider resolve to them. The JCA creates
         * them through their public no-argument constructors.
         */
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }

        /**
         * One map shared by every Generator and Store instance. It lives for the whole process, so
         * keys persist across tests.
         */
        companion object { val keys = HashMap<String, javax.crypto.SecretKey>() }

        class Generator : javax.crypto.KeyGeneratorSpi() {
            /**
             * Set only by the spec overload of engineInit. The other two init overloads leave it
             * as it is.
             */
            private var alias = ""
            override fun engineInit(random: java.security.SecureRandom?) {}
            override fun engineInit(keysize: Int, random: java.security.SecureRandom?) {}
            /**
             * Any parameter spec other than KeyGenParameterSpec throws ClassCastException.
             */
            override fun engineInit(params: java.security.spec.AlgorithmParameterSpec?, random: java.security.SecureRandom?) {
                alias = (params as android.security.keystore.KeyGenParameterSpec).keystoreAlias
            }
            /**
             * Every call yields a key with the same bytes and replaces any key already held under
             * the current alias.
             */
            override fun engineGenerateKey() = javax.crypto.spec.SecretKeySpec(ByteArray(16) { it.toByte() }, "AES").also { keys[alias] = it }
        }

        /**
         * Answers only from the shared map. It holds no certificates, ignores set-entry calls, and
         * its load and store do nothing, so keys exist only once Generator has made them.
         */
        class Store : java.security.KeyStoreSpi() {
            override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
            override fun engineGetCertificateChain(alias: String?) = null
            override fun engineGetCertificate(alias: String?) = null
            override fun engineGetCreationDate(alias: String?) = null
            override fun engineSetKeyEntry(alias: String?, key: java.security.Key?, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) {}
            override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out java.security.cert.Certificate>?) {}
            override fun engineSetCertificateEntry(alias: String?, cert: java.security.cert.Certificate?) {}
            /**
             * Removes the key from the shared map, so every Store instance sees it gone.
             */
            override fun engineDeleteEntry(alias: String?) { keys.remove(alias) }
            override fun engineAliases(): java.util.Enumeration<String> = java.util.Collections.enumeration(keys.keys)
            override fun engineContainsAlias(alias: String?) = keys.containsKey(alias)
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(alias: String?) = keys.containsKey(alias)
            /**
             * No alias is ever a certificate entry, since none can be stored.
             */
            override fun engineIsCertificateEntry(alias: String?) = false
            override fun engineGetCertificateAlias(cert: java.security.cert.Certificate?) = null
            override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
            override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
        }
    }
}
