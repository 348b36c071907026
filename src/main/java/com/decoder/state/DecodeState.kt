package com.decoder.state

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class DecodeState {
    var index = 0
    var position = 0
    var current = '\u0000'
    var previous = '\u0000'
}
