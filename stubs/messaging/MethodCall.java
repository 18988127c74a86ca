package messaging;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: a method name and its arguments. */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** Reads one argument of a map of arguments; null when there is none. */
    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
