package com.cipher.feistel

/** Working state of a hidden-string loop; its rounds are not rebuilt, so nothing is decoded. */
class FeistelState {
    var index = 0
    var left = 0
    var right = 0

    companion object {
        @JvmStatic
        fun permute(keys: IntArray): Unit = throw UnsupportedOperationException("hidden strings are not decoded")

        @JvmStatic
        fun roundFunction(value: Int): Int = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
