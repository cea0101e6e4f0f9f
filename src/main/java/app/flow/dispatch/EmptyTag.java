package app.flow.dispatch;

/** Marker interface. */
public interface EmptyTag {
}
