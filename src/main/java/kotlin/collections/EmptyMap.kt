/*
 * Shared read-only empty map. Every query answers as if there were no entries. Its entries, keys
 * and values views are the shared empty set and list. It compares equal to any other empty Map and
 * has hash code 0.
 */
package kotlin.collections

import java.io.Serializable

/**
 * 空的 Map
 */
internal object EmptyMap : Map<Any?, Nothing>, Serializable {

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = EmptySet
    override val keys: Set<Any?> get() = EmptySet
    override val values: Collection<Nothing> get() = EmptyList


    /**
     * 與任何空的 Map 相等, 否則返回false
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()

    /**
     * 返回 0
     */
    override fun hashCode(): Int = 0

    /**
     *  "{}"
     */
    override fun toString(): String = "{}"
}
