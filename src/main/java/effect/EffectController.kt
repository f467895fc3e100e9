package effect

import android.content.Context
import android.hardware.camera2.CameraManager
import app.alarm.VibrationController

/** The alarm's effects outside the app: turning protection off stops the vibration and the torch. */
object EffectController {
    fun toggle(context: Context, enabled: Boolean) {
        if (enabled) return
        VibrationController(context).stopVibration()
        val cameraManager = context.getSystemService(CameraManager::class.java) ?: return
        runCatching {
            cameraManager.cameraIdList.firstOrNull()?.let { cameraManager.setTorchMode(it, false) }
        }
    }
}
