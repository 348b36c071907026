/*
 * Reads and writes the response of the guest-account signup mutation through a chain of three
 * adapters: GuestAccountAdapter handles the top-level data object, AccountAdapter the
 * ngpSignupGuestAccount object, and TypenameAdapter its account object. AccountAdapter and
 * TypenameAdapter each read their own fields first. They then rewind the reader and let a fragment
 * adapter (SignupFlowStateAdapter or AccountFragmentAdapter) read the same object again. Because
 * of this, the parent must hand them the object through obj(true), which buffers it and makes
 * rewinding possible. On writing, fragment fields go straight into the current object rather than
 * under a name of their own.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as SignupGuestAccount
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters as AccountInfoAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object SignupGuestAccountAdapters {
  object GuestAccountAdapter : Adapter<SignupGuestAccount.Data> {
    val responseNames: List<String> = listOf(
      "ngpSignupGuestAccount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccount.Data {
      // Stays null when the field is missing or JSON null; Data is built either way.
      var ngpSignupGuestAccount: SignupGuestAccount.NgpSignupGuestAccount? = null

      while (true) {
      when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so AccountAdapter can rewind it; nullable() lets a
          // JSON null pass through as null.
          0 -> ngpSignupGuestAccount = AccountAdapter.obj(true).nullable().fromJson(reader,
          customScalarAdapters)
          else -> break
        }
      }

    return SignupGuestAccount.Data(
        ngpSignupGuestAccount = ngpSignupGuestAccount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccount.Data
    ) {
      writer.name("ngpSignupGuestAccount")

      AccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpSignupGuestAccount)
    }
  }

  object AccountAdapter : Adapter<SignupGuestAccount.NgpSignupGuestAccount> {
    val responseNames: List<String> = listOf(
      "__typename",
      "account"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccount.NgpSignupGuestAccount {
      var __typename: String? = null
      var account: SignupGuestAccount.Account? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> account = TypenameAdapter.obj(true).nullable().fromJson(reader,
          customScalarAdapters)
          else -> break
        }
      }

    // __typename is the only required field here, and account may stay null; for example, an
    // object holding only "account": null fails at this check.
    if (__typename == null) throw IllegalStateException("__typename was not found")

      // Goes back to the start of this object so SignupFlowStateAdapter can read its own fields
      // from it; this works because obj(true) in GuestAccountAdapter delivered the object
      // buffered.
      reader.rewind()
      val signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)

      return SignupGuestAccount.NgpSignupGuestAccount(
        __typename = __typename,
        account = account,
        signupFlowState = signupFlowState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccount.NgpSignupGuestAccount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("account")
      TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.account)

      // No name is written first, so the fragment's fields land in the same object as __typename
      // and account.
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }

  object TypenameAdapter : Adapter<SignupGuestAccount.Account> {
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccount.Account {
      var __typename: String? = null

    while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    if (__typename == null) throw IllegalStateException("__typename was not found")

    // Rewinding lets AccountFragmentAdapter read the same account object from its start; the
    // obj(true) wrapper at the account field in AccountAdapter makes that possible.
    reader.rewind()
      val accountInfo = AccountInfoAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)

    return SignupGuestAccount.Account(
      __typename = __typename,
        accountInfo = accountInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccount.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AccountInfoAdapters.AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountInfo)
    }
  }
}
