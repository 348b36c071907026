// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the key request data.
package com.netflix.msl.b;

public interface CompositeMetrics {
}
