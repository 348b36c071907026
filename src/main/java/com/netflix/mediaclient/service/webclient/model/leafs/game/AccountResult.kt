/*
 * Models an account call's outcome as a sealed pair. Success holds a status plus optional label,
 * code, summary, link, detail and score, and Failure holds a status and optional message. So a
 * when over AccountResult needs only these two branches.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

sealed class AccountResult {
    data class Success(
        val status: Status,
        val label: String?,
        val code: String? = null,
        val summary: String? = null,
        val link: Link? = null,
        val detail: Detail? = null,
        val score: Double? = null,
    ) : AccountResult() {
        /**
         * The labels in this string don't match the property names, so read logged output by
         * position.
         */
        override fun toString(): String =
            "putMetric(set=$status, getMetric=$label, CompositeMetrics=$code, putMetric=$summary, diff=$link, toString=$detail, equals=$score)"

        data class Link(val href: String?, val text: String?) {
            override fun toString(): String = "getMetric(putMetric=$href, getMetric=$text)"
        }

        data class Detail(val key: String, val value: String?) {
            override fun toString(): String = "CompositeMetrics(getMetric=$key, diff=$value)"
        }
    }

    data class Failure(
        val status: Status,
        val message: String? = null,
    ) : AccountResult() {
        override fun toString(): String = "diff(diff=$status, set=$message)"
    }
}
