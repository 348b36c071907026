package com.netflix.hawkins.consumer.component.input

/** The pin code input's name for [HawkinsInputSize]. */
typealias HawkinsInputPinCodeSize = HawkinsInputSize
