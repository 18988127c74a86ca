package common;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in for Play services' blocking wait on a task. */
public final class Tasks {

    /** Blocks until the future completes; its failure is thrown as ExecutionException. */
    public static Object await(Future<?> future) throws ExecutionException, InterruptedException {
        return future.get();
    }
}
