package com.netflix.nfgsdk.internal.cloudsave.codec

/** The text encoding of cloud-save data as the log measures it: UTF-8; null stays null. */
object CloudSaveCodec {
    object encoder {
        fun stringToBytes(text: String?): ByteArray? = text?.toByteArray(Charsets.UTF_8)

        fun bytesToString(bytes: ByteArray?): String? = bytes?.toString(Charsets.UTF_8)
    }
}
