/*
 * Keeps one lazily created shared AppConfig holding three strings; clear() sets all three to empty
 * strings rather than null.
 */
package unnamed;

public class AppConfig {

    public String primary;
    public String secondary;
    public String tertiary;
    public static AppConfig config;

    public static AppConfig getInstance() {
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    public void clear() {
        primary = "";
        secondary = "";
        tertiary = "";
    }

}
