/*
 * Provides property delegates for KotlinEpoxyHolder subclasses that look up views by ID on first
 * read and cache the result through Lazy. Each delegate pairs a lookup function with a policy. The
 * lookup either searches children only or falls back to the item view. Required lookups throw
 * IllegalStateException naming the property. Optional lookups yield null or drop missing IDs.
 * Reads must come after bindView has set itemView, or the lateinit access fails.
 */
@file:JvmName("KotlinEpoxyHolderKt")

package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> KotlinEpoxyHolder.bindRequiredView(
    @IdRes viewId: Int,
    orItemView: Boolean = false
): ReadOnlyProperty<KotlinEpoxyHolder, V> = when (orItemView) {
    // With orItemView, a missing ID resolves to the row view itself, so a layout whose root is the
    // target view still binds.
    true -> Lazy { holder: KotlinEpoxyHolder, property ->
        findRequiredView(::findChildViewOrItemView, viewId, holder, property) as V
    }
    false -> Lazy { holder: KotlinEpoxyHolder, property -> findRequiredView(::findChildView, viewId, holder, property) as V }
}


fun <V : View> KotlinEpoxyHolder.bindOptionalView(@IdRes viewId: Int): ReadOnlyProperty<KotlinEpoxyHolder, V?> =
    Lazy { holder: KotlinEpoxyHolder, _ -> findChildView(holder, viewId) as V? }

fun <V : View> KotlinEpoxyHolder.bindRequiredViews(@IdRes vararg viewIds: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    Lazy { holder: KotlinEpoxyHolder, property ->
        findRequiredViews(viewIds, ::findChildView, holder, property) as List<V>
    }

fun <V : View> KotlinEpoxyHolder.bindOptionalViews(@IdRes vararg viewIds: Int): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> =
    Lazy { holder: KotlinEpoxyHolder, property ->
        findOptionalViews(viewIds, ::findChildView, holder, property) as List<V>
    }

/**
 * Once itemView is set, this never returns null, so the required check after it cannot fail.
 */
private fun findChildViewOrItemView(holder: KotlinEpoxyHolder, @IdRes viewId: Int): View? =
    holder.itemView.findViewById<View>(viewId) ?: holder.itemView

private fun findChildView(holder: KotlinEpoxyHolder, @IdRes viewId: Int): View? =
    holder.itemView.findViewById<View>(viewId)

private fun findRequiredView(
    infoReader: (KotlinEpoxyHolder, Int) -> View?,
    @IdRes viewId: Int,
    holder: KotlinEpoxyHolder,
    property: KProperty<*>
): View {
    return infoReader(holder, viewId) ?: viewNotFound(viewId, property)
}

private fun findRequiredViews(
    viewIds: IntArray,
    infoReader: (KotlinEpoxyHolder, Int) -> View?,
    holder: KotlinEpoxyHolder,
    property: KProperty<*>
): List<View> {
    return viewIds.mapTo(ArrayList(viewIds.size)) {
        infoReader(holder, it) ?: viewNotFound(it, property)
    }
}

private fun findOptionalViews(
    viewIds: IntArray,
    infoReader: (KotlinEpoxyHolder, Int) -> View?,
    holder: KotlinEpoxyHolder,
    property: KProperty<*>
): List<View> {
    // Missing IDs are dropped, so the list can be shorter than viewIds and its indexes need not
    // match theirs.
    return viewIds.mapTo(ArrayList<View?>(viewIds.size)) { infoReader(holder, it) }.filterNotNull()
}

private fun viewNotFound(id: Int, property: KProperty<*>): Nothing {
    throw IllegalStateException("View ID $id for '${property.name}' not found.")
}
