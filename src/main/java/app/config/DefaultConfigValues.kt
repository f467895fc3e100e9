package app.config

/** The lists that the config falls back to when it names none. */
object DefaultConfigValues {
    /** The home grid's sounds; ids 12 and up are shown under "sound more". */
    val defaultListSoundId: List<Int> = (0..11).toList()

    /** The bundled wallpapers, by index. */
    val defaultListWallpaperId: List<Int> = (0..9).toList()

    /** Seconds to wait before each retry of a failed ad load, one entry per retry. */
    val defaultRetryIntervalSecondList: List<Long> = listOf(1L, 2L, 4L, 8L, 16L)
}
