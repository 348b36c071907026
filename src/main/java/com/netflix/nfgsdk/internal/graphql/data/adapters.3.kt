/*
 * Converts the JSON response of the NgpSSOLogin mutation to and from its Kotlin model classes,
 * with one adapter object per model type. Reading starts at NgpSsoLoginDataAdapter, which passes
 * the ngpSSOLogin object to NgpSsoLoginAdapter. That adapter reads __typename, then rewinds so
 * that LoginSuccessAdapter or LoginFailureAdapter can read the same object, and these in turn use
 * AccountAdapter and LocalizedStringAdapter. None of the read or write methods opens or closes a
 * JSON object itself; nested objects are wrapped with obj(), which does that around them. Writing
 * follows the same path and puts fragment fields into the enclosing object next to __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Account
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.NgpSsoLogin
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data as NgpSsoLoginData
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialListBlocksEndAdapter as LoginFailureCauseAdapter

object NgpSSOLoginMutationResponseAdapter {
    /**
     * Reads an account object in two passes: first its __typename, then the whole object again for
     * AccountFragmentAdapter. For this reason the reader it gets must support rewind.
     */
    object AccountAdapter : Adapter<Account> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
            return read(reader, customScalarAdapters);
        }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
          write(writer, customScalarAdapters, value);
  }
    /**
     * Only __typename is selected in the first pass, so every other account field is left for the
     * fragment pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: Account) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes straight after __typename with no name of its own, so its
        // output shares the account object.
        AccountFragmentAdapters.AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
    }

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
        var typename: String? = null
        var accountFragment: AccountFragment? = null
        // Each call to selectName moves to the next field it can match. The loop ends once
        // selectName returns an index outside this single-entry list. If __typename appears twice,
        // the later value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename makes this throw IllegalStateException, because the fragment pass
        // and the model both need it.
        check(typename != null) {
            "__typename was not found"
        }
        // The loop has already read past the object's fields. Without rewinding, the fragment
        // adapter would start at the end of the object and find nothing.
        reader.rewind()
        accountFragment=AccountFragmentAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)
        return Account(
            __typename = typename,
            accountFragment = accountFragment
        )
    }
  }
    /**
     * Adapter for the top-level data object, whose only selected field is ngpSSOLogin.
     */
    object NgpSsoLoginDataAdapter : Adapter<NgpSsoLoginData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSsoLoginData {
            return read(reader, customScalarAdapters);
        }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSsoLoginData) {
          write(writer, customScalarAdapters, value);
  }
    val RESPONSE_NAMES: List<String> = listOf("ngpSSOLogin")

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSsoLoginData {
        var ngpSSOLogin: NgpSsoLogin? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object, because NgpSsoLoginAdapter.read rewinds it.
                // nullable() turns a JSON null into null. A response without the key also leaves
                // ngpSSOLogin null.
                0 -> ngpSSOLogin = NgpSsoLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NgpSsoLoginData(
            ngpSSOLogin = ngpSSOLogin
        )
    }

    fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: NgpSsoLoginData) {
        writer.name("ngpSSOLogin")
        NgpSsoLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSSOLogin)
    }
  }
    /**
     * Adapter for the object holding a single optional string, used by LoginFailure.
     */
    object LocalizedStringAdapter : Adapter<LocalizedString> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
            return read(reader, customScalarAdapters);
        }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedString) {
          write(writer, customScalarAdapters, value);
  }
    val RESPONSE_NAMES: List<String> = listOf("value")

    fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LocalizedString) {
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
        var value: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts JSON null, and value also stays null when the
                // field is absent.
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocalizedString(
            value = value
        )
    }
  }
    /**
     * Reads the login result, whose __typename decides which inline fragment, if any, gets filled.
     */
    object NgpSsoLoginAdapter : Adapter<NgpSsoLogin> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSsoLogin {
            return read(reader, customScalarAdapters);
        }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSsoLogin) {
          write(writer, customScalarAdapters, value);
  }
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSsoLogin {
        var typename: String? = null
        var onLoginSuccess: LoginSuccess? = null
        var onLoginFailure: LoginFailure? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typename != null) {
            "__typename was not found"
        }
        // Each matching inline fragment is read again from the start of the object
        reader.rewind()
        // possibleTypes(...).evaluate(...) is true when typename is among the listed types. For
        // example, typename "NGPSSOLoginSuccess" fills onLoginSuccess and leaves onLoginFailure
        // null, while a typename matching neither listed type leaves both null.
        onLoginSuccess=(if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), typename)) LoginSuccessAdapter.read(reader, customScalarAdapters) else null)
        // The success branch may have moved the reader, so it is rewound again before the failure
        // fragment is checked.
        reader.rewind()
        onLoginFailure=(if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), typename)) LoginFailureAdapter.read(reader, customScalarAdapters) else null)
        return NgpSsoLogin(
            __typename = typename,
            onLoginSuccess = onLoginSuccess,
            onLoginFailure = onLoginFailure
        )
    }

    /**
     * Fragment fields are written into the same object after __typename, and only for fragments
     * that are set. A value with both fragments null writes __typename alone.
     */
    fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: NgpSsoLogin) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onLoginSuccess != null) {
            LoginSuccessAdapter.write(writer, customScalarAdapters, value.onLoginSuccess)
        }
        if (value.onLoginFailure != null) {
            LoginFailureAdapter.write(writer, customScalarAdapters, value.onLoginFailure)
        }
    }
  }
    /**
     * Reads the failure fragment's fields from the already rewound login object.
     */
    object LoginFailureAdapter : Adapter<LoginFailure> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailure {
            return read(reader, customScalarAdapters);
        }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginFailure) {
          write(writer, customScalarAdapters, value);
  }
    /**
     * selectName returns the list index: 0 for cause and 1 for localizedString.
     */
    val RESPONSE_NAMES: List<String> = listOf("cause", "localizedString")

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailure {
        var cause: LoginFailureCause? = null
        var localizedString: LocalizedString? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cause = LoginFailureCauseAdapter.fromJson(reader, customScalarAdapters)
                // An unbuffered obj() is used here because LocalizedStringAdapter.read never
                // rewinds. nullable() maps a JSON null to null.
                1 -> localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If cause was never read, the !! throws NullPointerException. A missing localizedString
        // stays null.
        return LoginFailure(
            cause = cause!!,
            localizedString = localizedString
        )
    }

    fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: LoginFailure) {
        writer.name("cause")
        LoginFailureCauseAdapter.toJson(writer, customScalarAdapters, value.cause)
        writer.name("localizedString")
        // localizedString is always written by name, even when it is null.
        LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }
    /**
     * Reads the success fragment, which holds a single required account object.
     */
    object LoginSuccessAdapter : Adapter<LoginSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginSuccess {
            return read(reader, customScalarAdapters);
        }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LoginSuccess) {
            write(writer, customScalarAdapters, value);
    }
    val RESPONSE_NAMES: List<String> = listOf("account")

    fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): LoginSuccess {
        var account: Account? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the account object so that AccountAdapter.read can rewind it
                // for its fragment pass. Without nullable(), a JSON null here is not turned into
                // null.
                0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the account field is missing, the !! throws NullPointerException.
        return LoginSuccess(
            account = account!!
        )
    }

      fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: LoginSuccess) {
        writer.name("account")
        // Writing uses the same buffered obj(true) wrapper as reading, and it opens and closes the
        // account object around AccountAdapter.write.
        AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }
}
