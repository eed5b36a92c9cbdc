// Stand-in for the Android host (the device): starts the backend stand-in, then launches the app's launcher
// activity from the manifest under Robolectric, as a phone would, and prints the screen it reached.
package io.androidm.alafasy.stub.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.androidm.alafasy.SplashActivity
import io.androidm.alafasy.stub.backend.BackendServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        println("Started: SplashActivity")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Only the first activity the splash screen starts within four seconds of simulated time
        // is launched, and nothing after it; a real device would keep running every activity the
        // app starts later.
        val next = shadowOf(splash).nextStartedActivity ?: return show(splash)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        show(Robolectric.buildActivity(type, next).setup().get())
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer.ensureStarted()
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
