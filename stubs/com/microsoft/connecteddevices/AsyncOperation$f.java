// Stand-in for the Connected Devices SDK's AsyncOperation$f (outside code by the maker): holds the
// operation that a FutureResultConsumer completes with a pair.
package com.microsoft.connecteddevices;

public final class AsyncOperation$f {
    public final AsyncOperation<AsyncOperation.q<Object, Object>> val$a;

    public AsyncOperation$f(AsyncOperation<AsyncOperation.q<Object, Object>> operation) {
        this.val$a = operation;
    }
}
