// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the failure the message context's calls may throw.
package com.netflix.msl;

public class MslException extends Exception {
}
