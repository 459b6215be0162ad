package com.obvovex.create.design.logo.maker.ads.adsViewmodel

import ads.AdsListCallback
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.image.save.AdsFileLoader
import app.image.save.AdsJsonParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.obvovex.create.design.logo.maker.utils.ApplicationClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import org.json.JSONArray

/**
 * Each ad placement's settings (show or not, format, size, unit id), found by its identifier such
 * as "UNIVERSAL_IN_APP_INTERSTITIAL". The placements are a JSON array of AdsData under the Remote
 * Config key [REMOTE_CONFIG_KEY]; without a remote value the copy bundled in assets
 * ([LOCAL_FILE]) is used. They are read once per process and shared by every instance.
 */
class AdsViewModel(context: Context?) : ViewModel() {
    private val appContext: Context? = context?.applicationContext

    constructor() : this(null)

    /** Built by a screen from its activity (the owners are not needed to read the placements). */
    constructor(
        application: Application,
        storeOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        registryOwner: SavedStateRegistryOwner
    ) : this(application)

    private val context: Context?
        get() = appContext ?: ApplicationClass.appInstance

    /** The placement [adIdentifier]; one that is not configured is not shown. */
    fun getAdData(adIdentifier: String): AdsData {
        val list = placements ?: readPlacements(context).also { placements = it }
        return list.lastOrNull { it.adIdentifier == adIdentifier }
            ?: AdsData(adIdentifier, false, "", "", "")
    }

    fun getAdsData(adIdentifier: String) = getAdData(adIdentifier)
    fun getAdConfig(adIdentifier: String) = getAdData(adIdentifier)
    fun getAdsModel(adIdentifier: String) = getAdData(adIdentifier)
    fun getAd(adIdentifier: String) = getAdData(adIdentifier)

    /**
     * Reads the placements again in the background (the remote value when there is one, else the
     * bundled file), keeps them for [getAdData] and hands them to [callback].
     */
    @Suppress("UNCHECKED_CAST")
    fun loadAdsConfig(callback: (ArrayList<AdsData>) -> Unit) {
        val onLoaded = AdsListCallback { list ->
            placements = ArrayList(list)
            callback(list)
        }
        val remoteJson = remoteAdsJson()
        val task: Any = if (!remoteJson.isNullOrBlank()) {
            AdsJsonParser(remoteJson, ArrayList<AdsData>(), onLoaded, null)
        } else {
            AdsFileLoader(context, onLoaded, null)
        }
        viewModelScope.launch(Dispatchers.IO, block = task as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        const val REMOTE_CONFIG_KEY = "ads_config"
        const val LOCAL_FILE = "ads_config.json"

        /** The placements read last, or null before the first read. */
        @Volatile
        @JvmStatic
        var placements: List<AdsData>? = null

        /** The bundled placements file; throws IOException when it cannot be read. */
        @JvmStatic
        @Throws(IOException::class)
        fun readLocalAdsJson(context: Context): String =
            context.assets.open(LOCAL_FILE).bufferedReader().use { it.readText() }

        /** The placements as Remote Config gives them, or null when it has none. */
        fun remoteAdsJson(): String? = try {
            FirebaseRemoteConfig.getInstance().getString(REMOTE_CONFIG_KEY)
        } catch (e: Exception) {
            null
        }

        /** Parses the remote placements, or the bundled ones; nothing when neither can be read. */
        fun readPlacements(context: Context?): List<AdsData> {
            val remoteJson = remoteAdsJson()
            return try {
                val json = if (!remoteJson.isNullOrBlank()) remoteJson
                else if (context != null) readLocalAdsJson(context)
                else return emptyList()
                val array = JSONArray(json)
                val gson = Gson()
                (0 until array.length()).map { gson.fromJson(array.get(it).toString(), AdsData::class.java) }
            } catch (e: Exception) {
                Log.e("AdsInfo", "Ad placements could not be read: ${e.message}")
                emptyList()
            }
        }
    }
}
