/*
 * Returns a non-empty string unchanged, otherwise throws IllegalArgumentException with the message
 * as text.
 */
package checks;

/** Stand-in for Play services' argument checks. */
public final class Preconditions {

    public static String checkNotEmpty(String value, Object errorMessage) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }
}
