/*
 * Describes one selectable sound as three resource ids plus a mutable selection flag, and passes
 * its id up to SoundItem. getSoundFileName picks a fixed file name from the image drawable.
 * Equality, hashing and the text form cover all five constructor values, including isSelected.
 */
package sound

import antitheftalarm.donttouchmyphone.talbevik.R

class SoundModel(
    override val id: Int,
    val name: Int,
    val image: Int,
    val linkSound: Int,
    var isSelected: Boolean = false,
) : SoundItem(id = id) {
    // Maps the sound's image resource to its sound name
    fun getSoundFileName(): String {
        // The lookup keys on image, not on linkSound or name. Only the 21 drawables ic_all_sound_0
        // to ic_all_sound_20 give a name; for example, ic_all_sound_10 gives "ghost_1". Any other
        // image gives "none".
        return when (image) {
            R.drawable.ic_all_sound_0 -> "police_1"
            R.drawable.ic_all_sound_1 -> "alarm_1"
            R.drawable.ic_all_sound_2 -> "fire_alarm"
            R.drawable.ic_all_sound_3 -> "gun"
            R.drawable.ic_all_sound_4 -> "grenade"
            R.drawable.ic_all_sound_5 -> "dog"
            R.drawable.ic_all_sound_6 -> "alarm_2"
            R.drawable.ic_all_sound_7 -> "alarm_3"
            R.drawable.ic_all_sound_8 -> "ambulance"
            R.drawable.ic_all_sound_9 -> "ghost_2"
            R.drawable.ic_all_sound_10 -> "ghost_1"
            R.drawable.ic_all_sound_11 -> "police_2"
            R.drawable.ic_all_sound_12 -> "air_horn"
            R.drawable.ic_all_sound_13 -> "lion"
            R.drawable.ic_all_sound_14 -> "devil"
            R.drawable.ic_all_sound_15 -> "halloween"
            R.drawable.ic_all_sound_16 -> "ghost_3"
            R.drawable.ic_all_sound_17 -> "cat"
            R.drawable.ic_all_sound_18 -> "alarm_4"
            R.drawable.ic_all_sound_19 -> "laughing"
            R.drawable.ic_all_sound_20 -> "truck"
            else -> "none"
        }
    }

    /**
     * isSelected is mutable and part of equals and hashCode, so toggling it changes both. An
     * instance must not have its flag changed while it sits in a hash set or serves as a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoundModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (linkSound != other.linkSound) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to its own value. For example, id 1 with every other field 0 or false
        // gives 31^4 = 923521.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + linkSound.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SoundModel(id=$id, name=$name, image=$image, linkSound=$linkSound, isSelected=$isSelected)"
    }
}
