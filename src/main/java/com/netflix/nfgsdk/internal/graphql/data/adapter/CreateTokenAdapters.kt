/*
 * Converts the JSON response of the websocket access-token mutation into CreateTokenOperation
 * values and back, with one adapter per nesting level. CreateTokenDataAdapter reads the single
 * root field through a buffered CreateTokenResultAdapter. That adapter reads __typename, rewinds,
 * and hands the same object to CreateTokenSuccessAdapter or CreateTokenFailureAdapter, depending
 * on which type name matches. Each fromJson loops over selectName with its own RESPONSE_NAMES, so
 * a name's index in that list must match its when branch. Writing runs top-down through the same
 * adapters, emitting name/value pairs into objects the caller or obj() has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation as CreateTokenOperation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenReason as FailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.FailureReasonAdapter

public object CreateTokenAdapters {
  public object CreateTokenDataAdapter : Adapter<CreateTokenOperation.Data> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("ngpCreateGamingWebSocketAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTokenOperation.Data {
      var ngpCreateGamingWebSocketAccessToken:
          CreateTokenOperation.TokenResult? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens and closes the nested object and buffers it, which the result adapter
          // needs for its reader.rewind() calls.
          0 -> ngpCreateGamingWebSocketAccessToken =
              CreateTokenResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The field is non-null in Data, so an absent root field makes the !! throw a
      // NullPointerException here rather than later.
      return CreateTokenOperation.Data(
        ngpCreateGamingWebSocketAccessToken = ngpCreateGamingWebSocketAccessToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTokenOperation.Data,
    ) {
      writer.name("ngpCreateGamingWebSocketAccessToken")
      CreateTokenResultAdapter.obj(
          true).toJson(writer, customScalarAdapters, value.ngpCreateGamingWebSocketAccessToken)
    }
  }

  public object CreateTokenResultAdapter : Adapter<CreateTokenOperation.TokenResult> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTokenOperation.TokenResult {
      var __typename: kotlin.String? = null

      // Only __typename is matched in this first pass; the loop ends on any index other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the concrete type cannot be chosen, so a response object lacking it
      // throws IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each possible type is read again from the start of the object.
      reader.rewind()
      // evaluate is true when __typename is among the listed possible types; for example
      // "NGPCreateGamingWebSocketAccessTokenSuccess" yields a Success built from the token and
      // nonce fields, while the failure half stays null.
      val nGPCreateGamingWebSocketAccessTokenSuccess = if (possibleTypes("NGPCreateGamingWebSocketAccessTokenSuccess")
              .evaluate(customScalarAdapters.variables(), __typename)) {
        CreateTokenSuccessAdapter.fromJson(reader, customScalarAdapters) } else { null }
      // Rewinding again lets the failure adapter start from the first field, however far the
      // success adapter read.
      reader.rewind()
      val nGPCreateGamingWebSocketAccessTokenFailure = if (possibleTypes("NGPCreateGamingWebSocketAccessTokenFailure")
              .evaluate(customScalarAdapters.variables(), __typename)) {
        CreateTokenFailureAdapter.fromJson(reader, customScalarAdapters) } else { null }
      // The two type names differ, so at most one of success and failure is non-null, and an
      // unrecognised __typename leaves both null.
      return CreateTokenOperation.TokenResult(__typename,
          nGPCreateGamingWebSocketAccessTokenSuccess, nGPCreateGamingWebSocketAccessTokenFailure)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTokenOperation.TokenResult,
    ) {
      // __typename is written first and the fragment fields follow in the same object, so the
      // output is as flat as the input it was read from.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A fragment is written only when present; if both are null, the object carries just
      // __typename.
      if (value.success != null) {
        CreateTokenSuccessAdapter.toJson(writer, customScalarAdapters,
            value.success!!)
      }
      if (value.failure != null) {
        CreateTokenFailureAdapter.toJson(writer, customScalarAdapters, value.failure!!)
      }
    }
  }

  public object CreateTokenFailureAdapter : Adapter<CreateTokenOperation.Failure> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTokenOperation.Failure {
      var reason: FailureReason? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = FailureReasonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing reason makes the !! throw a NullPointerException.
      return CreateTokenOperation.Failure(
        reason = reason!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTokenOperation.Failure,
    ) {
      writer.name("reason")
      FailureReasonAdapter.toJson(writer, customScalarAdapters,
          value.reason)
    }
  }

  public object CreateTokenSuccessAdapter : Adapter<CreateTokenOperation.Success> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("gamingWebSocketAccessToken", "nonceB64")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTokenOperation.Success {
      var gamingWebSocketAccessToken: kotlin.String? = null
      var nonceB64: kotlin.String? = null

      while (true) {
        // Fields may arrive in any order; index 0 fills the token and index 1 fills nonceB64.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gamingWebSocketAccessToken =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nonceB64 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, and if either is absent its !! throws.
      return CreateTokenOperation.Success(
        gamingWebSocketAccessToken = gamingWebSocketAccessToken!!,
        nonceB64 = nonceB64!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTokenOperation.Success,
    ) {
      // The output order is always token then nonce, independent of the order in which they were
      // read.
      writer.name("gamingWebSocketAccessToken")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.gamingWebSocketAccessToken)
      writer.name("nonceB64")
      StringAdapter.toJson(writer, customScalarAdapters, value.nonceB64)
    }
  }
}
