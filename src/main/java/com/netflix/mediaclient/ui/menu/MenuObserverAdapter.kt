package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function; equality and hash follow that function
internal class MenuObserverAdapter(
    private val onChange: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = onChange(value)

    override fun getFunctionDelegate(): Function<*> = onChange

    /**
     * Other observers that also expose a function delegate compare by delegate alone, so wrappers
     * around one function are interchangeable.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
