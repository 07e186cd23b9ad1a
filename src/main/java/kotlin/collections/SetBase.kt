package kotlin.collections

/**
 * 唯讀 set 工具的基底
 */
internal abstract class SetBase
