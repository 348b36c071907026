/*
 * Defines a GraphQL mutation that sends one preferred-language string and receives the outcome of
 * saving it. serializeVariables hands this instance to PreferredLanguageInputAdapter, rootField
 * supplies the selections from SavePreferredLanguage.root, and adapter parses the reply into Data.
 * The outcome nests as Data, then SavePreferredLanguage, then Success, InvalidError or Error.
 * document() throws, so the operation is identified only by its id and name.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreferredLanguageInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

import java.io.IOException

/**
 * The `SavePreferredLanguage` mutation with its variable.
 */
public data class SavePreferredLanguageMutation(
  public val preferredLanguage: String
) : Mutation<SavePreferredLanguageMutation.Data> {
  public override fun id(): String = OPERATION_ID

  // The query document is not shipped with this operation.
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes the preferredLanguage property. It is non-null here, so a value is always
    // supplied.
    PreferredLanguageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The fields this adapter reads must match the names that rootField selects.
   */
  public override fun adapter(): Adapter<Data> = SavePreferredLanguageAdapters.DataAdapter.obj()

  public override fun rootField(): CompiledField {
    val builder  = CompiledField.Builder("data", MutationType.type())
    return builder.selections(com.netflix.nfgsdk.internal.graphql.data.selections.SavePreferredLanguage.root).build()
  }

  public override fun toString(): String = "DeviceBatteryMetricsCollector1(diff=$preferredLanguage)"

  /**
   * savePreferredLanguage is nullable, so a Data can hold no outcome at all, and callers check it
   * before reading any result.
   */
  public data class Data(
    public val savePreferredLanguage: SavePreferredLanguage?
  ) : Mutation.Data {
    public override fun toString(): String = "getMetric(putMetric=$savePreferredLanguage)"
  }

  /**
   * __typename is always present. success, invalidError and error can each be null independently
   * of the others.
   */
  public data class SavePreferredLanguage(
    public val `__typename`: String,
    public val success: Success?,
    public val invalidError: InvalidError?,
    public val error: Error?
  )

  /**
   * preferredLanguageForGame is non-null, so every Success carries a language string.
   */
  public data class Success(
    public val preferredLanguageForGame: String
  )

  /**
   * InvalidError and Error have the same shape and are told apart only by which field of
   * SavePreferredLanguage holds them; description may be null in either.
   */
  public data class InvalidError(
    public val description: String?
  )

  public data class Error(
    public val description: String?
  )

  public companion object {
    public val OPERATION_ID: String = "10163ab4-fecf-410d-a1f8-e9148c6aab4c"

    public val OPERATION_NAME: String = "SavePreferredLanguage"

  }
}
