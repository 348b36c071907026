package com.netflix.mediaclient.service.core

import com.netflix.mediaclient.service.Agent

/** The registered agent whose state the MSL context carries, looked up by this type. */
interface CompositeMetrics : Agent
