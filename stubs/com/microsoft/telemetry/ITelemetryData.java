// Stand-in for the maker's telemetry interface ITelemetryData (outside code): marks telemetry data.
package com.microsoft.telemetry;

public interface ITelemetryData {
}
