package results

/** Receives keyed results (see DispatchResult). */
fun interface ResultDispatcher {
    fun dispatch(key: String, value: Any?)
}
