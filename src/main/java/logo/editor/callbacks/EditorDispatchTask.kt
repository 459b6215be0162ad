package logo.editor.callbacks

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

import adapters.CategoriesAdapter
import results.DispatchResult
import results.ResultDispatcher

import java.util.UUID

/**
 * Runs one of several UI or system updates picked by kind. Each kind expects payload and target of
 * specific types and casts them unchecked, so a mismatched pair throws ClassCastException.
 */
class EditorDispatchTask(val kind: Int, val payload: Any?, val target: Any?) : Runnable {

    /**
     * Takes target first and kind last, the reverse of the primary constructor.
     */
    constructor(target: Any?, payload: ArrayList<*>, kind: Int) : this(kind, payload, target)

    override fun run() {
        when (kind) {
            0 -> {
                // Each kind reads its data from a fixed slot of the payload list (here 2; kinds 4
                // and 5 use 1, kinds 6 and 7 use 3, kinds 8 and 9 use 0). A shorter list throws
                // IndexOutOfBoundsException.
                val background = (payload as ArrayList<*>)[2] as DataMain
                // Only the first category is used; an empty categories list throws.
                val category = background.categories[0] as DataCategoriesMain
                val adapter = (target as LogoCreationScreen).mBackgroundsAdapter
                val folder = category.folder
                val subcategories = category.subcategories
                adapter.categoryFolder = folder
                adapter.categoryDetailArray = subcategories
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val dispatchResult = target as DispatchResult
                (payload as ResultDispatcher).dispatch(dispatchResult.key, dispatchResult.value)
            }
            /* Library internals (WorkManager / coroutine channels / network monitor) that nothing in the app calls; not in the build.
            2 -> {
                u0.c_2.a_5 = (payload as Context).getSystemService("audio") as AudioManager?
                (target as w0.f_2).c()
            }
            3 -> {
                (payload as List<*>).forEach { entry ->
                    val event = (target as v2.e_2<*>).e
                    val matcher = (entry as u2.a_2).a
                    // The event is re-read from target for every entry, so each matcher sees its
                    // current value.
                    val value: t2.c_2 = if (matcher.e(event)) t2.b_2(matcher.d()) else t2.a_2.a
                    // trySend never suspends. If the channel is full or closed the value is
                    // dropped and the result is ignored.
                    entry.b.channel.trySend(value)
                }
            }
            */
            4 -> {
                val activity = target as LogosActivity
                val items = payload as ArrayList<*>
                val category = (items[1] as DataMain).categories[0] as DataCategoriesMain
                // Subcategories are appended, so entries from earlier runs stay in logoList.
                activity.logoList.addAll(category.subcategories)
                val folder = category.folder
                // The title is set even when folder is null. The null check below only happens
                // when an adapter exists.
                activity.logoTitle = folder
                val adapter = activity.logoAdapter
                // With no adapter yet, only the activity's list and title change.
                if (adapter != null) {
                    val categoryList = activity.logoList
                    val adapterItems = adapter.items
                    adapterItems.clear()
                    // Throws if the category has no folder.
                    adapter.folder = folder!!
                    // The adapter is rebuilt from the whole activity list, not just the new
                    // subcategories.
                    adapterItems.addAll(categoryList)
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val categories = ((payload as ArrayList<*>)[1] as DataMain).categories
                val adapter = target as CategoriesAdapter
                adapter.categoriesList = categories
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val categories = ((payload as ArrayList<*>)[3] as DataMain).categories
                val adapter = target as CategoriesAdapter
                adapter.categoriesList = categories
                adapter.notifyDataSetChanged()
            }
            7 -> {
                val activity = target as ShapesActivity
                val items = payload as ArrayList<*>
                val category = (items[3] as DataMain).categories[0] as DataCategoriesMain
                // Same flow as kind 4, but it reads slot 3 and fills the shapes list.
                activity.items.addAll(category.subcategories)
                val folder = category.folder
                activity.templateName = folder
                val adapter = activity.shapesAdapter
                if (adapter != null) {
                    val categoryList = activity.items
                    val adapterItems = adapter.items
                    adapterItems.clear()
                    adapter.folder = folder!!
                    adapterItems.addAll(categoryList)
                    adapter.notifyDataSetChanged()
                }
            }
            8 -> {
                val activity = target as TemplatesActivity
                val items = payload as ArrayList<*>
                val category = (items[0] as DataMain).categories[0] as DataCategoriesMain
                // Same flow as kind 4, but it reads slot 0 and fills the template list.
                activity.templateList.addAll(category.subcategories)
                val folder = category.folder
                activity.projectPath = folder
                val adapter = activity.templateAdapter
                if (adapter != null) {
                    val categoryList = activity.templateList
                    val adapterItems = adapter.items
                    adapterItems.clear()
                    adapter.folder = folder!!
                    adapterItems.addAll(categoryList)
                    adapter.notifyDataSetChanged()
                }
            }
            9 -> {
                val categories = ((payload as ArrayList<*>)[0] as DataMain).categories
                val adapter = target as CategoriesAdapter
                adapter.categoriesList = categories
                adapter.notifyDataSetChanged()
            }
            /* Library internals (WorkManager / coroutine channels / network monitor) that nothing in the app calls; not in the build.
            10 -> {
                val holder = payload as w0.c_2<Any?>
                val result = (target as n5.e_2<Any?, Any?>).apply(holder.f)
                // The result is stored back on the holder before it is posted, so the next run of
                // this kind applies to it.
                holder.f = result
                val update = w0.b_2(holder, result, 1)
                val handler = holder.c as w0.x_2
                // Posting to a handler whose looper thread has ended would go nowhere, so the
                // update is dropped instead.
                if (handler.a.looper.thread.isAlive) {
                    handler.c(update)
                }
            }
            11 -> {
                val monitor = payload as w0.s_2
                val intentFilter = IntentFilter()
                // This action is the system broadcast sent when connectivity changes.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                (target as Context).registerReceiver(C0.f_2(monitor, 5), intentFilter)
            }
            12 -> {
                val monitor =
                    (payload as C0.f_2).b as w0.s_2
                val context = target as Context
                val connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager?
                val networkType = connectivityManager?.let { manager ->
                    val networkInfo: NetworkInfo? = try {
                        manager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        // Without permission to read the active network, the result falls back to
                        // 0, the same as having no manager.
                        return@let 0
                    }
                    if (networkInfo != null && networkInfo.isConnected) {
                        when (networkInfo.type) {
                            0, 4, 5 -> when (networkInfo.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                // Below API 29 this subtype is reported as 0.
                                20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                else -> 6
                            }
                            1 -> 2
                            6 -> 5
                            9 -> 7
                            else -> 8
                        }
                    } else {
                        // A network that exists but is not connected is reported as 1.
                        1
                    }
                } ?: 0
                // registerTelephonyCallback exists only from API 31, so older devices report the
                // plain type.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val telephonyCallback = w0.q_2(monitor)
                        telephonyManager.registerTelephonyCallback(
                            monitor.a,
                            telephonyCallback
                        )
                        // The callback is removed right after registering. Anything it reports
                        // must arrive through monitor.
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                    } catch (e: RuntimeException) {
                        // If the telephony service refuses the callback, the monitor still gets 5.
                        monitor.c(5)
                    }
                } else {
                    monitor.c(networkType)
                }
            }
            else -> {
                // The UUID is passed on as its string form.
                val uuid = (target as UUID).toString()
                y2.g_2.a(payload as p2.r_2, uuid)
            }
            */
        }
    }
}
