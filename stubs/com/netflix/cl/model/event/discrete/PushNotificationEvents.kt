// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the push and local
// notification events, with the fields their callers set; nothing is sent.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo

class PushNotificationReceived(val delay: Long, val consent: Boolean, val time: Long, val trackingInfo: TrackingInfo)

class PushNotificationPresented(val consent: Boolean, val time: Long, val trackingInfo: TrackingInfo)

class PushNotificationAcknowledged(val time: Long, val consent: Boolean, val trackingInfo: TrackingInfo)

class PushNotificationDismissed(val time: Long, val consent: Boolean, val trackingInfo: TrackingInfo)

class LocalNotificationScheduled(val scheduleTime: Long, val payload: String, val time: Long, val trackingInfo: TrackingInfo)
