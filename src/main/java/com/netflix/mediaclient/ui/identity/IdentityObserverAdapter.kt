package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function; equality and hash follow that function
internal class IdentityObserverAdapter(
    private val onChange: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = onChange(value)

    override fun getFunctionDelegate(): Function<*> = onChange

    /**
     * Equal to any function-backed observer with the same delegate, so a fresh wrapper around one
     * function counts as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
