/*
 * An unchecked exception carrying a code and details besides its message. The static error helper
 * always throws one and never returns normally.
 */
package errors;

public final class Errors extends RuntimeException {

    public final String code;
    public final Object details;

    public Errors(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static void error(String code, String message, Object details) {
        throw new Errors(code, message, details);
    }
}
