/*
 * Tests the SafeParcel reading in AppSetIdScopeCreator and a full app set id request through
 * AppSetIdClientProvider under Robolectric. The second test adds the Play services version
 * metadata to the package info, then idles the main looper until the task completes or ten seconds
 * pass.
 */
package app.appset

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.appset.zzc
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSetIdTest {

    @Test
    fun scopeCreatorReadsFieldsInAnyOrderAndSkipsUnknownOnes() {
        val parcel = Parcel.obtain()
        // Fields are written out of id order (2, 7, 1), and id 7 is not one the creator reads, so
        // it must be skipped.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 2, AppSetIdInfo.SCOPE_DEVELOPER)
        SafeParcelWriter.writeString(parcel, 7, "unknown", false)
        SafeParcelWriter.writeString(parcel, 1, "set-id", false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds to the start so the creator reads the header first.
        parcel.setDataPosition(0)

        val scope = AppSetIdScopeCreator().createFromParcel(parcel) as zzc

        assertEquals("set-id", scope.zzb())
        assertEquals(AppSetIdInfo.SCOPE_DEVELOPER, scope.zza())
        // Ending at dataSize shows the creator moved past the whole object, including the unknown
        // field.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
    }

    @Test
    fun clientTaskCompletesWithAnAppSetId() {
        val context = RuntimeEnvironment.getApplication()
        // The version tag that Play services' own manifest adds to the app's in a merged build.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        val task = AppSetIdClientProvider.create(context).getAppSetIdTask()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to ten seconds, idling the main looper each time so callbacks posted there can
        // complete the task.
        while (!task.isComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(task.isSuccessful)
        assertTrue(task.result.id.isNotEmpty())
    }
}
