/*
 * Gson factory that wraps, for every type, the adapter Gson would pick without this factory in a
 * ListTypeAdapter; only List-typed reads change.
 */
package app.model.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapped adapter is never another
        // ListTypeAdapter and creation cannot recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new ListTypeAdapter<>(this, delegate, type);
    }
}
