/*
 * Holds a fragment's GraphQL __typename together with an optional string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ValueField(
    val __typename: String,
    val value: String?
) : Fragment.Data
