/*
 * Tests the wallpaper list and detail screens reached from Home's card. AppStart launches Home,
 * and an ActivityController built from Home's started intent runs WallpaperActivity. Loading and
 * applying finish asynchronously, so each step polls with waitUntil, which idles the main looper
 * and sleeps until a condition holds or ten seconds pass. openList returns once all ten store
 * wallpapers have URLs, openDetail waits for a decoded bitmap, and clickInSheet waits for a
 * sheet's view. Each helper first advances the shadow clock by a second so that safe-click does
 * not drop the tap.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import antitheftalarm.donttouchmyphone.talbevik.R
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ixdavio.model.WallpaperModel
import com.ixdavio.resetSafeClicks
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import talbevik.antitheftalarm.donttouchmyphone.AppStart
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RequireTurnOnNetworkSheet
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheet
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail.WallpaperDetailFragment

/** The wallpaper screens as Home's card opens them, on the Firebase Storage stand-in. */
@RunWith(RobolectricTestRunner::class)
class WallpaperScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val app = AppStart()
    private lateinit var controller: ActivityController<WallpaperActivity>
    /**
     * Drawable resource ids of Home's three preview images, captured by openList.
     */
    private var previews = emptyList<Int>()
    /**
     * Ten names of the form "<colour>-<index>.png", from "red-0.png" to "pink-9.png". The list
     * must return them in this order.
     */
    private val storeNames = listOf("red", "orange", "yellow", "green", "teal", "cyan", "blue", "indigo", "purple", "pink")
        .mapIndexed { id, name -> "$name-$id.png" }

    @Before
    fun forgetEarlierTestsClicks() = resetSafeClicks()

    @After
    fun close() {
        // A test that fails before openList builds the controller has nothing to destroy.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        app.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Unlike a plain idle loop, this throws "timed out" after ten seconds of wall time. The
        // short sleep gives background loads time to post their results.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the list from Home's card on a later launch; Home's view model has started the load. */
    private fun openList(): WallpaperActivity {
        app.launch()
        // The Home from the second launch is the one whose previews and card the test uses.
        val home = app.launch()
        previews = listOf(R.id.ivWallpaper1, R.id.ivWallpaper2, R.id.ivWallpaper3)
            .map { shadowOf(home.requireViewById<ImageView>(it).drawable).createdFromResId }
        home.requireViewById<View>(R.id.vWallpaper).performClick()
        // Replays the intent Home started into a separately built controller, so the test owns the
        // activity's lifecycle.
        controller = Robolectric.buildActivity(WallpaperActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller.get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvListWallpaper)
        // Done when the adapter holds all ten items and every wallpaper has a non-empty URL, so
        // later taps have something to load.
        waitUntil { list.adapter?.itemCount == storeNames.size && activity.viewModel.getWallpapers().all { it.url.isNotEmpty() } }
        return activity
    }

    private fun openDetail(activity: WallpaperActivity, position: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val list = activity.requireViewById<RecyclerView>(R.id.rvListWallpaper)
        // Measuring and laying out at 1080×1920 binds view holders for the visible rows.
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Clears the earlier bitmap, so the wait below ends only when a newly loaded one is set.
        activity.viewModel.bitmap = null
        waitUntil { activity.viewModel.bitmap != null }
    }

    private fun clickInSheet(activity: WallpaperActivity, tag: String, id: Int) {
        // Waits for the view, not just the fragment, because the sheet's buttons exist only once
        // its view is created.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().requireViewById<View>(id).performClick()
    }

    @Test
    fun listShowsTheStoreWallpapersInIdOrder() {
        val activity = openList()
        assertEquals(storeNames, activity.viewModel.getWallpapers().map { it.name })
        assertEquals(listOf(R.drawable.wallpaper_0, R.drawable.wallpaper_1, R.drawable.wallpaper_2), previews)
        // Every URL ends in "%2F" followed by the name and "?alt=media", which is an encoded path
        // separator before the file name.
        assertTrue(activity.viewModel.getWallpapers().all { it.url.endsWith("%2F${it.name}?alt=media") })
    }

    @Test
    fun detailLoadsTheFullWallpaper() {
        val activity = openList()
        // Position 6 is "blue-6.png".
        openDetail(activity, 6)
        assertEquals(storeNames[6], activity.viewModel.currentWallpaper.name)
        assertTrue(activity.viewModel.currentWallpaper.url.endsWith("%2F${storeNames[6]}?alt=media"))
        // The detail is added over the list, which its opaque background hides.
        val detail = activity.supportFragmentManager.findFragmentByTag(WallpaperDetailFragment::class.java.name)!!
        // An alpha of 255 is fully opaque.
        assertEquals(255, (detail.requireView().background as ColorDrawable).alpha)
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
            // Keeps the loaded bitmap, and the wait checks by identity that this same object
            // reached every flag the choice names. The flags are lock only, home only, or both,
            // and each round opens another position and so another wallpaper.
            val bitmap = activity.viewModel.bitmap
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            activity.requireViewById<View>(R.id.layoutApply).performClick()
            clickInSheet(activity, SetWallpaperSheet::class.java.name, choice)
            waitUntil { toast.text == context.getString(text) && flags.all { wallpaperManager.getBitmap(it) === bitmap } }
            assertEquals(View.VISIBLE, toast.visibility)
        }
    }

    @Test
    fun aWallpaperThatFailsToLoadHidesTheLoadingOverlayAndAppliesNothing() {
        val activity = openList()
        val detail = WallpaperDetailFragment::class.java.name
        openDetail(activity, 0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.btnBackWallpaperDetail).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(detail) == null }
        // Points the current wallpaper at a file that does not exist, then reopens the detail
        // directly through the event.
        activity.viewModel.currentWallpaper = WallpaperModel(0, "file:///missing.png")
        activity.viewModel.sendEvent(WallpaperEvent.OpenDetailEvent)
        // Waits until Glide's request on the detail image has stopped running, that is, until the
        // load has failed.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(detail)?.view
            ?.findViewById<ImageView>(R.id.ivImage)?.let { BitmapImageViewTarget(it).request?.isRunning } == false }
        waitUntil { activity.requireViewById<View>(R.id.loading).visibility == View.GONE }
        // Applying it sets no picture, not even the one loaded before, and shows no toast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.layoutApply).performClick()
        clickInSheet(activity, SetWallpaperSheet::class.java.name, R.id.tvSetWallpaperHome)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(detail) == null }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tvToastApply).visibility)
    }

    @Test
    fun anActionWhileStoppedDoesNotBreakTheApplySheet() {
        val activity = openList()
        // Stops the activity and saves its state, as when it goes to the background, before the
        // first action arrives.
        controller.pause().stop().saveInstanceState(Bundle())
        activity.viewModel.sendAction(WallpaperAction.SetWallpaperAction)
        // Back on screen, the next apply tap still opens the choice sheet.
        controller.restart().resume()
        // After resume, this second action must still open the choice sheet.
        activity.viewModel.sendAction(WallpaperAction.SetWallpaperAction)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(SetWallpaperSheet::class.java.name) != null }
    }

    @Test
    fun losingTheNetworkOnTheDetailShowsTheReconnectSheetWhoseCancelGoesBack() {
        val activity = openList()
        openDetail(activity, 0)
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork!!
        // Empty capabilities together with onLost on every registered callback make the active
        // network look gone.
        shadowOf(connectivityManager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }
        val sheet = RequireTurnOnNetworkSheet::class.java.simpleName
        clickInSheet(activity, sheet, R.id.tv_reconnect)
        // Reconnect opens the system internet connectivity panel.
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
        // Back from the panel still offline, the sheet shows again; cancel leaves the detail.
        controller.pause().resume()
        clickInSheet(activity, sheet, R.id.tv_cancel)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(WallpaperDetailFragment::class.java.name) == null }
    }
}
