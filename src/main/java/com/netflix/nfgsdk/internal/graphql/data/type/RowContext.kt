package com.netflix.nfgsdk.internal.graphql.data.type

/** The context rows are presented in; no caller names a field of it, so it is written as an empty object. */
class RowContext
