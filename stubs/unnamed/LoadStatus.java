// Stand-in for the Facebook SDK's FlushResult: outcome of flushing app events.
package unnamed;

public enum LoadStatus {
    SUCCESS
}
