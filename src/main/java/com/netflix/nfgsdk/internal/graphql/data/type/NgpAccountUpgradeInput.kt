package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The options of the account upgrade, as its one caller (requests/AccountUpgradeRequest.kt) sends them: the
 * player's identity id (UserIdentity) as headers. Absent leaves it out.
 */
data class NgpAccountUpgradeInput(
  val headers: Optional<String?> = Optional.Absent,
)
