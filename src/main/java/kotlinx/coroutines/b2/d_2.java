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
    private final int corePoolSize;
    private final long idleWorkerKeepAliveNs;
    private final int maxPoolSize;
    private final String schedulerName;
    private CoroutineScheduler coroutineScheduler;

    public d_2(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // The scheduler is built once here from the four settings; the fields are not read again
        // after construction.
        this.coroutineScheduler = createScheduler();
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

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        try {
            // Dispatching a bare block with only the extra flags defaulted; if the scheduler
            // refuses it, the block falls back to DefaultExecutor so it still runs.
            this.coroutineScheduler.dispatch(block, NonBlockingContext.INSTANCE, false);
        } catch (RejectedExecutionException e) {
            DefaultExecutor.INSTANCE.dispatch(context, block);
        }
    }

    public final void dispatchWithContext(Runnable command, TaskContext taskContext, boolean dispatchFlag) {
        try {
            this.coroutineScheduler.dispatch(command, taskContext, dispatchFlag);
        } catch (RejectedExecutionException e) {
            // On rejection the command is wrapped with its task context by createTask and handed to DefaultExecutor,
            // so the context goes with it.
            DefaultExecutor.INSTANCE.enqueue(this.coroutineScheduler.createTask(command, taskContext));
        }
    }

    @Override
    public Executor getExecutor() {
        return this.coroutineScheduler;
    }

    @Override
    public void close() {
        this.coroutineScheduler.close();
    }
}
