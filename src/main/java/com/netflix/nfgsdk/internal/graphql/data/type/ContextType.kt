package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class ContextType(
  val rawValue: String
) {
  NONE("NONE"),
  FRIENDS("FRIENDS"),
  SENT_FRIEND_INVITE("SENT_FRIEND_INVITE"),
  RECEIVED_FRIEND_INVITE("RECEIVED_FRIEND_INVITE"),
  /**
  * An enum value of type `NGPFriendship_FriendshipStatus` was returned by the server, but that value
  * was not present in the GraphQL schema used by ApolloGraphQL so it cannot be parsed.
  */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Private, so callers reach it only through type() or typeOf().
     */
    private val enumType = EnumType("NGPFriendship_FriendshipStatus")

    /**
     * the type of the GraphQL enum represented by this enum
     */
    fun type(): EnumType = enumType

    fun typeOf(): EnumType = type()

    fun fromRawValue(rawValue: String): ContextType {
      // A linear scan with exact, case-sensitive matching; any unrecognised server value yields
      // UNKNOWN__ instead of throwing.
      return ContextType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
