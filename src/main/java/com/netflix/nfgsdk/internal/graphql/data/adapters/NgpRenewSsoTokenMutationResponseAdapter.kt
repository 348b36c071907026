/*
 * Reads and writes the renewSsoToken result by hand rather than through obj() wrappers.
 * Data.fromJson finds the root field and treats a JSON null as no outcome. Otherwise readOutcome
 * opens the object, collects __typename, ssoToken and reason, and closes it, and the __typename
 * then chooses which outcome part is built. toJson mirrors this: it writes the object with
 * __typename plus only the fields of the part that is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.netflix.nfgsdk.internal.graphql.data.NgpRenewSsoTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementCount as SsoTokenNotRenewed
import com.netflix.nfgsdk.internal.graphql.data.type.FetchDirection as SsoTokenRenewed
import com.netflix.nfgsdk.internal.graphql.data.type.b.MobileConnection as RenewalFailureReasonAdapter

/*
 * The response adapter of NgpRenewSSOToken. It follows the
 * operation's Data (which follows its caller, RenewSsoTokenRequest) and the SSOTokenRenewalOutcome union. The root
 * field renewSsoToken is one outcome object: its __typename, the renewed ssoToken or the reason it was not renewed.
 */
object NgpRenewSsoTokenMutationResponseAdapter {
  object Data : Adapter<NgpRenewSsoTokenMutation.Data> {
    const val FIELD = "renewSsoToken"

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRenewSsoTokenMutation.Data {
      var outcome: NgpRenewSsoTokenMutation.RenewSsoToken? = null
      // selectName returns 0 for the one root name and a different value once the names run out,
      // which ends the loop. If the key repeated, the later outcome would replace the earlier one.
      while (reader.selectName(listOf(FIELD)) == 0) {
        // Checks for null first because readOutcome calls beginObject, which needs an object
        // token.
        outcome = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else readOutcome(reader, customScalarAdapters)
      }
      return NgpRenewSsoTokenMutation.Data(outcome)
    }

    private fun readOutcome(reader: JsonReader, adapters: CustomScalarAdapters): NgpRenewSsoTokenMutation.RenewSsoToken {
      var typename: String? = null
      var ssoToken: String? = null
      var reason: com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo? = null
      // Opened here and closed by the endObject after the loop. Closing is needed so the outer
      // loop in fromJson continues at the next root name.
      reader.beginObject()
      loop@ while (true) {
        when (reader.selectName(listOf("__typename", "ssoToken", "reason"))) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)
          1 -> ssoToken = NullableStringAdapter.fromJson(reader, adapters)
          2 -> reason = RenewalFailureReasonAdapter.nullable().fromJson(reader, adapters)
          else -> break@loop
        }
      }
      reader.endObject()
      // Throws IllegalStateException when the outcome object has no __typename.
      checkNotNull(typename) { "__typename was not found" }
      // Both fields are read whatever the type, and the typename decides which is kept. Example: a
      // typename equal to SsoTokenRenewed.type().name with ssoToken "t" gives a success part
      // holding "t" and a null failure part; a name equal to neither leaves both null.
      return NgpRenewSsoTokenMutation.RenewSsoToken(
        typename,
        if (typename == SsoTokenRenewed.type().name) NgpRenewSsoTokenMutation.OnRenewSsoTokenSuccess(ssoToken) else null,
        if (typename == SsoTokenNotRenewed.type.name) NgpRenewSsoTokenMutation.OnRenewSsoTokenFailure(reason) else null,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRenewSsoTokenMutation.Data) {
      writer.name(FIELD)
      // run returns from toJson right after writing JSON null, so no object is opened for a
      // missing outcome.
      val outcome = value.renewSsoToken ?: run { writer.nullValue(); return }
      writer.beginObject().name("__typename").value(outcome.__typename)
      outcome.onRenewSsoTokenSuccess?.let { writer.name("ssoToken"); NullableStringAdapter.toJson(writer, customScalarAdapters, it.ssoToken) }
      // reason is written only when the failure part exists, even if its reason is itself null.
      outcome.onRenewSsoTokenFailure?.let { writer.name("reason"); RenewalFailureReasonAdapter.nullable().toJson(writer, customScalarAdapters, it.reason) }
      writer.endObject()
    }
  }
}
