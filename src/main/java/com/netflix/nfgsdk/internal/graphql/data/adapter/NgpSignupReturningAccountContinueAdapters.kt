/*
 * Reads and writes the response of the returning-account-continue signup mutation. Data handles
 * the root field, which may be null or absent, and passes its object to
 * NgpSignupReturningAccountContinue through a buffered obj(true) adapter. That adapter reads
 * __typename, rewinds the buffered object and lets SignupFlowStateAdapter read the same fields
 * again for the flow state. Writing mirrors this: __typename first, then the fragment's fields
 * inside the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

/**
 * The response adapter of NgpSignupReturningAccountContinue, which its class names: it reads its selections
 * (selections/SignupReturningAccountContinueSelections.kt) in the form of the
 * navigate-back adapter, __typename and the flow state fragment read from one object.
 */
object NgpSignupReturningAccountContinueMutationResponseAdapter {
  object Data : Adapter<NgpSignupReturningAccountContinueMutation.Data> {
    private val RESPONSE_NAMES = listOf("ngpSignupReturningAccountContinue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSignupReturningAccountContinueMutation.Data {
      var result: NgpSignupReturningAccountContinueMutation.NgpSignupReturningAccountContinue? = null
      // The loop runs while the next name is the one selected field; the first other result ends
      // it, and if the field never appears, result stays null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // obj(true) buffers the object so the inner adapter can rewind it; nullable() turns a JSON
        // null into a null result.
        result = NgpSignupReturningAccountContinue.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return NgpSignupReturningAccountContinueMutation.Data(result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSignupReturningAccountContinueMutation.Data) {
      writer.name("ngpSignupReturningAccountContinue")
      NgpSignupReturningAccountContinue.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSignupReturningAccountContinue)
    }
  }

  object NgpSignupReturningAccountContinue : Adapter<NgpSignupReturningAccountContinueMutation.NgpSignupReturningAccountContinue> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSignupReturningAccountContinueMutation.NgpSignupReturningAccountContinue {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // A missing __typename throws IllegalStateException rather than building a partial object.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinding returns the reader to the start of this object, so the fragment adapter sees
      // every field, __typename included, from the top; this relies on the buffering that
      // obj(true) in Data provides.
      reader.rewind()
      return NgpSignupReturningAccountContinueMutation.NgpSignupReturningAccountContinue(__typename,
        SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: NgpSignupReturningAccountContinueMutation.NgpSignupReturningAccountContinue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}

