package br.com.caldavex.android.socialpartner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.model.config.LocalConfig
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.giba.Giba
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Backend stand-in, a fresh SDK per test, and the few waits the SDK's HTTP calls need. */
abstract class SPTestBase {

    companion object {
        const val MARIA = "52998224725"
        const val PASSWORD = "123456"
        const val MAIN_ACCOUNT = 1001L
        /** The seed's PIX charge 9002 of the restaurant (R$ 30,00). */
        const val COMPANY_PIX = "00020126360014br.gov.bcb.pix011411222333000181520400005303986540530.005802BR" +
            "5925RESTAURANTE SABOR CASEIRO6009SAO PAULO62100506SP900263042D4A"
    }

    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var server: BackendServer
    protected val global = Recorder()

    /** Records every event as "feature status message". */
    class Recorder : SPListener {
        val events = mutableListOf<String>()
        private fun add(kind: String, r: SPResult) { events.add("$kind ${r.feature} ${r.status}" + (r.message?.let { " $it" } ?: "")) }
        override fun onOpen(spResult: SPResult) = add("open", spResult)
        override fun onProgress(spResult: SPResult) = add("progress", spResult)
        override fun onClose(spResult: SPResult) = add("close", spResult)
        fun has(prefix: String) = events.any { it.startsWith(prefix) }
    }

    @Before
    fun startBackendAndSdk() {
        val end = System.currentTimeMillis() + 20000
        while (!this::server.isInitialized) {
            try {
                server = BackendServer.start(BackendServer.DEFAULT_PORT)
            } catch (busy: java.net.BindException) {
                // the previous test's server is still letting the port go
                if (System.currentTimeMillis() > end) throw busy
                Thread.sleep(100)
            }
        }
        // Giba and SocialPartner are process singletons: each test gets its own, bound to its Application.
        Giba::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val holder = SingletonHolder::class.java
        val ctor = SocialPartner::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        holder.getDeclaredField("instance").apply { isAccessible = true }.set(SocialPartner.Companion, null)
        holder.getDeclaredField("creator").apply { isAccessible = true }
            .set(SocialPartner.Companion, { c: Context -> ctor.newInstance(c) })
        sp().configure(LocalConfig(true), global)
        // Picasso.get() takes its context from its provider, which Robolectric does not create from the manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
    }

    @After
    fun stopBackend() = server.stop()

    protected fun sp() = SocialPartner.getInstance(app)

    /** Runs the main looper until cond holds (Volley answers on background threads, delivers on the main one). */
    protected fun waitFor(what: String = "condition", cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("Timed out waiting for $what; events: ${global.events}")
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Logs in through the SDK (account, tokens, profile, cards) as the user given. */
    protected fun login(federalId: String = MARIA, password: String = PASSWORD): SPDialog? {
        if (br.com.caldavex.giba.account.AccountAuthenticator.getAccount(app) == null) SPAccountAuthenticator(app).createAccount(federalId)
        var done = false
        var error: SPDialog? = null
        sp().authenticate(app, federalId, password, object : AsyncService {
            override fun onSuccess() { done = true }
            override fun onError(errorDialog: SPDialog) { error = errorDialog; done = true }
        })
        waitFor("login") { done }
        return error
    }

    /** The next screen started (permission requests and other component-less intents are skipped). */
    protected fun nextStarted(): Intent {
        waitFor("a screen to start") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        return if (intent.component == null) nextStarted() else intent
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <A : Activity> launch(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

    /** The SPDialog the activity shows, once it is there. */
    protected fun dialogOf(activity: FragmentActivity): SPDialog {
        waitFor("dialog") { activity.supportFragmentManager.findFragmentByTag(SPDialog.DIALOG_TAG) is SPDialog }
        return activity.supportFragmentManager.findFragmentByTag(SPDialog.DIALOG_TAG) as SPDialog
    }

    protected fun expectEvent(recorder: Recorder, event: String) {
        waitFor(event) { recorder.has(event) }
    }

}
