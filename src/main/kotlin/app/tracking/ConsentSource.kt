package app.tracking

/** What ConsentDataSource is seen as (the Welrezo switch's source); nothing shows members of its own. */
interface ConsentSource
