/*
 * Converts the PKCE init mutation's JSON response to and from Data using three nested adapters.
 * The outer adapter reads the oAuth2PKCEInit object. The middle adapter reads that object's
 * __typename, and the inner adapter reads codeChallenge, state and authorize_url from the same
 * object. Because that object is read twice, the outer adapter passes it through obj(true), which
 * buffers it so the middle adapter can rewind. On write, the typename and the PKCE fields go flat
 * into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInitResult
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.PkceParams

object OAuth2PKCEInitResponseAdapter {
  object OAuth2PKCEInitAdapter : Adapter<Data> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        Data {
      var oAuth2PKCEInit: OAuth2PKCEInitResult? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) opens and closes the nested object and buffers its fields. Without
          // buffering, the rewind in OAuth2PKCEInitResultAdapter could not return to the object's
          // start.
          0 -> oAuth2PKCEInit = OAuth2PKCEInitResultAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A response without oAuth2PKCEInit makes this non-null assertion throw a
      // NullPointerException.
      return Data(
        oAuth2PKCEInit = oAuth2PKCEInit!!
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
      writer.name("oAuth2PKCEInit")
      OAuth2PKCEInitResultAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.oAuth2PKCEInit)
    }
   val NAMES: List<String> = listOf("oAuth2PKCEInit")
  }

  object OAuth2PKCEInitResultAdapter : Adapter<OAuth2PKCEInitResult> {
    /**
     * Reads one object in two passes: the first takes only __typename, the second takes the PKCE
     * fields.
     */
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        OAuth2PKCEInitResult {
      val __typename: String = run {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // A missing __typename fails here, before any PKCE field is read.
        __typename ?: throw IllegalStateException("__typename was not found")
      }

      // read the same object again for the PKCE parameters
      reader.rewind()
      // PkceParamsAdapter reads fields of the current object without opening a new one, so it must
      // run inside an object the caller has already begun.
      val pkceParams = PkceParamsAdapter.fromJson(reader, customScalarAdapters)
      return OAuth2PKCEInitResult(__typename, pkceParams)
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OAuth2PKCEInitResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the PKCE fields, so they land in the same object as __typename,
      // giving a shape like
      // {"__typename":…,"codeChallenge":"c","state":null,"authorize_url":null}.
      PkceParamsAdapter.toJson(writer, customScalarAdapters, value.pkceParams)
    }
   val NAMES: List<String> = listOf("__typename")
  }

  object PkceParamsAdapter : Adapter<PkceParams> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        PkceParams {
      var codeChallenge: String? = null
      var state: String? = null
      var authorize_url: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> codeChallenge = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> authorize_url = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Only codeChallenge is required. A missing state or authorize_url stays null, so
      // {"codeChallenge":"c"} yields PkceParams("c", null, null).
      return PkceParams(
        codeChallenge = codeChallenge!!, state = state,
        authorize_url = authorize_url
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PkceParams
    ) {
      // All three names are always written, with JSON null for absent optional values.
      writer.name("codeChallenge")
      StringAdapter.toJson(writer, customScalarAdapters, value.codeChallenge)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("authorize_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorize_url)
    }
   val NAMES: List<String> = listOf("codeChallenge", "state", "authorize_url")
  }
}
