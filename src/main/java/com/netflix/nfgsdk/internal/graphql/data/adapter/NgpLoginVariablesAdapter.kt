package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.LoginOptionsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

/**
 * The variables adapter of NgpLogin, which its class names: the credentials and the recaptcha
 * result that its selections pass to ngpLogin, and the icon size its account fragment reads the profiles at.
 * The credentials are written here in the form of the other input adapters.
 */
object NgpLoginVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginMutation) {
    writer.name("credentials").beginObject()
    writer.name("loginId").value(value.credentials.loginId)
    writer.name("password").value(value.credentials.password)
    val countryCode = value.credentials.countryCode
    if (countryCode is Optional.Present) {
      writer.name("countryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, countryCode.value)
    }
    writer.endObject()
    writer.name("recaptchaResult")
    LoginOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaResult)
    writer.name("profileIconSize")
    ProfileIconSizeAdapter.write(writer, customScalarAdapters, value.profileIconSize)
  }
}
