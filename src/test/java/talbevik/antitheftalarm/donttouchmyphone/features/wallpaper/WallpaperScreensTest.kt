package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.ViewExtensionsKt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RequireTurnOnNetworkSheet
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheet
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragment

/**
 * The wallpaper screens as Home's card opens them, on the Firebase Storage stand-in. Waits in
 * pending/ with android/app/wallpaper/WallpaperDescription.java until WallpaperActivity builds
 * (with MyService and HomeActivity) and the graph injects it.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val storeNames = listOf("red", "orange", "yellow", "green", "teal", "cyan", "blue", "indigo", "purple", "pink")
        .mapIndexed { id, name -> "$name-$id.png" }

    @Before
    fun forgetEarlierTestsClicks() {
        // setSafeClickListener drops clicks within 500 ms of the last one, on a clock that each
        // test starts anew.
        ViewExtensionsKt::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openList(): WallpaperActivity {
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, WallpaperActivity.createIntent(context)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvListWallpaper)
        // Home's view model starts the load when the app opens; the list shows what it brings.
        (activity.supportFragmentManager.findFragmentByTag(WallpaperListFragment::class.java.name) as WallpaperListFragment)
            .firebaseStoreManager.loadWallpapers()
        waitUntil { list.adapter?.itemCount == storeNames.size && activity.viewModel.getWallpapers().all { it.url.isNotEmpty() } }
        return activity
    }

    private fun openDetail(activity: WallpaperActivity, position: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListWallpaper)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.viewModel.bitmap = null
        waitUntil { activity.viewModel.bitmap != null }
    }

    private fun clickInSheet(activity: WallpaperActivity, tag: String, id: Int) {
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().requireViewById<View>(id).performClick()
    }

    @Test
    fun listShowsTheStoreWallpapersInIdOrder() {
        val activity = openList()
        assertEquals(storeNames, activity.viewModel.getWallpapers().map { it.name })
        assertTrue(activity.viewModel.getWallpapers().all { it.url.endsWith("%2F${it.name}?alt=media") })
    }

    @Test
    fun detailLoadsTheFullWallpaper() {
        val activity = openList()
        openDetail(activity, 6)
        assertEquals(storeNames[6], activity.viewModel.currentWallpaper.name)
        assertTrue(activity.viewModel.currentWallpaper.url.endsWith("%2F${storeNames[6]}?alt=media"))
    }

    @Test
    fun eachChoiceSetsTheWallpaperAndShowsItsToast() {
        val activity = openList()
        val wallpaperManager = shadowOf(WallpaperManager.getInstance(context))
        val toast = activity.requireViewById<TextView>(R.id.tvToastApply)
        val lock = WallpaperManager.FLAG_LOCK
        val home = WallpaperManager.FLAG_SYSTEM
        // Each choice applies another wallpaper.
        listOf(
            Triple(R.id.tvSetWallpaperLock, listOf(lock), R.string.wallpaper_toast_apply_lock),
            Triple(R.id.tvSetWallpaperHome, listOf(home), R.string.wallpaper_toast_apply_home),
            Triple(R.id.tvSetWallpaperBoth, listOf(home, lock), R.string.wallpaper_toast_apply_both),
        ).forEachIndexed { position, (choice, flags, text) ->
            openDetail(activity, position)
            val bitmap = activity.viewModel.bitmap
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            activity.requireViewById<View>(R.id.layoutApply).performClick()
            clickInSheet(activity, SetWallpaperSheet::class.java.name, choice)
            waitUntil { toast.text == context.getString(text) && flags.all { wallpaperManager.getBitmap(it) === bitmap } }
            assertEquals(View.VISIBLE, toast.visibility)
        }
    }

    @Test
    fun losingTheNetworkOnTheDetailShowsTheReconnectSheet() {
        val activity = openList()
        openDetail(activity, 0)
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork!!
        shadowOf(connectivityManager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }
        clickInSheet(activity, RequireTurnOnNetworkSheet::class.java.simpleName, R.id.tv_reconnect)
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
    }
}
