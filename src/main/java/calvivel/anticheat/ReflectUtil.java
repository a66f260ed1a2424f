/*
 * Builds server-internal class names from the running server's version and calls reflected
 * methods, so callers can reach internals without compile-time references.
 */
package calvivel.anticheat;

import java.lang.reflect.Method;

public final class ReflectUtil {

    /**
     * The class net.minecraft.server.<version>.<name> of the running server, or null.
     */
    public static Class<?> getNmsClass(String name) {
        try {
            return Class.forName("net.minecraft.server." + PlayerManager.getVersion() + "." + name);
        } catch (Exception e) {
            // Any lookup failure, including a missing class, gives null rather than an exception.
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object target, Object... args) throws ReflectiveOperationException {
        return method.invoke(target, args);
    }
}
