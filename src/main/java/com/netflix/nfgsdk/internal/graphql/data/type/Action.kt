/*
 * Input object whose non-nullable set field is omitted from serialization while it is Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Action(
  val set: Optional<RunTest> = Optional.Absent
)
