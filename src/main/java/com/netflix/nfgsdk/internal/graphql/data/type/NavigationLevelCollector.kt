/*
 * The public no-argument constructor sets base to Absent, and the constructor that takes a RunTest
 * value is private.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NavigationLevelCollector private constructor(
  val base: Optional<RunTest?>,
) {
  constructor() : this(Optional.Absent)
}
