package com.cipher.runtime

/** Working state of a hidden-string loop; its key step is not rebuilt, so nothing is decoded. */
class CipherState {
    @JvmField
    var index = 0

    @JvmField
    var offset = 0

    @JvmField
    var value = '\u0000'

    companion object {
        @JvmStatic
        fun prepare(key: Long, chars: CharArray?, length: Int): CharArray =
            throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
