package com.cipher.runtime

/** Working state of a hidden-string loop; its rounds are not rebuilt, so nothing is decoded. */
class BlockCipherState {
    var index = 0
    var left = 0
    var right = 0

    companion object {
        @JvmStatic
        fun mixWord(value: Int): Int = throw UnsupportedOperationException("hidden strings are not decoded")

        @JvmStatic
        fun transformKeys(keys: IntArray): Unit = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
