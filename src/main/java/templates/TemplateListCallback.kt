package templates

/**
 * The loaders' (TemplateListLoader, TemplateJsonParser) hand-over of the parsed catalog: passes
 * the list on to the screen's callback.
 */
class TemplateListCallback(private val callback: (ArrayList<Any>) -> Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        callback(list as ArrayList<Any>)
    }
}
