/*
 * Calls two coroutine-library internals directly from Java. The first test dispatches a block
 * before and after closing a dispatcher and compares the thread names it ran on, using futures
 * with a five-second limit to carry each name out. The second starts a block undispatched and
 * checks what the completion receives, both for a return value and for a thrown exception.
 */
package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.b2.d_2;

public class CoroutineInternalsTest {
    @Test
    public void dispatcherRunsBlocksOnItsSchedulerAndFallsBackOnceClosed() throws Exception {
        d_2 dispatcher = new d_2(1, 2, "test-pool");
        CompletableFuture<String> onScheduler = new CompletableFuture<>();
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> onScheduler.complete(Thread.currentThread().getName()));
        // The block must run on a thread whose name starts with the name passed to the
        // constructor.
        assertTrue(onScheduler.get(5, TimeUnit.SECONDS).startsWith("test-pool"));

        dispatcher.close();
        CompletableFuture<String> afterClose = new CompletableFuture<>();
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> afterClose.complete(Thread.currentThread().getName()));
        // After close() a dispatched block still runs, but on a thread whose name contains
        // DefaultExecutor instead.
        assertTrue(afterClose.get(5, TimeUnit.SECONDS).contains("DefaultExecutor"));
    }

    /**
     * Records whatever resumeWith receives, so the test can read it right after the start call
     * returns without waiting.
     */
    private static final class Completion implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void undispatchedStartResumesWithTheResultOrTheException() {
        Completion done = new Completion();
        Function2<String, Continuation<? super Object>, Object> block = (receiver, c) -> receiver + "!";
        kotlinx.coroutines.a2.Undispatched.startCoroutineUndispatched(block, "hi", done);
        // The result is read immediately, so the block and the completion must both have run
        // before startCoroutineUndispatched returned.
        assertEquals("hi!", done.result);

        IllegalStateException boom = new IllegalStateException("boom");
        Completion failed = new Completion();
        kotlinx.coroutines.a2.Undispatched.startCoroutineUndispatched((Function2<String, Continuation<? super Object>, Object>) (receiver, c) -> {
            throw boom;
        }, "hi", failed);
        // A thrown exception reaches Java as a Result.Failure wrapper, and assertEquals on an
        // exception compares identity, so the wrapped exception must be the very one thrown.
        assertEquals(boom, ((Result.Failure) failed.result).exception);
    }
}
