package com.netflix.mediaclient.service.msl

/** What carries the SDK's requests with MSL: the MSL agent, whose dispatch sends them and reads the replies. */
interface MslTransport
