/*
 * Top-level telemetry record serialized as one JSON object. ver, name and time are always written
 * first, in that order; each later field appears only when set (non-null, non-zero, or popSample
 * above 0) and is preceded by a comma, so any omission still yields valid JSON. getExtensions
 * creates the extensions map on first use, and the nested ext and data values are written through
 * JsonFormatter.
 */
package app.telemetry.model;

import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Telemetry envelope serialized as JSON.
 */
public class Envelope implements IJsonSerializable {

	public String version;

	public String name;

	public String time;

	/**
	 * Defaults to 100.0; a value of 0 or below drops popSample from the output.
	 */
	public double popSample = 100.0;

	public String epoch;

	public long seqNum;

	public String iKey;

	public long flags;

	public String os;

	public String osVersion;

	public String appId;

	public String appVersion;

	public String correlationVector;

	public Map<String, ExtensionItem> extensions;

	public Map<String, ExtensionItem> getExtensions() {
		// A LinkedHashMap iterates in insertion order, so ext entries follow the order they were
		// added.
		if (this.extensions == null)
			this.extensions = new LinkedHashMap<String, ExtensionItem>();

		return this.extensions;
	}

	public BaseData data;

	@Override
	public void serialize(Writer writer) throws IOException {
		if (writer == null)
			throw new IllegalArgumentException("writer");

		writer.write('{');

		writer.write("\"ver\":");
		writer.write(JsonFormatter.formatString(this.version));

		writer.write(",\"name\":");
		writer.write(JsonFormatter.formatString(this.name));

		writer.write(",\"time\":");
		writer.write(JsonFormatter.formatString(this.time));

		if (popSample > 0.0) {
			writer.write(",\"popSample\":");
			writer.write(JsonFormatter.formatDouble(this.popSample));
		}

		if (this.epoch != null) {
			writer.write(",\"epoch\":");
			writer.write(JsonFormatter.formatString(this.epoch));
		}

		// Zero counts as unset for seqNum and flags, so a real value of 0 is never written.
		if (this.seqNum != 0) {
			writer.write(",\"seqNum\":");
			writer.write(JsonFormatter.formatLong(this.seqNum));
		}

		if (this.iKey != null) {
			writer.write(",\"iKey\":");
			writer.write(JsonFormatter.formatString(this.iKey));
		}

		if (this.flags != 0) {
			writer.write(",\"flags\":");
			writer.write(JsonFormatter.formatLong(this.flags));
		}

		if (this.os != null) {
			writer.write(",\"os\":");
			writer.write(JsonFormatter.formatString(this.os));
		}

		if (this.osVersion != null) {
			writer.write(",\"osVer\":");
			writer.write(JsonFormatter.formatString(this.osVersion));
		}

		if (this.appId != null) {
			writer.write(",\"appId\":");
			writer.write(JsonFormatter.formatString(this.appId));
		}

		if (this.appVersion != null) {
			writer.write(",\"appVer\":");
			writer.write(JsonFormatter.formatString(this.appVersion));
		}

		if (this.correlationVector != null) {
			writer.write(",\"cV\":");
			writer.write(JsonFormatter.formatString(this.correlationVector));
		}

		// Calling getExtensions alone is enough to emit an ext object, even an empty one.
		if (this.extensions != null) {
			writer.write(",\"ext\":");
			JsonFormatter.writeMap(writer, this.extensions);
		}

		if (this.data != null) {
			writer.write(",\"data\":");
			JsonFormatter.writeSerializable(writer, this.data);
		}

		writer.write('}');
	}
}
