// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: a message's debug context.
package com.netflix.msl.c;

public interface getMetrics {
}
