/*
 * Checks that the two variables adapters write only their fields, which is why each call sits
 * between a beginObject and endObject supplied by the test. Metric entries with no fields set are
 * written as empty objects, and a null token is written as an explicit JSON null rather than left
 * out.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.netflix.nfgsdk.internal.graphql.data.adapter.MetricsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SessionTokensInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.MetricEntryInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** Variables adapters write their operation's variables under the wire names, inside the object that the caller opens. */
class VariablesOnlyOperationsTest {
    @Test
    fun variablesAreWrittenUnderTheirWireNamesAndANullTokenIsSent() {
        val metrics = buildJsonString {
            beginObject()
            // Two entries with no fields set give [{},{}] under the input key.
            MetricsInputAdapter.toJson(this, CustomScalarAdapters.Empty, MetricsInput(listOf(MetricEntryInput(), MetricEntryInput())))
            endObject()
        }
        assertEquals("""{"input":[{},{}]}""", metrics)

        val tokens = buildJsonString {
            beginObject()
            SessionTokensInputAdapter.toJson(this, CustomScalarAdapters.Empty, SessionTokensInput("ngp", null, "session-1"))
            endObject()
        }
        // Fields are written in constructor order, and gamerAccessToken is present with a null
        // value.
        assertEquals("""{"ngpToken":"ngp","gamerAccessToken":null,"gameplaySessionId":"session-1"}""", tokens)
    }
}
