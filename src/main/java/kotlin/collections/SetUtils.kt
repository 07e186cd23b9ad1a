package kotlin.collections

/**
 * 要維持唯讀set
 * 若只有一個元素則 singletonSet
 * empty則直接回傳 Empty
 */
internal object SetUtils : SetBase() {
    inline fun <T> emptySet(): Set<T> = EmptySet

    /**
     * Empty becomes the shared EmptySet and one element a singleton, while larger sets pass
     * through unchanged.
     */
    fun <T> optimizeReadOnlySet(set: Set<T>) : Set<T>{
        return if(set.size == 0) emptySet()
        //若只有一個元素 singletonSet 回傳唯讀單元素set
        else if(set.size ==1) setOf(set.iterator().next())
        else set

    }

}
