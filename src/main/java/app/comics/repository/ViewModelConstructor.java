package app.comics.repository;

import android.content.Context;

/**
 * Builds a ComicViewModel from a single argument. That argument must be a Context, or the cast
 * throws ClassCastException.
 */
public final class ViewModelConstructor extends f.d.b.g_2 implements f.d.a.b_2 {
    public static final ViewModelConstructor INSTANCE;

    @Override
    public final Object a(final Object context) {
        return new ComicViewModel((Context) context, null);
    }

    @Override
    public final String d() {
        return "<init>";
    }

    @Override
    public final f.f.d_2 e() {
        return f.d.b.o.a(ComicViewModel.class);
    }

    @Override
    public final String f() {
        return "<init>(Landroid/content/Context;)V";
    }

    public ViewModelConstructor() {
        super(1);
    }

    static {
        INSTANCE = new ViewModelConstructor();
    }

}
