package com.cipher.core

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class CipherState {
    var seed = 0
    var index = 0
}
