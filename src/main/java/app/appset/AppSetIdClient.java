package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

/**
 * 用于与 AppSet ID API 交互的客户端。
 */
public interface AppSetIdClient {

    /**
     * 获取 App 集 ID 的任务对象。
     *
     * @return 任务对象
     */
    Task<AppSetIdInfo> getAppSetIdTask();
}
