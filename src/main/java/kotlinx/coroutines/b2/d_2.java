package kotlinx.coroutines.b2;

import java.util.concurrent.RejectedExecutionException;

import kotlinx.coroutines.g0;
import kotlinx.coroutines.u0;

public class d_2 extends u0 {
    private final int c;
    private final long e;
    private final int d;
    private final String f_4;
    private b b_3;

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
        this(corePoolSize, maxPoolSize, l.d, schedulerName);
    }

    // Each set bit in mask selects the default value for the matching argument
    public d_2(int corePoolSize, int maxPoolSize, String schedulerName, int mask, f.d0.d.g_2 defaultConstructorMarker) {
        // Bit 1 defaults the core size to l.b, bit 2 the max size to l.c, bit 4 the name to
        // "DefaultDispatcher".
        this((mask & 1) != 0 ? l.b : corePoolSize, (mask & 2) != 0 ? l.c : maxPoolSize, (mask & 4) != 0 ? "DefaultDispatcher" : schedulerName);
    }

    private final b R() {
        return new b(this.c, this.d, this.e, this.f_4);
    }

    @Override
    public void P(f.a0.g_2 context, Runnable block) {
        try {
            // Dispatching a bare block with only the extra flags defaulted; if the scheduler
            // refuses it, the block falls back to the g0.h dispatcher so it still runs.
            b.u(this.b_3, block, null, false, 6, null);
        } catch (RejectedExecutionException e) {
            g0.h.P(context, block);
        }
    }

    public final void S(Runnable command, j taskContext, boolean dispatchFlag) {
        try {
            this.b_3.s(command, taskContext, dispatchFlag);
        } catch (RejectedExecutionException e) {
            // On rejection the command is wrapped with its task context by n and handed to g0.h,
            // so the context goes with it.
            g0.h.g0(this.b_3.n(command, taskContext));
        }
    }
}
