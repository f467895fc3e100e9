/*
 * Writes an 8×6 red PNG to the cache directory, loads it as a Bitmap through RequestManagerAccess
 * and the request chain, and checks the loaded size and pixel color.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageRequestManagerTest {
    @Test
    fun bitmapRequestThroughTheGeneratedApiLoads() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "wallpaper.png")
        file.outputStream().use {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        val future = RequestManagerAccess.managerFromContext(context).asBitmap().loadString(file.path).submit()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper in between, since the load can post
        // work there before the future is done.
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val bitmap = future.get() as Bitmap
        assertTrue(bitmap.width == 8 && bitmap.height == 6)
        // The pixel at (1, 1) must be the same red, so the decoded image matches what was written.
        assertEquals(Color.RED, bitmap.getPixel(1, 1))
    }
}
