// Stand-in for the device-fingerprint SDK's exception: a small working replacement of that SDK.
package unnamed;

public class MobileSdkException extends Exception {

    public MobileSdkException(String message) {
        super(message);
    }
}
