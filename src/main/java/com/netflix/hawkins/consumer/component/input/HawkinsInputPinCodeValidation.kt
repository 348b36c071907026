package com.netflix.hawkins.consumer.component.input

public sealed class HawkinsInputPinCodeValidation(public val metric: String) {
    public object Empty : HawkinsInputPinCodeValidation("")

    public class Difference(metric: String): HawkinsInputPinCodeValidation(metric)

    public class Format(metric: String): HawkinsInputPinCodeValidation(metric)

    public class Custom(metric: String): HawkinsInputPinCodeValidation(metric)

    /**
     * Prints only the subclass name, such as "Format" or "Empty". The metric string is left out.
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
