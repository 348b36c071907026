// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as its one user,
// msl/client/RequestContext.java, calls it: the message context that a request message
// is built from (its capability flags, user, debug context, user authentication data, key request data, service
// token crypto contexts, the payload it writes and the remote entity identity), as RequestContext implements it.
package com.netflix.msl.c;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.io.SystemMetricsLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public interface equals {
    /** The kind of request for user authentication data. */
    enum set {
    }

    Map<String, com.netflix.msl.e.toString> putMetric();

    boolean diff();

    boolean createMetrics();

    boolean getMetrics();

    boolean isValid();

    boolean equals();

    boolean CompositeMetricsCollector();

    getMetrics getSnapshot();

    String CompositeMetricsCollectorBuilder();

    com.netflix.msl.h.diff diff(set srcType, boolean useSpecifiedUserAuthData, boolean includeUserAuthData);

    com.netflix.msl.i.getMetrics CompositeMetrics();

    void CompositeMetrics(createMetrics builder, boolean renewable) throws MslException;

    Set<com.netflix.msl.b.CompositeMetrics> set() throws MslKeyExchangeException;

    void set(SystemMetricsLogger source, InputStream payload);

    void set(getSnapshot output) throws IOException;

    String getMetric();
}
