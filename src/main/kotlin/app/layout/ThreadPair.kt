package app.layout

/** The argument FlowCollectLambda hands to its block on every collect. */
interface ThreadPair<T>
