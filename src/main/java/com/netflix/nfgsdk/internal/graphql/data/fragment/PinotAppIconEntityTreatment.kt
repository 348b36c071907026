package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.EntityType

/**
 * All three fields are nullable, so consumers must null-check each before reading nested entity,
 * action or artwork data.
 */
data class PinotAppIconEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val onPress: OnPress?,
  val contextualArtwork: ContextualArtwork?
) : Fragment.Data {

  data class UnifiedEntity(
    val typename: String,
    val entity: Entity?,
    val event: UnifiedEntityFragment?
  )

  /**
   * action is non-null, so an OnPress value always carries its fragment.
   */
  data class OnPress(
    val name: String,
    val action: OnPressFragment
  )

  data class ContextualArtwork(
    val artwork: Artwork?
  )

  data class Entity(
    val id: Int,
    val type: EntityType,
    val name: String,
    val url: String?,
    val tags: List<Tag>?
  )

  data class Tag(
    val count: Int?,
    val label: String?,
    val flag: Boolean?
  )

  data class Artwork(
    val name: String,
    val details: ArtworkFragment
  )
}
