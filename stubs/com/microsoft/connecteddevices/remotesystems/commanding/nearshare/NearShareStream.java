// Stand-in for the Connected Devices SDK's NearShareStream (outside code by the maker): positional
// reads of a shared file.
package com.microsoft.connecteddevices.remotesystems.commanding.nearshare;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface NearShareStream {
    void read(long offset, int size, ByteBuffer buffer) throws IOException;

    void close() throws IOException;
}
