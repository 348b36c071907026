package com.netflix.nfgsdk.internal.cloudsave

/**
 * The outcome of a cloud-save slot request (save, delete), as `slot/MutateSlotRequest` and
 * `slot/SlotActionRequest` map the server's reply. Only the values these requests give.
 */
enum class ResponseStatus {
    OK,
    SLOT_CONFLICT,
    NETWORK,
    INTERNAL,
    BLOB_NAME_NOT_FOUND,
    BLOB_NAME_INVALID,
    BLOB_SIZE_LIMIT_EXCEEDED,
    BLOB_LIMIT_EXCEEDED,
    PLAYER_NOT_SELECTED,
}
