/*
 * Channel flow that collects an upstream flow under a concurrency limit. collectInto builds a
 * semaphore from concurrency and a SuspendingSink around the target, then collects upstream into a
 * PriceCompareCollector that holds both along with the parent job. produceChannel instead starts a
 * producer coroutine over a new channel, running ConcurrentFlowBlock with this flow. create copies
 * upstream and concurrency under new buffer settings.
 */
package app.flow5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;

import app.coroutines.channels.BufferOverflow;
import app.coroutines.channels.ChannelHolder;
import app.coroutines.channels.ProducerCoroutine;
import app.coroutines.channels.ReceiveChannel;
import app.coroutines.channels.UpdateSignal;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.gallery.AppUtilsKt;
import app.pricecomparison.PriceCompareCollector;

import jobs.CancellableJob;
import jobs.CoroutineLauncher;
import jobs.CoroutineScope2;
import jobs.CoroutineStart;
import jobs.JobKey;

import kotlinx.coroutines.flow.Flow;

import sync.ChannelDefaults;
import sync.Semaphore;

public final class ConcurrentFlow extends ChannelFlow {
    public final Flow upstream;
    public final int concurrency;

    public ConcurrentFlow(Flow upstream, int concurrency, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.upstream = upstream;
        this.concurrency = concurrency;
    }

    @Override
    public String describe() {
        // For concurrency 4 this yields "concurrency=4".
        return "concurrency=" + concurrency;
    }

    @Override
    public Object collectInto(UpdateSignal collector, Continuation continuation) {

        int defaultCapacity = ChannelDefaults.DEFAULT_CAPACITY;

        Semaphore semaphore = new Semaphore(concurrency, 0);

        SuspendingSink sink = new SuspendingSink(collector);
        CoroutineContext context = continuation.getContext();
        // The parent job is read from the caller's context under JobKey.KEY; the cast throws if
        // that element is not a CancellableJob.
        CancellableJob parent = (CancellableJob) context.get(JobKey.KEY);
        PriceCompareCollector fowardingCollector = new PriceCompareCollector(parent, semaphore, collector, sink, 2);

        Object priceMatchValue = upstream.collect(fowardingCollector, continuation);

        // The suspension marker passes through unchanged; otherwise collection has finished and
        // Unit is returned.
        if (priceMatchValue == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return priceMatchValue;
        }

        return Unit.INSTANCE;
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ConcurrentFlow(upstream, concurrency, context, capacity, onBufferOverflow);
    }

    @Override
    public ReceiveChannel produceChannel(CoroutineScope2 scope) {

        ConcurrentFlowBlock collectToChannel = new ConcurrentFlowBlock(this, null);
        BufferOverflow onBufferOverflow = this.onBufferOverflow;
        CoroutineStart start = CoroutineStart.DEFAULT;
        // The channel takes this flow's capacity and configured onBufferOverflow.
        ChannelHolder channel = AppUtilsKt.createChannel(this.capacity, 4, onBufferOverflow);
        // The producer's context combines the given scope with this flow's own context.
        CoroutineContext newContext = CoroutineLauncher.newCoroutineContext(scope, this.context);
        ProducerCoroutine producer = new ProducerCoroutine(newContext, channel);
        // The producer is started with the default start mode before it is returned, and the
        // caller reads from it as a ReceiveChannel.
        producer.start(start, producer, collectToChannel);
        return producer;
    }
}
