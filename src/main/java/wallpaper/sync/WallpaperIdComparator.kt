package wallpaper.sync

import com.ixdavio.model.WallpaperModel

/**
 * Orders ascending by a(). sortWith is stable, so equal values keep their listing order.
 */
class WallpaperIdComparator: Comparator<WallpaperModel> {
    override fun compare(p0: WallpaperModel, p1: WallpaperModel): Int {
        return p0.a().compareTo(p1.a())
    }
}
