package com.netflix.msl.client;

/**
 * The key request data provider of a client request message context (RequestContext): the key request data that
 * a request message carries, or null for none. RequestContext is its one user.
 */
public interface getMetrics {
    com.netflix.msl.b.CompositeMetrics SystemMetrics();
}
