/*
 * Called once per entry, it marks found, cuts from entries the run from the shared position up to
 * and including that entry, and passes that run with the entry to NavigationController.addEntry.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref
import app.logo.actions.Entry

class EntryBatchCollector(
    found: Ref.BooleanRef,
    entries: ArrayList<Any?>,
    position: Ref.IntRef,
    controller: NavigationController,
    args: Bundle?
) : (Any?) -> Any? {

    @JvmField
    val found: Ref.BooleanRef = found

    @JvmField
    val entries: List<Any?> = entries

    @JvmField
    val position: Ref.IntRef = position

    @JvmField
    val controller: NavigationController = controller

    @JvmField
    val args: Bundle? = args

    override fun invoke(o: Any?): Any? {
        val entry = o as Entry
        this.found.element = true
        val entries = this.entries
        val indexOf = entries.indexOf(entry)
        val list: List<Any?>
        // Example: position 0 and the entry at index 2 give entries 0 to 2 and move position to 3;
        // an entry lying before position would make subList throw.
        if (indexOf != -1) {
            val position = this.position
            val start = position.element
            val end = indexOf + 1
            list = entries.subList(start, end)
            position.element = end
        } else {
            list = emptyList()
        }
        val destination = entry.destination
        controller.addEntry(destination, args, entry, list)
        return Unit
    }
}
