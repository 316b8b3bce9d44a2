/*
 * Builds a telemetry Envelope with two extensions and an event payload, serializes it into a
 * StringWriter and prints the JSON. It then shows the async bridge in three cases. In each, a
 * consumer runs inside a DirectExecutor task and completes an AsyncOperation future through its
 * holder object, and get() reads the future. DirectExecutor runs the task on the calling thread,
 * so every future is already finished when get() is called and nothing blocks. The last case
 * passes an error instead of a status, and get() reports it as the cause of an ExecutionException.
 */
import app.async.bridge.DirectExecutor;
import app.async.bridge.FutureCompletionConsumer;
import app.async.bridge.FutureResultConsumer;
import app.async.bridge.OperationException;
import app.telemetry.model.DataEnvelope;
import app.telemetry.model.Envelope;
import app.telemetry.model.ExtensionItem;
import app.telemetry.model.TelemetryDomain;

import com.microsoft.connecteddevices.AsyncOperation;
import com.microsoft.connecteddevices.AsyncOperation$f;
import com.microsoft.connecteddevices.AsyncOperation$o;
import com.microsoft.connecteddevices.ErrorCode;

import java.io.StringWriter;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** The caller's part: an envelope printed as JSON, then three SDK callbacks turned into futures. */
public class Example {

    /**
     * A minimal extension: a subclass with an initialize that does nothing, which serializes as
     * {"ver":"1.0"}.
     */
    static final class AppExtension extends ExtensionItem {
        @Override
        public void initialize() {
        }
    }

    public static void main(String[] args) throws Exception {
        Envelope envelope = new Envelope();
        envelope.version = "4.0";
        envelope.name = "Example.Event";
        envelope.time = "2026-12-16T12:00:00Z";
        envelope.iKey = "example-key";
        envelope.seqNum = 1;
        envelope.getExtensions().put("app", new AppExtension());
        envelope.getExtensions().put("device", new AppExtension());
        DataEnvelope<TelemetryDomain> data = new DataEnvelope<>();
        data.baseType = "EventData";
        data.baseData = new TelemetryDomain();
        envelope.data = data;
        StringWriter json = new StringWriter();
        envelope.serialize(json);
        // Keys come out in the order ver, name, time, popSample (100.0 unless changed), seqNum,
        // iKey, ext, data.
        System.out.println(json);

        Executor executor = new DirectExecutor();
        AsyncOperation<Object> completed = new AsyncOperation<>();
        executor.execute(() -> new FutureCompletionConsumer(new AsyncOperation$o(completed)).accept("SUCCESS", null));
        System.out.println("completion: " + completed.get());

        AsyncOperation<AsyncOperation.q<Object, Object>> result = new AsyncOperation<>();
        // Completes with a pair whose first is the given "device-42" and whose second is the
        // status, so this prints device-42, SUCCESS.
        executor.execute(() -> new FutureResultConsumer(new AsyncOperation$f(result), "device-42").accept("SUCCESS", null));
        System.out.println("result: " + result.get().first + ", " + result.get().second);

        AsyncOperation<Object> failed = new AsyncOperation<>();
        executor.execute(() -> new FutureCompletionConsumer(new AsyncOperation$o(failed))
                .accept(null, new OperationException(ErrorCode.FAILED, "remote system unreachable")));
        try {
            failed.get();
        } catch (ExecutionException e) {
            // The cast holds because the consumer sets the exact exception it received as the
            // future's cause.
            OperationException error = (OperationException) e.getCause();
            System.out.println("failed: " + error.errorCode + ", " + error.getMessage());
        }
    }
}
