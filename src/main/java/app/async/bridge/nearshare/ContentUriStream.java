/*
 * Reads a content URI's bytes at given offsets through a FileChannel taken from the resolver's
 * read-only asset file descriptor. Each read clears the caller's buffer and fills it from the
 * offset while holding the instance lock. close, which finalize also calls, closes the channel
 * only while it is still open.
 */
package app.async.bridge.nearshare;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.microsoft.connecteddevices.remotesystems.commanding.nearshare.NearShareStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ContentUriStream implements NearShareStream
{
    public FileChannel channel = null;

    public ContentUriStream(Uri uri, Context context) throws IOException {
        AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        FileInputStream fis = assetFileDescriptor.createInputStream();
        this.channel = fis.getChannel();
    }

    @Override
    public void close() throws IOException
    {
        // The isOpen check turns a second close, such as an explicit close followed by finalize,
        // into a no-op.
        if (this.channel != null && this.channel.isOpen())
        {
            this.channel.close();
        }
    }

    @Override
    public void finalize() throws IOException
    {
        this.close();
    }

    @Override
    public void read(final long offset, final int size, final ByteBuffer buffer) throws IOException {
        ((Buffer) buffer).clear();
        // Positional reads are serialized on this stream instance.
        synchronized (this)
        {
            // A positional read leaves the channel position unchanged; it fills up to the buffer's
            // capacity, or fewer bytes near end of file.
            channel.read(buffer, offset);
        }
    }
}
