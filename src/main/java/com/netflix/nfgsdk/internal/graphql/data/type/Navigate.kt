/*
 * The public no-argument constructor leaves base Absent, and the primary constructor is private.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Navigate private constructor(
  val base: Optional<RunType?>,
) {
  constructor() : this(Optional.Absent)
}
