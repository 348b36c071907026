/*
 * Turns a page fragment's section edges into typed section data, numbering each section from a
 * given offset so that sections appended after earlier ones keep counting on. Edges with no node,
 * nodes with no section and sections of an unrecognized typename are skipped. The typename picks
 * the data class, and only gallery, carousel and list sections also get the display string as
 * their label. Both functions hold no state, and createSections gives exactly what mapSections
 * gives.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFragment

object SectionDataMapper {
    fun mapSections(
        error: PageFragment,
        offset: Int,
    ): List<ServerElementSectionData> {
        // The page's id (its summary's) is passed on to every section.
        val pageId = error.pinotSectionListPageSummary.id
        // A missing section list or edge list gives an empty list, but the page summary id has
        // already been read by this point.
        val recommendations = error.sections()?.edges() ?: return emptyList()

        return buildList {
            // The index counts every edge, skipped ones included, so the numbers can have gaps:
            // with offset 3 and edges [gallery, edge with no node, carousel], the two results get
            // section indexes 3 and 5.
            recommendations.forEachIndexed { index, recommendation ->
                val metric = recommendation.pinotSectionEdge?.node ?: return@forEachIndexed
                // Returning to the label works like a continue: the edge is dropped and the loop
                // goes on to the next one.
                val section = metric.pinotSection() ?: return@forEachIndexed
                val trackingInfo = section.loggingData
                // Every kind of section takes the section's own logging data: the fragment holds
                // no other tracking info.
                val stdTrackingInfo = section.loggingData
                val sectionNum = index + offset

                // Single-item and zero-item sections carry no label, and any other typename maps
                // to null.
                val data = when(section.typename()) {
                    "PinotGallerySection" -> ServerElementSectionData.GallerySectionData(
                        section = section,
                        pageId = pageId,
                        sectionIndex = sectionNum,
                        trackingInfo = trackingInfo,
                        itemCount = section.layout()?.itemCount(),
                        label = section.displayString
                    )
                    "PinotSingleItemSection" -> ServerElementSectionData.SingleItemSectionData(
                        section = section,
                        pageId = pageId,
                        sectionIndex = sectionNum,
                        trackingInfo = stdTrackingInfo,
                        itemCount = section.layout()?.itemCount(),
                    )
                    "PinotZeroItemsSection" -> ServerElementSectionData.ZeroItemsSectionData(
                        section = section,
                        pageId = pageId,
                        sectionIndex = sectionNum,
                        trackingInfo = stdTrackingInfo,
                        itemCount = section.layout()?.itemCount(),
                    )
                    "PinotCarouselSection" -> ServerElementSectionData.CarouselSectionData(
                        section = section,
                        pageId = pageId,
                        sectionIndex = sectionNum,
                        trackingInfo = trackingInfo,
                        itemCount = section.layout()?.itemCount(),
                        label = section.displayString
                    )
                    "PinotListSection" -> ServerElementSectionData.ListSectionData(
                        section = section,
                        pageId = pageId,
                        sectionIndex = sectionNum,
                        trackingInfo = trackingInfo,
                        itemCount = section.layout()?.itemCount(),
                        label = section.displayString
                    )
                    else -> null
                }

                // Only recognized kinds are added, so the result can be shorter than the edge
                // list.
                if (data != null) {
                    add(data)
                }
            }
        }
    }

    /**
     * Uses startIndex as the offset for mapSections.
     */
    fun createSections(
        error: PageFragment,
        startIndex: Int,
    ): List<ServerElementSectionData> = mapSections(error, startIndex)
}
