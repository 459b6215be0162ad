package app.text

import android.content.Context
import android.os.Bundle

/**
 * The string joins the screens use for server URLs, file paths and analytics bundles. URL parts
 * are joined as they are: each part carries its own slashes (a null part reads "null").
 */
object StringUtils {
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String =
        StringBuilder().append(first).append(second).append(third).toString()

    @JvmStatic fun buildUrl(base: String?, folder: String?, file: String?) = join(base, folder, file)
    @JvmStatic fun combine(base: String?, folder: String?, file: String?) = join(base, folder, file)
    @JvmStatic fun buildImageUrl(base: String?, folder: String?, file: String?) = join(base, folder, file)
    @JvmStatic fun buildDownloadUrl(base: String?, folder: String?, file: String?) = join(base, folder, file)
    @JvmStatic fun formatTitle(base: String?, folder: String?, file: String?) = join(base, folder, file)
    @JvmStatic fun joinPath(first: String?, second: String?, third: String?) = join(first, second, third)

    @JvmStatic
    fun concatPaths(first: String?, second: String?): String = StringBuilder().append(first).append(second).toString()

    /** An analytics bundle holding [value] under [key]. */
    @JvmStatic
    fun createBundle(key: String?, value: String?, context: Context?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic fun buildBundle(key: String?, value: String?, context: Context?) = createBundle(key, value, context)
    @JvmStatic fun createEventBundle(key: String?, value: String?, context: Context?) = createBundle(key, value, context)

    @JvmStatic
    fun isBlankString(text: CharSequence): Boolean = text.isBlank()
}
