package app.collections

import java.util.RandomAccess

class ReadOnlyListSubList(val list: AbstractReadOnlyList, val fromIndex: Int, toIndex: Int) :
    AbstractReadOnlyList(), RandomAccess {

    val subSize: Int

    init {
        // Bounds are checked once here; the size is then fixed and reads go through to the parent
        // list.
        AbstractReadOnlyList.checkRangeIndexes(fromIndex, toIndex, list.size)
        subSize = toIndex - fromIndex
    }

    override val size: Int get() = subSize

    override operator fun get(index: Int): Any? {
        AbstractReadOnlyList.checkElementIndex(index, subSize)
        // For example, with fromIndex 3, index 2 reads list[5].
        return list[fromIndex + index]
    }

}
