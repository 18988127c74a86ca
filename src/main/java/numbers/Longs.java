package numbers;

public final class Longs {

    private Longs() {
    }

    /** The whole number that text holds, or null when it holds none. */
    public static Long parseNumber(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
