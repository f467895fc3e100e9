package talbevik.antitheftalarm.donttouchmyphone

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the app, waits for the splash
 * to hand on, writes the screen shown to target/<Activity>.png and prints that name. Not one of
 * the tests: its name is outside surefire's default test patterns.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class StartApp {
    @Test
    fun start() {
        val app = AppStart()
        var activity = app.launch()
        repeat(Integer.getInteger("launches", 1) - 1) { activity = app.launch() }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", activity.javaClass.simpleName + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(file)
        app.close()
    }
}
