/*
 * Picks the view that draws a section from the runtime type of the section's data: page data goes
 * to the list view, section data to the carousel and gallery data to the gallery. The three views
 * are built lazily on first use and then shared by every renderer that createMetrics returns.
 */
package com.netflix.depp.impl

import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.SectionModel
import com.netflix.depp.api.SectionRenderer
import com.netflix.depp.api.SectionView
import com.netflix.depp.api.ViewFactory
import com.netflix.depp.impl.pinot.carousel.PinotCarouselFactory
import com.netflix.depp.impl.pinot.gallery.PinotGalleryFactory
import com.netflix.depp.impl.pinot.list.PinotListFactory
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGalleryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

object SectionFactory {
    /**
     * Created on first access and reused afterward, so every section of a given type gets the same
     * view instance.
     */
    val listFactory by lazy { PinotListFactory() }
    val carouselFactory by lazy { PinotCarouselFactory() }
    val galleryFactory by lazy { PinotGalleryFactory() }

    @JvmStatic
    fun createMetrics(): SectionRenderer =
        DefaultSectionRenderer(
            object : ViewFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : Fragment.Data, U : SectionModel<T>> create(section: SectionModel<T>): SectionView<T, U>? {
                    // Branches are checked top to bottom; data matching none of them yields null.
                    // The casts do not check T or U at runtime.
                    return when (section.data) {
                        is PinotPageFragment -> listFactory as SectionView<T, U>
                        is PinotSectionFragment -> carouselFactory as SectionView<T, U>
                        is PinotGalleryFragment -> galleryFactory as SectionView<T, U>
                        else -> null
                    }
                }
            },
        )
}
