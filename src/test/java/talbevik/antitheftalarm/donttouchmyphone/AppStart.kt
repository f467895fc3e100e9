package talbevik.antitheftalarm.donttouchmyphone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ixdavio.resetSafeClicks
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity) and lets
 * the main looper run as a user waits: each activity started meanwhile is created in turn and the
 * finished ones destroyed. A screen counts as shown once nothing hands on for five seconds; the
 * launcher screen is waited on until it hands on (at most a minute).
 */
class AppStart {
    private val running = mutableListOf<ActivityController<Activity>>()
    private var launcher: Class<*>? = null

    init {
        resetSafeClicks()
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launcher = Class.forName(intent.component!!.className)
        return start(intent)
    }

    /** Runs the main looper until the screen stays and returns the activity shown. */
    fun follow(): Activity {
        val deadline = System.currentTimeMillis() + 60_000
        var quiet = 0
        while (quiet < 50 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return start(next)
            if (running.last().get().javaClass != launcher) quiet++
        }
        running.filter { it.get().isFinishing }.forEach { running.remove(it.pause().stop().destroy()) }
        return running.last().get()
    }

    /** Destroys what is still running, so that nothing collects on into later tests. */
    fun close() {
        running.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /** Starts the activity the intent names, as another screen of the app would. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) running.forEach { it.get().finish() }
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        running += Robolectric.buildActivity(type, intent).setup()
        return follow()
    }
}
