package kotlin.collections

/**
 * 要維持唯讀list
 * 若只有一個元素則 singletonList
 * empty則直接回傳 Empty
 */
internal object ListUtils : ListBase() {

    /** Returns an empty read-only list. */
    inline fun <T> emptyList(): List<T> = EmptyList

    /** Returns a read-only list of given elements. */
    fun <T> listOfArray(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList<T>()


    /**
     * Empty maps to EmptyList and one element to a singleton, while longer lists are returned as
     * the same instance.
     */
    fun <T> optimizeReadOnlyList(list: List<T>) : List<T>{
        return if(list.size == 0) emptyList()
        //若只有一個元素 singletonList 回傳唯讀單元素list
        else if(list.size ==1) listOf(list[0])
        else list

    }

    /**
     * Declared Nothing, so callers can use it where an expression is expected.
     */
    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }
}
