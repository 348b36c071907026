package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.games.NetflixResult

/**
 * The outcome of a cloud-save call, as the requests map the server's reply, the storage its
 * failures, and the game gets it as an error code. The callers name it also `SaveStatus`,
 * `SlotStatus`, `CloudSaveError`, `CloudSaveResult`, `ResponseStatus`, `CloudSaveFailureReason`
 * and `CloudSaveOperation` (import aliases). The codes: OK is 0, the
 * platform's -1 (internal), -3 (no player) and -7 (network), the rest -100x.
 */
enum class CloudSaveStatus(val errorCode: Int) {
    OK(0),
    INTERNAL(-1),
    PLAYER_NOT_SELECTED(-3),
    NETWORK(-7),
    SLOT_CONFLICT(-1000),
    DISK_ACCESS(-1001),
    BLOB_NAME_NOT_FOUND(-1002),
    BLOB_NAME_INVALID(-1003),
    BLOB_SIZE_LIMIT_EXCEEDED(-1004),
    BLOB_LIMIT_EXCEEDED(-1006),
    INTERRUPTED_BY_PLAYER_SWITCH(-1007);

    val code: Int get() = errorCode

    /** A reply after which the stored slots still stand for the slot: a read answers from them. */
    val isSuccess: Boolean get() = this == OK || this == BLOB_NAME_NOT_FOUND || isNetworkError

    /** The server could not be asked or did not answer. */
    val isNetworkError: Boolean get() = this == NETWORK || this == INTERNAL

    companion object {
        @JvmStatic
        fun fromCode(code: Int): CloudSaveStatus = entries.firstOrNull { it.errorCode == code } ?: INTERNAL

        @JvmStatic
        fun fromErrorCode(code: Int): CloudSaveStatus = fromCode(code)

        @JvmStatic
        fun fromResult(result: NetflixResult<*>): CloudSaveStatus = result.error?.let { fromCode(it.code) } ?: OK
    }
}
