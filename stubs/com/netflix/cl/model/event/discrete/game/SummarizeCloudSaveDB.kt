/* Stand-in for the client-logging library's summary of the cloud-save database (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.game.CloudSaveDbRecord

class SummarizeCloudSaveDB(val records: Array<CloudSaveDbRecord>, val snapshot: String?) {
    override fun toString(): String = "SummarizeCloudSaveDB(records=${records.toList()}, snapshot=$snapshot)"
}
