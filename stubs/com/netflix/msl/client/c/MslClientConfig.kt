// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as the MSL agent calls it: the two
// things an MSL client is made from. The agent implements both (MslAuthConfig, AppMslContext).
package com.netflix.msl.client.c

/** The client's authentication configuration. */
interface getMetrics

/** The MSL context: the device and user that the client's messages speak for. */
interface isValid
