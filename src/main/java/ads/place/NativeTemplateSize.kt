package ads.place

/** The native ad templates a place can ask for. */
enum class NativeTemplateSize {
    SmallLong, Small, SmallCtaTop, SmallCtaRight, SmallForPopup, Medium, MediumCtaTop, MediumCtaRight,
    MediumCtaRightTop;

    companion object factory {
        /** Matches the config's native_template_size by name, ignoring case and underscores; anything else is Medium. */
        fun create(name: String): NativeTemplateSize =
            entries.firstOrNull { it.name.equals(name.replace("_", ""), ignoreCase = true) } ?: Medium
    }
}
