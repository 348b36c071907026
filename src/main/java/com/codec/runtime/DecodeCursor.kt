package com.codec.runtime

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class DecodeCursor {
    var index = 0
}
