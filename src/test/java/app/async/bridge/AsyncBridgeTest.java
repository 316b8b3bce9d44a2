/*
 * Checks the bridge from the SDK's two-argument callbacks to futures. A completion consumer
 * completes its operation with the status, and a result consumer completes it with a (result,
 * status) pair. Either one fails the future with the very exception it was passed, which get()
 * wraps in ExecutionException. It also pins OperationException's default error code and checks
 * that DirectExecutor runs the task inline.
 */
package app.async.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.microsoft.connecteddevices.AsyncOperation;
import com.microsoft.connecteddevices.AsyncOperation$f;
import com.microsoft.connecteddevices.AsyncOperation$o;
import com.microsoft.connecteddevices.ErrorCode;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class AsyncBridgeTest {

    @Test
    public void completionConsumerGivesTheStatusOrTheError() throws Exception {
        AsyncOperation<Object> done = new AsyncOperation<>();
        new FutureCompletionConsumer(new AsyncOperation$o(done)).accept("SUCCESS", null);
        assertEquals("SUCCESS", done.get());

        AsyncOperation<Object> failed = new AsyncOperation<>();
        OperationException error = new OperationException();
        // A non-null error wins even alongside a success status: the future fails instead of
        // completing.
        new FutureCompletionConsumer(new AsyncOperation$o(failed)).accept("SUCCESS", error);
        assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test
    public void resultConsumerGivesTheResultAndStatusOrTheError() throws Exception {
        AsyncOperation<AsyncOperation.q<Object, Object>> done = new AsyncOperation<>();
        new FutureResultConsumer(new AsyncOperation$f(done), "result").accept("SUCCESS", null);
        assertEquals("result", done.get().first);
        assertEquals("SUCCESS", done.get().second);

        AsyncOperation<AsyncOperation.q<Object, Object>> failed = new AsyncOperation<>();
        IllegalStateException error = new IllegalStateException();
        // Any Throwable fails the future, not only OperationException, and the same instance comes
        // back as the cause.
        new FutureResultConsumer(new AsyncOperation$f(failed), "result").accept("SUCCESS", error);
        assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test
    public void operationExceptionDefaultsToFailedWithAnEmptyMessage() {
        // The no-argument constructor must still carry an error code, FAILED, so callers reading
        // errorCode never see null.
        OperationException exception = new OperationException();

        assertEquals(ErrorCode.FAILED, exception.errorCode);
        assertEquals("", exception.getMessage());
    }

    @Test
    public void directExecutorRunsOnTheCallersThreadAndLetsTheExceptionThrough() {
        Thread caller = Thread.currentThread();
        IllegalStateException error = new IllegalStateException();

        assertSame(error, assertThrows(IllegalStateException.class, () -> new DirectExecutor().execute(() -> {
            // The thread check and the throw both happen inside the task, so both run before
            // execute returns and reach assertThrows directly.
            assertSame(caller, Thread.currentThread());
            throw error;
        })));
    }
}
