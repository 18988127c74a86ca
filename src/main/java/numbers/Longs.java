/*
 * Parses a decimal long, giving null for null, non-numeric or out-of-range text.
 */
package numbers;

public final class Longs {

    public static Long parseNumber(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
