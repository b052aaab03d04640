/*
 * Holds the list of consent items shared through an Android view model. Callers can append a batch
 * of items or replace a single entry by its id.
 */
package app.consent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentViewModel extends AndroidViewModel {

    public final ArrayList<ConsentItem> requests = new ArrayList<>();

    @NonNull
    public final ArrayList<ConsentItem> getRequests() {
        return this.requests;
    }

    public final void addRequests(@NonNull List<ConsentItem> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.requests.addAll(request);
    }

    public final void updateRequest(@NonNull ConsentItem request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Replace the stored request that has the same id
        if(this.requests.size() > 0) {
            int index = 0;
            // Scans from index 0 for the first item with an equal id, compared null-safely.
            // Reaching the last index without a match returns and leaves the list unchanged. With
            // three items and the match at index 2, index steps 0, 1, 2 and set replaces that
            // slot.
            for(int last = this.requests.size() - 1; !Intrinsics.areEqual((Object)this.requests.get(index).id, (Object)request.id); ++index) {
                if(index == last) {
                    return;
                }
            }

            this.requests.set(index, request);
        }

    }

    public ConsentViewModel(@NonNull Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }
}
