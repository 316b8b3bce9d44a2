/*
 * Presents a content-scheme URI to Near Share as a file. The constructor rejects any other scheme.
 * Name and size are fetched lazily: getFileName and getSize query the content resolver only while
 * their cached value is unset (null or empty name, size -1), and one query fills both fields.
 * open() returns a new ContentUriStream over the same URI on each call.
 */
package app.async.bridge.nearshare;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.microsoft.connecteddevices.remotesystems.commanding.nearshare.NearShareFileProvider;
import com.microsoft.connecteddevices.remotesystems.commanding.nearshare.NearShareStream;

import java.io.IOException;

public final class ContentUriFileProvider implements NearShareFileProvider
{
    public final Uri uri;
    public Context context;
    public String fileName = "";
    /**
     * -1 marks the size as not yet loaded; getSize tests for exactly this value.
     */
    public long fileSize = -1;

    public ContentUriFileProvider(Uri uri, Context context)
    {
        if (!uri.getScheme().equals("content"))
        {
            throw new IllegalArgumentException("URI scheme does not match content URI");
        }

        this.uri = uri;
        this.context = context;
    }

    public final void loadMetadata()
    {
        // loads display name and size for the given URI
        String[] projection = { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, projection, null, null, null))
        {
            // A null or empty cursor leaves the name and size as they were.
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes follow the projection order: 0 is the display name, 1 the size.
                this.fileName = cursor.getString(0);
                this.fileSize = cursor.getLong(1);
            }
        }
    }

    @Override
    public String getFileName()
    {
        if (this.fileName == null || this.fileName.isEmpty())
        {
            // If the query leaves the name empty, every later call queries again.
            this.loadMetadata();
        }

        return this.fileName;
    }

    @Override
    public long getSize()
    {
        // A null or empty cursor keeps -1 here, so the next call repeats the query.
        if (-1 == this.fileSize)
        {
            this.loadMetadata();
        }

        return this.fileSize;
    }

    @Override
    public NearShareStream open() throws IOException
    {
        return new ContentUriStream(this.uri, this.context);
    }
}
