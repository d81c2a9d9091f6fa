package util;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceCloser {
    private ResourceCloser() {
    }

    /**
     * Closes the resource, if any, ignoring the IOException of a failed close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
