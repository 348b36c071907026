package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/** The rows' input: the context the rows are presented in, left out when absent. */
data class RowsInput(
  val context: Optional<RowContext?> = Optional.Absent,
)
