package com.netflix.nfgsdk.internal.qoe.impl

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycle
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.QoeSamplingConfig
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.reporting.QoeReporter
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceMetricsManager as MetricsCollector
import com.netflix.nfgsdk.internal.qoe.impl.navigation.DefaultNavigationPolicy
import com.netflix.nfgsdk.internal.qoe.impl.navigation.NavigationLifecycleTracker
import com.netflix.nfgsdk.internal.qoe.impl.reporting.DefaultQoeReporter
import kotlin.random.Random

/**
 * Manager for QoE-CL clients.
 *
 * @param context Android [Context]; activity lifecycle callbacks are
 *                registered when it is an application context.
 * @param platform [NetflixPlatform] handed to the metrics collector.
 * @param settings Sampling percentages deciding which parts are enabled.
 */
internal class QoeClManager(
    context: Context,
    platform: NetflixPlatform,
    settings: QoeSamplingConfig
) : QoeManager {

    /**
     * Random threshold in 1..100. A part is enabled when its sampling
     * percentage is at least this value.
     */
    private val threshold: Int = Random.nextInt(100) + 1

    /** The Android lifecycle wiring all QoE listeners are registered with. */
    private val lifecycle: QoeLifecycle = ActivityQoeLifecycle(context)

    /** Navigation tracking; only set when it is sampled in. */
    private var navigation: NavigationTracker? = null

    /** QoE reporter; only set when it is sampled in. */
    private var reporter: QoeReporter? = null

    /**
     * A single threshold is shared by every check, so a part with a higher percentage is always
     * enabled whenever a part with a lower percentage is. For example, a threshold of 40 enables
     * parts set to 40 or more and skips those set to 39.
     */
    init {
        // Start and stop are driven either by the navigation tracker or by UI visibility, never by
        // both.
        if (isSampled(settings.navigationSamplingPercentage())) {
            // The navigation tracker drives start/stop of the lifecycle listeners.
            val tracker = NavigationLifecycleTracker(
                DefaultNavigationPolicy(),
                { startLifecycle() },
                { stopLifecycle() }
            )
            // The tracker is added before the metrics collector, so it receives each activity
            // event first.
            lifecycle.addListener(tracker)
            navigation = tracker
        } else {
            // Without navigation tracking, start/stop are driven by UI visibility.
            UiVisibilityManager.registerUiVisibilityChangeListener(object :
                UiVisibilityManager.UiVisibilityListener {
                override fun onNetflixUiVisibilityChange(newVisibility: Boolean) {
                    if (newVisibility) {
                        lifecycle.start()
                    } else {
                        lifecycle.stop()
                    }
                }
            })
        }


        if (isSampled(settings.reporterSamplingPercentage())) {
            reporter = DefaultQoeReporter()
        }

        val compositions = buildList {
            if (isSampled(settings.primaryMetricSamplingPercentage())) {
                add(MetricsCollector.primaryMetric())
            }
            if (isSampled(settings.secondaryMetricSamplingPercentage())) {
                add(MetricsCollector.secondaryMetric())
            }
            if (isSampled(settings.tertiaryMetricSamplingPercentage())) {
                add(MetricsCollector.tertiaryMetric())
            }
            if (isSampled(settings.supplementalMetricsSamplingPercentage())) {
                addAll(MetricsCollector.supplementalMetrics())
            }
        }
        // When no metric is sampled in, no collector is registered at all.
        if(compositions.isNotEmpty()){
            lifecycle.addListener(MetricsCollector(context, platform, true, compositions))
        }
    }

    override fun getReporter() = reporter

    override fun getNavigationTracker() = navigation

    private fun startLifecycle() {
        lifecycle.start()
    }

    private fun stopLifecycle() {
        lifecycle.stop()
    }

    /**
     * A percentage of 0 or less is never sampled, and 100 or more is always sampled. For example,
     * 25 is sampled when the threshold falls in 1..25, which is a 25% chance.
     */
    private fun isSampled(samplingPercentage: Int): Boolean {
        val result = threshold <= samplingPercentage
        Log.d(logTag, "threshold($threshold) <= samplingPercentage($samplingPercentage) || BuildConfig.ENABLE_QOE_CL(false = $result)")
        return result
    }


    companion object : LogTag("QoeClManager")
}
