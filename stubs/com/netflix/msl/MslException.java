// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java and msl/client/appboot/AppBootClient.java call it: the failure the message
// context's calls may throw, with its MSL error when it has one.
package com.netflix.msl;

public class MslException extends Exception {
    private final MslError error;

    public MslException() {
        this.error = null;
    }

    public MslException(MslError error, String message) {
        super(message);
        this.error = error;
    }

    public MslError getError() {
        return error;
    }
}
