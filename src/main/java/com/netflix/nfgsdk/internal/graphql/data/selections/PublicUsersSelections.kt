/*
 * Describes, as Apollo compiled selections, a batch lookup of public users. `ngpPublicUsers` takes
 * the `userIds` variable and returns a list whose items are told apart by `__typename` as a found
 * user, a not-found error or a lookup error. A found user yields its id and, through nested
 * objects, a public identity with a handle and its `fullHandle`. Both error kinds yield the
 * failing `userId` and an optional localized description. The private lists are built bottom-up in
 * declaration order, each from lists already defined, and `root()` returns the top one.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHandle
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListFriendsStart as NGPPublicUserResult

/**
 * Compiled selections for the `ngpPublicUsers` field.
 */
object PublicUsersSelections {
  /**
   * Innermost leaf of the found-user branch: a nullable string, so a handle may come back without
   * its full form.
   */
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "fullHandle",
        type = GraphQLString.type
    ).build()
  )

  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "handle",
        type = NGPHandle.type
    )
    .selections(
        selections = fullHandleSelections
    )
    .build()
  )

  /**
   * `id` is non-null, so every found user carries an identifier even when `publicIdentity` is
   * null.
   */
  private val publicIdentitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "publicIdentity",
        type = NGPPublicIdentity.type
    )
    .selections(
        selections = handleSelections
    )
    .build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "value",
        type = GraphQLString.type
    ).build()
  )

  /**
   * Has the same fields as lookupErrorSelections but is its own list for the
   * NGPPublicUserNotFoundError branch. `userId` is non-null, so each error still names the id that
   * failed.
   */
  private val notFoundSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "userId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedString.type
    )
    .selections(
        selections = valueSelections
    )
    .build()
  )

  private val lookupValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "value",
        type = GraphQLString.type
    ).build()
  )

  private val lookupErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "userId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedString.type
    )
    .selections(
        selections = lookupValueSelections
    )
    .build()
  )

  /**
   * Each fragment lists exactly one possible type, so an item's `__typename` selects at most one
   * branch. A typename that matches none of them leaves only `__typename` selected.
   */
  private val publicUserSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPublicUser", 
        possibleTypes = listOf(
          "NGPPublicUser"
        )
    )
    .selections(
      selections = publicIdentitySelections
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPublicUserNotFoundError", 
        possibleTypes = listOf(
          "NGPPublicUserNotFoundError"
        )
    )
    .selections(
      selections = notFoundSelections
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPublicUserLookupError", 
        possibleTypes = listOf(
          "NGPPublicUserLookupError"
        )
    )
    .selections(
      selections = lookupErrorSelections
    )
    .build()
  )

  /**
   * `.notNull().list()` makes the items non-null but the list itself nullable. For example, [user,
   * error] fits and a null list fits, but [user, null] breaks the declared type.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpPublicUsers",
        type = NGPPublicUserResult.type.notNull().list()
    )
    .arguments(
        listOf(
            CompiledArgument(name = "userIds", CompiledVariable("userIds"))
        )
    )
    .selections(
        selections = publicUserSelections
    )
    .build()
  )

  /**
   * Returns the shared, prebuilt list rather than building a new one on each call.
   */
  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
