package com.netflix.nfgsdk.internal.graphql.data.type

/*
 * The $input types of the operations that only their variables adapters name
 * (data/VariablesOnlyOperations.kt). No file names a field of any of them, so each is sent as an
 * empty object.
 */
class LogLineInput
class RequestInput
class InputItem
class OperationInput
class MetricEntryInput
class GetPathInput
class InputObject
class ReadCoreStatsInput
