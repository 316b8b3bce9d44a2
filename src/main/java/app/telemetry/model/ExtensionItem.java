/*
 * Base item for envelope extensions, written as a JSON object with an optional ver field that
 * defaults to "1.0". writeVersion returns "," after writing ver so subclasses can append more
 * fields. The constructor calls initialize(), which throws here, so only subclasses that override
 * it can be built.
 */
package app.telemetry.model;

import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.Writer;

/**
 * Extension envelope item.
 */
public class ExtensionItem implements IJsonSerializable {

	public String version = "1.0";

	public ExtensionItem() {

		// The version field initializer has already run, so initialize() sees "1.0".
		initialize();
	}

	public String writeVersion(Writer writer) throws IOException {
		String prefix = "";
		if (this.version != null) {
			writer.write("\"ver\":");
			writer.write(JsonFormatter.formatString(this.version));
			prefix = ",";
		}

		return prefix;
	}

	@Override
	public void serialize(Writer writer) throws IOException {
		if (writer == null)
			throw new IllegalArgumentException("writer");

		writer.write('{');

		writeVersion(writer);

		writer.write('}');
	}

	// Must be overridden by subclasses.
	public void initialize() {
		throw null;
	}
}
