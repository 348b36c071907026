// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), written from its one user in the
// first commit, msl/client/RequestContext.java: the output that the message context writes its
// payload to, then closes.
package com.netflix.msl.c;

import java.io.OutputStream;

public abstract class getSnapshot extends OutputStream {
}
