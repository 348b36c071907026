package com.cipher.state

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class TableCursor {
    var index = 0
    var value = '\u0000'
}
