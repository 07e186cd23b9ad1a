package kotlin.collections

/**
 * 唯讀 list 工具的基底
 */
internal abstract class ListBase
