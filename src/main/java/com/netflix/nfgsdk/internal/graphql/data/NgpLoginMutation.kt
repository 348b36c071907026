package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.DataAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.MetricsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.RootSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Language
import com.netflix.nfgsdk.internal.graphql.data.type.LoginInput
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptions
import com.netflix.nfgsdk.internal.graphql.data.type.Schema
import com.netflix.nfgsdk.internal.graphql.data.type.ValidationStatus

class NgpLoginMutation(
  val event: LoginInput,
  val options: LoginOptions?,
  val language: Language
) : Mutation<NgpLoginMutation.Data> {
  /**
   * Responses are parsed with DataAdapters.Data, which obj() wraps so it reads and writes a JSON
   * object.
   */
  override fun adapter(): Adapter<NgpLoginMutation.Data> = DataAdapters.Data.obj()

  // The operation document is not bundled with this build.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * document() always throws, so this id is what identifies the operation; changing it breaks the
   * link to the operation the server knows.
   */
  override fun id(): String = "9842eff3-4412-4ccf-bd5f-f48877ef8f52"

  override fun name(): String = "NgpLogin"

  /**
   * The root field's selections come from RootSelections.root and must stay in step with the shape
   * that DataAdapters parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Schema.type)
      .selections(RootSelections.root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes event, options and language from this instance; options may be null.
    VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  class Metrics(
    val __typename: kotlin.String,
    val metricsFragment: MetricsFragment
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Metrics) return false
      if (this.__typename != other.__typename) return false
      if (this.metricsFragment != other.metricsFragment) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // result = 31*hash(__typename) + hash(metricsFragment), for example 31*2+5=67.
      var result = __typename.hashCode()
      result = 31 * result + metricsFragment.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "putMetric(putMetric=$__typename, CompositeMetrics=$metricsFragment)"
  }

  class Data(
    val ngpLogin: Login?
  ) : Mutation.Data {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.ngpLogin != other.ngpLogin) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // A Data whose ngpLogin is null hashes to 0.
      var result = ngpLogin.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "CompositeMetrics(putMetric=$ngpLogin)"
  }

  class Signup(
    val __typename: kotlin.String,
    val signupFlowState: SignupFlowState
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Signup) return false
      if (this.__typename != other.__typename) return false
      if (this.signupFlowState != other.signupFlowState) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "getMetric(CompositeMetrics=$__typename, getMetric=$signupFlowState)"
  }

  class Detail(
    val message: kotlin.String?
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Detail) return false
      if (this.message != other.message) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = message.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "diff(putMetric=$message)"
  }

  /**
   * Apart from __typename, every field is nullable, so readers must handle any of them being
   * absent.
   */
  class Login(
    val __typename: kotlin.String,
    val valid: Valid?,
    val validation: Validation?,
    val outcome: Outcome?
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Login) return false
      if (this.__typename != other.__typename) return false
      if (this.valid != other.valid) return false
      if (this.validation != other.validation) return false
      if (this.outcome != other.outcome) return false
      return true
    }

    /**
     * Each null field among valid, validation and outcome adds 0 before the next multiply by 31.
     */
    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // With hash(__typename)=h and valid null, the result so far is 31*h.
      result = 31 * result + valid.hashCode()
      result = 31 * result + validation.hashCode()
      result = 31 * result + outcome.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "getMetrics(CompositeMetrics=$__typename, putMetric=$valid, set=$validation, diff=$outcome)"
  }

  /**
   * priority is non-null here, but detail may be absent, and Detail.message may be null too.
   */
  class Validation(
    val priority: ValidationStatus,
    val detail: Detail?,
    val __typename: kotlin.String
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Validation) return false
      if (this.priority != other.priority) return false
      if (this.detail != other.detail) return false
      if (this.__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = priority.hashCode()
      result = 31 * result + detail.hashCode()
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "setIsValid(set=$priority, getMetric=$detail, putMetric=$__typename)"
  }

  class Valid(
    val metric: Metrics
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Valid) return false
      if (this.metric != other.metric) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = metric.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "isValid(CompositeMetrics=$metric)"
  }

  /**
   * signup is nullable, so an Outcome can exist without a signup state.
   */
  class Outcome(
    val signup: Signup?
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Outcome) return false
      if (this.signup != other.signup) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = signup.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "equals(set=$signup)"
  }

  companion object

  /**
   * Two mutations with equal event, options and language are equal, so they are interchangeable as
   * map or set keys.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpLoginMutation) return false
    if (this.event != other.event) return false
    if (this.options != other.options) return false
    if (this.language != other.language) return false
    return true
  }

  /**
   * This hash uses the same three fields as equals, in the same order, which keeps hashCode
   * consistent with equals.
   */
  override fun hashCode(): kotlin.Int {
    var result = event.hashCode()
    // A null options adds 0, because Kotlin's hashCode on a nullable value returns 0 for null.
    result = 31 * result + options.hashCode()
    result = 31 * result + language.hashCode()
    return result
  }

  override fun toString(): kotlin.String =
      "sparseIntArrayEquals(set=$event, diff=$options, putMetric=$language)"
}
