package app.dispatch2

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
/*
import androidx.datastore.core.CorruptionException
*/
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.navigation.HandleViewModel
import org.koin.core.module.Module
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.modules.DefinitionFactory
import app.network.ApiService
import app.prompts.AdsViewModelProvider
import app.purchase.PurchaseResult
/*
import app.serial.SerialBuilder
*/
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import retrofit2.Retrofit

/** Runs one of several small lambda bodies, chosen by [opcode]. */
class ActionDispatcher2(val opcode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Computed on every call but used only by opcodes 25 and 26 as the qualifier for their
        // bindings.
/* Koin's root-scope qualifier, for opcodes 25 and 26 as written (see their real-API forms below).
        val scopeQualifier: ua.b_2 = va.a_2.e
*/
        when (opcode) {
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            // The exception is logged, not rethrown, and F6.k_2.b is returned in its place.
            0 -> { val err = p1 as CorruptionException; Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", err); return F6.k_2.b }
            // Unwraps a single level only; a Context that is not a ContextWrapper gives null.
            */
            1 -> { val context = p1 as Context; return if (context is ContextWrapper) context.baseContext else null }
            2 -> { val context = p1 as Context; return if (context is ContextWrapper) context.baseContext else null }
/* Library internals (Navigation) that nothing in the app calls; not in the build.
            3 -> return E1.o_2()
            4 -> return (p1 as E1.v_2).c
            5 -> { val s = p1 as E1.v_2; return if (s is E1.w_2) s.m(s.g.b) else null }
*/
            // dispatch: 4 and 5 with the real Navigation API (a destination's parent graph; a graph's start node).
            4 -> return (p1 as NavDestination).parent
            5 -> { val s = p1 as NavDestination; return if (s is NavGraph) s.findNode(s.startDestinationId) else null }
            6 -> { val v = p1 as View; val parent = v.parent; return if (parent is View) parent else null }
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            // The tag may hold the object directly or through a WeakReference; a cleared reference
            // gives null.
            7 -> { val v = p1 as View; val t = v.getTag(2131363205); return when (t) { is WeakReference<*> -> (t.get() as E1.z_2?); is E1.z_2 -> t; else -> null } }
            */
            8 -> { val kv = p1 as Pair<*, *>; return kv.first as String }
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            9 -> return G1.j()
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            10 -> return H1.c_2(androidx.lifecycle.f0_2.c(p1 as q0.c_2))
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            */
            // Returns c only when its g.b equals s.b.c; otherwise null.
            11 -> { val s = p1 as E1.v_2; val c = s.c; return if (c != null && c.g.b == s.b.c) c else null }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            12 -> { val s = p1 as E1.v_2; val c = s.c; return if (c != null && c.g.b == s.b.c) c else null }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            13 -> { val s = p1 as E1.v_2; return s.b.c }
            */
            14 -> {
                val result = p1 as PurchaseResult?
                val message = result?.message
                if (message != null) {
                    Pattern.compile("Successfully Purchased").matcher(message).matches()
                }
                return Unit
            }
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            15 -> { val c = p1 as Z1.c_2; return c.K() }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            16 -> {
                val statement = p1 as Z1.c_2
                // Each K() call advances one row; column 0 is read as a Long and narrowed to Int,
                // so values outside Int range wrap. No rows gives an empty list.
                return buildList { while (statement.K()) add(statement.getLong(0).toInt()) }
            }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            17 -> return (p1 as Q9.k_2).iterator()
            */
            18 -> return p1
            19 -> return p1 == null
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            20 -> { val kClass = p1 as H8.d_2; return a.a_2.X(kClass) ?: (if (aa.b0_2.g(kClass)) W9.e_2(kClass) else null) }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            21 -> {
                val kClass = p1 as H8.d_2
                // W9.e_2 is tried only when X finds nothing and aa.b0_2.g holds; if both fail the
                // result is null and nothing is wrapped.
                val serializer: W9.b_2? = a.a_2.X(kClass) ?: (if (aa.b0_2.g(kClass)) W9.e_2(kClass) else null)
                return if (serializer != null) t5.b_2.x(serializer) else null
            }
            */
            22 -> return Unit
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            23 -> {
                val builder = p1 as Y9.a_2
                Y9.a_2.a(builder, "JsonPrimitive", ba.p_2(SerialBuilder(10)))
                Y9.a_2.a(builder, "JsonNull", ba.p_2(SerialBuilder(11)))
                Y9.a_2.a(builder, "JsonLiteral", ba.p_2(SerialBuilder(12)))
                Y9.a_2.a(builder, "JsonObject", ba.p_2(SerialBuilder(13)))
                Y9.a_2.a(builder, "JsonArray", ba.p_2(SerialBuilder(14)))
                return Unit
            }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            24 -> {
                val entry = p1 as Map.Entry<*, *>
                val k = entry.key as String
                val v = entry.value as ba.m_2
                val s = StringBuilder()
                ca.D_2.a(s, k)
                return s.append(':').append(v).toString()
            }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            25 -> {
                val module = p1 as sa.a_2
                // Each binding is always registered, and is also added to module.c only when
                // module.a is true.
                val retrofitBinding = qa.b_2(oa.a_2(scopeQualifier, Retrofit::class, DefinitionFactory(5)))
                module.a(retrofitBinding)
                val createdAtStart = module.a
                if (createdAtStart) module.c.add(retrofitBinding)
                val serviceBinding = qa.b_2(oa.a_2(scopeQualifier, ApiService::class, DefinitionFactory(6)))
                module.a(serviceBinding)
                if (createdAtStart) module.c.add(serviceBinding)
                return Unit
            }
            */
            /* Library internals (Firebase sessions DataStore, Navigation, SQLite, kotlinx.serialization, Koin module DSL) as written; nothing in the app calls these forms; not in the build.
            26 -> {
                val module = p1 as sa.a_2
                val providerBinding = qa.b_2(oa.a_2(scopeQualifier, AdsViewModelProvider::class, DefinitionFactory(3)))
                module.a(providerBinding)
                val createdAtStart = module.a
                if (createdAtStart) module.c.add(providerBinding)
                // Registered after its provider, following the same pattern as opcode 25.
                val viewModelBinding = qa.b_2(oa.a_2(scopeQualifier, AdsViewModel::class, DefinitionFactory(4)))
                module.a(viewModelBinding)
                if (createdAtStart) module.c.add(viewModelBinding)
                return Unit
            }
            */
            // dispatch: the Navigation and Koin cases with the real library APIs.
            // 7: the NavController that Navigation keeps in a view's tag.
            7 -> { val v = p1 as View; val t = v.getTag(androidx.navigation.R.id.nav_controller_view_tag); return when (t) { is WeakReference<*> -> (t.get() as NavController?); is NavController -> t; else -> null } }
            10 -> return HandleViewModel((p1 as CreationExtras).createSavedStateHandle())
            // 11, 12: a destination's parent graph when the destination is that graph's start.
            11, 12 -> { val s = p1 as NavDestination; val c = s.parent; return if (c != null && c.startDestinationId == s.id) c else null }
            13 -> return (p1 as NavDestination).id
            // 25, 26: the app module's bindings: Retrofit and the AI service; the ad view models.
            25 -> {
                val module = p1 as Module
                module.single<Retrofit> { params -> DefinitionFactory(5).invoke(this, params) as Retrofit }
                module.single<ApiService> { params -> DefinitionFactory(6).invoke(this, params) as ApiService }
                return Unit
            }
            26 -> {
                val module = p1 as Module
                module.single<AdsViewModelProvider> { params -> DefinitionFactory(3).invoke(this, params) as AdsViewModelProvider }
                module.single<AdsViewModel> { params -> DefinitionFactory(4).invoke(this, params) as AdsViewModel }
                return Unit
            }
            27 -> return Unit
            28 -> return Unit
            else -> return Unit
        }
    }
}
