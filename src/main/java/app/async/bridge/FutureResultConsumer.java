/*
 * Adapts an AsyncOperation two-argument callback to the val$a of an AsyncOperation$f, pairing a
 * value fixed at construction with the status the callback delivers.
 */
package app.async.bridge;

import com.microsoft.connecteddevices.AsyncOperation;
import com.microsoft.connecteddevices.AsyncOperation$f;

public class FutureResultConsumer implements AsyncOperation.ResultBiConsumer {

    public final AsyncOperation$f future;
    public final Object result;

    public FutureResultConsumer(AsyncOperation$f future, Object result) {
        this.future = future;
        this.result = result;
    }

    @Override
    public void accept(Object status, Object throwable)
    {
        Throwable error = (Throwable) throwable;
        // An error wins over any status and skips the pairing below.
        if (error != null)
        {
            this.future.val$a.completeExceptionally(error);
            return;
        }

        // The stored result goes first and the callback status second inside the AsyncOperation.q.
        this.future.val$a.complete(new AsyncOperation.q<>(this.result, status));
    }
}
