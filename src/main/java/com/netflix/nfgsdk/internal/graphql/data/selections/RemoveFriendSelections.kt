/*
 * Defines the compiled selections for the ngpFriendship_removeFriend field: a non-null union
 * result read through __typename, with one inline fragment per possible outcome. The success
 * fragment selects a nullable playerId. The two error fragments each select a nullable description
 * from their own separate lists. The inner lists must stay declared before removeFriendSelections,
 * which embeds them, because object properties initialize in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as RemoveFriendResult

object RemoveFriendSelections {
 private val playerIdSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("playerId", GraphQLID.Companion.type).build()
 )

 private val friendshipNotFoundSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("description", GraphQLString.Companion.type).build()
 )

 private val removeFriendErrorSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("description", GraphQLString.Companion.type).build()
 )

 private val removeFriendSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPFriendship_RemoveFriendSuccess", listOf<String>("NGPFriendship_RemoveFriendSuccess")).selections(RemoveFriendSelections.playerIdSelections).build(),
  CompiledFragment.Builder("NGPFriendship_FriendshipNotFoundError", listOf<String>("NGPFriendship_FriendshipNotFoundError")).selections(RemoveFriendSelections.friendshipNotFoundSelections).build(),
  CompiledFragment.Builder("NGPFriendship_RemoveFriendError", listOf<String>("NGPFriendship_RemoveFriendError")).selections(RemoveFriendSelections.removeFriendErrorSelections).build()
 )

 /**
  * Only the root field and __typename are non-null, so the fragment fields can come back null. The
  * single input argument is bound to the operation variable named input.
  */
 @JvmStatic
 val removeFriend: List<CompiledSelection> = listOf(
  CompiledField.Builder("ngpFriendship_removeFriend", RemoveFriendResult.type().notNull())
   .arguments(listOf(CompiledArgument("input", CompiledVariable("input")))).selections(RemoveFriendSelections.removeFriendSelections).build()
 )
}
