package suspension;

import kotlin.coroutines.Continuation;
import retrofit2.KotlinExtensions;

/** Hands Retrofit's suspendAndThrow an explicit continuation, which Kotlin callers cannot pass themselves. */
public final class ExceptionSuspender {
    private ExceptionSuspender() {}

    public static Object suspendAndThrow(Exception e, Continuation<?> continuation) {
        return KotlinExtensions.suspendAndThrow(e, continuation);
    }
}
