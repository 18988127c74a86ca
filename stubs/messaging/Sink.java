package messaging;

/** Stand-in for the Flutter engine's sink that takes an event's code, message and payload. */
public interface Sink {

    void send(String code, String message, Object payload);
}
