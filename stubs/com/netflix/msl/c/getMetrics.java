// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: a message's debug context.
package com.netflix.msl.c;

public interface getMetrics {
}
