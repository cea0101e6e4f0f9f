package app.flow5

/** A flow scope whose pending work and waiting continuations a FlowStrategy reports. */
interface FlowScope
