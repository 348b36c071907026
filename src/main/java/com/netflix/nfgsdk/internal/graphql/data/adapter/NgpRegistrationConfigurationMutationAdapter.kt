/*
 * Converts the signup-init mutation response between JSON and the generated Data and NgpSignupInit
 * types. DataAdapter reads the optional ngpSignupInit field through NgpSignupInitAdapter, wrapped
 * in obj(true), which buffers the object. NgpSignupInitAdapter finds __typename, rewinds, and lets
 * SignupFlowStateAdapter read the same object as a fragment. Writing emits __typename and then the
 * fragment's fields into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation.NgpSignupInit
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter

object NgpRegistrationConfigurationMutationAdapter {
  public object DataAdapter : Adapter<Data> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpSignupInit")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      // This remains null when the key is missing or its value is JSON null.
      var ngpSignupInit: NgpSignupInit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              ngpSignupInit = NgpSignupInitAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Data(
        ngpSignupInit = ngpSignupInit
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      writer.name("ngpSignupInit")
      NgpSignupInitAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpSignupInit)
    }
  }

  public object NgpSignupInitAdapter : Adapter<NgpSignupInit> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSignupInit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A signup-init object lacking __typename throws IllegalStateException here.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // This needs the buffer from obj(true); the fragment re-reads the object from its start,
      // including __typename, which was already passed.
      reader.rewind()
      val signupFlowState = SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
      return NgpSignupInit(
        __typename = __typename,
        signupFlowState = signupFlowState
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSignupInit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // There is no separate key here: the fragment's fields are written beside __typename in the
      // same object.
      SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
