package com.netflix.mediaclient.service.msl

/** A request that the MSL agent sends (MslTokenSource.addRequest). */
interface MSLRequest
