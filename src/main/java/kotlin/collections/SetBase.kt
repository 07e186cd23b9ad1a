package kotlin.collections

/**
 * 唯讀 set 工具的基底
 */
internal abstract class SetBase

/**
 * 回傳唯讀單元素 set
 */
internal fun <T> singletonSet(element: T): Set<T> = java.util.Collections.singleton(element)
