/*
 * Holds three executors. Disk work goes to a single thread that runs tasks one at a time in
 * submission order, network work goes to a three-thread pool, and a third executor hands tasks to
 * the Android main thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Executor pools for disk IO, network IO and the main thread.
 */
public final class AppExecutors {

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    /**
     * Lets callers supply their own executors. Each argument is checked, and a null one is
     * rejected before any field is set.
     */
    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        Intrinsics.checkNotNullParameter(diskIO, "diskIO");
        Intrinsics.checkNotNullParameter(networkIO, "networkIO");
        Intrinsics.checkNotNullParameter(mainThread, "mainThread");
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    /**
     * Marked for injection. Every call creates two new thread pools and a new main-thread
     * executor.
     */
    @Inject
    public AppExecutors() {
        // Executors.newSingleThreadExecutor()：
        // 创建一个单线程池的执行器，只有一个线程用来执行任务，能保证所有任务按照指定顺序执行
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        // Executors.newFixedThreadPool(3)：
        // 创建一个固定大小的线程池，可控制线程最大并发数，超出的线程会在队列中等待
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(3)");

        this.diskIO = newSingleThreadExecutor;
        this.networkIO = newFixedThreadPool;
        this.mainThread = new MainThreadExecutor();
    }

    /**
     * Executor that runs a task on the main thread.
     */
    private static final class MainThreadExecutor implements Executor {

        /**
         * Because getMainLooper is used rather than the current thread's Looper, this executor can
         * be built on any thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()); // 绑定主线程的 Looper

        public MainThreadExecutor() {
        }

        @Override // java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            Intrinsics.checkNotNullParameter(runnable, "command");
            // post only queues the task. execute returns at once, and the runnable runs later on
            // the main thread.
            this.handler.post(runnable);
        }
    }

}
