/*
 * Gson adapter that wraps another adapter: writes pass straight through, and reads are
 * post-processed only when the declared type's raw class is a List. In that case a null result,
 * such as from JSON null, becomes an empty immutable list, and any other list is wrapped in an
 * unmodifiable view. Values of every other type come back exactly as the delegate read them.
 */
package app.model.json;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ListTypeAdapter<T> extends TypeAdapter<T> {

    public final TypeAdapter<T> delegate;
    public final TypeToken<T> typeToken;

    public ListTypeAdapter(final ListTypeAdapterFactory factory, final TypeAdapter<T> delegate,
                           final TypeToken<T> typeToken) {
        this.delegate = delegate;
        this.typeToken = typeToken;
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
        this.delegate.write(out, value);
    }

    @Override
    public T read(final JsonReader in) throws IOException {
        T result = this.delegate.read(in);

        // The check uses the declared type, not the runtime object, so a List<String> field is
        // wrapped while an Object field holding a list is not.
        if (List.class.isAssignableFrom(this.typeToken.getRawType())) {
            if (result == null) {
                result = (T)Collections.emptyList();
            }
            else {
                // The view is backed by the delegate's list, and writes through the returned
                // reference throw UnsupportedOperationException.
                result = (T)Collections.unmodifiableList((List<?>)result);
            }
        }

        return result;
    }
}
