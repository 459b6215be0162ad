/*
 * Derives qualifier and nullability information for types. collectAnnotations merges the container
 * context's default qualifiers with a type's annotations, wraps them as a root QualifiedType, and
 * gathers it together with the descendants a ChildSelector yields. The companion functions keep no
 * state: one maps a type to its class's qualified name, and two derive a NullabilityLevel from a
 * type or from a Java type parameter's upper bounds.
 */
package app.typeinfo

import android.content.Context

import annotations.AnnotationOwner

import com.bumptech.glide.c_2

import components.ResolverComponents

import core.LazyValue

import descriptors.ClassDescriptor
import descriptors.TypeParameter

import fqnames.QualifiedName

import functions.ChildSelector

import javatypes.JavaTypeParameter

import model.TypeMarker

import nullability.NullabilityInfo
import nullability.NullabilityLevel
import nullability.QualifiedType

import qualifiers.QualifierResolver
import qualifiers.Qualifiers
import qualifiers.TargetKind

import resolve.DescriptorNames

import scopes.ContainerContext

import storage.OpenCallback

import types.BasicType
import types.TypeNode
import types.TypeOps

class TypeBoundsResolver {
    /**
     * Depending on the constructor, owner holds an AnnotationOwner or a Context, and
     * containerContext holds a ContainerContext or a name string.
     */
    val owner: Any?
    val isMarked: Boolean
    val containerContext: Any?
    val callback: Any?
    val isSkipped: Boolean

    constructor(
        owner: AnnotationOwner?,
        isMarked: Boolean,
        containerContext: ContainerContext,
        callback: TargetKind?,
        isSkipped: Boolean
    ) {
        this.owner = owner
        this.isMarked = isMarked
        this.containerContext = containerContext
        this.callback = callback
        this.isSkipped = isSkipped
    }

    /**
     * Objects built here hold a String in containerContext, so collectAnnotations fails its cast
     * on them and needs the first constructor.
     */
    constructor(
        context: Context,
        name: String?,
        callback: OpenCallback,
        isMarked: Boolean,
        isSkipped: Boolean
    ) {
        owner = context
        containerContext = name
        this.callback = callback
        this.isMarked = isMarked
        this.isSkipped = isSkipped
    }

    fun collectAnnotations(c: TypeMarker): ArrayList<Any?> {
        val context = containerContext as ContainerContext
        val defaults = (context.lazyQualifiers as LazyValue).value as Qualifiers?
        val resolver = (context.components as ResolverComponents).qualifierResolver as QualifierResolver
        val qualifiers = resolver.resolve(defaults, (c as TypeNode).annotations)
        val root = QualifiedType(c, qualifiers, null)
        val selector = ChildSelector(this, 23)

        val result = ArrayList<Any?>(1)
        // The result is in pre-order: the root comes first, then each child's subtree in the
        // selector's order.
        collectDescendants(root, result, selector)
        return result
    }

    companion object {

        @JvmStatic
        fun getClassDescriptor(type: BasicType): QualifiedName? {
            val classifier = type.typeConstructor().declaration()
            return (classifier as? ClassDescriptor)?.let { DescriptorNames.qualifiedNameOf(it) }
        }

        @JvmStatic
        fun getNullability(type: TypeParameter): NullabilityInfo? {
            if (type !is JavaTypeParameter) return null

            val upperBounds: List<*> = type.upperBounds
            // A parameter whose bounds all pass the W check yields null.
            if (upperBounds.all { c_2.W(it as TypeMarker) }) return null

            // Keep the declared bounds when one of them already has a known nullability,
            // otherwise fall back to their non-null variants.
            val bounds: List<*> = when {
                upperBounds.any { nullabilityOf(it as TypeMarker) != null } -> upperBounds
                upperBounds.any { TypeOps.nonNullVariant(it as TypeNode) != null } ->
                    upperBounds.mapNotNull { TypeOps.nonNullVariant(it as TypeNode) }
                else -> return null
            }

            // The level is NULLABLE only when every chosen bound passes d0; a single failing bound
            // makes it NOT_NULL.
            val covariant = if (bounds.all { c_2.d0(it as TypeMarker) }) {
                NullabilityLevel.NULLABLE
            } else {
                NullabilityLevel.NOT_NULL
            }

            // For example, bounds [A, B] with no known nullability, where only A has a non-null
            // variant A', become [A'], and the flag is true because the list was rebuilt.
            return NullabilityInfo(covariant, bounds !== upperBounds)
        }

        @JvmStatic
        fun nullabilityOf(c: TypeMarker): NullabilityLevel? {
            // When f(c) is null, both checks fall back to i(c), which must be non-null or the !!
            // throws.
            val l = c_2.f(c)?.let { c_2.j0(it) } ?: c_2.i(c)!!

            if (c_2.b0(l)) {
                return NullabilityLevel.NULLABLE
            }

            val r = c_2.f(c)?.let { c_2.E0(it) } ?: c_2.i(c)!!

            if (!c_2.b0(r)) {
                return NullabilityLevel.NOT_NULL
            }

            // null means neither check decided: the first value fails b0 and the second one passes
            // it.
            return null
        }

        @JvmStatic
        fun collectDescendants(
            root: Any?,
            result: ArrayList<Any?>,
            selector: ChildSelector
        ) {
            // When the selector returns null, only this node is added.
            result.add(root)
            (selector.invoke(root) as Iterable<*>?)?.forEach { child ->
                collectDescendants(child, result, selector)
            }
        }
    }
}
