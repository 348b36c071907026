/* Stand-in for the client-logging library's one-off events (see com.netflix.cl.Logger): what ErrorOccurred is. */
package com.netflix.cl.model.event.discrete

interface DiscreteEvent
