package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The options of the account upgrade, written from its one caller (requests/AccountUpgradeRequest.kt, which sends
 * the device identity's id as headers); no class of the first commit holds it. Absent leaves it out.
 */
data class NgpAccountUpgradeInput(
  val headers: Optional<String?> = Optional.Absent,
)
