/*
 * Checks that a single-thread executor from ExecutorProvider runs three tasks in the order they
 * were submitted.
 */
package app.concurrent

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExecutorProviderTest {
    @Test
    fun singleThreadExecutorRunsTasksInOrder() {
        val executor = ExecutorProvider.getInstance().createSingleThreadExecutor(Executors.defaultThreadFactory(), null)
        val order = mutableListOf<Int>()
        val done = CountDownLatch(3)
        (1..3).forEach { i -> executor.execute { order += i; done.countDown() } }
        // The latch counts down once per task, so waiting on it makes sure all three ran before
        // the order is compared.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1, 2, 3), order)
    }
}
