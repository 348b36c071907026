// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: a service token's crypto context.
package com.netflix.msl.e;

public interface toString {
}
