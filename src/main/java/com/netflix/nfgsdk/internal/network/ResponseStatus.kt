package com.netflix.nfgsdk.internal.network

/**
 * Response status for network requests.
 */
enum class ResponseStatus {
    Ok,
    /**
     * Unknown means the call returned without errors but gave no usable value, such as a blank
     * token.
     */
    Unknown,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError
}
