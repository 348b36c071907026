// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: the user the message context names (it names none).
package com.netflix.msl.i;

public interface getMetrics {
}
