/*
 * The running Android API level, read once by reflection; null where it can't be read.
 */
package platform;

public abstract class SdkVersion {
    public static final Integer value;

    static {
        Integer sdk;
        try {
            sdk = Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable notAndroid) {
            sdk = null;
        }
        value = sdk;
    }
}
