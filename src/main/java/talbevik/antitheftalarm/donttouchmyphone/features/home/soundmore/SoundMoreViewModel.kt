/*
 * Holds a fixed list of sounds taken once from the catalog at creation for the "more sounds"
 * screen.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import sound.SoundCatalog
import sound.SoundModel

@HiltViewModel
class SoundMoreViewModel @Inject constructor() : ViewModel() {

    private val items: MutableList<SoundModel> = mutableListOf()

    init {
        // Keep only the sounds whose id is 12 or above
        items.addAll(SoundCatalog.all().values.filter { it.id >= 12 })
    }

    /**
     * Returns the same list each time, typed as read-only.
     */
    fun getItems(): List<SoundModel> = items
}
