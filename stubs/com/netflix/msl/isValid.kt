// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as the MSL agent calls it.
package com.netflix.msl

/** What the MSL client holds at one moment: the user ids it keeps tokens for. */
class isValid(val userIds: Set<String>)
