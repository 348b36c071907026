/*
 * Writes an NgpSdkConfigQuery value as request variables that hold a single params key. Reading it
 * from JSON always fails with IllegalStateException, so the type can only be sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as ViewParams
import com.netflix.nfgsdk.internal.graphql.data.type.b.KidsMode as ParamsInputAdapter

internal object ViewParamsAdapter : Adapter<ViewParams> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewParams = throw IllegalStateException("Input type used in output position") 

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewParams,
  ) {
    writer.name("params")
    // A null params is written as a JSON null after the key rather than dropped. The enclosing
    // object is opened and closed by the caller.
    ParamsInputAdapter.obj().nullable().toJson(writer,customScalarAdapters,
        value.params)
  }
}
