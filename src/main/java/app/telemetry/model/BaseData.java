/*
 * Base telemetry payload written as a JSON object with an optional baseType field. writeBaseFields
 * returns the separator the next field needs, so subclasses override it and append fields after
 * it. The constructor calls initialize(), which throws a NullPointerException here, so only
 * subclasses that override it can be constructed.
 */
package app.telemetry.model;

import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.Writer;
import java.util.TreeMap;

/**
 * Base serializable telemetry data carrying an optional base type.
 */
public class BaseData implements IJsonSerializable {

	public String typeName;

	public String baseType;

	/**
	 * Keys compare case-insensitively, so "description" and "Description" name one entry.
	 */
	public TreeMap<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public BaseData() {
		initialize();
	}

	public String writeBaseFields(Writer writer) throws IOException {
		String prefix = "";
		if (this.baseType != null) {
			writer.write("\"baseType\":");
			writer.write(JsonFormatter.formatString(this.baseType));
			prefix = ",";
		}

		// Returns "," after writing baseType, otherwise no separator, so a following field starts
		// the object cleanly.
		return prefix;
	}

	@Override
	public void serialize(Writer writer) throws IOException {
		if (writer == null)
			throw new IllegalArgumentException("writer");
		
		writer.write('{');
		
		writeBaseFields(writer);


		writer.write('}');
	}

	// Must be overridden by subclasses.
	public void initialize()
	{
		throw null;
	}
}
