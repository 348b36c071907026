// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the context that marks the
// events logged while the SDK runs in kids mode.
package com.netflix.cl.model.context

class KidsMode
