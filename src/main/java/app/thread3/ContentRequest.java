/*
 * Wraps a single Function1 in the delegate field; it has no other state or behaviour.
 */
package app.thread3;

import kotlin.jvm.functions.Function1;

public final class ContentRequest
{
    public final Function1 delegate;

    public ContentRequest(Function1 function1)
    {
        this.delegate = function1;
    }
}
