package completion;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Play services' task completion source: completes its future once. */
public final class Completer {

    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void complete(Object result) {
        future.complete(result);
    }

    public void completeError(Exception error) {
        future.completeExceptionally(error);
    }
}
