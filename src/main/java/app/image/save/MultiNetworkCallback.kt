package app.image.save

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.editor.callbacks.LogosResetTask
import app.editor.callbacks.ShapesResetTask
import app.editor.callbacks.TemplatesResetTask
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
import app.logo.adapter.CallbackTask
import app.network.CategoryCardBinding
import app.util.MainThreadExecutor
*/
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity

/**
 * One network callback shared by several owners: [type] selects the behaviour and [target] is the owner.
 */
class MultiNetworkCallback : ConnectivityManager.NetworkCallback {

    /**
     * Each callback casts target to the type its [type] expects; a mismatch throws
     * ClassCastException only when the event arrives.
     */
    val target: Any
    val type: Int

    constructor(target: Any, type: Int) : super() {
        this.target = target
        this.type = type
    }
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.

    /**
     * Always uses type 2, whose handlers cast target to A8.b_2.
     */
    constructor(target: t2.d_2) : super() {
        this.target = target
        this.type = 2
    }
*/

    /**
     * Types 2, 3 and unlisted ones defer to super; types 4 to 6 ignore availability.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            // Connectivity callbacks do not run on the main thread, so the value is posted rather
            // than set.
            0 -> (target as NetworkLiveData).postValue(true)
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
            1 -> CategoryCardBinding.handleNetworkChange(target as CategoryCardBinding, network, true)
*/
            4 -> {} // No-op
            5 -> {} // No-op
            6 -> {} // No-op
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
            7 -> {
                val task = CallbackTask(this, true)
                // Posted to the main handler so the task runs on the main thread.
                MainThreadExecutor.getMainHandler().post(task)
            }
*/
            else -> super.onAvailable(network)
        }
    }

    /**
     * Unlisted types, 7 included, post a task flagged false here, whereas in onAvailable they
     * reach super.
     */
    override fun onLost(network: Network) {
        when (type) {
            0 -> (target as NetworkLiveData).postValue(false)
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
            1 -> CategoryCardBinding.handleNetworkChange(target as CategoryCardBinding, network, false)
            2 -> {
                o2.z_2.e().a(t2.n_2.a, "NetworkRequestConstraintController onLost callback")
                (target as A8.b_2).invoke(t2.b_2(7))
            }
            3 -> {
                o2.z_2.e().a(v2.h_2.a, "Network connection lost")
                val controller = target as v2.g_2
                controller.b(v2.h_2.a(controller.f))
            }
            // The activity work is moved onto its UI thread.
*/
            4 -> (target as LogosActivity).runOnUiThread(LogosResetTask(target, 6))
            5 -> (target as ShapesActivity).runOnUiThread(ShapesResetTask(target, 6))
            6 -> (target as TemplatesActivity).runOnUiThread(TemplatesResetTask(target, 6))
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
            else -> {
                val task = CallbackTask(this, false)
                MainThreadExecutor.getMainHandler().post(task)
            }
*/
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (type) {
/* Library internals (WorkManager, Glide and Coil network monitors) that nothing in the app creates; not in the build.
            2 -> {
                o2.z_2.e().a(t2.n_2.a, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (target as A8.b_2).invoke(t2.a_2.a)
            }
            3 -> {
                o2.z_2.e().a(v2.h_2.a, "Network capabilities changed: $capabilities")
                // From API 28 the state comes from four capability checks, the third negated;
                // earlier versions re-derive it from the controller's f.
                val state = if (Build.VERSION.SDK_INT >= 28) {
                    t2.h_2(
                        capabilities.hasCapability(12),
                        capabilities.hasCapability(16),
                        !capabilities.hasCapability(11),
                        capabilities.hasCapability(18)
                    )
                } else {
                    val controller = target as v2.g_2
                    v2.h_2.a(controller.f)
                }
                (target as v2.g_2).b(state)
            }
*/
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    companion object {
        /**
         * Type 0, whose handlers publish to a NetworkLiveData.
         */
        const val DEFAULT_TYPE = 0
    }
}
