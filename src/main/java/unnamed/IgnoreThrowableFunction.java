/*
 * A Kotlin one-argument function over a Throwable, with two shared instances chosen by i. Both
 * modes reject a null argument and otherwise return null without touching the Throwable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IgnoreThrowableFunction extends Lambda implements Function1 {

    public static final IgnoreThrowableFunction ignoreInstance = new IgnoreThrowableFunction(0);
    public static final IgnoreThrowableFunction logInstance = new IgnoreThrowableFunction(1);

    @Override
    public final Object invoke(Object p0) {
        // Modes 0 and 1 behave the same. Any other i throws NullPointerException, which the two
        // shared instances never reach.
        switch (i) {
            case 0: {
                Throwable it = (Throwable) p0;
                if (it == null) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    throw null;
                }

                return null;
            }

            case 1: {
                Throwable it = (Throwable) p0;
                if (it == null) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    throw null;
                }

                return null;
            }

            default: {
                throw null;
            }
        }
    }
    public final int i;

    public IgnoreThrowableFunction(int i) {
        // An arity of 1 tells Kotlin's Lambda base how many arguments invoke takes.
        super(1);
        this.i = i;
    }
}
