/*
 * Turns the oAuth2Login response into nested Kotlin objects and back. DataAdapter reads the
 * top-level "oAuth2Login" field through OAuth2LoginAdapter, which takes __typename, rewinds and
 * hands the same JSON object to AccountAdapter. AccountAdapter reads "account" through
 * AccountFieldsAdapter, which likewise takes __typename, rewinds and lets AccountFragmentAdapter
 * read the rest. Each toJson walks the same chain, writing a wrapper's fields and its delegate's
 * fields into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation as OAuth2LoginOperation

// Response adapters for the oAuth2Login result
internal object OAuth2LoginResponseAdapter {

  internal object AccountFieldsAdapter : com.apollographql.apollo3.api.Adapter<OAuth2LoginOperation.Account> {

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OAuth2LoginOperation.Account {
      // Only __typename is picked out here; the loop stops once selectName gives anything but 0,
      // and the fragment fields are left for the second pass.
      var typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException before any fragment parsing starts.
      check(typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // After the rewind the fragment adapter reads the whole object from its first field.
      val accountFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)
      return OAuth2LoginOperation.Account(
          typename = typename,
          accountFragment = accountFragment
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OAuth2LoginOperation.Account) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // No name is written here: the fragment's fields go into the same object as __typename,
      // mirroring the rewind on the read side.
      com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters.AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  internal object DataAdapter : com.apollographql.apollo3.api.Adapter<OAuth2LoginOperation.Data> {

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OAuth2LoginOperation.Data {
      var oAuth2Login: OAuth2LoginOperation.OAuth2Login? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested object and buffers it, which OAuth2LoginAdapter's rewind
          // depends on.
          0 -> oAuth2Login = OAuth2LoginAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response lacks oAuth2Login, !! throws NullPointerException rather than returning
      // partial data.
      return OAuth2LoginOperation.Data(
          oAuth2Login = oAuth2Login!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OAuth2LoginOperation.Data) {
      writer.name("oAuth2Login")
      OAuth2LoginAdapter.obj(true).toJson(writer, customScalarAdapters, value.oAuth2Login)
    }

    val RESPONSE_NAMES = listOf("oAuth2Login")
  }

  internal object OAuth2LoginAdapter : com.apollographql.apollo3.api.Adapter<OAuth2LoginOperation.OAuth2Login> {

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OAuth2LoginOperation.OAuth2Login {
      var typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the account field
      reader.rewind()
      // AccountAdapter is not wrapped in obj: it reads "account" from the object
      // OAuth2LoginAdapter is already inside, so {"__typename":..., "account":{...}} yields a
      // LoginResult holding that account.
      val loginResult = AccountAdapter.fromJson(reader, customScalarAdapters)
      return OAuth2LoginOperation.OAuth2Login(
          typename = typename,
          loginResult = loginResult
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OAuth2LoginOperation.OAuth2Login) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // This writes "account" beside __typename rather than inside a nested object.
      AccountAdapter.toJson(writer, customScalarAdapters, value.loginResult)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  internal object AccountAdapter : com.apollographql.apollo3.api.Adapter<OAuth2LoginOperation.LoginResult> {

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OAuth2LoginOperation.LoginResult {
      var account: OAuth2LoginOperation.Account? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The account object is buffered too, because AccountFieldsAdapter rewinds within it.
          0 -> account = AccountFieldsAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "account" key makes !! throw NullPointerException.
      return OAuth2LoginOperation.LoginResult(
          account = account!!
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OAuth2LoginOperation.LoginResult) {
      writer.name("account")
      AccountFieldsAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }

    val RESPONSE_NAMES = listOf("account")
  }
}
