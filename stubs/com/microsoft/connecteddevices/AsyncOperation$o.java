// Stand-in for the Connected Devices SDK's AsyncOperation$o (outside code by the maker): holds the
// operation that a FutureCompletionConsumer completes.
package com.microsoft.connecteddevices;

public final class AsyncOperation$o {
    public final AsyncOperation<Object> val$a;

    public AsyncOperation$o(AsyncOperation<Object> operation) {
        this.val$a = operation;
    }
}
