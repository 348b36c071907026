package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Schema types that the player presence fragment (fragment/PresenceResponseAdapter.kt, fragment/c/ProcFileReader.kt)
// names and that no compiled file of this package holds. The GraphQL names are the ones the players-presence
// selections give them (PresenceStatus, PlayerPresence).

/** A player's presence status; its callers name only ONLINE. */
enum class ApiError(val rawValue: String) {
  ONLINE("ONLINE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PresenceStatus")

    fun safeValueOf(rawValue: String): ApiError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

class AuthCheckFailed {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PlayerPresence").build()
  }
}


/** The outcome of adding a player block (its variants: e/CpuFrequencyMetricsCollectorInitializer.kt). */
class WiredConnection {
  companion object {
    val type: UnionType = UnionType("NGPPlayerPrivacy_AddPlayerBlockOutcome")
  }
}

/**
 * NGPPlayerNotFoundError, the member of the NGPPlayerOutcome union (type/GameAppVersion.kt) that it calls by this
 * name; like NGPPlayerLookupError (TestAllocations.kt) it is an ErrorOutcome.
 */
class AndroidWebViewPackageInfo {
  companion object {
    private val notFoundErrorType: ObjectType = ObjectType(name = "NGPPlayerNotFoundError", implements = listOf(Sysconf.interfaceType))

    fun type(): ObjectType = notFoundErrorType
  }
}

/** The kind of app a player's presence is in (NGPPresence_App.type); its callers name no value. */
enum class ApiRequestCached(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AppType")

    fun fromRawValue(rawValue: String): ApiRequestCached = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
