package kotlinx.coroutines.b2;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.NonBlockingContext;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public class d_2 extends ExecutorCoroutineDispatcher {
    private final int c;
    private final long e;
    private final int d;
    private final String f_4;
    private CoroutineScheduler b_3;

    public d_2(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.c = corePoolSize;
        this.d = maxPoolSize;
        this.e = idleWorkerKeepAliveNs;
        this.f_4 = schedulerName;
        // The scheduler is built once here from the four settings; the fields are not read again
        // after construction.
        this.b_3 = R();
    }

    public d_2(int corePoolSize, int maxPoolSize, String schedulerName) {
        this(corePoolSize, maxPoolSize, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, schedulerName);
    }

    // Each set bit in mask selects the default value for the matching argument
    public d_2(int corePoolSize, int maxPoolSize, String schedulerName, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults the core size to CORE_POOL_SIZE, bit 2 the max size to MAX_POOL_SIZE, bit 4 the name to
        // "DefaultDispatcher".
        this((mask & 1) != 0 ? TasksKt.CORE_POOL_SIZE : corePoolSize, (mask & 2) != 0 ? TasksKt.MAX_POOL_SIZE : maxPoolSize, (mask & 4) != 0 ? "DefaultDispatcher" : schedulerName);
    }

    private final CoroutineScheduler R() {
        return new CoroutineScheduler(this.c, this.d, this.e, this.f_4);
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        try {
            // Dispatching a bare block with only the extra flags defaulted; if the scheduler
            // refuses it, the block falls back to DefaultExecutor so it still runs.
            this.b_3.dispatch(block, NonBlockingContext.INSTANCE, false);
        } catch (RejectedExecutionException e) {
            DefaultExecutor.INSTANCE.dispatch(context, block);
        }
    }

    public final void S(Runnable command, TaskContext taskContext, boolean dispatchFlag) {
        try {
            this.b_3.dispatch(command, taskContext, dispatchFlag);
        } catch (RejectedExecutionException e) {
            // On rejection the command is wrapped with its task context by createTask and handed to DefaultExecutor,
            // so the context goes with it.
            DefaultExecutor.INSTANCE.enqueue(this.b_3.createTask(command, taskContext));
        }
    }

    @Override
    public Executor getExecutor() {
        return this.b_3;
    }

    @Override
    public void close() {
        this.b_3.close();
    }
}
