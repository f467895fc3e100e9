package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** Builds the executors that {@link ExecutorProvider#getInstance()} hands out. */
public interface ExecutorFactory {

    ExecutorService createExecutor(int corePoolSize, ThreadFactory threadFactory, ExecutorConfig config);

    ExecutorService createSingleThreadExecutor(ThreadFactory threadFactory, ExecutorConfig config);
}
