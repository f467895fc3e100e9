/*
 * Checks that a task given to AppExecutors().diskIO runs on a thread other than the main looper's.
 */
package app.executor

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppExecutorsTest {
    @Test
    fun diskTasksRunOffTheMainThread() {
        val ranOffMain = CountDownLatch(1)
        // The latch counts down only when the task is off the main looper, so a task run on the
        // main thread makes the wait time out.
        AppExecutors().diskIO.execute { if (Looper.myLooper() != Looper.getMainLooper()) ranOffMain.countDown() }
        assertTrue(ranOffMain.await(5, TimeUnit.SECONDS))
    }
}
