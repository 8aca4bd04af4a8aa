package unnamed;

/**
 * Event delivered to a RemoteListener.
 */
public class Event {
}
