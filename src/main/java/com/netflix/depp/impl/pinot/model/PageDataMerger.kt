package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment

/** Merges a section's next entities into a page. */
object PageDataMerger {
    /**
     * The page with the section whose component key is [destinationComponentKey] followed on by
     * [dataToAppend] (the same section with its next entities): the entities shown so far are kept, the new
     * ones follow them. A page without that section comes back as it was.
     */
    fun appendSection(
        data: ServerElementPageData.PageData,
        destinationComponentKey: String,
        dataToAppend: SectionFragment,
    ): ServerElementPageData.PageData {
        val index = data.sections.indexOfFirst { (it as? PaginatedSectionData)?.componentKey() == destinationComponentKey }
        if (index < 0) return data
        val loaded = data.sections.mapIndexed { i, it ->
            if (i != index) it else when (it) {
                is ServerElementSectionData.GallerySectionData -> it.copy(metrics = it.getEntities())
                is ServerElementSectionData.CarouselSectionData -> it.copy(metrics = it.getEntities())
                is ServerElementSectionData.ListSectionData -> it.copy(metrics = it.getEntities())
                else -> it
            }
        }
        return ServerElementPageUpdater.updateSection(ServerElementPageData.PageData(data.error, loaded), index, dataToAppend)
    }
}
