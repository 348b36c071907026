package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The pinotPrePostPlayCountdownWithProgressBar button of [Session], as AppTamperingTypeAdapter
 * writes it: like the other buttons, its base is a [NavigationLevel].
 */
data class AppTamperingType(
  val base: Optional<NavigationLevel?> = Optional.Absent,
)
