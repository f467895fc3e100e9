package wallpaper.sync

import com.ixdavio.model.WallpaperModel

/**
 * Orders ascending by id. sortWith is stable, so equal values keep their listing order.
 */
class WallpaperIdComparator: Comparator<WallpaperModel> {
    override fun compare(p0: WallpaperModel, p1: WallpaperModel): Int {
        return p0.id.compareTo(p1.id)
    }
}
