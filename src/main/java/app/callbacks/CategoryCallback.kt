package app.callbacks

/**
 * A tap on a template category (its "see all"): the row's position, the category name and its
 * folder. TemplateCategoryHandler implements it; CategoryClickListener holds it in the adapter.
 */
interface CategoryCallback {
    fun invoke(position: Int, name: String?, folder: String?)
}
