// Stand-in for the Facebook SDK's LoggingBehavior: the area a log line belongs to.
package unnamed;

public enum LogCategory {
    CACHE
}
