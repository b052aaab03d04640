/*
 * Observes paged lists and hands each new list to the comics fragment's adapter. o must be a
 * FavoriteToggleListener, and its fragment field names the target.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.comic.ui.ComicsFragment;
import app.comic.ui.FavoriteToggleListener;

public final class ProviderObserver<T> implements Observer<PagedList> {

    public ProviderObserver(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    public final int i;
    public final Object o;

    @Override
    public final void onChanged(PagedList pagedList) {
        int i = this.i;

        // Modes 0 and 1 call submitList in the same way. Any other i throws NullPointerException
        // on the first change.
        if (i != 0) {
            if (i == 1) {
                ComicsFragment obj = ((FavoriteToggleListener) this.o).fragment;
                ComicsFragment.getAdapter(obj).submitList(pagedList);
            } else {
                throw null;
            }
        } else {
            ComicsFragment obj2 = ((FavoriteToggleListener) this.o).fragment;
            ComicsFragment.getAdapter(obj2).submitList(pagedList);
        }
    }
}
