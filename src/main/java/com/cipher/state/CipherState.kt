package com.cipher.state

/** Working state of a hidden-string loop: the fields it reads and writes, nothing that decodes. */
class CipherState {
    var index = 0
    var first = '\u0000'
    var second = '\u0000'
    var firstRow = 0
    var firstColumn = 0
    var secondRow = 0
    var secondColumn = 0
}
