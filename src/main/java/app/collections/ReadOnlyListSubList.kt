/*
 * Presents a fixed window of another read-only list without copying it. Bounds are checked once at
 * construction, and each get shifts the index by fromIndex and reads the parent list.
 */
package app.collections

import java.util.RandomAccess

class ReadOnlyListSubList(val list: AbstractReadOnlyList, val fromIndex: Int, toIndex: Int) :
    AbstractReadOnlyList(), RandomAccess {

    val subSize: Int

    init {
        checkSubRange(fromIndex, toIndex, list.size)
        // For fromIndex 2 and toIndex 5 the size is 3, and get(2) reads list[4]; equal bounds give
        // an empty view.
        subSize = toIndex - fromIndex
    }

    override val size: Int get() = subSize

    override operator fun get(index: Int): Any? {
        checkSubIndex(index, subSize)
        return list[fromIndex + index]
    }

    private fun checkSubRange(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size)
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        if (fromIndex > toIndex)
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }

    private fun checkSubIndex(index: Int, size: Int) {
        if (index < 0 || index >= size)
            throw IndexOutOfBoundsException("index: $index, size: $size")
    }

}
