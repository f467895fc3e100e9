package sound

import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.model.WallpaperModel

/**
 * The alarm sounds the app ships: id, name, image and raw sound. Each call builds new models, so a
 * screen that marks one selected leaves the others' lists alone.
 */
object SoundCatalog {
    private const val DEFAULT_SOUND_ID = 0

    fun getSounds(): List<SoundModel> = listOf(
        SoundModel(0, R.string.sound_police_1, R.drawable.ic_all_sound_0, R.raw.police_1),
        SoundModel(1, R.string.sound_alarm_1, R.drawable.ic_all_sound_1, R.raw.alarm_1),
        SoundModel(2, R.string.sound_fire_alarm, R.drawable.ic_all_sound_2, R.raw.fire_alarm),
        SoundModel(3, R.string.sound_gun, R.drawable.ic_all_sound_3, R.raw.gun),
        SoundModel(4, R.string.sound_grenade, R.drawable.ic_all_sound_4, R.raw.grenade),
        SoundModel(5, R.string.sound_dog, R.drawable.ic_all_sound_5, R.raw.dog),
        SoundModel(6, R.string.sound_alarm_2, R.drawable.ic_all_sound_6, R.raw.alarm_2),
        SoundModel(7, R.string.sound_alarm_3, R.drawable.ic_all_sound_7, R.raw.alarm_3),
        SoundModel(8, R.string.sound_ambulance, R.drawable.ic_all_sound_8, R.raw.ambulance),
        SoundModel(9, R.string.sound_ghost_2, R.drawable.ic_all_sound_9, R.raw.ghost_2),
        SoundModel(10, R.string.sound_ghost_1, R.drawable.ic_all_sound_10, R.raw.ghost_1),
        SoundModel(11, R.string.sound_police_2, R.drawable.ic_all_sound_11, R.raw.police_2),
        SoundModel(12, R.string.sound_air_horn, R.drawable.ic_all_sound_12, R.raw.air_horn),
        SoundModel(13, R.string.sound_lion, R.drawable.ic_all_sound_13, R.raw.lion),
        SoundModel(14, R.string.sound_devil, R.drawable.ic_all_sound_14, R.raw.devil),
        SoundModel(15, R.string.sound_halloween, R.drawable.ic_all_sound_15, R.raw.halloween),
        SoundModel(16, R.string.sound_ghost_3, R.drawable.ic_all_sound_16, R.raw.ghost_3),
        SoundModel(17, R.string.sound_cat, R.drawable.ic_all_sound_17, R.raw.cat),
        SoundModel(18, R.string.sound_alarm_4, R.drawable.ic_all_sound_18, R.raw.alarm_4),
        SoundModel(19, R.string.sound_laughing, R.drawable.ic_all_sound_19, R.raw.laughing),
        SoundModel(20, R.string.sound_truck, R.drawable.ic_all_sound_20, R.raw.truck),
    )

    /** The sounds keyed by id, in catalogue order. */
    fun all(): Map<Int, SoundModel> = getSounds().associateBy { it.id }

    fun defaultSoundId(): Int = DEFAULT_SOUND_ID

    fun getDefault(): SoundModel = all().getValue(DEFAULT_SOUND_ID)

    /**
     * The wallpapers the app ships, by id, each with its bundled picture (drawable ids as strings,
     * made by scripts/make_wallpaper_placeholders.py). Built once: the wallpaper repository writes
     * each one's download url and file name onto these same models.
     */
    val wallpapers: Map<Int, WallpaperModel> by lazy {
        listOf(
            R.drawable.wallpaper_0, R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3,
            R.drawable.wallpaper_4, R.drawable.wallpaper_5, R.drawable.wallpaper_6, R.drawable.wallpaper_7,
            R.drawable.wallpaper_8, R.drawable.wallpaper_9,
        ).withIndex().associate { (id, drawable) ->
            id to WallpaperModel(id, "").apply {
                image = drawable.toString()
                thumbnail = drawable.toString()
                preview = drawable.toString()
            }
        }
    }
}
