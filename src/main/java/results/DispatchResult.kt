package results

/** One keyed result handed on by EditorDispatchTask (kind 1). */
data class DispatchResult(val key: String, val value: Any?)
