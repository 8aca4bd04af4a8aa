// Stand-in for the Facebook SDK's FlushResult: outcome of flushing app events.
package com.facebook.appevents;

public enum FlushResult {
    /**
     * Only SUCCESS here; the SDK also has failure outcomes.
     */
    SUCCESS
}
