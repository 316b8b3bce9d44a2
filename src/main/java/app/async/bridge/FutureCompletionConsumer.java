/*
 * Adapts an AsyncOperation two-argument callback to the val$a held by an AsyncOperation$o: a
 * non-null throwable completes it exceptionally, otherwise the status object becomes its result.
 */
package app.async.bridge;

import com.microsoft.connecteddevices.AsyncOperation;
import com.microsoft.connecteddevices.AsyncOperation$o;

public class FutureCompletionConsumer implements AsyncOperation.ResultBiConsumer {

    public final AsyncOperation$o future;

    public FutureCompletionConsumer(AsyncOperation$o future) {
        this.future = future;
    }

    @Override
    public void accept(Object status, Object throwable)
    {
        Throwable error = (Throwable) throwable;
        // The error is checked first, so a callback carrying both a status and an error completes
        // with the error.
        if (error != null)
        {
            this.future.val$a.completeExceptionally(error);
            return;
        }

        this.future.val$a.complete(status);
    }
}
