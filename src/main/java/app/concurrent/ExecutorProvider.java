/*
 * Supplies a shared ExecutorFactory whose executors are fixed-size thread pools with an unbounded
 * task queue, whose threads all time out after 60 idle seconds, and which are wrapped so callers
 * cannot retune them. getInstance hands out the volatile field, which starts as the default
 * factory; single-thread executors are the same pools sized one.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    private ExecutorProvider() {

    }

    private static class DefaultExecutorFactory implements ExecutorFactory {

        public ExecutorService createExecutor(int corePoolSize, ThreadFactory threadFactory, ExecutorConfig config) {
            // Core and maximum size are equal and the queue has no bound, so the pool never grows
            // past corePoolSize: with 4 threads and 10 tasks submitted, 4 run and 6 wait.
            ThreadPoolExecutor tpe = new ThreadPoolExecutor(
                    corePoolSize,
                    corePoolSize,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    threadFactory
            );
            // Lets even core threads exit after the 60-second keep-alive, so an idle pool holds no
            // threads; this requires a keep-alive above zero or the call throws.
            tpe.allowCoreThreadTimeOut(true);
            // The wrapper exposes only ExecutorService methods, so callers cannot cast back to
            // ThreadPoolExecutor to resize the pool.
            return Executors.unconfigurableExecutorService(tpe);
        }

        @Override
        public ExecutorService createSingleThreadExecutor(ThreadFactory threadFactory, ExecutorConfig config) {
            return createExecutor(1, threadFactory, config);
        }
    }

    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

    /**
     * Volatile so a read from any thread sees the latest assigned factory.
     */
    private static volatile ExecutorFactory instance = DEFAULT_FACTORY;

    public static ExecutorFactory getInstance() {
        return instance;
    }
}
