/*
 * Supplies a list base class whose contents can be read but never changed. Every mutating
 * MutableList method throws UnsupportedOperationException, while equality, hashing, searching and
 * iteration are built on iterators. Sub-lists are views that read through to this list rather than
 * copies.
 */
package app.collections

import iteration.CollectionIterator

abstract class AbstractReadOnlyList : ReadOnlyCollectionBase(), MutableList<Any?> {

    override fun add(index: Int, element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>)
            return false
        // Comparing sizes first means the loop below can call next on the other iterator without
        // running past its end.
        if (size != other.size)
            return false

        val iterator1 = iterator()
        val iterator2 = other.iterator()
        while (iterator1.hasNext()) {
            if (iterator1.next() != iterator2.next())
                return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the standard List hash so equal lists hash alike: for [1, 2] it goes 1, then 31*1+1
        // = 32, then 31*32+2 = 994, and null elements count as 0.
        var hashCode = 1
        for (e in (this as Iterable<Any?>)) hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        for ((index, item) in this.withIndex())
            if (item == element) return index
        return -1
    }

    override fun iterator(): MutableIterator<Any?> {
        return CollectionIterator(this, 6)
    }

    override fun lastIndexOf(element: Any?): Int {
        val iterator = this.listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous returns an element, nextIndex is that element's index, so for [a, b,
            // a] a search for a stops at once and returns 2.
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    override fun removeAt(index: Int): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun set(index: Int, element: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return ReadOnlyListSubList(this, fromIndex, toIndex)
    }

    companion object {
        private const val maxArraySize = Int.MAX_VALUE - 8
    }
}
