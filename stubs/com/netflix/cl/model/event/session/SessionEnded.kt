// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): how a session ended.
package com.netflix.cl.model.event.session

typealias SessionEnded = com.netflix.cl.Logger.SessionEnded
