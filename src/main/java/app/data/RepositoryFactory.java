/*
 * Wraps ComicRepository's one-argument constructor as a Kotlin function object. getName, getOwner
 * and getSignature describe the constructor for reflection, and invoke builds a repository from a
 * Context. The single instance is what the repository's Companion hands to SafeLazy.
 */
package app.data;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RepositoryFactory extends FunctionReference implements Function1 {

	public static final RepositoryFactory instance = new RepositoryFactory();

	public RepositoryFactory() {
		// The 1 is the function's arity: it takes one Context.
		super(1);
	}

	@Override
	public final String getName() {
		return "<init>";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(ComicRepository.class);
	}

	@Override
	public final String getSignature() {
		return "<init>(Landroid/content/Context;)V";
	}

	@Override
	public Object invoke(Object p1) {
		// An argument that is not a Context throws ClassCastException here; a null one is rejected
		// just below.
		Context p = (Context) p1;
		if (p == null) {
			Intrinsics.checkParameterIsNotNull(p, "p1");
			throw null;
		} else {
			// The null marker only selects this constructor.
			return new ComicRepository(p, null);
		}
	}
}
