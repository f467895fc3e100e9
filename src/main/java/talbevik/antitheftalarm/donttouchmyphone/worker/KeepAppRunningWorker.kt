package talbevik.antitheftalarm.donttouchmyphone.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay

class KeepAppRunningWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * doWork never returns, so this work runs until WorkManager cancels it.
     */
    override suspend fun doWork(): Result {
        while (true) {
            // Giữ ứng dụng chạy bằng cách lặp vô hạn
            delay(1000)
        }
    }
}
