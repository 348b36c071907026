/*
 * Converts the JSON response of the aliased mutation to and from its generated data classes, with
 * one nested Adapter object for each selection level. DataAdapter reads the top field and hands it
 * to ResultAdapterFactory. ResultAdapterFactory reads __typename, rewinds the buffered reader, and
 * lets NgpAdapter or FailureAdapter read the same object again when its type condition matches.
 * Those two pass the leaf objects to TokenAdapter, IdOnlyAdapter, IdAdapter and
 * ValueAdapterFactory. Writing follows the same nesting and emits names in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation as IapReceipt
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ErrorOccurredAdapter

object IapReceiptResponseAdapter {
  object DataAdapter : Adapter<IapReceipt.Data> {
  /**
   * The index of a name in this list is what selectName returns, so branch 0 in fromJson must stay
   * in step with this order.
   */
  public val dataNames: List<String> = listOf("ngpProfileSwitch")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.Data {
    var ngpProfileSwitch: IapReceipt.NgpProfileSwitch? = null
    // The loop ends once selectName returns anything other than 0. A response without the field
    // leaves ngpProfileSwitch null, which Data accepts.
    while(true) {
      when (reader.selectName(dataNames)) {
        // obj(true) reads the object in buffered form, which the rewind calls in
        // ResultAdapterFactory rely on. nullable() turns a JSON null into a Kotlin null.
        0 -> ngpProfileSwitch =
            ResultAdapterFactory.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IapReceipt.Data(
        ngpProfileSwitch = ngpProfileSwitch
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.Data
  ) {
    // The name is written even for a null value, so the output keeps the key with a JSON null.
    writer.name("ngpProfileSwitch")
    ResultAdapterFactory.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.ngpProfileSwitch)
  }
  }

  object ResultAdapterFactory : Adapter<IapReceipt.NgpProfileSwitch> {
  public val typenameNames: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.NgpProfileSwitch {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(typenameNames)) {
        // Only __typename is collected on this first pass. Fragment fields are read later from the
        // rewound reader.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename neither fragment can be chosen, so reading fails here with
    // IllegalStateException.
    checkNotNull(__typename) { "__typename was not found" }
    // Each inline fragment that matches __typename reads the object again from its start
    reader.rewind()
    var ngpProfileSwitch: IapReceipt.OnNGPProfileSwitchSuccess? = null
    // For example, __typename "NGPProfileSwitchSuccess" fills only the success part and leaves
    // failure null. A typename that matches neither condition leaves both parts null.
    if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
      ngpProfileSwitch = NgpAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinding again makes the failure check start from the beginning of the object, whether or
    // not the success read ran.
    reader.rewind()
    var failure: IapReceipt.OnNGPProfileSwitchFailure? = null
    if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.variables(), __typename)) {
      failure = FailureAdapter.fromJson(reader, customScalarAdapters)
    }
    return IapReceipt.NgpProfileSwitch(
        __typename = __typename,
        onNGPProfileSwitchSuccess = ngpProfileSwitch,
        onNGPProfileSwitchFailure = failure
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.NgpProfileSwitch
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing. The object therefore holds __typename plus the fields of
    // whichever fragments are non-null, all in one flat object.
    value.onNGPProfileSwitchSuccess?.let { insert ->
      NgpAdapter.toJson(writer, customScalarAdapters, insert)
    }
    value.onNGPProfileSwitchFailure?.let { insert ->
      FailureAdapter.toJson(writer, customScalarAdapters, insert)
    }
  }
  }

  object FailureAdapter : Adapter<IapReceipt.OnNGPProfileSwitchFailure> {
  /**
   * Index 0 is reason and 1 is localizedString, matching the when branches below.
   */
  public val failureNames: List<String> = listOf("reason", "localizedString")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.OnNGPProfileSwitchFailure {

    var reason: ErrorOccurred? = null
    var localizedString: IapReceipt.LocalizedString? = null

    while(true) {
      when (reader.selectName(failureNames)) {
        0 -> reason = ErrorOccurredAdapter.fromJson(reader, customScalarAdapters)
        1 -> localizedString =
            ValueAdapterFactory.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // reason!! throws NullPointerException when the failure object has no reason. localizedString
    // may stay null.
    return IapReceipt.OnNGPProfileSwitchFailure(
        reason = reason!!,
        localizedString = localizedString
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.OnNGPProfileSwitchFailure
  ) {
    writer.name("reason")
    ErrorOccurredAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("localizedString")
    // A null localizedString is written as a JSON null under its key.
    ValueAdapterFactory.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
  }
  }

  object ValueAdapterFactory : Adapter<IapReceipt.LocalizedString> {
  public val valueNames: List<String> = listOf("value")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.LocalizedString {
    var value: String? = null
    while(true) {
      when (reader.selectName(valueNames)) {
        // A missing value and a JSON null both produce a LocalizedString whose value is null.
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IapReceipt.LocalizedString(
        value = value
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.LocalizedString
  ) {
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
  }

  object NgpAdapter : Adapter<IapReceipt.OnNGPProfileSwitchSuccess> {
  /**
   * Indices 0, 1 and 2 map to accessToken, ngpProfile and ngpAuthenticatedUser in the when below.
   */
  public val ngpNames: List<String> = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.OnNGPProfileSwitchSuccess {

    var accessToken: IapReceipt.AccessToken? = null
    var ngpProfile: IapReceipt.NgpProfile? = null
    var ngpAuthenticatedUser: IapReceipt.NgpAuthenticatedUser? = null

    while(true) {
      when (reader.selectName(ngpNames)) {
        // These nested objects use obj() without buffering, because nothing below this level
        // rewinds.
        0 -> accessToken = TokenAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> ngpProfile = IdOnlyAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> ngpAuthenticatedUser =
            IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // accessToken and ngpProfile are required and throw NullPointerException if absent. Only
    // ngpAuthenticatedUser may be null.
    return IapReceipt.OnNGPProfileSwitchSuccess(
        accessToken = accessToken!!,
        ngpProfile = ngpProfile!!,
        ngpAuthenticatedUser = ngpAuthenticatedUser
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.OnNGPProfileSwitchSuccess
  ) {
    writer.name("accessToken")
    TokenAdapter.obj().toJson(writer, customScalarAdapters, value.accessToken)
    writer.name("ngpProfile")
    IdOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.ngpProfile)
    writer.name("ngpAuthenticatedUser")
    IdAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.ngpAuthenticatedUser)
  }
  }

  /**
   * Reads a single id field into NgpAuthenticatedUser. A missing id fails the whole read through
   * id!!.
   */
  object IdAdapter : Adapter<IapReceipt.NgpAuthenticatedUser> {
  public val idNames: List<String> = listOf("id")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.NgpAuthenticatedUser {
    var id: String? = null
    while(true) {
      when (reader.selectName(idNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IapReceipt.NgpAuthenticatedUser(
        id = id!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.NgpAuthenticatedUser
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
  }

  /**
   * Reads the token field into AccessToken. If the field is absent, token!! throws, and
   * NgpAdapter's read fails with it.
   */
  object TokenAdapter : Adapter<IapReceipt.AccessToken> {
  public val tokenNames: List<String> = listOf("token")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.AccessToken {
    var token: String? = null
    while(true) {
      when (reader.selectName(tokenNames)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IapReceipt.AccessToken(
        token = token!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.AccessToken
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
  }

  /**
   * Has the same shape as IdAdapter but builds NgpProfile, so each class has its own adapter. A
   * missing id fails through id!!.
   */
  object IdOnlyAdapter : Adapter<IapReceipt.NgpProfile> {
  public val idNames: List<String> = listOf("id")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IapReceipt.NgpProfile {
    var id: String? = null
    while(true) {
      when (reader.selectName(idNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IapReceipt.NgpProfile(
        id = id!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IapReceipt.NgpProfile
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
  }
}
