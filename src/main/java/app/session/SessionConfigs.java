/*
 * Immutable holder for five optional session settings, each null when not set. Two configs are
 * equal only when every field matches, nulls included, and hashCode follows the same fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * 会话配置。
 *
 * <p>提供可用配置视图的不可变数据类
 */
public final class SessionConfigs {

    /**
     * Every field is a boxed type, so null can mark a value that was not configured.
     */
    private final Boolean sessionEnabled;

    private final Double sessionSamplingRate;

    private final Integer sessionRestartTimeout;

    private final Integer cacheDuration;

    private final Long cacheUpdatedTime;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate,
                          Integer sessionRestartTimeout, Integer cacheDuration,
                          Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    /**
     * 返回配置的缓存生命周期。
     *
     * @return 配置的缓存生命周期
     */
    public final Integer getCacheDuration() {
        return cacheDuration;
    }

    /**
     * 返回配置缓存的更新时间。
     *
     * @return 配置缓存更新时间
     */
    public final Long getCacheUpdatedTime() {
        return cacheUpdatedTime;
    }

    /**
     * 返回是否启用会话。
     *
     * @return 是否启用会话
     */
    public final Boolean getSessionEnabled() {
        return sessionEnabled;
    }

    /**
     * 返回启动新会话的超时时间。
     *
     * @return 配置的会话重启超时
     */
    public final Integer getSessionRestartTimeout() {
        return sessionRestartTimeout;
    }

    /**
     * 返回会话采样率。
     *
     * @return 会话采样率
     */
    public final Double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SessionConfigs)) return false;

        SessionConfigs other = (SessionConfigs) o;

        // areEqual treats two nulls as equal and otherwise calls equals. For the Double rate this
        // means 0.0 and -0.0 differ, while NaN matches NaN.
        if (!Intrinsics.areEqual(sessionEnabled, other.sessionEnabled)) return false;

        if (!Intrinsics.areEqual(sessionSamplingRate, other.sessionSamplingRate)) return false;

        if (!Intrinsics.areEqual(sessionRestartTimeout, other.sessionRestartTimeout)) return false;

        if (!Intrinsics.areEqual(cacheDuration, other.cacheDuration)) return false;

        if (!Intrinsics.areEqual(cacheUpdatedTime, other.cacheUpdatedTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with a multiplier of 31, counting null as 0. If
        // only sessionEnabled is set, to true, the result is 1231 × 31⁴ = 1231 × 923521 =
        // 1136854351. If every field is null, the result is 0.
        int hash = sessionEnabled == null ? 0 : sessionEnabled.hashCode();
        hash = hash * 31;
        Double dblSessionSamplingRate = sessionSamplingRate;
        int dblResult = hash + (dblSessionSamplingRate == null ? 0 : dblSessionSamplingRate.hashCode());
        dblResult = dblResult * 31;
        Integer intSessionRestartTimeout = sessionRestartTimeout;
        int intResult = dblResult + (intSessionRestartTimeout == null ? 0 : intSessionRestartTimeout.hashCode());
        intResult = intResult * 31;
        Integer intCacheDuration = cacheDuration;
        intResult += (intCacheDuration == null ? 0 : intCacheDuration.hashCode());
        intResult = intResult * 31;
        Long lngCacheUpdatedTime = cacheUpdatedTime;
        return intResult + (lngCacheUpdatedTime != null ? lngCacheUpdatedTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null prints as the text null.
        return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + sessionSamplingRate
                + ", sessionRestartTimeout=" + sessionRestartTimeout + ", cacheDuration=" + cacheDuration + ", "
                + "cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
