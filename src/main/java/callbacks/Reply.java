/*
 * Keeps the last Errors passed to invoke; null means success.
 */
package callbacks;

import errors.Errors;

public final class Reply {

    public Errors error;

    public Reply(int kind) {
    }

    public void invoke(Errors error) {
        this.error = error;
    }
}
