/*
 * Models a GraphQL query, with no variables, for the current game's notifications configuration.
 * The client identifies it by id and name, and adapter() parses the reply into Data, a chain of
 * nullable wrappers ending in FirebaseConfig. FirebaseConfig keeps __typename plus two
 * inline-fragment fields, one for the client and project info and one for the not-found error.
 * Each fragment field is filled only when the returned type matches it, so callers must check
 * which one is non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NotificationsConfigurationQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.GameNotificationsConfigurationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class NotificationsConfigurationQuery() : Query<NotificationsConfigurationQuery.Data> {
  /**
   * The Data adapter is wrapped with obj() so it parses the whole top-level response object.
   */
  override fun adapter(): Adapter<Data> = NotificationsConfigurationQuery_ResponseAdapter.Data.obj()

  /**
   * Always throws, so the query can be sent only by its id and name, never by its text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "138cdd2f-86c9-4025-8eba-e1280bf392fa"

  override fun name(): String = "NotificationsConfiguration"

  override fun rootField(): CompiledField {
    // Here QueryType.type is read as a property, not called, and the tree below data comes from
    // the root() selections.
    return CompiledField.Builder("data", QueryType.type)
    .selections(GameNotificationsConfigurationSelections.root()
    )
    .build()
  }

  /**
   * The body is empty because the query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  companion object;

  public data class Data(
    public val ngpCurrentGameNotificationsConfiguration: NgpCurrentGameNotificationsConfiguration?,
  ) : Query.Data {
    override fun toString(): String = "getMetric(putMetric=$ngpCurrentGameNotificationsConfiguration)"
  }

  /**
   * firebaseConfig is nullable, so a configuration object can be present and still have no
   * Firebase data.
   */
  public data class NgpCurrentGameNotificationsConfiguration(
    public val firebaseConfig: FirebaseConfig?,
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$firebaseConfig)"
  }

  /**
   * __typename is always present, while the two fragments may be null.
   */
  public data class FirebaseConfig(
    public val __typename: String,
    public val onNGPMessaging_FirebaseConfig: OnNGPMessaging_FirebaseConfig?,
    public val onNGPMessaging_FirebaseConfigNotFoundError: OnNGPMessaging_FirebaseConfigNotFoundError?,
  ) {
    override fun toString(): String = "diff(putMetric=$__typename, CompositeMetrics=$onNGPMessaging_FirebaseConfig, getMetric=$onNGPMessaging_FirebaseConfigNotFoundError)"
  }

  /**
   * Both parts are non-null, so whenever this fragment matches, client and project info are both
   * present.
   */
  public data class OnNGPMessaging_FirebaseConfig(
    public val clientInfo: ClientInfo,
    public val projectInfo: ProjectInfo,
  ) {
    override fun toString(): String = "isValid(putMetric=$clientInfo, getMetric=$projectInfo)"
  }

  /**
   * The one field of the not-found error; its name is hidden in the selections, so it is called value here.
   */
  public data class OnNGPMessaging_FirebaseConfigNotFoundError(
    public val value: String,
  ) {
    override fun toString(): String = "getMetrics(putMetric=$value)"
  }

  public data class ClientInfo(
    public val currentApiKey: String,
    public val mobileSdkAppId: String,
    public val androidPackageName: String,
  ) {
    override fun toString(): String = "putMetric(getMetric=$currentApiKey, CompositeMetrics=$mobileSdkAppId, putMetric=$androidPackageName)"
  }

  /**
   * projectNumber is kept as a String rather than as a number.
   */
  public data class ProjectInfo(
    public val projectId: String,
    public val projectNumber: String,
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$projectId, set=$projectNumber)"
  }
}
