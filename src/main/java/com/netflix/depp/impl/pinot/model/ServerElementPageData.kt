package com.netflix.depp.impl.pinot.model

import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.FragmentHolder
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFragment

sealed interface ServerElementPageData : FragmentHolder<PageFragment> {
    data class PageData(
        val error: PageFragment,
        val sections: List<ServerElementSectionData>,
    ) : ServerElementPageData {
        constructor(error: PageFragment) : this(error, SectionDataMapper.mapSections(error, 0))
        /**
         * New sections are appended after the previous ones. Their numbering starts at the
         * previous count, so after 5 sections the first new one is 5.
         */
        constructor(error: PageFragment, previous: PageData?) : this(
            error = error,
            sections =
                (previous?.sections ?: emptyList()) +
                    SectionDataMapper.createSections(error, previous?.sections?.size ?: 0),
        )

        override fun fragmentData(): Fragment.Data = error
        /**
         * The page's id, as the mapper gives it to the sections.
         */
        @JvmField
        val pageId: String = error.pinotSectionListPageSummary.id

        /** The page's sections, and its fragment, as the renderers and the menu read them. */
        fun sections(): List<ServerElementSectionData> = sections
        fun page(): PageFragment = error
        fun pageFragment(): PageFragment = error
    }
}
