package app.telemetry.model;

import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.Writer;

/**
 * Base type of the data that a DataEnvelope carries. It has no fields of its own, so it writes an
 * empty object; subclasses write theirs.
 */
public class TelemetryDomain implements IJsonSerializable {

	@Override
	public void serialize(Writer writer) throws IOException {
		writer.write("{}");
	}
}
