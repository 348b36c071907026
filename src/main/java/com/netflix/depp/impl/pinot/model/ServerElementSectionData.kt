package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.ServerElementData
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment

/**
 * A [ServerElementData] which holds data for a section
 */
sealed interface ServerElementSectionData : ServerElementData<SectionFragment>, SetSectionModel {

    /**
     * Carries only the section fields; no entity list is built.
     */
    data class SingleItemSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
    ) : ServerElementSectionData

    data class BasicSectionData(
        override val owner: SectionFragment,
        override val id: String?,
        override val index: Int,
        override val title: String,
        override val count: Int?,
    ) : ServerElementSectionData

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
    ) : ServerElementSectionData, EntitySectionModel {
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
    ) : ServerElementSectionData, EntitySectionModel {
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
