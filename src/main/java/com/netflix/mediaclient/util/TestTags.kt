package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

fun testTagWithResourceId(modifier: Modifier, tag: String) =
    modifier.testTag(tag).semantics { testTagsAsResourceId = true }

/** The callers' extension form of [testTagWithResourceId]. */
fun Modifier.withTestTag(testTag: String): Modifier = testTagWithResourceId(this, testTag)

/** The callers' other names for [withTestTag]. */
fun Modifier.testTag(tag: String): Modifier = testTagWithResourceId(this, tag)

/** The portrait profile gate's name for [withTestTag]. */
fun Modifier.putMetric(tag: String): Modifier = testTagWithResourceId(this, tag)

fun Modifier.withTag(tag: String): Modifier = testTagWithResourceId(this, tag)

fun Modifier.test(tag: String): Modifier = testTagWithResourceId(this, tag)
