package app.navigation

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.ViewModelStore as i0_2
import app.image.save.AltLoadingDialogHolder
import app.image.save.LoadingDialogHolder
import app.dispatch2.ActionDispatcher2
/* Library internals (Navigation, Room, kotlinx.coroutines debug) used only by cases that nothing in the app asks for; not in the build.
import factory.ActionTask
*/
import java.lang.reflect.Method
/*
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import shared.ItemHost
import shared.SharedResult
import shared.SharedState
import shared.SharedValue
import shared.TimeoutTask
import sqlite.SqliteReflection
*/

/**
 * Creates the value of the lazy initializer selected by [variant].
 */
class DependencyFactory(@JvmField val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        var method: Method? = null
        when (variant) {
            0 -> return i0_2()
            /* Library internals (Navigation's SavedStateHandle view model factory) that nothing in the app asks for.
            1 -> {
                val builder = ActionTask(3)
                val initializer = ActionDispatcher2(10)
                builder.addInitializer(HandleViewModel::class, initializer)
                return builder.build()
            }
            */
            2 -> return true
            3 -> return ArrayList<Any?>()
            4 -> return Unit
            5 -> return AltLoadingDialogHolder()
            6 -> return Unit
            7 -> return AltLoadingDialogHolder()
            8 -> {
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                return method
            }
            /* Library internals (Room's SQLite reflection, Kotlin singletons) that nothing in the app asks for.
            9 -> {
                try {
                    val value = SqliteReflection.threadSessionMethod.value as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Integer.TYPE,
                                SQLiteTransactionListener::class.java,
                                Integer.TYPE,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                }
                return method
            }
            10 -> return TimeoutTask.instance
            11 -> return ItemHost.instance
            12 -> return SharedResult.instance
            13 -> return SharedState.instance
            14 -> return SharedValue.instance
            */
            15 -> return System.currentTimeMillis()
            16 -> return LoadingDialogHolder()
            17 -> return LoadingDialogHolder()
            /* Library internals (kotlinx.coroutines debug probes) that nothing in the app asks for.
            18 -> return DebugProbesImpl.a()
            */
            19 -> return Unit
            20 -> return AltLoadingDialogHolder()
            21 -> return Unit
            22 -> return AltLoadingDialogHolder()
            23 -> return LoadingDialogHolder()
            24 -> return LoadingDialogHolder()
            25 -> return LoadingDialogHolder()
            26 -> return LoadingDialogHolder()
            27 -> return LoadingDialogHolder()
            28 -> return LoadingDialogHolder()
            else -> return LoadingDialogHolder()
        }
    }
}
