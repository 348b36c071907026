/*
 * Writes the sign-up input objects: registration fields, account confirm fields, and the consent
 * entry that both forms list. The two field adapters nest ConsentInputAdapter for their lists.
 * ConsentInputAdapter writes both of its keys unconditionally. All three throw
 * IllegalStateException when asked to read.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * The input adapters of the sign-up forms' `fields` variable, which `PriorityEventAdapter` (registration submit)
 * and `FlowAdapter` (account confirm) name: each present field is written
 * under its property's name, an absent one is left out.
 */
object FieldsInputAdapter : Adapter<NGPSignupRegistrationInputFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSignupRegistrationInputFields =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPSignupRegistrationInputFields) {
    // Each field is copied to a local val so the is check smart-casts it to Optional.Present and
    // its value can be read.
    val email = value.email
    if (email is Optional.Present) {
      writer.name("email")
      // NullableStringAdapter writes Present(null) as a JSON null, so an explicit null email is
      // sent apart from one left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, email.value)
    }
    val password = value.password
    if (password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, password.value)
    }
    val preferences = value.preferences
    if (preferences is Optional.Present) {
      writer.name("preferences")
      // obj() writes each consent as a nested object, list() wraps them in an array, and
      // nullable() turns Present(null) into a JSON null. An empty list writes an empty array.
      ConsentInputAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, preferences.value)
    }
  }
}

object AccountConfirmFieldsInputAdapter : Adapter<NGPSignupAccountConfirmInputFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSignupAccountConfirmInputFields =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPSignupAccountConfirmInputFields) {
    val items = value.items
    if (items is Optional.Present) {
      writer.name("items")
      ConsentInputAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, items.value)
    }
  }
}

/**
 * ConsentInput is the import alias for AcquisitionConsentAcceptance.
 */
object ConsentInputAdapter : Adapter<ConsentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentInput =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentInput) {
    // No beginObject or endObject here: the obj() wrapper at the call sites opens and closes each
    // consent object around these two keys.
    writer.name("consentKey").value(value.consentKey)
    writer.name("accepted").value(value.accepted)
  }
}
