/*
 * Input object with one field, base, which is left out of requests unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class TerminationType(
  val base: Optional<NavigationLevel?> = Optional.Absent,
)
