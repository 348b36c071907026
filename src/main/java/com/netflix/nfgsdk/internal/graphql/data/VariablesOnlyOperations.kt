package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.type.GetPathInput
import com.netflix.nfgsdk.internal.graphql.data.type.InputItem
import com.netflix.nfgsdk.internal.graphql.data.type.InputObject
import com.netflix.nfgsdk.internal.graphql.data.type.LogLineInput
import com.netflix.nfgsdk.internal.graphql.data.type.MetricEntryInput
import com.netflix.nfgsdk.internal.graphql.data.type.OperationInput
import com.netflix.nfgsdk.internal.graphql.data.type.ReadCoreStatsInput
import com.netflix.nfgsdk.internal.graphql.data.type.RequestInput

/*
 * Operations known only by their variables: each class holds the variables that its variables
 * adapter writes, and nothing else. No document, id, selections or response data of these
 * operations is held, so none of them is an Apollo Operation and none can be sent.
 */

/** $input, written by adapter.CpuFrequencyMetricsInputAdapter. */
data class LogLineOperation(val input: LogLineInput)

/** $input, written by adapter.InputAdapter and adapter.InputRequestVariablesAdapter. */
data class InputRequest(val input: RequestInput)

/** $input, a list, written by adapter.InputListOperationInputAdapter and adapter.InputVariablesAdapter. */
data class InputListOperation(val input: List<InputItem>)

/** $input, written by adapter.InputOperationVariablesAdapter. */
data class InputOperation(val input: OperationInput)

/** $input, a list of metric entries, written by adapter.MetricsInputAdapter. */
data class MetricsInput(val input: List<MetricEntryInput>)

/** $input, written by adapter.PathInputAdapter. */
data class PathOperation(val input: GetPathInput)

/** $input, written by adapter.ProcessorsConfInputAdapter. */
data class ProcessorsConfInput(val input: InputObject)

/** $ngpToken, $gamerAccessToken and $gameplaySessionId, written by adapter.SessionTokensInputAdapter. */
data class SessionTokensInput(
  val ngpToken: String?,
  val gamerAccessToken: String?,
  val gameplaySessionId: String?,
)

/** $input, read through set() by b.ProcFileReaderParseException. */
data class readCoreStats(private val input: ReadCoreStatsInput) {
  fun set(): ReadCoreStatsInput = input
}
