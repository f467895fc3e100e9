package ads.place

/** Banner sizes: anchored adaptive, standard (inline adaptive), medium rectangle and large. */
enum class BannerSize {
    Adaptive, Standard, Medium, Large;

    companion object factory {
        /** Matches the config's banner_size by name, ignoring case; anything else is Adaptive. */
        fun create(name: String): BannerSize =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Adaptive
    }
}
