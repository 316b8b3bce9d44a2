/*
 * Data section of an envelope that writes a domain object under baseData after the inherited
 * baseType. Construction sets typeName through initialize() and then adds a Description entry to
 * properties.
 */
package app.telemetry.model;

import com.microsoft.telemetry.ITelemetryData;

import java.io.IOException;
import java.io.Writer;

import app.util.JsonWriterUtil;

/**
 * Data struct to contain both B and C sections.
 */
public class DataEnvelope<TDomain extends TelemetryDomain> extends BaseData implements ITelemetryData {

	public TDomain baseData;

	public DataEnvelope() {



		// BaseData's constructor has already run this overridden initialize once; this call sets
		// the same typeName again.
		initialize();
		
		initializeProperties();
	}

	@Override
	public void initialize() {
		this.typeName = "com.microsoft.telemetry.Data";
	}
	
	public void initializeProperties()
	{
		this.properties.put("Description", "Data struct to contain both B and C sections.");
	}

	@Override
	public String writeBaseFields(Writer writer) throws IOException
	{
		String prefix = super.writeBaseFields(writer);
		JsonWriterUtil.writePrefixed(prefix, "\"baseData\":", writer);
		JsonFormatter.writeSerializable(writer, this.baseData);

		// Always "," because baseData is written whether or not baseType was.
		return ",";
	}
}
