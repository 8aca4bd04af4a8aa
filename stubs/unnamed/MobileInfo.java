// Stand-in for the device-fingerprint SDK's device data: a small working replacement of that SDK.
package unnamed;

public class MobileInfo {

    public String platform;
    public String osVersion;
    public String manufacturer;
    public String model;
    public String deviceId;
    public String language;
    public String timeZone;
}
