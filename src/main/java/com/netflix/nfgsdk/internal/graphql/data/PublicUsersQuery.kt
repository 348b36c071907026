/*
 * Defines a GraphQL query that looks up public user records for a list of user ids.
 * serializeVariables hands the whole query to TimeoutError.toJson to write its variables.
 * adapter() turns the response into Data, and rootField() gives the selection tree under the root
 * Query type. Each PublicUserResult has a non-null __typename and three nullable branches: a found
 * user with an optional handle, a not-found error, or a lookup error. Each error names its userId
 * and may carry a localized description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PublicUsersResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.selections.PublicUsersSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery
import java.io.IOException

/**
 * Equality and hash come from userIds alone, so two queries for the same ids compare equal.
 */
data class PublicUsersQuery(
  val userIds: List<String>
) : Query<PublicUsersQuery.Data> {
  override fun id(): String = OPERATION_ID

  // The operation text is not bundled; only the id is sent to the server.
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // The query object itself is passed, so the variable writer reads what it needs from this
    // instance; the declared IOException can come from writing.
    TimeoutError.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PublicUsersResponseAdapter.PublicUsersAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type).selections(PublicUsersSelections.root()).build()

  /**
   * ngpPublicUsers is nullable, so a null list and an empty list are different results.
   */
  data class Data(
    val ngpPublicUsers: List<PublicUserResult>?
  ) : Query.Data

  /**
   * Only __typename is non-null here; check publicUser, notFoundError and lookupError for null
   * before reading.
   */
  data class PublicUserResult(
    val `__typename`: String,
    val publicUser: PublicUser?,
    val notFoundError: NotFoundError?,
    val lookupError: LookupError?
  )

  data class PublicUser(
    val id: String,
    val publicIdentity: PublicIdentity?
  )

  data class PublicIdentity(
    val `__typename`: String,
    val handle: Handle?
  )

  /**
   * fullHandle may be null even when a Handle object is present.
   */
  data class Handle(
    val fullHandle: String?
  )

  data class NotFoundError(
    val `__typename`: String,
    val userId: String,
    val localizedDescription: NotFoundErrorDescription?
  )

  data class NotFoundErrorDescription(
    val value: String?
  )

  data class LookupError(
    val `__typename`: String,
    val userId: String,
    val localizedDescription: LookupErrorDescription?
  )

  data class LookupErrorDescription(
    val value: String?
  )

  companion object {
    val OPERATION_ID: String = "9db49bcb-ea0d-4e5f-8215-e4224d1c2af4"

    val OPERATION_NAME: String = "NgpPublicUsers"
  }
}
