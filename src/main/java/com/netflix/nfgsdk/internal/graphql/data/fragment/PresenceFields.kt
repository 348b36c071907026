package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError

/**
 * The player presence fragment, as PresenceResponseAdapter reads it: presence { status app { game { gameId title } }
 * activeAt }.
 */
data class Presence(
  val metric: AppStatus?
) : Fragment.Data {

  /**
   * activeAt is typed Any?, so callers must check its runtime type before use.
   */
  data class AppStatus(
    val status: ApiError?,
    val app: GameRef?,
    val activeAt: Any?
  )

  data class GameRef(
    val metrics: GameInfo?
  )

  data class GameInfo(
    val gameId: Int,
    val title: String?
  )
}
