/*
 * Singleton read-only List with no elements. A single iterator object serves both forward and list
 * iteration. Every lookup answers empty: the size is 0, index searches return -1 and positional
 * access throws IndexOutOfBoundsException.
 */
package kotlin.collections

import java.io.Serializable

/**
 * 空的 List
 */
internal object EmptyList : List<Nothing>, Serializable, RandomAccess {

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun contains(element: Nothing): Boolean = false
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()

    override fun get(index: Int): Nothing =
        throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
    override fun indexOf(element: Nothing): Int = -1
    override fun lastIndexOf(element: Nothing): Int = -1

    override fun iterator(): Iterator<Nothing> = EmptyListIterator
    override fun listIterator(): ListIterator<Nothing> = EmptyListIterator
    override fun listIterator(index: Int): ListIterator<Nothing> {
        // Index 0 is the only valid start position in an empty list, matching listIterator() with
        // no argument.
        if (index != 0) throw IndexOutOfBoundsException("Index: $index")
        return EmptyListIterator
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Nothing> {
        // (0, 0) is the only valid range, and it returns this same object.
        if (fromIndex == 0 && toIndex == 0) return this
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex")
    }

    /**
     * 與任何空的 List 相等
     */
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    /**
     * 空 List 的 hashCode 為 1
     */
    override fun hashCode(): Int = 1
    override fun toString(): String = "[]"

    /**
     * 反序列化後仍回傳同一個物件
     */
    private fun readResolve(): Any = EmptyList
}

/**
 * 空集合的 iterator
 */
internal object EmptyListIterator : ListIterator<Nothing> {
    override fun hasNext(): Boolean = false
    override fun hasPrevious(): Boolean = false
    /**
     * nextIndex 0 and previousIndex -1 describe a cursor placed before the first slot of an empty
     * list.
     */
    override fun nextIndex(): Int = 0
    override fun previousIndex(): Int = -1
    override fun next(): Nothing = throw NoSuchElementException()
    override fun previous(): Nothing = throw NoSuchElementException()
}
