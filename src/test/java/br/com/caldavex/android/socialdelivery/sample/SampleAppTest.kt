/*
 * Runs the sample app's screens under Robolectric against a BackendServer started for each test on
 * the port of the app's local partner-services URL. Before each test, start() uses reflection to
 * reset process-wide singletons: the SDK holders, the Giba instance, Realm's STORES map and the
 * current-order establishment. It then reruns Application.onCreate, so every test begins like a
 * fresh process. Tests build activities, click views and call waitFor, which pumps the main looper
 * while HTTP answers arrive. started() consumes the next started-activity intent and checks its
 * target, and account state is read back through AccountManager and SPAccountAuthenticator.
 */
package br.com.caldavex.android.socialdelivery.sample

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.menu.MenuActivity
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.sample.application.SocialPartnerAppApplication
import br.com.caldavex.android.socialdelivery.sample.auth.create.CreateAccountActivity
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginWithCaldaVex
import br.com.caldavex.android.socialpartner.SingletonHolder
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPDeliveryListener
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPLoginStatus
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.account.AccountAuthenticator
import com.squareup.picasso.PicassoProvider
import io.realm.Realm
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The sample app's jobs A1-A6, from its start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SampleAppTest {

    /**
     * One server per test, started in start() and stopped in stop(). Both the app and post() send
     * their requests to it.
     */
    private lateinit var backend: BackendServer
    private lateinit var app: SocialPartnerAppApplication

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication() as SocialPartnerAppApplication
        // The port is taken from the app's own local services URL, so the app's requests reach
        // this server.
        backend = BackendServer.start(Uri.parse(app.getString(R.string.sp_services_domain_partner_local)).port)
        // The SDK singletons outlive a test in Robolectric's class loader: start them again on this
        // test's application, as a fresh process would.
        for (holder in listOf<SingletonHolder<*, *>>(SocialPartner, SocialDelivery)) {
            // Picks the class whose private Context constructor builds each of the two holders in
            // the list.
            val type = if (holder === SocialPartner) SocialPartner::class.java else SocialDelivery::class.java
            val constructor = type.getDeclaredConstructor(android.content.Context::class.java).apply { isAccessible = true }
            // A null instance makes the next getInstance call creator again. The new creator calls
            // that constructor reflectively with whatever context it is given.
            field(SingletonHolder::class.java, "instance").set(holder, null)
            field(SingletonHolder::class.java, "creator").set(holder, { c: android.content.Context -> constructor.newInstance(c) })
        }
        // set(null, …) writes a static field. A null sInstance makes the Giba singleton build
        // anew.
        field(Giba::class.java, "sInstance").set(null, null)
        (field(Realm::class.java, "STORES").get(null) as MutableMap<*, *>).clear()
        // A stale establishment left in the singleton view model would satisfy the waitFor in
        // a1_deepLinkOpensThatEstablishment at once.
        field(CurrentOrderViewModel::class.java, "establishment").set(CurrentOrderViewModel.getInstance(), null)
        // onCreate runs only after the resets above, so the application's setup uses the fresh
        // holders.
        app.onCreate()
        // Robolectric installs no manifest provider by itself; Picasso takes its context from this one.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stop() = backend.stop()

    // ---------------------------------------------------------------- A1 start

    @Test
    fun a1_startOpensTheDeliveryFlowAfterTheSplash() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Nothing is started right after setup. The splash navigates only once 2000 ms of looper
        // time has passed.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        // The splash must hand off to the menu and finish itself. Building the menu from that
        // intent checks that it sets up without failing.
        val menu = started(splash, MenuActivity::class.java)
        assertTrue(splash.isFinishing)
        Robolectric.buildActivity(MenuActivity::class.java, menu).setup()
    }

    @Test
    fun a1_deepLinkOpensThatEstablishment() {
        val link = Uri.parse("socialdelivery://caldavex/app/1")
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity returns null if no intent filter matches the link, and the !! then fails
        // the test.
        assertEquals(SplashScreen::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashScreen::class.java, view).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        Robolectric.buildActivity(MenuActivity::class.java, started(splash, MenuActivity::class.java)).setup()

        // The establishment loads asynchronously. Company 1 must become current once the menu
        // opened from the link has its data.
        waitFor("establishment 1") { CurrentOrderViewModel.getInstance().establishment?.companyId == 1L }
        assertEquals("Restaurante Sabor Caseiro", CurrentOrderViewModel.getInstance().establishment!!.name)
    }

    // ---------------------------------------------------------------- A2 login with CPF

    @Test
    fun a2_loginWithCpfAndPassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val federalId = login.findViewById<EditText>(R.id.txt_federalId)
        val password = login.findViewById<EditText>(R.id.txt_password)

        // An empty form is refused with a toast before anything else happens.
        click(login, R.id.btn_login)
        assertEquals("Informe os dados para continuar", ShadowToast.getTextOfLatestToast())

        federalId.setText("52998224725")
        // The field reformats the typed digits with dots and a dash.
        assertEquals("529.982.247-25", federalId.text.toString())
        password.setText("000000")
        click(login, R.id.btn_login)
        // The wrong password brings up an SPDialog, found by its tag. Idling afterwards lets
        // pending work finish before the test checks that no account exists and the button is
        // visible again.
        waitFor("error dialog") { dialog(login) != null }
        assertEquals("CPF ou senha incorretos.", dialog(login)!!.message)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AccountAuthenticator.getAccount(app))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.btn_login).visibility)

        // With the right password the activity finishes, leaving an account with both tokens and
        // the profile values the SDK reads.
        password.setText("123456")
        click(login, R.id.btn_login)
        waitFor("login") { login.isFinishing }
        val account = AccountAuthenticator.getAccount(app)!!
        assertNotNull(AccountManager.get(app).peekAuthToken(account, "access_token"))
        assertNotNull(AccountManager.get(app).peekAuthToken(account, "refresh_token"))
        assertEquals("Maria da Silva", SPAccountAuthenticator.getFulltName(app))
        assertEquals("52998224725", SPAccountAuthenticator.getFederalId(app))
        assertEquals(1001L, SPAccountAuthenticator.getMainAccountId(app))
        assertTrue(SPAccountAuthenticator.isSDKInitialized(app))
    }

    // ---------------------------------------------------------------- A3 web login

    @Test
    fun a3_webLoginHandsTheTokensToTheLogin() {
        // The sign-in page's part: the user signs in there and the page gets the tokens.
        val signIn = post(app.getString(R.string.sp_auth_login),
            """{"clientId":"1","countryIsoCode":"BRA","federalId":"52998224725","password":"123456"}""")
        // The sign-in is done directly with post(), in place of the web page's request, so the
        // tokens handed over below are ones the server issued.
        val access = signIn.getString("token")

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login, R.id.btn_login_sb)
        val request = started(login, LoginWithCaldaVex::class.java)
        val web = Robolectric.buildActivity(LoginWithCaldaVex::class.java, request).setup().get()
        // sbSsoResult takes the page's JSON reply and must finish the web activity with RESULT_OK.
        web.sbSsoResult("""{"token":"$access","refresh_token":"${signIn.getString("refreshToken")}"}""")
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)

        // Robolectric does not pass results between activities on its own, so the web activity's
        // result intent is handed to the login activity here.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(web).resultIntent)
        waitFor("token login") { login.isFinishing }
        val account = AccountAuthenticator.getAccount(app)!!
        // The token login is expected to store an access token other than the one it was given.
        assertNotEquals(access, AccountManager.get(app).peekAuthToken(account, "access_token"))
        assertEquals("Maria da Silva", SPAccountAuthenticator.getFulltName(app))
    }

    // ---------------------------------------------------------------- A4 create an account

    @Test
    fun a4_createAccountChecksTheFormThenLogsInAndStartsTheFlow() {
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        val b = create.mBinding!!
        // Only e-mail and password are wrong: "ana@example" has no suffix after a dot, and "123"
        // is shorter than six characters. No dialog may appear.
        fill(create, "Ana Souza", "39053344705", "15031992", "11988887777", "ana@example", "123", "123")
        b.confirmButton.performClick()
        assertEquals("Digite um e-mail válido", b.emailLayout.error)
        assertEquals("A senha deve conter 6 digitos.", b.passwordLayout.error)
        assertNull(dialog(create))

        fill(create, "Ana Souza", "39053344705", "15031992", "11988887777", "ana.souza@example.com", "abc123", "abc123")
        b.confirmButton.performClick()
        assertNull(b.emailLayout.error)
        waitFor("success dialog") { dialog(create) != null }
        assertEquals(app.getString(R.string.sp_create_account_success), dialog(create)!!.message)
        // Pressing the dialog's positive button leads on to the login with the new account. The
        // activity then finishes and the menu starts.
        dialog(create)!!.view!!.findViewById<View>(br.com.caldavex.android.socialpartner.R.id.positive_button).performClick()

        waitFor("login after creation") { create.isFinishing }
        started(create, MenuActivity::class.java)
        assertEquals("39053344705", AccountAuthenticator.getAccount(app)!!.name)
        assertEquals("Ana Souza", SPAccountAuthenticator.getFulltName(app))
        assertEquals("ana.souza@example.com", SPAccountAuthenticator.getEmail(app))
    }

    // ---------------------------------------------------------------- A5 home

    @Test
    fun a5_homeStartsTheDeliveryFlow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        click(home, R.id.start_delivery)
        started(home, MenuActivity::class.java)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.start_delivery).visibility)
        // Once the menu intent is out, the button stays visible and the loading view is hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.loading).visibility)
    }

    // ---------------------------------------------------------------- A6 logout

    @Test
    fun a6_logoutRemovesTheAccountAndOpensLogin() {
        val heard = mutableListOf<SPLoginStatus>()
        // The listener records every login status, so exactly one LOGOUT must be heard after the
        // click.
        SocialPartner.getInstance(app).registerDeliveryListener(object : SPDeliveryListener {
            override fun onLogin(spLoginStatus: SPLoginStatus) { heard += spLoginStatus }
        })
        // The account is created directly so that logout has something to remove.
        SPAccountAuthenticator(app).createAccount("52998224725")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        click(home, R.id.logout_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AccountAuthenticator.getAccount(app))
        started(home, LoginActivity::class.java)
        assertEquals(listOf(SPLoginStatus.LOGOUT), heard)

        // A flow that needs a login sends the user there too.
        app.onClose(SPResult(home, SPFeature.PAYMENT, SPStatus.NOT_LOGGED))
        started(home, LoginActivity::class.java)
        app.onClose(SPResult(home, SPFeature.SOCIAL_DELIVERY_FLOW, SPStatus.FATAL_AUTH_ERROR))
        started(home, LoginActivity::class.java)

        // The callback form of logout is tested here. Idling the looper delivers the result, which
        // must be true, and the account must be gone.
        SPAccountAuthenticator(app).createAccount("52998224725")
        var loggedOut = false
        SocialPartner.getInstance(app).logout { loggedOut = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loggedOut)
        assertNull(AccountAuthenticator.getAccount(app))
    }

    // ---------------------------------------------------------------- rules: the create-account checks

    @Test
    fun createAccountEmptyFormFlagsEveryFieldAndFocusesTheName() {
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        val b = create.mBinding!!
        // With every field empty, each layout gets its missing-value error and focus lands on the
        // name field.
        b.confirmButton.performClick()
        assertEquals("Digite uma senha", b.passwordLayout.error)
        assertEquals("Confirme sua senha", b.confirmPasswordLayout.error)
        assertEquals("Digite seu e-mail", b.emailLayout.error)
        assertEquals("Digite seu número de celular", b.phoneLayout.error)
        assertEquals("Digite sua data de nascimento", b.birthdateLayout.error)
        assertEquals("Digite seu CPF", b.federalIdLayout.error)
        assertEquals("Digite seu nome completo", b.fullnameLayout.error)
        assertTrue(b.fullnameText.hasFocus())
    }

    @Test
    fun createAccountRejectsEachBadField() {
        val create = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        val b = create.mBinding!!
        // An upper-case e-mail passes; everything else is wrong in its own way, a one-word name too.
        fill(create, "Ana", "3905334470", "1503199", "1198888777", "ANA@EXAMPLE.COM", "abc123", "abc124")
        // The values are: a 10-digit CPF, a 7-digit date, a 10-digit phone, and a confirmation
        // that differs in its last character.
        b.confirmButton.performClick()
        assertEquals("Digite seu nome completo", b.fullnameLayout.error)
        assertNull(b.emailLayout.error)
        assertNull(b.passwordLayout.error)
        assertEquals("As senhas nao coincidem", b.confirmPasswordLayout.error)
        assertEquals("Digite seu número de celular corretamente", b.phoneLayout.error)
        assertEquals("Digite sua data de nascimento corretamente", b.birthdateLayout.error)
        assertEquals("Digite um CPF válido", b.federalIdLayout.error)
        assertTrue(b.fullnameText.hasFocus())

        // All fields are well formed here except 31021990, a day February never has, and an e-mail
        // with a one-letter suffix. Errors from the first pass must clear, and loading stays
        // hidden.
        fill(create, "Ana Lima", "39053344705", "31021990", "11988887777", "ana@example.c", "abc123", "abc123")
        b.confirmButton.performClick()
        assertEquals("Digite uma data de nascimento válida", b.birthdateLayout.error)
        assertEquals("Digite um e-mail válido", b.emailLayout.error)
        assertNull(b.fullnameLayout.error)
        assertNull(b.confirmPasswordLayout.error)
        assertNull(b.phoneLayout.error)
        assertNull(b.federalIdLayout.error)
        assertEquals(View.GONE, b.loading.visibility)
    }

    // ---------------------------------------------------------------- helpers

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /**
     * performClick returns false when the view has no click listener, so this also checks that one
     * is attached.
     */
    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    /**
     * Returns null when no SPDialog is shown under its tag.
     */
    private fun dialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag(SPDialog.DIALOG_TAG) as SPDialog?

    private fun started(from: Activity, type: Class<*>): Intent {
        // nextStartedActivity removes the intent it returns, so successive calls check successive
        // launches.
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started, expected ${type.simpleName}", intent)
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /**
     * Texts go in the form's order: name, CPF, birthdate, phone, e-mail, password, confirmation.
     * Fewer than seven texts throws an index error.
     */
    private fun fill(create: CreateAccountActivity, vararg texts: String) {
        val b = create.mBinding!!
        listOf(b.fullnameText, b.federalIdText, b.birthdateText, b.phoneText, b.emailText, b.passwordText, b.confirmPasswordText)
            .forEachIndexed { i, text -> text.setText(texts[i]) }
    }

    /** Runs the main looper until the HTTP answers the condition waits for have been delivered. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Gives up after 15 s. Each pass runs the main looper's pending callbacks, then sleeps 20
        // ms so network threads can answer.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun post(path: String, body: String): JSONObject {
        // Calls the server directly, not through the app. An HTTP error status makes inputStream
        // throw, and a body that is not a JSON object fails in the JSONObject constructor.
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
