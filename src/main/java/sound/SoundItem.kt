package sound

/**
 * A row of the sound lists: a SoundModel, or an ad placed between them. id is the list's stable id.
 */
abstract class SoundItem(open val id: Int)
