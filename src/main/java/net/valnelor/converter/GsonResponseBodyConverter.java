/*
 * Turns a response body into a T by reading the body's character stream through a Gson JsonReader
 * with the adapter the factory picked.
 */
package net.valnelor.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = this.gson;
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return this.adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
