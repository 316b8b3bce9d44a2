/*
 * Writes a separator before already-formatted text, so callers can build comma-separated JSON one
 * element at a time.
 */
package app.util;

import java.io.IOException;
import java.io.Writer;

public final class JsonWriterUtil {

    private JsonWriterUtil() {
    }

    /**
     * Writes the separator, then the text.
     */
    public static void writePrefixed(String prefix, String text, Writer writer) throws IOException {
        writer.write(prefix);
        writer.write(text);
    }
}
