package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import g.a.b.y;
import g.a.ua;
import g.a.z;

/**
 * Kotlin two-argument lambda shaped for a fold over coroutine context elements. The accumulator is
 * returned unchanged in identity after each step.
 */
public final class FoldContextFunction extends Lambda implements Function2 {

    public static final FoldContextFunction foldInstance = new FoldContextFunction(0);
    public static final FoldContextFunction reduceInstance = new FoldContextFunction(1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both modes reject null arguments. Elements that are not ua leave the accumulator
        // untouched.
        switch (i) {
            case 0: {
                y state = (y) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                if (state == null) {
                    Intrinsics.throwParameterIsNullException("state");
                    throw null;
                }

                if (element == null) {
                    Intrinsics.throwParameterIsNullException("element");
                    throw null;
                }

                if (element instanceof ua) {
                    CoroutineContext context = state.a();
                    // Reads the slot at index b and increments b. With b at 0, the first matching
                    // element gets slot 0 and b becomes 1. Elements must be visited in the order
                    // mode 1 filled the slots. A short array throws
                    // ArrayIndexOutOfBoundsException.
                    Object state1 = state.a[state.b++];
                    ((z) element).a(context, state1);
                }

                return state;
            }

            case 1: {
                y state = (y) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                if (state == null) {
                    Intrinsics.throwParameterIsNullException("state");
                    throw null;
                }

                if (element == null) {
                    Intrinsics.throwParameterIsNullException("element");
                    throw null;
                }

                if (element instanceof ua) {
                    CoroutineContext context = state.a();
                    Object state1 = ((z) element).a(context);
                    // Stores each matching element's result at index b and then increments b, so
                    // slot k holds the value of the k-th matching element.
                    state.a[state.b++] = state1;
                }

                return state;
            }

            default: {
                throw null;
            }
        }
    }
    public final int i;

    public FoldContextFunction(int i) {
        super(2);
        this.i = i;
    }
}
