package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's ClassUtils, which no registry serves: whether a class is on the
 * class path.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
