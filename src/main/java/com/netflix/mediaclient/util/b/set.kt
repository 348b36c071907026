package com.netflix.mediaclient.util.b

import android.content.Context
import com.netflix.mediaclient.util.format.MessageFormatter

/** String resources whose ICU patterns take named arguments. */
object set {
    object putMetric {
        /** The string [resId] with each named argument of [args] filled in. */
        fun set(resId: Int, context: Context, vararg args: Pair<String, Any?>): String =
            MessageFormatter.from(context.getString(resId)).apply { args.forEach { (name, value) -> arg(name, value) } }.format()
    }
}
