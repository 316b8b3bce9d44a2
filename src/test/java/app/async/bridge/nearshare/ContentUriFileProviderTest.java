/*
 * Tests ContentUriFileProvider against a content provider registered with Robolectric. Before each
 * test, a 16-byte file is written to the cache directory, and SharingProvider serves it under the
 * app.test.share authority. The first test reads the name and size through the provider's query,
 * including an empty-cursor case, and checks that a non-content URI is refused. The second opens a
 * NearShareStream, reads at absolute offsets into one reused buffer and closes it twice.
 */
package app.async.bridge.nearshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.microsoft.connecteddevices.remotesystems.commanding.nearshare.NearShareStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentUriFileProviderTest {

    static final byte[] CONTENT = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    /** The app that shares a file: names it, sizes it and opens it read-only. */
    public static final class SharingProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; share() sets it before
         * registering, and query and openFile read it.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
            // The /removed path returns a cursor with both columns but no row, standing for a file
            // that is gone; the provider then reports no name and size -1.
            if (!uri.getPath().equals("/removed")) {
                cursor.addRow(new Object[] { "notes.txt", file.length() });
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Ignores the requested mode and always opens the file read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Context context;
    Uri uri = Uri.parse("content://app.test.share/notes.txt");

    @Before
    public void share() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SharingProvider.file = new File(context.getCacheDir(), "notes.txt");
        Files.write(SharingProvider.file.toPath(), CONTENT);
        // The authority must match the host of uri, or the resolver would find no provider for it.
        Robolectric.setupContentProvider(SharingProvider.class, "app.test.share");
    }

    @Test
    public void providerGivesTheNameAndSizeAndRefusesOtherSchemes() {
        ContentUriFileProvider provider = new ContentUriFileProvider(uri, context);

        assertEquals("notes.txt", provider.getFileName());
        assertEquals(CONTENT.length, provider.getSize());
        ContentUriFileProvider removed = new ContentUriFileProvider(Uri.parse("content://app.test.share/removed"), context);
        assertEquals("", removed.getFileName());
        assertEquals(-1, removed.getSize());
        assertThrows(IllegalArgumentException.class,
                () -> new ContentUriFileProvider(Uri.fromFile(SharingProvider.file), context));
    }

    @Test
    public void streamReadsAtAbsoluteOffsetsAndClosesOnce() throws Exception {
        NearShareStream stream = new ContentUriFileProvider(uri, context).open();
        ByteBuffer buffer = ByteBuffer.allocate(4);

        // Reads bytes 10 to 13 ('abcd'), and the buffer's position advances by the four bytes
        // written.
        stream.read(10, 4, buffer);
        assertEquals(4, buffer.position());
        assertArrayEquals(Arrays.copyOfRange(CONTENT, 10, 14), buffer.array());
        // The buffer is reused without clear(), yet its whole array ends up holding bytes 2 to 5.
        // So each read fills from the buffer's start, and the offset counts from the file's start,
        // not from the previous read.
        stream.read(2, 4, buffer);
        assertArrayEquals(Arrays.copyOfRange(CONTENT, 2, 6), buffer.array());

        stream.close();
        // The cast reaches the stream's channel field, which must be shut after one close.
        assertFalse(((ContentUriStream) stream).channel.isOpen());
        // A second close must not throw, since the test passes only if this returns.
        stream.close();
    }
}
