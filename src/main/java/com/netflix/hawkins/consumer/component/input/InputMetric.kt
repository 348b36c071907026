/*
 * Describes how an input is measured: Sized holds a size and an optional limit, and Count holds a
 * count that defaults to 3.
 */
package com.netflix.hawkins.consumer.component.input

public sealed class InputMetric() {
    public class Sized(public val size: Int, public val limit: Int?): InputMetric()
    public class Count(public val count: Int = 3): InputMetric()

    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
