package kotlinx.coroutines.b2;

/**
 * Shared singleton task context whose d() does nothing and whose u() always returns 0.
 */
public final class h_2 implements j {
    public static final h_2 b = new h_2();
    private static final int a = 0;

    private h_2() {
    }

    @Override
    public void d() {
    }

    @Override
    public int u() {
        return a;
    }
}
