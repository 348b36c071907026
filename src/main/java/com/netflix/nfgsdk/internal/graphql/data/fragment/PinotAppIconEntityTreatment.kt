/*
 * Models Apollo fragment data for an app-icon entity: an optional entity with game details, an
 * optional press action and optional icon artwork. UnifiedEntity, OnPress and Icon pair a
 * __typename with reused fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPage

data class PinotAppIconEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val onPress: OnPress?,
  val contextualArtwork: ContextualArtwork?
) : Fragment.Data {

  data class UnifiedEntity(
    val __typename: String,
    val game: Game?,
    val fragments: UnifiedEntityFragment?
  )

  /**
   * fragments (the action fragment) is non-null, so an OnPress value always carries its fragment.
   */
  data class OnPress(
    val __typename: String,
    val fragments: CompositeMetricsCollectorBuilder
  )

  data class ContextualArtwork(
    val icon: Icon?
  )

  /**
   * Only title and tags are optional here, and the tag list itself may also hold null entries.
   */
  data class Game(
    val gameId: Int,
    val detailsPageType: DetailsPage,
    val unifiedEntityId: String,
    val title: String?,
    val tags: List<Tag?>?
  )

  data class Tag(
    val id: Int?,
    val displayName: String?,
    val isDisplayable: Boolean?
  )

  data class Icon(
    val __typename: String,
    val fragments: BasicImage
  )
}
