package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError

data class PresenceFields(
  val presence: Presence?
) : Fragment.Data {

  /**
   * extra is typed Any?, so callers must check its runtime type before use.
   */
  data class Presence(
    val error: ApiError?,
    val meta: Meta?,
    val extra: Any?
  )

  data class Meta(
    val info: Info?
  )

  data class Info(
    val count: Int,
    val label: String?
  )
}
