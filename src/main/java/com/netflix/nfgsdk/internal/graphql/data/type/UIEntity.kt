/*
 * Declares the GraphQL union PinotUIEntity, the set of concrete object types that a field of this
 * type may resolve to. The companion builds the union once, on first access to UIEntity.type. That
 * access reads each member's own companion type field, so each member type is initialized along
 * with the union. Several treatment types declared alongside are members, such as the billboard,
 * character circle and continue-gameplay treatments. CarouselSection,
 * NavigateToDeepLinkInsideAppAction and NGPLocalizedString are not members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class UIEntity {
    companion object {
        /**
         * UnionType takes the union name first and then its members as ObjectType varargs, so only
         * object types fit here, never an interface such as ContextualEvidenceContainer. There are
         * 83 members, and each UIEntityMemberN name matches its position in the list:
         * UIEntityMember9 is ninth, UIEntityMember31 is thirty-first and UIEntityMember83 is last.
         * Named types fill the gaps, for example SmallGameUpdateWithAppIconEntityTreatment at
         * thirtieth.
         */
        val type: UnionType = UnionType(
          "PinotUIEntity",
          ActionButtonEntityTreatment.type,
          AmbientBottomOverlayEntityTreatment.type,
          AmbientSidePanelEntityTreatment.type,
          RaisedSurfaceEntityTreatment.type,
          StandardPagePromoSectionTreatment.type,
          StandardHeroSectionTreatment.type,
          StandardCommandBoldEntityTreatment.type,
          StandardMetadataEntityTreatment.type,
          UIEntityMember9.type,
          UIEntityMember10.type,
          UIEntityMember11.type,
          StandardCategoricalChipEntityTreatment.type,
          CharacterCircleEntityTreatment.type,
          ServerElementPageDataPageData.type,
          ServerElementSectionDataSingleItemSectionData.type,
          StandardContinueGameplayEntityTreatment.type,
          EngagementGameItemEntityTreatment.type,
          EngagementBadgeEntityTreatment.type,
          EngagementGameBackgroundEntityTreatment.type,
          EngagementAddictiveGameplayEntityTreatment.type,
          EngagementEmotionalGenreEntityTreatment.type,
          EngagementLandingOnboardingEntityTreatment.type,
          UIEntityMember23.type,
          UIEntityMember24.type,
          UIEntityMember25.type,
          UIEntityMember26.type,
          UIEntityMember27.type,
          UIEntityMember28.type,
          UIEntityMember29.type,
          SmallGameUpdateWithAppIconEntityTreatment.type,
          UIEntityMember31.type,
          StandardBillboardEntityTreatment.type,
          StandardCarouselSectionTreatment.type,
          AmbientGradientViewPortConstraintTreatment.type,
          StandardAutoplayEntityTreatment.type,
          AmbientViewPortConstraintTreatment.type,
          RaisedViewPortConstraintTreatment.type,
          UIEntityMember38.type,
          UIEntityMember39.type,
          UIEntityMember40.type,
          UIEntityMember41.type,
          UIEntityMember42.type,
          UIEntityMember43.type,
          UIEntityMember44.type,
          UIEntityMember45.type,
          UIEntityMember46.type,
          UIEntityMember47.type,
          UIEntityMember48.type,
          UIEntityMember49.type,
          UIEntityMember50.type,
          UIEntityMember51.type,
          UIEntityMember52.type,
          UIEntityMember53.type,
          UIEntityMember54.type,
          UIEntityMember55.type,
          UIEntityMember56.type,
          UIEntityMember57.type,
          UIEntityMember58.type,
          UIEntityMember59.type,
          UIEntityMember60.type,
          UIEntityMember61.type,
          UIEntityMember62.type,
          UIEntityMember63.type,
          UIEntityMember64.type,
          UIEntityMember65.type,
          UIEntityMember66.type,
          UIEntityMember67.type,
          UIEntityMember68.type,
          UIEntityMember69.type,
          UIEntityMember70.type,
          UIEntityMember71.type,
          UIEntityMember72.type,
          UIEntityMember73.type,
          UIEntityMember74.type,
          UIEntityMember75.type,
          UIEntityMember76.type,
          UIEntityMember77.type,
          UIEntityMember78.type,
          UIEntityMember79.type,
          UIEntityMember80.type,
          UIEntityMember81.type,
          UIEntityMember82.type,
          UIEntityMember83.type,
        )
    }
}
