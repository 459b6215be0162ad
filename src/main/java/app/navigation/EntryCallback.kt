/*
 * For each entry it is given, sets both flags and asks the controller to pop that entry with the
 * saveState flag and the savedStates deque.
 */
package app.navigation

import kotlin.jvm.internal.Ref
import app.logo.actions.Entry

class EntryCallback(
    @JvmField val popped: Ref.BooleanRef,
    @JvmField val visited: Ref.BooleanRef,
    @JvmField val controller: NavigationController,
    @JvmField val saveState: Boolean,
    @JvmField val savedStates: ArrayDeque<Any?>
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val entry = o as Entry
        popped.element = true
        visited.element = true
        controller.popEntry(entry, saveState, savedStates)
        return Unit
    }
}
