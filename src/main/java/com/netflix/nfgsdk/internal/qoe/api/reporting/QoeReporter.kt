package com.netflix.nfgsdk.internal.qoe.api.reporting

/** The QoE manager's reporter, when it is sampled in; nothing reports through it yet, so it has no members. */
interface QoeReporter
