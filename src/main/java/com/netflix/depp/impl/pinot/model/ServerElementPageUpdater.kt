/*
 * Builds a new PageData that keeps the old page fragment and swaps one section's fragment for a
 * new one. Only gallery, carousel and list sections at that index are rebuilt: each copy takes the
 * new fragment and its display string as label, and keeps its metrics and other fields.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

/**
 * Updates single sections of a page.
 */
object ServerElementPageUpdater {
    /**
     * Updates a specific section's data and returns the updated PageData.
     */
    fun updateSection(
        data: ServerElementPageData.PageData,
        index: Int,
        invoke: PinotSectionFragment,
    ): ServerElementPageData.PageData = ServerElementPageData.PageData(
        error = data.error,
        sections = data.sections.mapIndexed { i, it ->
            if (i == index) {
                // An index outside the list matches no element, so every section comes back
                // unchanged.
                when (it) {
                    is ServerElementSectionData.GallerySectionData -> it.copy(
                        section = invoke,
                        label = invoke.displayString,
                        metrics = it.metrics,
                    )
                    is ServerElementSectionData.CarouselSectionData -> it.copy(
                        section = invoke,
                        label = invoke.displayString,
                        metrics = it.metrics,
                    )
                    is ServerElementSectionData.ListSectionData -> it.copy(
                        section = invoke,
                        label = invoke.displayString,
                        metrics = it.metrics,
                    )

                    else -> {
                        // Single-item, zero-item and other kinds ignore the new fragment.
                        it
                    }
                }
            } else {
                // Sections at all other indices pass through as they are.
                it
            }
        },
    )
}
