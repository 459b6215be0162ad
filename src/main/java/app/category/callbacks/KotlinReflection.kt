package app.category.callbacks

import kotlin.jvm.internal.ReflectionFactory

/**
 * kotlin.jvm.internal.Reflection as the Koin look-ups name it: [a] is its reflection factory, the
 * first argument of Helpers.resolveInstance.
 */
object KotlinReflection {
    @JvmField
    val a = ReflectionFactory()
}
