/*
 * Runnable base that carries a submission time and a task context, defaulting to zero and the
 * shared non-blocking context.
 */
package kotlinx.coroutines.b2;

import kotlinx.coroutines.scheduling.TaskContext;

public abstract class i implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public i() {
        this(0L, h_2.INSTANCE);
    }

    public i(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
