package app.callbacks

/*
import analytics.EventCollector
*/
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
/*
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.ironsource.i6_2
*/
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
/*
import component.ComponentResultRegistry
import messaging.MessageBus
import payload.ResultPayload
import result.ActivityResultRegistry
import result.CallbackAndContract
import session.ResultReceiver2
import session.ResultWrapper
import source.PeriodId
import util.EventInvoker
import util.ListenerEntry
*/
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The secondary constructor takes extra before the Int. Overload resolution by argument type picks
 * the order.
 */
class IndexedDispatchRunnable(val target: Any?, val value: Int, val extra: Any?, val mode: Int) : Runnable {

    constructor(target: Any?, extra: Any?, value: Int, mode: Int) : this(target, value, extra, mode)

    override fun run() {
        when (mode) {
            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            0 -> {
                val p = (target as ProcessorWrapper).source.listener as EventCollector
                val pair = extra as Pair<*, *>
                // Same as the error path in DispatchRunnable mode 1, with the Int passed in place
                // of the exception.
                p.onAcquired(pair.first as Int, pair.second as PeriodId, value)
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            1 -> {
                val wrapper = target as ResultWrapper
                (extra as ResultReceiver2).onAcquired(
                    wrapper.index,
                    wrapper.periodId,
                    value
                )
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            2 -> {
                val target = target as MessageBus
                target.handler.send(value, extra as Serializable)
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            3 -> {
                val payload = (extra as ResultPayload).value
                val thisRef: ActivityResultRegistry = target as ComponentResultRegistry

                // A request code with no registered key is dropped silently.
                val key = thisRef.rcToKey.get(value) as String?
                if (key != null) {
                    val baseEntry = thisRef.keyToCallback.get(key) as CallbackAndContract?

                    if (baseEntry?.callback == null) {
                        thisRef.pendingResults.remove(key)
                        thisRef.parsedPendingResults.put(key, payload)
                    } else {
                        val callback = baseEntry.callback
                        // Delivered only if the key was still launched. Removing it makes delivery
                        // happen at most once, and a result for an unlaunched key is dropped.
                        if (thisRef.launchedKeys.remove(key)) {
                            callback.onActivityResult(payload)
                        }
                    }
                }
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            4 -> {
                val dispatchIntent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", extra as IntentSender.SendIntentException)
                (target as ComponentResultRegistry).dispatchResult(value, 0, dispatchIntent)
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            5 -> {
                MaxAdPlacer.b(target as MaxAdPlacer, value, extra as Collection<*>)
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            6 -> {
                i6_2.I(target as i6_2, value, extra as String)
            }
            */

            /* Library internals (media3 analytics, activity-result registry, AppLovin, IronSource) that nothing in the app calls; not in the build.
            7 -> {
                com.ironsource.z_2.g(target as com.ironsource.z_2, value, extra as String)
            }
            */

            8 -> {
                val activity = target as MoreTemplateActivity
                val templateAdapter = activity.templateAdapter
                // value indexes the categories of the first DataMain. An index out of range
                // throws.
                val indexedObject = (extra as ArrayList<*>)[0] as DataMain
                val itemAdapter = (indexedObject.categories[value] as DataCategoriesMain).subcategories
                val directory = activity.categoryDirectory
                val items = templateAdapter.items
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // instance. Notify only after both steps.
                items.clear()
                items.addAll(itemAdapter)
                templateAdapter.imageBaseUrl = directory
                templateAdapter.notifyDataSetChanged()
            }

            9 -> {
                // Logos read DataMain at index 1, shapes at 3, and templates at 0.
                val adapter = (extra as ArrayList<*>)[1] as DataMain
                val folderName = (adapter.categories[value] as DataCategoriesMain).folder
                val activity = target as LogosActivity
                activity.logoTitle = folderName
                val subcategories = (adapter.categories[value] as DataCategoriesMain).subcategories
                activity.logoList = subcategories

                val logoAdapter = activity.logoAdapter
                // Without an adapter, only the activity fields are updated.
                if (logoAdapter != null) {
                    val folder = activity.logoTitle!!
                    val items = logoAdapter.items
                    items.clear()
                    logoAdapter.folderName = folder
                    items.addAll(subcategories)
                    logoAdapter.notifyDataSetChanged()
                }
            }

            10 -> {
                val adapter = (extra as ArrayList<*>)[3] as DataMain
                val folderName = (adapter.categories[value] as DataCategoriesMain).folder
                val activity = target as ShapesActivity
                activity.templateName = folderName
                val subcategories = (adapter.categories[value] as DataCategoriesMain).subcategories
                activity.items = subcategories

                val shapesAdapter = activity.shapesAdapter
                if (shapesAdapter != null) {
                    val folder = activity.templateName!!
                    val items = shapesAdapter.items
                    items.clear()
                    shapesAdapter.folderName = folder
                    items.addAll(subcategories)
                    shapesAdapter.notifyDataSetChanged()
                }
            }

            11 -> {
                val adapter = (extra as ArrayList<*>)[0] as DataMain
                val folderName = (adapter.categories[value] as DataCategoriesMain).folder
                val activity = target as TemplatesActivity
                activity.projectPath = folderName
                val subcategories = (adapter.categories[value] as DataCategoriesMain).subcategories
                activity.templateList = subcategories

                // Update the existing adapter with the new data
                val templateAdapter = activity.templateAdapter
                if (templateAdapter != null) {
                    val folder = activity.projectPath!!
                    val items = templateAdapter.items
                    items.clear()
                    templateAdapter.folderName = folder
                    items.addAll(subcategories)
                    templateAdapter.notifyDataSetChanged()
                }
            }

/* Library internals (media3 listener set) that nothing in the app calls; not in the build.
            else -> (target as CopyOnWriteArraySet<*>).forEach {
                val entry = it as ListenerEntry
                // Released entries are skipped, and return@forEach moves to the next entry only.
                if (entry.released) return@forEach

                // -1 means there is no value to add.
                if (value != -1) {
                    entry.listener.add(value)
                }

                // Marked delivered before the invoker runs.
                entry.delivered = true
                (extra as EventInvoker).invoke(entry.value)
            }
*/
            else -> {}
        }
    }
}
