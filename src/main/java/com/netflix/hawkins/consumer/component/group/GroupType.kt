package com.netflix.hawkins.consumer.component.group

/**
 * The kind of a group of labelled actions (`metric.Metric.Group`). Its one user only holds and prints it,
 * and no file names a kind, so no kind is listed here.
 */
interface GroupType
