/*
 * Holds the schema union PinotSection with twelve member types. Some members are read as type
 * properties, while others come from calling type(), so those classes expose it as a function.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class TelemetryApi(

) {
  companion object {
    val unionType: UnionType = UnionType("PinotSection", CarouselSection.type,
        PinotCreatorHomeSection.type, PinotEntityNameListSection.type,
        PinotNestedCarouselSection.type(), ClLogger.type,
        ErrorCodesAchievements.type(), PinotNestedSection.type(),
        PinotPopularSearchesListSection.type, PinotPrePlayRecapSection.type(), PinotSearchHintsSection.type(),
        SingleItemSection.type, PinotZeroItemsSection.type)
  }
}
