/*
 * Holds runType as an Apollo Optional, so the default Absent differs from an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class AppViews(
  val runType: Optional<RunType?> = Optional.Absent,
)
