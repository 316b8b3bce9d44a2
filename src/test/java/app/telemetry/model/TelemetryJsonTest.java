package app.telemetry.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.microsoft.telemetry.IJsonSerializable;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TelemetryJsonTest {

	/** A caller's extension, as the code asks: a subclass that overrides initialize. */
	static final class Item extends ExtensionItem {
		@Override
		public void initialize() {
		}
	}

	/** Serializes the value and parses it back as strict JSON. */
	static JsonObject parse(IJsonSerializable value) throws IOException {
		StringWriter writer = new StringWriter();
		value.serialize(writer);
		JsonReader reader = new JsonReader(new StringReader(writer.toString()));
		reader.setStrictness(Strictness.STRICT);
		JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
		assertEquals(JsonToken.END_DOCUMENT, reader.peek());
		return element.getAsJsonObject();
	}

	@Test
	public void envelopeWritesItsSetFieldsInOrderAndLeavesTheUnsetOut() throws IOException {
		Envelope envelope = new Envelope();
		envelope.version = "4.0";
		envelope.name = "say \"hi\" \\ now\n\t\u0001";
		envelope.time = "2026-12-16T00:00:00Z";
		envelope.iKey = "key";
		envelope.seqNum = 7;
		envelope.getExtensions().put("app", new Item());
		envelope.getExtensions().put("device", new Item());
		DataEnvelope<TelemetryDomain> data = new DataEnvelope<TelemetryDomain>();
		data.baseType = "EventData";
		data.baseData = new TelemetryDomain();
		envelope.data = data;

		JsonObject json = parse(envelope);

		assertEquals(List.of("ver", "name", "time", "popSample", "seqNum", "iKey", "ext", "data"),
				new ArrayList<String>(json.keySet()));
		assertEquals("4.0", json.get("ver").getAsString());
		assertEquals(envelope.name, json.get("name").getAsString());
		assertEquals(envelope.time, json.get("time").getAsString());
		assertEquals(100.0, json.get("popSample").getAsDouble(), 0.0);
		assertEquals(7L, json.get("seqNum").getAsLong());
		assertEquals("key", json.get("iKey").getAsString());
		assertEquals("{\"app\":{\"ver\":\"1.0\"},\"device\":{\"ver\":\"1.0\"}}", json.get("ext").toString());
		assertEquals("{\"baseType\":\"EventData\",\"baseData\":{}}", json.get("data").toString());
	}

	@Test
	public void envelopeWritesEachOptionalHeaderUnderItsNameAndDropsAZeroPopSample() throws IOException {
		Envelope envelope = new Envelope();
		envelope.popSample = 0.0;
		envelope.epoch = "e";
		envelope.flags = 3;
		envelope.os = "Android";
		envelope.osVersion = "15";
		envelope.appId = "id";
		envelope.appVersion = "2.1";
		envelope.correlationVector = "cv.1";
		envelope.getExtensions();

		assertEquals("{\"ver\":null,\"name\":null,\"time\":null,\"epoch\":\"e\",\"flags\":3,\"os\":\"Android\","
				+ "\"osVer\":\"15\",\"appId\":\"id\",\"appVer\":\"2.1\",\"cV\":\"cv.1\",\"ext\":{}}",
				parse(envelope).toString());
	}

	@Test
	public void dataEnvelopeWritesBaseDataEvenWhenUnset() throws IOException {
		assertEquals("{\"baseData\":null}", parse(new DataEnvelope<TelemetryDomain>()).toString());
	}

	@Test
	public void extensionItemLeavesVerOutWhenSetToNull() throws IOException {
		Item item = new Item();
		item.version = null;

		assertEquals("{}", parse(item).toString());
	}
}
