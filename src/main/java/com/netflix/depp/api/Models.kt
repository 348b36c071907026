package com.netflix.depp.api

import com.apollographql.apollo3.api.Fragment

/** An element of a server-driven page (the page, a section or an entity) that the renderers draw. */
interface ElementData

/** A page model over its fragment [data]: the page itself, a section or an entity. */
interface SectionModel<out T : Fragment.Data> : ElementData {
    val data: T
}

/** An element built from a GraphQL fragment, which [fragmentData] gives. */
interface FragmentHolder<T : Fragment.Data> : SectionModel<Fragment.Data> {
    fun fragmentData(): Fragment.Data

    override val data: Fragment.Data get() = fragmentData()
}

/** A section element: its fragment [owner], its [id] and its position [index] on the page. */
interface ServerElementData<T : Fragment.Data> : SectionModel<Fragment.Data> {
    val owner: T
    val id: String?
    val index: Int

    override val data: Fragment.Data get() = owner
}

/** An entity of a section (a game's icon or box art); [getId] keys it in its row. */
interface Entity : ElementData {
    fun getId(): String
}

/** Draws the sections of one fragment type; [ViewFactory] picks it by the section's fragment. */
interface SectionView<T : Fragment.Data, U : SectionModel<T>> {
    fun addItems(context: DeppContext, section: ElementData, scope: androidx.compose.foundation.lazy.LazyListScope): RenderResult
}

/** Picks the [SectionView] of a section, or null when no view draws its fragment. */
interface ViewFactory {
    fun <T : Fragment.Data, U : SectionModel<T>> create(section: SectionModel<T>): SectionView<T, U>?
}
