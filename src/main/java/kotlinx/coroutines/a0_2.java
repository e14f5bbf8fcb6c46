package kotlinx.coroutines;

/**
 * Start-up hook called last in the application's onCreate. Nothing in the first commit tells what
 * it starts, so it starts nothing.
 */
public final class a0_2 {
    public static void F() {
    }
}
