package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/** The input of SocialUpdateMutation: what the player shares; an absent field is left out of the input. */
data class SocialUpdateInput(
  val name: Optional<String?> = Optional.Absent,
  val settingId: Optional<String?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val image: Optional<String?> = Optional.Absent,
  val url: Optional<String?> = Optional.Absent,
)
