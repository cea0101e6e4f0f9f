package app.home

/** The screen that fires the tracking pixels of the activity rows it lists. */
interface ThreadPool
