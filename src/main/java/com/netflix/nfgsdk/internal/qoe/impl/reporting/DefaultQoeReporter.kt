package com.netflix.nfgsdk.internal.qoe.impl.reporting

import com.netflix.nfgsdk.internal.qoe.api.reporting.QoeReporter

/** The reporter that the QoE manager makes when it is sampled in. */
class DefaultQoeReporter : QoeReporter
