// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: the user authentication data.
package com.netflix.msl.h;

public interface diff {
}
