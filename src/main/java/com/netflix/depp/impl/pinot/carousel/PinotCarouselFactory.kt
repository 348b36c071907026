package com.netflix.depp.impl.pinot.carousel

import com.netflix.depp.impl.RoutedSectionView
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection

/** The view of a page's sections (their fragment is the section fragment). */
class PinotCarouselFactory : RoutedSectionView()

/** Tells whether a carousel has more entities than it gave. */
object CarouselValidator {
    fun hasMoreItems(content: PinotCarouselSection.Entity?): Boolean = content?.connection?.pageInfo?.hasNextPage == true
}
