package calls

import java.util.concurrent.Callable

/** A deferred call that gives a message text. */
fun interface MessageCallable : Callable<String>
