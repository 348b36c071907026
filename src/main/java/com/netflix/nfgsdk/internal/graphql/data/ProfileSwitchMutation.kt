/*
 * Describes one GraphQL mutation in Apollo terms: the three constructor fields are its variables,
 * and the response is parsed into the nested Data classes below. serializeVariables hands this
 * instance to a generated variables adapter. adapter() parses the reply into Data, which holds an
 * NgpProfileSwitch carrying either a success or a failure variant. rootField() gives the expected
 * field tree from ProfileSwitchSelections. document() throws an IllegalStateException, so only
 * id() and name() identify the operation. Every class here defines value equality by comparing its
 * fields in declaration order, and hashing folds those fields with multiplier 31.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.IapReceiptResponseAdapter.DataAdapter as ProfileSwitchResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.IapReceiptVariablesAdapter as ProfileSwitchVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ProfileSwitchSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Apollo mutation keyed by profileGuid, profileAccessPin and gameplaySessionId. All three take part in equals and
 * hashCode, so two instances with the same values are interchangeable.
 */
class ProfileSwitchMutation(
  val profileGuid: String,
  val profileAccessPin: String?,
  val gameplaySessionId: String?
) : Mutation<ProfileSwitchMutation.Data> {
  /**
   * Fixed for the class, so every instance reports the same id whatever its variables.
   */
  override fun id(): String = "8ea1031a-1dd5-4755-ba33-b659c67cb335"

  /**
   * Constant operation name, shared by all instances like id().
   */
  override fun name(): String = "ProfileSwitch"

  // The query text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps the generated Data adapter so it reads the reply as one JSON object. Each call
   * makes a new wrapper.
   */
  override fun adapter(): Adapter<Data> = ProfileSwitchResponseAdapter.obj()

  override fun rootField(): CompiledField {
    // A new CompiledField is built on every call. It is rooted at a field named data of the
    // schema's Mutation type, with the generated selection set beneath it.
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type()
        ).selections(ProfileSwitchSelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The generated adapter writes the variables from this instance's fields. profileAccessPin
    // and gameplaySessionId may be null.
    ProfileSwitchVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Fields are checked in turn and the first mismatch returns false. For example, the same
   * profileGuid with pin null on one side and "1234" on the other fails at the profileAccessPin
   * check.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileSwitchMutation) return false
    if (profileGuid != other.profileGuid) return false
    if (profileAccessPin != other.profileAccessPin) return false
    if (gameplaySessionId != other.gameplaySessionId) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0. With profileAccessPin and gameplaySessionId both null the result is 961 ×
    // profileGuid.hashCode(). Int overflow wraps, which is harmless for hashing.
    var result = profileGuid.hashCode()
    // With profileGuid hash h, pin hash p and gameplaySessionId null, the result is 31 × (31h + p)
    // + 0 = 961h + 31p.
    result = 31 * result + (profileAccessPin?.hashCode() ?: 0)
    result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "getBatteryIntent(CompositeMetrics=$profileGuid, diff=$profileAccessPin, set=$gameplaySessionId)"

  /**
   * ngpProfileSwitch is null when the response carries no switch result. Callers must check it
   * before reading the profile.
   */
  class Data(
    val ngpProfileSwitch: NgpProfileSwitch?
  ) : Mutation.Data {
    /**
     * Relies on NgpProfileSwitch.equals, so two Data objects that both have a null result compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpProfileSwitch != other.ngpProfileSwitch) return false
      return true
    }

    /**
     * A null ngpProfileSwitch hashes to 0.
     */
    override fun hashCode(): Int = ngpProfileSwitch?.hashCode() ?: 0

    override fun toString(): String = "getMetric(diff=$ngpProfileSwitch)"
  }

  /**
   * Only __typename is required. The success and failure variants are filled when it matches theirs.
   */
  class NgpProfileSwitch(
    val `__typename`: String,
    val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?
  ) {
    /**
     * Both variants take part, so two results with the same __typename differ if either variant's
     * contents differ.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfileSwitch) return false
      if (this.__typename != other.__typename) return false
      if (onNGPProfileSwitchSuccess != other.onNGPProfileSwitchSuccess) return false
      if (onNGPProfileSwitchFailure != other.onNGPProfileSwitchFailure) return false
      return true
    }

    /**
     * With __typename hash t and both variants null, the result is 961t.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProfileSwitchSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPProfileSwitchFailure?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "toString(putMetric=$__typename, getMetric=$onNGPProfileSwitchSuccess, diff=$onNGPProfileSwitchFailure)"
  }

  /**
   * accessToken and ngpProfile are always present, and ngpAuthenticatedUser is optional.
   */
  class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?
  ) {
    /**
     * Each comparison delegates to the nested class's equals, which compares only its single
     * string.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchSuccess) return false
      if (accessToken != other.accessToken) return false
      if (ngpProfile != other.ngpProfile) return false
      if (ngpAuthenticatedUser != other.ngpAuthenticatedUser) return false
      return true
    }

    /**
     * With accessToken hash a, ngpProfile hash p and no authenticated user, the result is 961a +
     * 31p.
     */
    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = 31 * result + ngpProfile.hashCode()
      result = 31 * result + (ngpAuthenticatedUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "equals(putMetric=$accessToken, getMetric=$ngpProfile, set=$ngpAuthenticatedUser)"
  }

  /**
   * Equality and hash rest solely on token, so two instances with the same token are
   * interchangeable as map keys.
   */
  class AccessToken(
    val token: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AccessToken) return false
      if (this.token != other.token) return false
      return true
    }

    override fun hashCode(): Int = this.token.hashCode()

    override fun toString(): String = "set(diff=$token)"
  }

  /**
   * Identity is the id string alone, with the same equality rule as AccessToken.
   */
  class NgpProfile(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfile) return false
      if (this.id != other.id) return false
      return true
    }

    override fun hashCode(): Int = this.id.hashCode()

    override fun toString(): String = "isValid(set=$id)"
  }

  /**
   * Same shape as NgpProfile, but the type check below makes NgpProfile("x") and
   * NgpAuthenticatedUser("x") unequal.
   */
  class NgpAuthenticatedUser(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpAuthenticatedUser) return false
      if (this.id != other.id) return false
      return true
    }

    override fun hashCode(): Int = this.id.hashCode()

    override fun toString(): String = "diff(CompositeMetrics=$id)"
  }

  /**
   * reason is always present. localizedString is optional.
   */
  class OnNGPProfileSwitchFailure(
    val reason: ErrorOccurred,
    val localizedString: LocalizedString?
  ) {
    /**
     * reason is compared with ErrorOccurred's own equals, then localizedString is compared, with
     * null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchFailure) return false
      if (reason != other.reason) return false
      if (localizedString != other.localizedString) return false
      return true
    }

    /**
     * With reason hash r, a null localizedString gives 31r. LocalizedString(null) also hashes to
     * 0, so both cases hash alike even though they are unequal.
     */
    override fun hashCode(): Int {
      var result = reason.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetrics(getMetric=$reason, diff=$localizedString)"
  }

  /**
   * A LocalizedString may exist with a null value, so a non-null one does not guarantee a text.
   */
  class LocalizedString(
    val value: String?
  ) {
    /**
     * Two instances whose values are both null compare equal, matching hashCode returning 0 for
     * each.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedString) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "putMetric(set=$value)"
  }

  companion object
}
