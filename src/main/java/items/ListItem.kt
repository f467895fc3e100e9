package items

/** A row of a list adapter; the id tells rows apart and is the adapter's stable id. */
interface ListItem {
    val id: Int
}
