/*
 * Flow that can fuse itself with a context, capacity and overflow policy into another flow.
 */
package app.flow5;

import coroutines.CoroutineContext;

import app.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

public interface SharedFlowHost extends Flow {

    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

}
