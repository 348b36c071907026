package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The pinotAddToList button of [Session] (written by b/ServerError): like the other buttons, its
 * base is a [NavigationLevel].
 */
data class AlertPresented(
  val base: Optional<NavigationLevel?> = Optional.Absent,
)
