/*
 * Models a pin code input's validation states as a sealed hierarchy, each carrying a message in
 * metric that text exposes. The two objects are fixed instances with a constant message, while
 * each class takes its message when it is built, so a single type can show different messages.
 */
package com.netflix.hawkins.consumer.component.input

public sealed class HawkinsInputPinCodeValidation(public val metric: String) {
    public object Empty : HawkinsInputPinCodeValidation("")

    public class Difference(metric: String): HawkinsInputPinCodeValidation(metric)

    public class Format(metric: String): HawkinsInputPinCodeValidation(metric)

    public class Custom(metric: String): HawkinsInputPinCodeValidation(metric)

    public object HawkinsInputPinCodeDefault : HawkinsInputPinCodeValidation("")

    public class HawkinsInputPinCodeInvalid(text: String) : HawkinsInputPinCodeValidation(text)

    public class HawkinsInputPinCodeSuccess(text: String) : HawkinsInputPinCodeValidation(text)

    public class HawkinsInputPinCodeWarning(text: String) : HawkinsInputPinCodeValidation(text)

    /** The message shown under the pin code cells. */
    public val text: String
        get() = metric

    /**
     * Returns only the subclass name and never the message, so a Format instance prints as Format.
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
