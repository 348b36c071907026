package com.cipher.state

/** Working state of a hidden-string loop; its key step is not rebuilt, so nothing is decoded. */
class XorCursor {
    var index = 0
    var offset = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, chars: CharArray?, seed: Int): CharArray =
            throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
