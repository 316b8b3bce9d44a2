// Stand-in for the Connected Devices SDK's ErrorCode (outside code by the maker): only the value
// that this project uses.
package com.microsoft.connecteddevices;

public enum ErrorCode {
    FAILED
}
