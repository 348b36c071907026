package com.strings.cipher

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class CipherState {
    var key = 0
    var index = 0
}
