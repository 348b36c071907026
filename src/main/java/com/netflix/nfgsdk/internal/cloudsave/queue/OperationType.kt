package com.netflix.nfgsdk.internal.cloudsave.queue

/** What a queued cloud-save request does; a queue entry keeps the ordinal. */
enum class OperationType {
    SAVE,
    READ,
    DELETE,
    RESOLVE_CONFLICT_LOCAL,
    RESOLVE_CONFLICT_REMOTE,
    GET_IDS,
}
