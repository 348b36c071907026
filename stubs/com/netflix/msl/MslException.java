// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: the failure the message context's calls may throw.
package com.netflix.msl;

public class MslException extends Exception {
}
