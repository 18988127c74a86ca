package callbacks;

import errors.Errors;

/** The callback told the outcome of a call to Dart: null on success, else the error. */
public final class Reply {

    public final int kind;
    public boolean answered;
    public Errors error;

    public Reply(int kind) {
        this.kind = kind;
    }

    public void invoke(Errors error) {
        this.error = error;
        this.answered = true;
    }
}
