package com.cipher.runtime

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class CharCipherState {
    var index = 0
    var nextKeyChar = '\u0000'
}
