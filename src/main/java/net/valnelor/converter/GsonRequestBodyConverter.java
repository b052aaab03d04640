/*
 * Serialises a value into a JSON request body: the adapter writes through a Gson JsonWriter into
 * an in-memory okio Buffer as UTF-8, and the buffered bytes become a body tagged with MEDIA_TYPE.
 */
package net.valnelor.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes in UTF-8 to match the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which pushes its pending
        // characters into the buffer before the bytes are read.
        jsonWriter.close();
        return RequestBody.create(GsonRequestBodyConverter.MEDIA_TYPE, buffer.readByteString());
    }

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
}
