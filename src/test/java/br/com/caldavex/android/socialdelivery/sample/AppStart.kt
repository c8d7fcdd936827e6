package br.com.caldavex.android.socialdelivery.sample

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.Socket
import java.time.Duration

/**
 * Starts the app as a device would (the Application, then the launcher SplashScreen) against the backend
 * stand-in, follows each screen it opens and prints it with its visible texts. Not part of the test run:
 * `mvn -q test -Dtest=AppStart`. Uses a running backend (README) or starts one.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val running = try { Socket("127.0.0.1", BackendServer.DEFAULT_PORT).close(); true } catch (e: Exception) { false }
        val backend = if (running) null else BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("br.com.caldavex.android.socialdelivery.sample", SplashScreen::class.java.name)
            var screens = 0
            while (intent != null && screens++ < 6) {
                if (intent.component == null) { println("== leaves the app: ${intent.action}"); break }
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                for (i in 0 until 30) { // the splash waits 2 s; network answers come back on the main looper
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(100)
                }
                val texts = mutableListOf<String>()
                collect(activity.window.decorView, texts)
                println("== ${type.name}\n   " + texts.joinToString("\n   "))
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
        } finally {
            backend?.stop()
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
