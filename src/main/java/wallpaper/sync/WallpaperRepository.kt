/*
 * Builds the wallpaper list shown through uiState by merging SoundCatalog entries with URLs listed
 * from the storage folder "wallpaper/". loadWallpapers lists the folder and resolves each item's
 * download URL. It parses a name and id from each URL, sorts the results by id and saves them to
 * preferences. Then syncWallpapers copies the stored url and name onto the catalog entries picked
 * by the remote config ids, and publishes them. If the listing fails or the folder is empty,
 * publishWallpapers publishes those catalog entries without merging. Both paths refill the shared
 * wallpapers buffer.
 */
package wallpaper.sync

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.ixdavio.AppPreferences
import com.ixdavio.model.WallpaperModel
import config.RemoteConfigRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sound.LoadState
import sound.SoundCatalog

@Singleton
class WallpaperRepository @Inject constructor(private val remoteConfig: RemoteConfigRepository, private val preferences: AppPreferences) {

    /**
     * Set only after the listed wallpapers are saved; until then syncWallpapers does nothing.
     */
    private var synced: Boolean = false
    private val storageRef = FirebaseStorage.getInstance().reference
    /**
     * With SupervisorJob, a failing launched child does not cancel the other children of this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val mutableState = MutableStateFlow<LoadState<List<WallpaperModel>>>(LoadState.Loading())
    val uiState: StateFlow<LoadState<List<WallpaperModel>>> = mutableState.asStateFlow()

    /**
     * Cleared and refilled by both getWallpapers and syncWallpapers; getWallpapers returns this
     * same list object.
     */
    private val wallpapers = ArrayList<WallpaperModel>()

    fun loadWallpapers() {
        scope.launch(Dispatchers.IO) {
            val wallpaperList = ArrayList<WallpaperModel>()
            val query = storageRef.child("wallpaper/")
            query.listAll()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        val wallpapers = it.result.items
                        // An empty folder resolves no URL, so the ids alone are published.
                        if (wallpapers.isEmpty()) publishWallpapers()
                        // count rises for every finished URL task, failed or not, so the final
                        // step runs once all are done; failed items are simply left out.
                        var count = 0
                        wallpapers.forEach { wallpaper ->
                            wallpaper.downloadUrl.addOnCompleteListener { task ->
                                count++
                                if (task.isSuccessful) {
                                    val wallpaperUrl = task.result.toString()
                                    // For example, a URL ending in "%2Fwp-12.png?alt=media" gives
                                    // the name "wp-12.png" and the id 12.
                                    val fileName = extractObjectName(wallpaperUrl)
                                    val wallpaperId = parseWallpaperId(fileName)

                                    WallpaperModel(wallpaperId, task.result.toString()).apply {
                                        name = fileName
                                        wallpaperList.add(this)
                                    }

                                }

                                // All download URLs have been resolved
                                if (wallpapers.size == count) {
                                    if(wallpaperList.size > 1) wallpaperList.sortWith(WallpaperIdComparator())

                                    // A coroutine is needed here because syncWallpapers and the
                                    // preference calls run as suspend code.
                                    scope.launch(Dispatchers.IO) {
                                        preferences.saveWallpapers(wallpaperList)
                                        synced = true
                                        syncWallpapers()
                                    }
                                }
                            }
                        }

                    } else {
                        publishWallpapers()
                    }
                }
                .addOnFailureListener {
                    publishWallpapers()
                }
        }
    }

    fun getWallpapers(): List<WallpaperModel> {
        wallpapers.clear()
        getWallpaperIds().forEach {
            // Each id is used as an index into SoundCatalog.wallpapers; null entries are dropped.
            val wallpaper = SoundCatalog.wallpapers[it.toInt()]
            if(wallpaper != null) wallpapers.add(wallpaper)
        }

        return wallpapers
    }

    private fun getWallpaperIds() = remoteConfig.appConfig.listWallpaperId


    fun publishWallpapers() {
        scope.launch {
            mutableState.value = LoadState.Success(getWallpapers().toList())
        }
    }

    private suspend fun syncWallpapers() {
        if(synced) {
            wallpapers.clear()
            val localWallpapers = preferences.loadWallpapers()
            getWallpaperIds().forEach {
                val wallpaper = SoundCatalog.wallpapers[it.toInt()]
                if(wallpaper != null) {
                    // Values come from the stored entry with the same id, or "" when none
                    // matches.
                    wallpaper.url = localWallpapers.firstOrNull { it.id == wallpaper.id }?.url ?: ""
                    wallpaper.name = localWallpapers.firstOrNull { it.id == wallpaper.id }?.name ?: ""
                    wallpapers.add(wallpaper)
                }
            }

            // This replaces the saved list with the merged catalog entries, so ids absent from
            // remote config are no longer stored.
            preferences.saveWallpapers(wallpapers)

            mutableState.value = LoadState.Success(wallpapers.toList())
        }
    }

    // The id is the number between "-" and ".png" in the file name
    private fun parseWallpaperId(fileName: String): Int {
        // If "-" is missing, indexOf gives -1 and the substring starts at 0; a missing ".png" or a
        // non-numeric part throws.
        return fileName.substring(fileName.indexOf("-")+1, fileName.indexOf(".png")).trim().toInt()
    }

    // Takes the object name between the last encoded "/" and the query string
    private fun extractObjectName(url: String): String {
        var wallpaperName = url
        try {
            // Without "%2F", lastIndexOf returns -1 and the text starts at index 2; a missing "?"
            // makes substring throw, and the full URL is returned.
            val temp = wallpaperName.substring(wallpaperName.lastIndexOf("%2F")+3)
            wallpaperName = temp.substring(0, temp.indexOf("?"))
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        return wallpaperName
    }
}
