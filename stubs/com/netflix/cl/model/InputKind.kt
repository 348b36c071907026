// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the kinds of input that the
// compiled callers validate, nothing more.
package com.netflix.cl.model

@Suppress("EnumEntryName")
enum class InputKind {
    publicHandle,
}
