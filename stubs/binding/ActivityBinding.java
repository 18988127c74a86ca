package binding;

/** Stand-in for the Flutter engine's binding of a plug-in to an activity. */
public interface ActivityBinding {
}
