package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.ServerElementData
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntityTreatmentFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment

/**
 * A [ServerElementData] which holds data for a section
 */
sealed interface ServerElementSectionData : ServerElementData<SectionFragment>, SetSectionModel {
    /** The section's fragment, as the containers read it for its treatment ([header] for its title). */
    val section: SectionFragment get() = owner
    val header: SectionFragment get() = owner
    fun sectionFragment(): SectionFragment = owner
    fun id(): String? = id

    /** A section drawn in its treatment's container alone (no items, or entities the mapper does not page). */
    sealed interface ContainerSectionData : ServerElementSectionData

    /**
     * A collection section (gallery, carousel or list) of a page: its fragment, the page it is on, its position
     * there, its logging data, item count and label, and the entities loaded before this fragment ([metrics]),
     * which its own entities follow (a section's next entities arrive as a new fragment).
     */
    sealed interface MultiItemSectionData : ServerElementSectionData, PaginatedSectionData {
        override val section: SectionFragment
        val pageId: String
        val sectionIndex: Int
        val trackingInfo: PinotSectionData.LoggingData?
        val itemCount: Int?
        val label: String?
        val metrics: List<ServerElementEntityData>

        override val owner: SectionFragment get() = section
        override val id: String? get() = section.id
        override val index: Int get() = sectionIndex
        override val title: String get() = label ?: ""
        override val count: Int? get() = itemCount

        /** The entities loaded before, then this fragment's, numbered on from them. */
        fun getEntities(): List<ServerElementEntityData> =
            metrics + section.layout()?.edges.orEmpty().mapIndexedNotNull { i, edge ->
                edge.node?.let { createEntityData(it.nodeData, metrics.size + i, this) }
            }

        /** The paging handle: it has a value (the next cursor) while more entities follow. */
        fun setHandle(): PagingHandle = PagingHandle(nextCursor())

        override fun sectionId(): String = section.id
        override fun nextCursor(): String? = section.layout()?.pageInfo?.takeIf { it.hasNextPage }?.endCursor
        override fun componentKey(): String = section.id
    }

    /** A collection section drawn as a row of its entities. */
    sealed interface RowsSectionData : MultiItemSectionData {
        val rows: List<ServerElementEntityData> get() = getEntities()
    }

    data class GallerySectionData(
        override val section: SectionFragment,
        override val pageId: String,
        override val sectionIndex: Int,
        override val trackingInfo: PinotSectionData.LoggingData?,
        override val itemCount: Int?,
        override val label: String?,
        override val metrics: List<ServerElementEntityData> = emptyList(),
    ) : RowsSectionData

    data class CarouselSectionData(
        override val section: SectionFragment,
        override val pageId: String,
        override val sectionIndex: Int,
        override val trackingInfo: PinotSectionData.LoggingData?,
        override val itemCount: Int?,
        override val label: String?,
        override val metrics: List<ServerElementEntityData> = emptyList(),
    ) : RowsSectionData

    /** A collection section whose entities are drawn one under the other. */
    data class ListSectionData(
        override val section: SectionFragment,
        override val pageId: String,
        override val sectionIndex: Int,
        override val trackingInfo: PinotSectionData.LoggingData?,
        override val itemCount: Int?,
        override val label: String?,
        override val metrics: List<ServerElementEntityData> = emptyList(),
    ) : MultiItemSectionData {
        val items: List<ServerElementEntityData> get() = getEntities()
    }

    /** A section without entities: its treatment's container shows its text. */
    data class ZeroItemsSectionData(
        override val section: SectionFragment,
        val pageId: String,
        val sectionIndex: Int,
        val trackingInfo: PinotSectionData.LoggingData?,
        val itemCount: Int?,
    ) : ContainerSectionData {
        override val owner: SectionFragment get() = section
        override val id: String? get() = section.id
        override val index: Int get() = sectionIndex
        override val title: String get() = section.displayString ?: ""
        override val count: Int? get() = itemCount
    }

    /**
     * Carries only the section fields; no entity list is built.
     */
    data class SingleItemSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
    ) : ServerElementSectionData {
        /** A page's single-item section, as the mapper builds it. */
        constructor(
            section: SectionFragment,
            pageId: String,
            sectionIndex: Int,
            trackingInfo: PinotSectionData.LoggingData?,
            itemCount: Int?,
        ) : this(section, section.id, sectionIndex, section.displayString ?: "", itemCount)

        /** The section's one entity. */
        fun item(): EntityTreatmentFragment? = owner.singleItem?.metric?.payload
    }

    data class BasicSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
    ) : ContainerSectionData

    /**
     * metrics is computed once at construction. It sits outside the primary constructor, so equals
     * and hashCode ignore it, and copy rebuilds it from the new owner and items.
     */
    data class SnapshotSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
        override val tag: String? = null,
        val items: List<ServerElementEntityData> = emptyList(),
    ) : ContainerSectionData, EntitySectionModel {
        // The given items, followed by the fragment's entities indexed after them
        val metrics: List<ServerElementEntityData> =
            items + owner.snapshot
                ?.content
                ?.entityList
                ?.entities
                .orEmpty()
                .mapIndexed { index, metric ->
                    metric.node?.entity
                        .takeIf { it != null }
                        ?.let {
                            // The index comes from mapIndexed before filterNotNull, so an entity
                            // whose node or entity is null is dropped but still uses up its index.
                            // With two items and entities [a, null, c], a gets 2 and c gets 4,
                            // leaving metrics with four elements and a gap at 3.
                            createEntityData(
                                it,
                                index + items.size,
                                this@SnapshotSectionData,
                            )
                        }
                }.filterNotNull()
    }

    /**
     * Same layout as SnapshotSectionData, but the entities are read from the collectionSection
     * content.
     */
    data class CollectionSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
        override val tag: String? = null,
        val items: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, EntitySectionModel {
        val entities: List<ServerElementEntityData> get() = metrics

        // The given items, followed by the fragment's entities indexed after them
        val metrics: List<ServerElementEntityData> =
            items + owner.collectionSection
                ?.content
                ?.entityList
                ?.entities
                .orEmpty()
                .mapIndexed { index, metric ->
                    metric.node?.entity
                        .takeIf { it != null }
                        ?.let {
                            createEntityData(
                                it,
                                index + items.size,
                                this@CollectionSectionData,
                            )
                        }
                }.filterNotNull()
    }

    /**
     * Same layout, reading entities from the entityListSection content. A null anywhere along that
     * path leaves metrics with just the given items.
     */
    data class EntityListSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
        override val tag: String? = null,
        val items: List<ServerElementEntityData> = emptyList(),
    ) : ContainerSectionData, EntitySectionModel {
        // The given items, followed by the fragment's entities indexed after them
        val metrics: List<ServerElementEntityData> =
            items + owner.entityListSection
                ?.content
                ?.entityList
                ?.entities
                .orEmpty()
                .mapIndexed { index, metric ->
                    metric.node?.entity
                        .takeIf { it != null }
                        ?.let {
                            createEntityData(
                                it,
                                index + items.size,
                                this@EntityListSectionData,
                            )
                        }
                }.filterNotNull()
    }
}
