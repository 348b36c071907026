/* Stand-in for the client-logging library's context of a performance trace in progress (see com.netflix.cl.Logger). */
package com.netflix.cl.model.context

class PerformanceTrace
