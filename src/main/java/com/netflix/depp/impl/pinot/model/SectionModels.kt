package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.Entity
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntityTreatmentFragment

/** An entity element of a section, as the entity renderer draws it. */
interface ElementData : Entity

/** A section's title and item count. */
interface SetSectionModel {
    val title: String
    val count: Int?
}

/** A section that lists entities, with its optional [tag]. */
interface EntitySectionModel {
    val tag: String?
}

/** The section an entity is on: its treatments tag themselves with its id. */
typealias EntityContext = ServerElementSectionData

/** The entity data of [entity] at [index] of [section], or null for a treatment the renderers do not draw. */
fun createEntityData(entity: EntityTreatmentFragment, index: Int, section: EntityContext): ServerElementEntityData? =
    ServerElementEntityFactory.create(entity, index, section)

/** A section whose entities come in pages: the menu asks for the next ones by [sectionId] from [nextCursor]. */
interface PaginatedSectionData {
    fun sectionId(): String

    /** The cursor after the last entity given, or null when no more follow. */
    fun nextCursor(): String?

    /** The key of the section on its page, which the next entities are merged into. */
    fun componentKey(): String
}

/** A section's paging handle: its value is the cursor of the next entities, present while more follow. */
class PagingHandle(private val cursor: String?) {
    fun getMetricsHandle(): PagingHandle? = takeIf { cursor != null }

    fun getValue(): String? = cursor
}
