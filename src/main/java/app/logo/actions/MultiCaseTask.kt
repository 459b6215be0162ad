package app.logo.actions

import android.app.Activity
import android.view.View
/* Library internals (Navigation back stack, kotlinx.serialization descriptors, Koin instance factory) that nothing in the app calls; not in the build.
import app.dispatch2.BoundActionDispatcher
*/
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.BitmapPreviewCallback
import java.util.LinkedHashMap
import java.util.Locale

class MultiCaseTask(
    val caseId: Int, receiver: Any?, extra: Any?
) : () -> Any? {

    val receiver = receiver
    val extra = extra


/* Library internals (Navigation back stack, kotlinx.serialization descriptors, Koin instance factory) that nothing in the app calls; not in the build.
    /**
     * z1 is ignored; this always builds case 0.
     */
    constructor(b: E1.m_2, c: E1.h_2, z1: Boolean) : this(0, b, c)

    /**
     * Builds case 2 with the receiver fixed to the string "kotlin.Unit".
     */
    constructor(c1: aa.Y) : this(2, "kotlin.Unit", c1)
*/
    override fun invoke(): Any? = when (caseId) {


/* Library internals (Navigation back stack, kotlinx.serialization descriptors, Koin instance factory) that nothing in the app calls; not in the build.
        0 -> {
            val state = receiver as E1.m_2
            val popUpTo = extra as E1.h_2
            // The read and the replacement of backStack.value both happen under state.a, so other
            // holders of that lock never see a partial pop.
            synchronized(state.a) {
                val backStack = state.b
                // keeps every entry above the one being popped
                val kept = ArrayList<E1.h_2>()
                for (item in backStack.value as Iterable<*>) {
                    val entry = item as E1.h_2
                    // For [A, B, C, D] popped to C, the result is [A, B]. If popUpTo is absent,
                    // every entry is copied unchanged.
                    if (entry == popUpTo) {
                        break
                    }
                    kept.add(entry)
                }
                backStack.value = kept
            }
            Unit
        }

        1 -> {
            val serializer = receiver as aa.y_2
            val values = serializer.a
            // The descriptor is sized to the value count, and each value name is added with false.
            val descriptor: aa.d0_2 = aa.x_2(extra as String, values.size)
            for (value in values) {
                descriptor.j(value.name, false)
            }
            descriptor
        }

        2 -> {
            val kind = Y9.k_2.h
            val typeParameters = arrayOf<Y9.g_2>()
            val serializer = extra as aa.Y
            val builder = BoundActionDispatcher(serializer, 17)
            H8.H.h(receiver as String, kind, typeParameters, builder)
        }

        3 -> {
            val map = LinkedHashMap<String, Int>()
            val json = extra as ba.c_2
            val flag = json.a.m
            val descriptor = receiver as Y9.g_2
            // names are lower-cased only for the Y9.j.f kind while the flag is set
            val lowercase = flag && descriptor.k() == Y9.j.f
            ca.o_2.o(descriptor, json)
            for (index in 0 until descriptor.d()) {
                val annotations = ArrayList<ba.u_2>()
                for (annotation in descriptor.f(index)) {
                    if (annotation is ba.u_2) {
                        annotations.add(annotation)
                    }
                }
                val alternativeNames = l8.n_2.A0(annotations) as ba.u_2?
                if (alternativeNames != null) {
                    val names = alternativeNames.names
                    if (names != null) {
                        for (name in names) {
                            ca.o_2.f(map, descriptor, if (lowercase) name.lowercase(Locale.ROOT) else name, index)
                        }
                    }
                }
                // The element's own name is only added when lowercasing; otherwise only
                // alternative names are mapped.
                val elementName = if (lowercase) descriptor.e(index).lowercase(Locale.ROOT) else null
                if (elementName != null) {
                    ca.o_2.f(map, descriptor, elementName, index)
                }
            }
            // An empty result is replaced by l8.w_2.a rather than returning the new LinkedHashMap.
            if (map.isEmpty()) l8.w_2.a else map
        }


        4 -> {
            val factory = receiver as qa.b_2
            // Once factory.b is set, every later call skips creation.
            if (factory.b == null) {
                val context = extra as B0.f_2
                var instance: Any? = factory.b
                if (instance == null) {
                    val definition = factory.a
                    val logger = context.a_5 as l.o_2
                    logger.h("| (+) '$definition'")
                    try {
                        val parameters = context.e as ta.a_2?
                        instance = definition.c.invoke(context.b as wa.a_2, parameters ?: ta.a_2(3, null))
                    } catch (ex: Exception) {
                        val builder = StringBuilder().append(ex).append("\n\t")
                        val trace = ArrayList<StackTraceElement>()
                        for (element in ex.stackTrace) {
                            // The logged trace stops at the first frame that R9.o_2.w0 matches
                            // against "sun.reflect".
                            if (R9.o_2.w0(element.className, "sun.reflect", false)) {
                                break
                            }
                            trace.add(element)
                        }
                        val message = builder.append(l8.n_2.n0(trace, "\n\t", null, null, null, 62)).toString()
                        logger.l(
                            ra.a_2.ERROR,
                            "* Instance creation error : could not create instance for '$definition': $message"
                        )
                        // After logging, the failure is rethrown as C0.u_2 with the cause kept,
                        // and factory.b stays null, so a later call tries again.
                        throw C0.u_2("Could not create instance for '$definition'", ex)
                    }
                } else if (instance == null) {
                    throw IllegalStateException("Single instance created couldn't return value")
                }
                factory.b = instance
            }

            Unit
        }


*/
        5 -> {
            // A null visibility or a null view leaves the view unchanged.
            val visibility = receiver as Int?
            if (visibility != null) {
                ((extra as kotlin.jvm.internal.Ref.ObjectRef<*>).element as View?)?.visibility = visibility
            }

            Unit
        }

        else -> {
            (receiver as LogoCreationScreen).apply {
                captureView(
                    activityBinding.mainEditingView,
                    BitmapPreviewCallback(
                        this,
                        extra as Activity,
                        2
                    )
                )
            }
            Unit
        }
    }
}
