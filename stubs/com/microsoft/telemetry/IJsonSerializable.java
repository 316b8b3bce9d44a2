// Stand-in for the maker's telemetry interface IJsonSerializable (outside code): a value that writes
// itself as JSON.
package com.microsoft.telemetry;

import java.io.IOException;
import java.io.Writer;

public interface IJsonSerializable {
	void serialize(Writer writer) throws IOException;
}
