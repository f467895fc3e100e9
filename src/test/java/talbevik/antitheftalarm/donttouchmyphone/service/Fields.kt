package talbevik.antitheftalarm.donttouchmyphone.service

import app.config.mapper.AppConfigMapper
import com.ixdavio.data.RemoteConfigService
import com.squareup.moshi.Moshi
import config.RemoteConfigRepository
import java.lang.reflect.Proxy

/**
 * Marks a Hilt_* base as injected, so that a test sets the @Inject fields itself while the app's
 * component is not built yet.
 */
fun skipInjection(instance: Any) {
    var type: Class<*> = instance.javaClass
    while (!type.simpleName.startsWith("Hilt_")) type = type.superclass
    type.getDeclaredField("injected").apply { isAccessible = true }.setBoolean(instance, true)
}

/** The app's default config with the arming delays shortened to [seconds]. */
fun configWithDelay(seconds: Int): RemoteConfigRepository {
    val appConfig = AppConfigMapper().map(RemoteConfigService(Moshi.Builder().build()).getAppConfig()!!)
        .copy(timeCountDown = seconds, timeCountDownFirstActive = seconds)
    return Proxy.newProxyInstance(RemoteConfigRepository::class.java.classLoader, arrayOf(RemoteConfigRepository::class.java)) { _, method, _ ->
        if (method.name == "getAppConfig") appConfig else throw UnsupportedOperationException(method.name)
    } as RemoteConfigRepository
}

fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
