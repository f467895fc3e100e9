/*
 * Checks two network helpers against Robolectric's ConnectivityManager shadow.
 * NetworkUtils.isNetworkAvailable answers from the active network's capabilities.
 * NetworkConnectionManager.connectionState is a flow fed by network callbacks, and its callback is
 * gone once collection stops.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun availableOnlyWhenTheActiveNetworkReachesTheInternet() {
        val network = connectivityManager.activeNetwork
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // These capabilities have nothing added, so the active network lacks
        // NET_CAPABILITY_INTERNET and the check has to report it unavailable.
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)
        assertFalse(NetworkUtils.isNetworkAvailable(context))

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)
        assertTrue(NetworkUtils.isNetworkAvailable(context))
    }

    @Test
    fun connectionStateFollowsTheDefaultNetwork() = runBlocking {
        val states = mutableListOf<Boolean>()
        // UNDISPATCHED begins collecting on this thread, and the yield below gives the flow a turn
        // to register before the callbacks are invoked.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            NetworkConnectionManager(context).connectionState().take(2).toList(states)
        }
        yield()
        val network = connectivityManager.activeNetwork!!
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(network) }
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }
        // take(2) ends collection after onAvailable and onLost, so join returns and the flow's
        // cleanup has had its chance to remove the callback.
        job.join()
        assertEquals(listOf(true, false), states)
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }
}
