// Stand-in for the Connected Devices SDK's AsyncOperation (outside code by the maker, not this
// project's): the future that the bridge completes, backed by the JDK's CompletableFuture.
package com.microsoft.connecteddevices;

import java.util.concurrent.CompletableFuture;

public class AsyncOperation<T> extends CompletableFuture<T> {

    /** The two-argument callback through which the SDK reports an outcome. */
    public interface ResultBiConsumer<A, B> {
        void accept(A first, B second);
    }

    /** A pair of values, both readable. */
    public static final class q<A, B> {
        public final A first;
        public final B second;

        public q(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
