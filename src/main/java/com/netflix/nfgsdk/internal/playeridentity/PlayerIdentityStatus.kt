package com.netflix.nfgsdk.internal.playeridentity

/**
 * The outcome of a player-identity request (set handle, check handle availability), as SetHandleRequest and
 * CheckHandleAvailabilityRequest map the reply's type or the failure, and the identity screen tells them apart.
 */
enum class PlayerIdentityStatus {
    Ok,
    ModerationError,
    UnavailableError,
    ValidationError,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
    Unknown,
}
