/*
 * Holds one int resource id, assigned in a static initializer.
 */
package unnamed;

public final class PlayServicesIds {
  public static final int common_google_play_services_unknown_issue;

  static {
    common_google_play_services_unknown_issue = 2131624076;
  }
}
