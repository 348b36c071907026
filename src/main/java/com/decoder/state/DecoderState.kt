package com.decoder.state

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class DecoderState {
    var index = 0
    var offset = 0
    var rotation = 0
    var current = '\u0000'
}
