// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the output that the message context writes its
// payload to, then closes.
package com.netflix.msl.c;

import java.io.OutputStream;

public abstract class getSnapshot extends OutputStream {
}
