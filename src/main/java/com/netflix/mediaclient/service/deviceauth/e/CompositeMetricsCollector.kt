package com.netflix.mediaclient.service.deviceauth.e

/** A part that wraps payloads with device auth's MSL crypto: the MSL agent. */
interface CompositeMetricsCollector
