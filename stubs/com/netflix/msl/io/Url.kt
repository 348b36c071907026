// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code): the address a message goes to, as
// the app boot connection implements it. Opening it gives the connection the message is written to and read from.
package com.netflix.msl.io

import java.io.InputStream
import java.io.OutputStream

interface Url {
    fun openConnection(): Connection

    interface Connection {
        fun getOutputStream(): OutputStream

        fun getInputStream(): InputStream
    }
}
