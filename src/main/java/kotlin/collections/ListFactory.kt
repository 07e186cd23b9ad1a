package kotlin.collections

internal object ListFactory {

    /**
     * 回傳唯讀單元素 list
     */
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)
}
