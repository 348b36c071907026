// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as the MSL agent calls it: the
// response code of an MSL error, which tells the client what to do about it.
package com.netflix.msl.c

/** What an MSL error asks of the client. */
enum class putMetric {
    /** Drop the device's MSL credentials and start over. */
    RESET,

    /** Sign the user in again: the user's MSL tokens are no longer accepted. */
    REAUTHENTICATE,

    /** Send the same request again. */
    RETRY,

    /** Nothing to do: the request failed. */
    FAIL,
}
