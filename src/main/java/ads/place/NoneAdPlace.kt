/*
 * Describes an ad placement that is off by default. Every constructor argument has a default: an
 * empty id, the NONE place, the default format and all three flags false. Equality, hashing and
 * the text form are written out by hand over all six constructor values.
 */
package ads.place

class NoneAdPlace(
    override val placeName: AdPlace = AdPlace.NONE,
    override val adId: String = "",
    override val isEnable: Boolean = false,
    private val adType2: AdFormat = AdFormat.default,
    override val isAutoLoadAfterDismiss: Boolean = false,
    override val isIgnoreInterval: Boolean = false
) : AdConfig() {
    /**
     * The format is stored in the private adType2 value. equals, hashCode and toString read
     * adType2 directly, which yields the same value as this getter.
     */
    override val adType: AdFormat
        get() = adType2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoneAdPlace) return false

        if (placeName != other.placeName) return false
        if (adId != other.adId) return false
        if (isEnable != other.isEnable) return false
        if (adType2 != other.adType2) return false
        if (isAutoLoadAfterDismiss != other.isAutoLoadAfterDismiss) return false
        if (isIgnoreInterval != other.isIgnoreInterval) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 scheme, with each boolean counting as 1 or 0. It covers the
     * same six fields that equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType2.hashCode()
        result = 31 * result + (if (isAutoLoadAfterDismiss) 1 else 0)
        result = 31 * result + (if (isIgnoreInterval) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NoneAdPlace(placeName=$placeName, adId=$adId, isEnable=$isEnable, adType=$adType2, isAutoLoadAfterDismiss=$isAutoLoadAfterDismiss, isIgnoreInterval=$isIgnoreInterval)"
    }
}
