package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation as SignupAccountConfirmMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment as AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters as AccountFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

/**
 * SignupAccountConfirmAdapters contains the JSON adapters for the ngpSignupAccountConfirm response.
 */
object SignupAccountConfirmAdapters {
    /**
     * AccountFieldsAdapter reads and writes the account's __typename together with its fragment fields.
     */
    object AccountFieldsAdapter : Adapter<SignupAccountConfirmMutation.Account> {
        /**
         * Only __typename is read in this first pass. The fragment fields are read from the same
         * object after the rewind.
         */
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupAccountConfirmMutation.Account {
            var __typename: String? = null

            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // An account object without __typename fails here instead of producing a partial
            // Account.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // the fragment is read from the same object again
            reader.rewind()
            // rewind needs a buffered reader. SignupAccountAdapter provides one by reading this
            // object through obj(true).
            val accountFieldReadResult: AccountFields = AccountFieldsAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)
            return SignupAccountConfirmMutation.Account(
                __typename = __typename,
                accountFields = accountFieldReadResult
            )
        }

        /**
         * The caller's obj wrapper opens the object, so the fragment fields are written flat after
         * __typename in that same object. This mirrors how fromJson reads them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupAccountConfirmMutation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            AccountFieldsAdapters.AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }
    }

    /**
     * SignupAccountAdapter reads and writes the ngpSignupAccountConfirm object with its account and signup flow state.
     */
    object SignupAccountAdapter : Adapter<SignupAccountConfirmMutation.NgpSignupAccountConfirm> {
        /**
         * The order here fixes the indices in the when below: 0 is __typename and 1 is account.
         */
        val names = listOf("__typename", "account")

        /**
         * reads content from [JsonReader].
         * @param reader [JsonReader] to read from
         * @param customScalarAdapters custom scalar adapters
         * @return the parsed object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupAccountConfirmMutation.NgpSignupAccountConfirm {
            var __typename: String? = null
            var account: SignupAccountConfirmMutation.Account? = null

            // The loop runs until selectName returns -1 at the end of the object. Only then is the
            // signup flow state fragment read, after a rewind.
            while (true) {
                val selectName = reader.selectName(names)
                when (selectName) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // account may be JSON null, which nullable() turns into null. obj(true)
                    // buffers the object so AccountFieldsAdapter can rewind it.
                    1 -> account = AccountFieldsAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> {
                        // __typename is required. A missing one fails before the fragment is read.
                        if (__typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        // the fragment is read from the same object again
                        reader.rewind()
                        // This second read works only because ConfirmAdapter passes this object
                        // through obj(true), which buffers it.
                        val signupResult: SignupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
                        return SignupAccountConfirmMutation.NgpSignupAccountConfirm(
                            __typename = __typename,
                            account = account,
                            signupFlowState = signupResult
                        )
                    }
                }
            }
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupAccountConfirmMutation.NgpSignupAccountConfirm) {
            // The fragment fields follow account in the same object, matching the single object
            // that fromJson rewinds over.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("account")
            // A null account is written as JSON null.
            AccountFieldsAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.account)

            SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }

    /**
     * ConfirmAdapter reads and writes the ngpSignupAccountConfirm response data.
     */
    object ConfirmAdapter : Adapter<SignupAccountConfirmMutation.Data> {
        val names = listOf("ngpSignupAccountConfirm")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupAccountConfirmMutation.Data {
            var ngpSignupAccountConfirm: SignupAccountConfirmMutation.NgpSignupAccountConfirm? = null

            // An absent or null ngpSignupAccountConfirm leaves the value null. Data accepts that,
            // so there is no non-null check here.
            while (reader.selectName(names) == 0) {
                ngpSignupAccountConfirm = SignupAccountAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }

            return SignupAccountConfirmMutation.Data(ngpSignupAccountConfirm)
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupAccountConfirmMutation.Data) {
            writer.name("ngpSignupAccountConfirm")
            SignupAccountAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpSignupAccountConfirm)
        }
    }
}
