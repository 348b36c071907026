package com.netflix.nfgsdk.internal.playeridentity

/**
 * The outcome of a handle suggestion (UpiSuggestHandleMutation), as the handle screen tells them apart: a handle,
 * no handle left to suggest, too many asks, an answer of another kind, or the failure that kept the answer away.
 */
enum class SuggestHandleStatus {
    Ok,
    NoMoreSuggestHandlesError,
    ThrottledError,
    Unknown,
    ServerInternalError,
    NetworkError,
}
