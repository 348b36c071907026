package com.netflix.nfgsdk.callbacks

/** The callbacks into the host app that the platform hands out (the activity lifecycle tracker). */
interface ClientCallbacks
