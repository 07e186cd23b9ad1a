/*
 * Singleton read-only Set with no elements. It iterates with EmptyListIterator and turns back into
 * the same object on deserialization.
 */
package kotlin.collections

import java.io.Serializable

/**
 * 空的 Set
 */
internal object EmptySet : Set<Nothing>, Serializable {

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun contains(element: Nothing): Boolean = false
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()
    override fun iterator(): Iterator<Nothing> = EmptyListIterator

    /**
     * 與任何空的 Set 相等
     */
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()
    /**
     * 0 is the Set contract's hash for an empty set, because it is the sum of no element hashes.
     */
    override fun hashCode(): Int = 0
    override fun toString(): String = "[]"

    private fun readResolve(): Any = EmptySet
}
