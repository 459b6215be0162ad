package emptydata

/** The template grid's list before the catalog arrives: empty. */
object EmptyStateHolder {
    @JvmField
    val INSTANCE: List<Any> = emptyList()
}
