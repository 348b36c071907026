/*
 * Reads and writes the response data of the navigate-back signup mutation. NavigateBackAdapter
 * handles the top-level object, whose single nullable field is passed to SignupNavigateBackAdapter
 * wrapped in obj(true) and nullable(). SignupNavigateBackAdapter reads __typename, then rewinds
 * the buffered reader so the shared SignupFlowStateAdapter can parse the same object into the
 * fragment. Writing follows the same order: __typename first, then the fragment's fields, all in
 * one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation.Data as NavigateBack
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation.NgpSignupNavigateBack as SignupNavigateBack

object NavigateBackResponseAdapter {
  object NavigateBackAdapter : Adapter<NavigateBack> {
    val RESPONSE_NAMES: List<String> = listOf("ngpSignupNavigateBack")
    const val FIELD_COUNT: Int = 8

    @Suppress("NAME_SHADOWING")
    fun readNavigateBack(reader: JsonReader, adapters: CustomScalarAdapters): NavigateBack {
      var ngpSignupNavigateBack: SignupNavigateBack? = null
      // Labelled so the else branch can leave the while loop from inside the when.
      loop@
      while (true) {
        // Only index 0 is kept; the loop stops at the first result that is not 0, and if the key
        // never matches the field stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the nested adapter's rewind depends on, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> ngpSignupNavigateBack = com.netflix.nfgsdk.internal.graphql.data.adapter.NavigateBackResponseAdapter.SignupNavigateBackAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break@loop
        }
      }
      return NavigateBack(
        ngpSignupNavigateBack
      )
    }

    fun writeNavigateBack(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NavigateBack
    ) {
      writer.name("ngpSignupNavigateBack")
      // Mirrors the read side: a null value is written as JSON null, otherwise as an object.
      com.netflix.nfgsdk.internal.graphql.data.adapter.NavigateBackResponseAdapter.SignupNavigateBackAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpSignupNavigateBack)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NavigateBack =
        readNavigateBack(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NavigateBack
    ) = writeNavigateBack(writer, adapters, value)
  }

  object SignupNavigateBackAdapter : Adapter<SignupNavigateBack> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    const val FIELD_COUNT: Int = 8

    @Suppress("NAME_SHADOWING")
    fun readSignupNavigateBack(reader: JsonReader, adapters: CustomScalarAdapters): SignupNavigateBack {
      var __typename: String? = null
      // A repeated __typename key overwrites the earlier value, so the last one wins.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, adapters)
      }
      // Throws IllegalStateException with this message when the object has no __typename.
      val typename = checkNotNull(__typename) {
        "__typename was not found"
      }

      // Restore the reader so the flow adapter can iterate the same underlying data
      reader.rewind()
      // The fragment adapter parses its own fields from the start of the same object, not from
      // what is left after __typename.
      val signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, adapters)
      return SignupNavigateBack(typename, signupFlowState)
    }

    fun writeSignupNavigateBack(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupNavigateBack
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Written without an obj wrapper, so the fragment's fields land in the same object as
      // __typename rather than in a nested one.
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, adapters, value.signupFlowState)
    }

    override fun fromJson(
      reader: JsonReader,
      adapters: CustomScalarAdapters
    ): SignupNavigateBack =
        readSignupNavigateBack(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SignupNavigateBack
    ) = writeSignupNavigateBack(writer, adapters, value)
  }
}
