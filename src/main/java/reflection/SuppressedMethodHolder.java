/*
 * Throwable's addSuppressed(Throwable), found once by reflection; null where it is absent.
 */
package reflection;

import java.lang.reflect.Method;

public abstract class SuppressedMethodHolder {
    public static final Method method;

    static {
        Method found;
        try {
            found = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Throwable absent) {
            found = null;
        }
        method = found;
    }
}
