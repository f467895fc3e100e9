package app.appset;

import com.google.android.gms.tasks.i_2;

/**
 * 用于与 AppSet ID API 交互的客户端。
 */
public interface AppSetIdClient {

    /**
     * 获取 App 集 ID 的任务对象。
     *
     * @return 任务对象
     */
    i_2 getAppSetIdTask();
}
