package kotlinx.coroutines.b2;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Shared singleton task context whose afterTask() does nothing and whose getTaskMode() always returns 0.
 */
public final class h_2 implements TaskContext {
    public static final h_2 INSTANCE = new h_2();

    private h_2() {
    }

    @Override
    public void afterTask() {
    }

    @Override
    public int getTaskMode() {
        return TasksKt.TASK_NON_BLOCKING;
    }
}
