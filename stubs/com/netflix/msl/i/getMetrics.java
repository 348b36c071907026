// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the user the message context names (it names none).
package com.netflix.msl.i;

public interface getMetrics {
}
