package kotlinx.coroutines.b2;

import kotlinx.coroutines.scheduling.TaskContext;

public abstract class i implements Runnable {
    public long a_4;
    public TaskContext b;

    public i() {
        // With no arguments a task starts at submission time 0 with the shared h_2 context.
        this(0L, h_2.b);
    }

    public i(long submissionTime, TaskContext taskContext) {
        this.a_4 = submissionTime;
        this.b = taskContext;
    }
}
