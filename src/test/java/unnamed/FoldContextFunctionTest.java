/*
 * Tests FoldContextFunction's reduceInstance and foldInstance with Named, a single-element
 * ThreadContextElement that swaps the NAME thread-local. Two reduce calls on a two-slot
 * ThreadState leave NAME at the second name and store each previous value in order. Resetting
 * index and folding the first element puts the stored value back into NAME and advances index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

import org.junit.Test;

public class FoldContextFunctionTest {

    /** A thread-context element that swaps a thread-local name in and out. */
    static final ThreadLocal<String> NAME = ThreadLocal.withInitial(() -> "main");

    static final class Named implements ThreadContextElement<String> {
        final String name;
        /**
         * A new anonymous key for each instance, so two Named elements never share a key.
         */
        final CoroutineContext.Key<Named> key = new CoroutineContext.Key<Named>() { };

        Named(String name) {
            this.name = name;
        }

        @Override
        public String updateThreadContext(CoroutineContext context) {
            String old = NAME.get();
            NAME.set(name);
            return old;
        }

        @Override
        public void restoreThreadContext(CoroutineContext context, String oldState) {
            NAME.set(oldState);
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return key;
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super Element, ? extends R> operation) {
            // Folding a single element applies the operation once, to the element itself.
            return operation.invoke(initial, this);
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return null;
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return this;
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return context;
        }
    }

    @Test
    public void foldStoresEachOldStateAndRestoresIt() {
        Named first = new Named("first");
        FoldContextFunction.ThreadState state = new FoldContextFunction.ThreadState(EmptyCoroutineContext.INSTANCE, 2);
        FoldContextFunction.reduceInstance.invoke(state, first);
        FoldContextFunction.reduceInstance.invoke(state, new Named("second"));
        assertEquals("second", NAME.get());
        // values[0] is the value before first ran, and values[1] is the value before second ran.
        assertEquals("main", state.values[0]);
        assertEquals("first", state.values[1]);

        // Index 0 points the fold back at the first slot, which holds main.
        state.index = 0;
        // Restored in the order the slots were filled.
        FoldContextFunction.foldInstance.invoke(state, first);
        assertEquals("main", NAME.get());
        assertEquals(1, state.index);
    }
}
