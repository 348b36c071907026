// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: what the message context is handed with an
// incoming payload stream.
package com.netflix.msl.io;

public interface SystemMetricsLogger {
}
