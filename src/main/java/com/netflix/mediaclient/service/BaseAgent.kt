package com.netflix.mediaclient.service

/** The platform's agents' base under the name the MSL agent gives it. */
typealias BaseAgent = ServiceAgent
