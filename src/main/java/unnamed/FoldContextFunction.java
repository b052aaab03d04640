package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

/**
 * Kotlin two-argument lambda shaped for a fold over coroutine context elements. The accumulator is
 * returned unchanged in identity after each step.
 */
public final class FoldContextFunction extends Lambda implements Function2 {

    public static final FoldContextFunction foldInstance = new FoldContextFunction(0);
    public static final FoldContextFunction reduceInstance = new FoldContextFunction(1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both modes reject null arguments. Elements that are not ThreadContextElements leave the accumulator
        // untouched.
        switch (i) {
            case 0: {
                ThreadState state = (ThreadState) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                if (state == null) {
                    Intrinsics.checkParameterIsNotNull(state, "state");
                    throw null;
                }

                if (element == null) {
                    Intrinsics.checkParameterIsNotNull(element, "element");
                    throw null;
                }

                if (element instanceof ThreadContextElement) {
                    CoroutineContext context = state.context;
                    // Reads the slot at index and increments it. With index at 0, the first matching
                    // element gets slot 0 and index becomes 1. Elements must be visited in the order
                    // mode 1 filled the slots. A short array throws
                    // ArrayIndexOutOfBoundsException.
                    Object state1 = state.values[state.index++];
                    ((ThreadContextElement) element).restoreThreadContext(context, state1);
                }

                return state;
            }

            case 1: {
                ThreadState state = (ThreadState) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                if (state == null) {
                    Intrinsics.checkParameterIsNotNull(state, "state");
                    throw null;
                }

                if (element == null) {
                    Intrinsics.checkParameterIsNotNull(element, "element");
                    throw null;
                }

                if (element instanceof ThreadContextElement) {
                    CoroutineContext context = state.context;
                    Object state1 = ((ThreadContextElement) element).updateThreadContext(context);
                    // Stores each matching element's result at index and then increments index, so
                    // slot k holds the value of the k-th matching element.
                    state.values[state.index++] = state1;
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

    /**
     * The state a fold carries: the context, one slot for each thread-context element's old
     * value, and the next slot's index.
     */
    public static final class ThreadState {
        public final CoroutineContext context;
        public final Object[] values;
        public int index;

        public ThreadState(CoroutineContext context, int size) {
            this.context = context;
            this.values = new Object[size];
        }
    }
}
