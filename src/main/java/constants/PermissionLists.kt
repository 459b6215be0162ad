package constants

import config.RequestItems

/** Permission sets the screens ask for. */
object PermissionLists {
    /** Reading and writing the gallery on this API level (My Work on old devices). */
    @JvmField
    val storage: Array<String> = RequestItems.items
}
