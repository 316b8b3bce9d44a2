// Stand-in for the Connected Devices SDK's NearShareFileProvider (outside code by the maker): a file
// that Near Share sends, by name, size and stream.
package com.microsoft.connecteddevices.remotesystems.commanding.nearshare;

import java.io.IOException;

public interface NearShareFileProvider {
    String getFileName();

    long getSize();

    NearShareStream open() throws IOException;
}
