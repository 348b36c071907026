/*
 * Writes two single-field input objects for GraphQL variables. Each toJson looks at one Optional
 * field and, only when it is Present, writes its name and then its value as a nullable string. As
 * a result, Absent gives an empty object and Present(null) gives an explicit null. Reading either
 * type throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput

/**
 * The input adapters of the registration configuration's and the account upgrade's options, which their variables
 * adapters (RegistrationConfigurationMutationAdapter, AccountUpgradeMutationAdapter) name: the
 * one field is written when present.
 */
object RegistrationOptionsAdapter : Adapter<NgpRegistrationConfigurationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationInput =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationInput) {
    val displayName = value.displayName
    // Checking Present before writer.name keeps the name from being written without a value, which
    // would leave the JSON object malformed.
    if (displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, displayName.value)
    }
  }
}

/**
 * Same shape as the registration adapter, but for NgpAccountUpgradeInput and its headers field,
 * which goes out as one nullable string.
 */
object InterfaceProxyAdapter : Adapter<NgpAccountUpgradeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeInput =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeInput) {
    val headers = value.headers
    if (headers is Optional.Present) {
      writer.name("headers")
      NullableStringAdapter.toJson(writer, customScalarAdapters, headers.value)
    }
  }
}
