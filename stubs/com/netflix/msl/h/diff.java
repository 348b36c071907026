// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the user authentication data.
package com.netflix.msl.h;

public interface diff {
}
