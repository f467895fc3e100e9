package app.session;

import kotlin.coroutines.Continuation;
import store.Store;
import kotlin.Unit;

/** 会话设置的接口 */
public interface SessionSettings {

    /**
     * 检索启用状态。
     *
     * @return 启用状态
     */
    Boolean isSessionEnabled();

    /**
     * 获取会话采样率配置。
     *
     * @return 会话采样率配置。
     */
    Double getSamplingRate();

    Store getStore();

    /**
     * Implementations with nothing to load can delegate to DefaultImpls.fetch, which returns
     * Unit.INSTANCE and uses neither argument.
     */
    Object fetch(Continuation continuation);

    /** 接口方法的默认实现 */
    abstract class DefaultImpls {
        // fetch 默认不做任何事，直接返回
        public static Object fetch(SessionSettings settings, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }

}
