package com.netflix.nfgsdk.internal.snapshot;

/** What a part holds at the moment, as text for an error report. */
public interface SnapshotSource {
    String getSnapshot();
}
