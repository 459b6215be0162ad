package templates

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.image.save.TemplateListLoader
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Serves the template catalog that ships with the app (assets/categories.json, read by
 * [TemplateListLoader]) to the screens. The catalog is a list of [DataMain] sections in a fixed
 * order: 0 templates, 1 logos, 2 backgrounds, 3 shapes.
 *
 * The list-callback calls read the catalog on the IO dispatcher and hand the list to the callback
 * on that worker thread, as the loader does; the callers move to the UI thread themselves.
 */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {

    /** Reads the catalog and passes the [DataMain] list to [callback]. A catalog that cannot be read gives no call. */
    fun loadTemplates(callback: (ArrayList<Any>) -> Any?) {
        viewModelScope.launch(Dispatchers.IO) { readCatalog(callback) }
    }

    fun execute(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

    fun observe(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

    fun observeState(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

    fun requestData(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

    /** After a purchase the catalog is handed out again, so the lists redraw without their locks. */
    fun notifyPurchased(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

    /**
     * The templates section's categories for the home tab, on the main thread: a failed read gives
     * success false and the message to show.
     */
    fun loadCategories(callback: (CategoriesResult?) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                var sections: ArrayList<Any>? = null
                readCatalog { sections = it }
                val templates = sections?.firstOrNull() as DataMain?
                if (templates == null) {
                    CategoriesResult(false, "Templates could not be loaded", null)
                } else {
                    CategoriesResult(true, null, templates.categories)
                }
            }
            callback(result)
        }
    }

    private suspend fun CoroutineScope.readCatalog(callback: (ArrayList<Any>) -> Any?) {
        val loader = TemplateListLoader(getApplication(), TemplateListCallback(callback), null)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> loader.invoke(this, continuation) }
    }

    companion object {
        /** The one instance that the app's Koin module holds. */
        @JvmStatic
        val INSTANCE: TemplateViewModel
            get() = KoinJavaComponent.get(TemplateViewModel::class.java)
    }
}

/** What [TemplateViewModel.loadCategories] reports. */
data class CategoriesResult(
    val success: Boolean,
    val errorMessage: String?,
    val templateCategories: ArrayList<DataCategoriesMain>?
)
