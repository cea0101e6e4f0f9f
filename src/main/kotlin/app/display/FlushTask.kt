package app.display

/** The icon overlay a ThreadImageInLists transformation draws over a thread's image. */
interface FlushTask
