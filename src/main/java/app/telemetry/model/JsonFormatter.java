package app.telemetry.model;

import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Formats values as JSON text.
 */
public final class JsonFormatter {

	private JsonFormatter() {
	}

	/**
	 * The quoted JSON string, with quote, backslash and control characters escaped; null gives null.
	 */
	public static String formatString(String value) {
		if (value == null)
			return "null";

		StringBuilder builder = new StringBuilder(value.length() + 2);
		builder.append('"');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '"':
				builder.append("\\\"");
				break;
			case '\\':
				builder.append("\\\\");
				break;
			case '\n':
				builder.append("\\n");
				break;
			case '\r':
				builder.append("\\r");
				break;
			case '\t':
				builder.append("\\t");
				break;
			default:
				if (c < 0x20)
					builder.append(String.format("\\u%04x", (int) c));
				else
					builder.append(c);
			}
		}
		builder.append('"');
		return builder.toString();
	}

	public static String formatDouble(double value) {
		return Double.toString(value);
	}

	public static String formatLong(long value) {
		return Long.toString(value);
	}

	/**
	 * A JSON object of the map's entries, in the map's order.
	 */
	public static void writeMap(Writer writer, Map<String, ? extends IJsonSerializable> map) throws IOException {
		writer.write('{');
		String prefix = "";
		for (Map.Entry<String, ? extends IJsonSerializable> entry : map.entrySet()) {
			writer.write(prefix);
			writer.write(formatString(entry.getKey()));
			writer.write(':');
			writeSerializable(writer, entry.getValue());
			prefix = ",";
		}
		writer.write('}');
	}

	/**
	 * The value's own JSON, or null when there is no value.
	 */
	public static void writeSerializable(Writer writer, IJsonSerializable value) throws IOException {
		if (value == null)
			writer.write("null");
		else
			value.serialize(writer);
	}
}
