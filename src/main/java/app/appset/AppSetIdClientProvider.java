package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSet;

/**
 * 提供一个 {@link AppSetIdClient} 实例。
 */
public final class AppSetIdClientProvider {

    // 类不应该实例化
    private AppSetIdClientProvider() {}

    /**
     * 使用提供的 Android {@link Context} 创建一个新的 {@link AppSetIdClient} 实例。
     *
     * @param context 用于初始化 {@link AppSetIdClient} 实例的 Android {@link Context}。
     *
     * @return 提供的 Android {@link Context} 的新 {@link AppSetIdClient}。
     */
    public static AppSetIdClient create(Context context) {
        // Each call returns a new client bound to the given context, and nothing is cached.
        return AppSet.getClient(context)::getAppSetIdInfo;
    }
}
