/*
 * Converts the account query's response between JSON and its data classes using Apollo Kotlin
 * adapters. AccountDataAdapter reads the top-level "account" key and passes that object to
 * AccountAdapter through a buffered, nullable wrapper. AccountAdapter reads __typename, then
 * rewinds so the shared fragment adapter can read its own fields from the same object. Writing
 * mirrors this: both adapters add their name/value pairs to one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as AccountQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragmentAdapters

public object AccountQueryAdapters {
    public object AccountAdapter : Adapter<AccountQuery.Account> {
        /**
         * Keys are matched by index, so the 0 branch below relies on "__typename" staying first in
         * this list.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AccountQuery.Account {
            var _typename: String? = null

            // Any selectName result other than 0 ends the loop, so _typename stays null if the key
            // never came.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before the fragment is parsed.
            check(_typename != null) {
                "__typename was not found"
            }

            // Read the same object again for the fragment's fields.
            reader.rewind()
            // rewind works here only because AccountDataAdapter wraps this adapter with obj(true),
            // which buffers the object so it can be read twice.
            val accountFragment =
                AccountFragmentAdapters.AccountFragmentAdapter.fromJson(reader, customScalarAdapters)
            return AccountQuery.Account(
                __typename = _typename,
                accountFragment = accountFragment
            )
        }

        /**
         * Writes only name/value pairs into an object the caller has already opened, and the
         * fragment adapter then adds its fields to that same object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccountQuery.Account
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            AccountFragmentAdapters.AccountFragmentAdapter.toJson(
                writer,
                customScalarAdapters,
                value.accountFragment
            )
        }
    }

    public object AccountDataAdapter : Adapter<AccountQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AccountQuery.Data {
            var account: AccountQuery.Account? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) supplies the object braces and the buffering that AccountAdapter
                    // needs for rewind, and nullable() turns a JSON null into a null account.
                    0 -> account =
                            AccountAdapter.obj(true)
                                .nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // account stays null both when the key is absent and when its value is null.
            return AccountQuery.Data(
                account = account,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccountQuery.Data
        ) {
            writer.name("account")
            AccountAdapter.obj(true)
                .nullable().toJson(writer, customScalarAdapters, value.account)
        }
    }
}
