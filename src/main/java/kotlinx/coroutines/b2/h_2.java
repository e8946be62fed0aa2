package kotlinx.coroutines.b2;

import kotlinx.coroutines.scheduling.TaskContext;

/**
 * Shared singleton task context whose afterTask() does nothing and whose getTaskMode() always returns 0.
 */
public final class h_2 implements TaskContext {
    public static final h_2 b = new h_2();
    private static final int a = 0;

    private h_2() {
    }

    @Override
    public void afterTask() {
    }

    @Override
    public int getTaskMode() {
        return a;
    }
}
