package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A fragment that holds only the object's id, as its adapters (IdFieldsResponseAdapter, IdImpl, TimeoutError) read
 * it; each names this model otherwise (IdFields, Id, ComposeViewOverlayManager).
 */
data class IdFields(val id: String) : Fragment.Data
