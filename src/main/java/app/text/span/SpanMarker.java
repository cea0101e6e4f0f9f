package app.text.span;

/** Marker interface. */
public interface SpanMarker {
}
