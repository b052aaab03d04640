/*
 * Kotlin function reference to ComicViewModel's Context constructor: invoke casts its argument to
 * Context and builds a new view model, while getName, getOwner and getSignature describe that
 * constructor for Kotlin reflection. One shared instance is created in the static initializer.
 */
package app.comics.repository;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ViewModelConstructor extends FunctionReference implements Function1 {
    public static final ViewModelConstructor INSTANCE;

    @Override
    public final Object invoke(final Object context) {
        // The cast throws ClassCastException if the argument is not a Context.
        return new ComicViewModel((Context) context, null);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ComicViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public ViewModelConstructor() {
        // Arity 1: the reference takes one argument, the Context.
        super(1);
    }

    static {
        INSTANCE = new ViewModelConstructor();
    }

}
