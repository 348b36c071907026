package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.ProfileSwitchResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.ProfileSwitchVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ProfileSwitchSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Apollo mutation keyed by profileId, sessionId and token. All three take part in equals and
 * hashCode, so two instances with the same values are interchangeable.
 */
class ProfileSwitchMutation(
  val profileId: String,
  val sessionId: String?,
  val token: String?
) : Mutation<ProfileSwitchMutation.Data> {
  /**
   * document() always throws, so this id is the only way the shown code identifies the operation
   * to the server. Changing it breaks the server-side match.
   */
  override fun id(): String = "8ea1031a-1dd5-4755-ba33-b659c67cb335"

  override fun name(): String = "ProfileSwitch"

  // The query text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = ProfileSwitchResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type()
        ).selections(ProfileSwitchSelections.root()).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Variables are written from this instance's fields by the generated adapter. sessionId and
    // token may be null.
    ProfileSwitchVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileSwitchMutation) return false
    if (profileId != other.profileId) return false
    if (sessionId != other.sessionId) return false
    if (token != other.token) return false
    return true
  }

  override fun hashCode(): Int {
    // The local variable shadows the profileId property, so later reads in this method see the
    // Int. A null field adds 0. With sessionId and token both null the result is 961 ×
    // profileId.hashCode(). Int overflow wraps, which is harmless for hashing.
    var profileId = profileId.hashCode()
    profileId = 31 * profileId + (sessionId?.hashCode() ?: 0)
    profileId = 31 * profileId + (token?.hashCode() ?: 0)
    return profileId
  }

  override fun toString(): String =
      "getBatteryIntent(CompositeMetrics=$profileId, diff=$sessionId, set=$token)"

  /**
   * profileSwitch is null when the response carries no switch result. Callers must check it before
   * reading the profile.
   */
  class Data(
    val profileSwitch: Switch?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (profileSwitch != other.profileSwitch) return false
      return true
    }

    /**
     * A null profileSwitch hashes to 0.
     */
    override fun hashCode(): Int = profileSwitch?.hashCode() ?: 0

    override fun toString(): String = "getMetric(diff=$profileSwitch)"
  }

  /**
   * Only profileId is required. settings and metrics may each be absent independently.
   */
  class Switch(
    val profileId: String,
    val settings: Settings?,
    val metrics: Metrics?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Switch) return false
      if (this.profileId != other.profileId) return false
      if (settings != other.settings) return false
      if (metrics != other.metrics) return false
      return true
    }

    /**
     * This uses the same 31-multiplier combination as the outer class, and null members add 0.
     */
    override fun hashCode(): Int {
      var result = profileId.hashCode()
      result = 31 * result + (settings?.hashCode() ?: 0)
      result = 31 * result + (metrics?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "toString(putMetric=$profileId, getMetric=$settings, diff=$metrics)"
  }

  /**
   * profile and name are always present, and token is optional.
   */
  class Settings(
    val profile: Profile,
    val name: Name,
    val token: Token?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Settings) return false
      if (profile != other.profile) return false
      if (name != other.name) return false
      if (token != other.token) return false
      return true
    }

    override fun hashCode(): Int {
      var result = profile.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + (token?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "equals(putMetric=$profile, getMetric=$name, set=$token)"
  }

  class Profile(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "set(diff=$value)"
  }

  class Name(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Name) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "isValid(set=$value)"
  }

  class Token(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Token) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "diff(CompositeMetrics=$value)"
  }

  /**
   * error is always present. session is optional even when the error value reports no failure.
   */
  class Metrics(
    val error: ErrorOccurred,
    val session: Session?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metrics) return false
      if (error != other.error) return false
      if (session != other.session) return false
      return true
    }

    override fun hashCode(): Int {
      var result = error.hashCode()
      result = 31 * result + (session?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetrics(getMetric=$error, diff=$session)"
  }

  /**
   * A Session may exist with a null token, so a non-null session does not guarantee a token.
   */
  class Session(
    val token: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Session) return false
      if (token != other.token) return false
      return true
    }

    override fun hashCode(): Int = token?.hashCode() ?: 0

    override fun toString(): String = "putMetric(set=$token)"
  }

  companion object
}
