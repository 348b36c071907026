// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: what the message context is handed with an
// incoming payload stream.
package com.netflix.msl.io;

public interface SystemMetricsLogger {
}
