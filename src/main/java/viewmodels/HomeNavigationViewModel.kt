package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.image.save.ShareUtils
import com.google.gson.Gson
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

/** Loads the app's catalog (templates, logos, backgrounds, shapes) for the editor's background list. */
class HomeNavigationViewModel(application: Application) : AndroidViewModel(application) {

    /** Reads the catalog off the main thread and hands its sections to [observer] on the main thread. */
    fun loadBackgrounds(observer: (ArrayList<DataMain>) -> Unit) {
        viewModelScope.launch {
            val sections = withContext(Dispatchers.IO) { readCatalog() }
            if (sections.size > 2) observer(sections)
        }
    }

    private fun readCatalog(): ArrayList<DataMain> {
        val sections = ArrayList<DataMain>()
        try {
            val array = JSONArray(ShareUtils.readCategoriesJson(getApplication()))
            for (i in 0 until array.length()) {
                sections.add(Gson().fromJson(array.get(i).toString(), DataMain::class.java))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return sections
    }
}
