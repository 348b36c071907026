/*
 * Defines a GraphQL query for Apollo Kotlin that takes no variables and fetches a login
 * configuration and a country list, together with the immutable classes its response is parsed
 * into. The client identifies the operation through OPERATION_ID and OPERATION_NAME, because
 * document() throws instead of returning query text. A response is read by the adapter from
 * DeviceBatteryMetricsCollector.DataAdapter, which builds Data and its nested classes. rootField
 * supplies the compiled selection tree from LoginConfigurationSelections, rooted at the Query
 * type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.selections.LoginConfigurationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class NgpLoginConfigurationQuery public constructor() : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * Returns the companion constant, so every instance reports the same id.
   */
  public override fun id(): String  = OPERATION_ID

  public override fun name(): String  = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variable
  }

  /**
   * obj() wraps the field adapter so that Data is read and written as a whole JSON object.
   */
  public override fun adapter(): Adapter<Data> = DeviceBatteryMetricsCollector.DataAdapter.obj()

  public override fun rootField(): CompiledField  {
    // "data" is the root response key, typed against the schema's Query type.
    val builder = CompiledField.Builder("data", QueryType.type)
    return builder.selections(LoginConfigurationSelections.rootSelections).build()
  }

  /**
   * error() throws IllegalStateException with this message on every call.
   */
  public override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Only code is guaranteed present; phoneCodePrefix and name may be null.
   */
  data class Country(
    val phoneCodePrefix: String?,
    val code: String,
    val name: Name?
  )

  data class Data(
    val ngpLoginConfiguration: NgpLoginConfiguration?,
    val countries: List<Country>?
  ) : Query.Data

  data class Value(
    val value: String?
  )

  data class Label(
    val value: String?
  )

  data class Name(
    val value: String?
  )

  /**
   * flowKey is the only non-null field, so every other part of the configuration may be absent.
   */
  data class NgpLoginConfiguration(
    val flowKey: String,
    val recaptchaConfiguration: RecaptchaConfiguration?,
    val userLoginId: UserLoginId?,
    val password: Password?,
    val supportsSignup: Boolean?,
    val startGuestMode: StartGuestMode?,
    val welcomeDescription: WelcomeDescription?,
    val signIn: SignIn?
  )

  data class Password(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  /**
   * Both fields are non-null, so a present RecaptchaConfiguration always has a siteKey and a
   * timeoutMs.
   */
  data class RecaptchaConfiguration(
    val siteKey: String,
    val timeoutMs: Int
  )

  data class SignIn(
    val label: Label?
  )

  /**
   * Its label is typed Value, whereas SignIn uses Label; each wraps a nullable String.
   */
  data class StartGuestMode(
    val label: Value?
  )

  data class UserLoginId(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  data class WelcomeDescription(
    val value: String?
  )

  public companion object {
    public const val OPERATION_ID: String = "329f332c-c793-4d5e-8d16-7e10ed30b9a5"

    public const val OPERATION_NAME: String = "NgpLoginConfiguration"
  }
}
