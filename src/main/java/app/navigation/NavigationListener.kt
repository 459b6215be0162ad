/*
 * Runs one of two callbacks chosen by variant, casting its four constructor values differently in
 * each branch. Variant 0 sets a flag and adds an entry to a NavigationController with an empty
 * list; any other variant edits a RecentStore's preferences, either re-keying the entry for a
 * repeated last name or adding the name to a string set while capping a running count by dropping
 * the smallest stored string.
 */
package app.navigation

import android.os.Bundle
import datastore.MutablePrefs
import datastore.PrefKey
import kotlin.jvm.internal.Ref
import app.logo.actions.AiTabSelection
import app.logo.actions.Entry
import preferences.PrefsExt
import store.RecentStore

class NavigationListener(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    variant: Int
) : (Any?) -> Any? {

    @JvmField
    val variant: Int = variant

    @JvmField
    val first: Any? = first

    @JvmField
    val second: Any? = second

    @JvmField
    val third: Any? = third

    @JvmField
    val fourth: Any? = fourth

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val entry = o as Entry
                (first as Ref.BooleanRef).element = true
                val empty = emptyList<Any?>()
                (second as NavigationController).addEntry(third as AiTabSelection, fourth as Bundle?, entry, empty)
                return Unit
            }
            else -> {
                val store = first as RecentStore
                val name = second as String?
                val value = third as String?
                val setKey = fourth as PrefKey
                val prefs = o as MutablePrefs
                // When name equals the stored last name, the count is not raised and nothing is
                // dropped; the entry is replaced only if its key's name differs from value.
                if ((PrefsExt.getOrDefault(prefs, RecentStore.lastKey, "") as String) == name) {
                    val key = store.findKey(prefs, name)
                    if (key != null && key.name != value) {
                        // Locking on store keeps the remove and the set update together against
                        // other updates on the same store.
                        synchronized(store) {
                            store.removeEntry(prefs, name)
                            // Copies the stored set, so a new set is written back instead of the
                            // stored one being changed in place.
                            val current = HashSet(PrefsExt.getOrDefault(prefs, setKey, HashSet<Any?>()) as Collection<*>)
                            current.add(name)
                            prefs.putStringSet(setKey, current)
                        }
                    }
                } else {
                    val countKey = RecentStore.countKey
                    var count = PrefsExt.getOrDefault(prefs, countKey, 0L) as Long
                    // On reaching 30 entries, the smallest stored value is dropped first
                    if (count + 1L == 30L) {
                        // Example: with count 29 this block runs, count becomes 28 and the final
                        // write stores 29 again, so once full the counter stays at 29.
                        synchronized(store) {
                            // The count is re-read inside the lock, and the new count comes from
                            // this value.
                            val storedCount = PrefsExt.getOrDefault(prefs, countKey, 0L) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            // Keeps the lexicographically smallest string found in any set-valued
                            // preference, along with its key name and set; on ties, the first one
                            // found stays.
                            for (entry in prefs.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val entryValues = entry.value as Set<*>
                                    for (candidate in entryValues as Set<String>) {
                                        if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as PrefKey).name
                                        oldest = candidate
                                        oldestSet = entryValues
                                    }
                                }
                            }
                            val remaining = HashSet(oldestSet)
                            remaining.remove(oldest)
                            prefs.putStringSet(com.bumptech.glide.c_2.y0(oldestKeyName), remaining)
                            val counterKey = RecentStore.countKey
                            count = storedCount - 1L
                            prefs.putValue(counterKey, count)
                        }
                    }
                    // Whichever branch ran, name joins setKey's set, the count rises by one and
                    // name becomes the last name, so the next call with the same name takes the
                    // first branch.
                    val current = HashSet(PrefsExt.getOrDefault(prefs, setKey, HashSet<Any?>()) as Collection<*>)
                    current.add(name)
                    prefs.putStringSet(setKey, current)
                    prefs.putValue(RecentStore.countKey, count + 1L)
                    prefs.putValue(RecentStore.lastKey, name)
                }
                return null
            }
        }
    }
}
