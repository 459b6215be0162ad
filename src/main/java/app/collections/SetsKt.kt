/*
 * Builds new LinkedHashSet copies of a set with one element removed or with elements added,
 * keeping the source set's iteration order first and leaving the source unchanged.
 */
package app.collections

fun <T> minus(set: Set<T>, element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(AppState.capacity(set.size))
    var removed = false
    for (item in set) {
        // Only the first matching element is dropped
        if (!removed && item == element) {
            removed = true
            continue
        }
        result.add(item)
    }
    return result
}

fun <T> plus(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
    // When elements is not a Collection its size is unknown, so twice the set's size is used as
    // the capacity hint; duplicates collapse as they are added.
    val result = LinkedHashSet<T>(AppState.capacity(if (elements is Collection<*>) set.size + elements.size else set.size * 2))
    result.addAll(set)
    result.addAll(elements)
    return result
}

public fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(AppState.capacity(set.size + 1))
    result.addAll(set)
    result.add(element)
    return result
}
