// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: what the message context is handed with the
// renewable flag.
package com.netflix.msl.c;

public interface createMetrics {
}
