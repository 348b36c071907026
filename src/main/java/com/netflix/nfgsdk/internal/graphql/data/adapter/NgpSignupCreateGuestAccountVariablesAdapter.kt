package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

/**
 * The variables adapter of NgpSignupCreateGuestAccount, which its class names and no file holds: its one variable,
 * the icon size that the account fragment's profiles are read at (its caller, GuestAccountCreator, passes an ImageSize).
 */
object NgpSignupCreateGuestAccountVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSignupCreateGuestAccountMutation) {
    writer.name("profileIconSize")
    ProfileIconSizeAdapter.write(writer, customScalarAdapters, value.profileIconSize)
  }
}
