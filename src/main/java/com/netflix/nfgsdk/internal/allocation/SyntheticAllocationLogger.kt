/*
 * Adds the test cells from a synthetic allocation to the logging context as a JSON map from test
 * id to cell.
 */
package com.netflix.nfgsdk.internal.allocation

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as SyntheticAllocationsMutation
import org.json.JSONObject

internal object SyntheticAllocationLogger {

    @JvmStatic
    fun logAllocations(allocations: List<SyntheticAllocationsMutation.TestCell>) {
        // If a test id repeats, associate keeps only the last cell for it.
        Logger.addContext(
            TestAllocations(JSONObject(allocations.associate { "${it.testId}" to it.cell }))
        )
    }
}
