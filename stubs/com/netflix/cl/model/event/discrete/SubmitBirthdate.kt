// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): a birth year was submitted at
// the player gate, whether it passed, at which gate location (its label) and after how many failed attempts.
package com.netflix.cl.model.event.discrete

data class SubmitBirthdate(val isSuccess: Boolean, val location: String?, val attempt: Int)
