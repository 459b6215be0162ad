package callbacks

/**
 * A tap on a template thumbnail: position in its list, catalog folder, template file, thumbnail
 * file.
 */
typealias FourArgCallback = (Int, String, String, Any?) -> Unit
