package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

/** The account upgrade configuration (null on a failure) with the game's trial status. */
data class AccountUpgradeConfigResult(val status: Status, val gameTrialStatus: NGP_GameTrialStatus, val response: NgpAccountUpgradeMutation.Data?)
