package sound

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SoundCatalogTest {
    /** The ringtone copy is named by getSoundFileName and takes its bytes from linkSound. */
    @Test
    fun eachSoundPlaysTheFileItsImageNames() {
        val resources = RuntimeEnvironment.getApplication().resources
        SoundCatalog.all().forEach { (id, sound) ->
            assertEquals(id, sound.id)
            assertEquals(sound.getSoundFileName(), resources.getResourceEntryName(sound.linkSound))
        }
    }
}
