/*
 * Converts the account-upgrade mutation's JSON response to and from its data classes. DataAdapter
 * reads the top-level "ngpAccountUpgrade" field and passes that nested object to UpgradeAdapter,
 * which may also yield null. UpgradeAdapter first reads __typename, then rewinds the reader and
 * lets the SignupFlowState fragment adapter read the same object. Writing follows the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation

object ResponseAdapters {
  object DataAdapter : Adapter<NgpAccountUpgradeMutation.Data> {
    @JvmField val FIELD_NAMES = listOf("ngpAccountUpgrade")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.Data {
      var _ngpAccountUpgrade: NgpAccountUpgradeMutation.NgpAccountUpgrade? = null
      while (true) {
        // The loop stops at the first result other than 0, so a response without
        // "ngpAccountUpgrade" still builds Data, with upgrade left null.
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the nested object, which is what lets UpgradeAdapter call rewind on
          // it.
          0 -> _ngpAccountUpgrade = UpgradeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpAccountUpgradeMutation.Data(
        upgrade = _ngpAccountUpgrade
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.Data) {
      writer.name("ngpAccountUpgrade")
      UpgradeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upgrade)
    }
  }

  object UpgradeAdapter : Adapter<NgpAccountUpgradeMutation.NgpAccountUpgrade> {
    @JvmField val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.NgpAccountUpgrade {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename makes check throw IllegalStateException, so no NgpAccountUpgrade is
      // ever built without one.
      check(__typename != null) {
        "__typename was not found"
      }

      // Read the same object again from its start for the fragment's fields.
      reader.rewind()
      // The fragment adapter starts reading from the start of the object, so any fields it needs
      // are found wherever they appear.
      val signupFlowState = com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)

      return NgpAccountUpgradeMutation.NgpAccountUpgrade(
              __typename = __typename,
              signupFlowState = signupFlowState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.NgpAccountUpgrade) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields go into the same object, right after
      // __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
