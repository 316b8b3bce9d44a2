/*
 * Runs each submitted task at once on the calling thread, with no queuing.
 */
package app.async.bridge;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
