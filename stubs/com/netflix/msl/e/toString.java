// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: a service token's crypto context.
package com.netflix.msl.e;

public interface toString {
}
