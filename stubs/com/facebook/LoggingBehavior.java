// Stand-in for the Facebook SDK's LoggingBehavior: the area a log line belongs to.
package com.facebook;

public enum LoggingBehavior {
    /**
     * Only CACHE here; the SDK's enum has many more behaviors.
     */
    CACHE
}
