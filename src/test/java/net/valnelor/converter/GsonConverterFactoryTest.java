/*
 * Tests the app's Gson wiring. One test runs a local JDK HttpServer that records and echoes a
 * posted body. It sends a UserProfile through Retrofit with the app's GsonConverterFactory, then
 * checks the exact JSON, its content type and the profile read back from the echo. The other test
 * registers the app's List and Map type adapter factories. It checks that the collections read are
 * read-only and that JSON null reads as an empty collection, also inside ErrorResponse.
 */
package net.valnelor.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.model.json.ErrorResponse;
import app.model.json.ListTypeAdapterFactory;
import app.model.json.MapTypeAdapterFactory;
import app.model.json.UserProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GsonConverterFactoryTest {

    interface Profiles {
        @POST("profile")
        Call<UserProfile> save(@Body UserProfile profile);
    }

    @Test
    public void retrofitPostsAndReadsAProfileAsJson() throws Exception {
        // Slot 0 holds the received body and slot 1 its Content-Type; an array lets the handler
        // lambda write them.
        String[] received = new String[2];
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/profile", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            received[0] = new String(body, StandardCharsets.UTF_8);
            received[1] = exchange.getRequestHeaders().getFirst("Content-Type");
            exchange.sendResponseHeaders(200, body.length);
            // The response is the request body unchanged, so the profile read back must match the
            // one sent.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The base URL ends in a slash so that the relative path profile resolves to /profile.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(new GsonConverterFactory(new Gson())).build();
            UserProfile profile = new UserProfile();
            profile.name = "Zoë";
            profile.email = "z@example.org";
            profile.profileImageUrl = "https://img.example/z.png";
            UserProfile back = retrofit.create(Profiles.class).save(profile).execute().body();

            // The exact string pins the field order and the mapping of profileImageUrl to
            // profile_image_url_https; the non-ASCII name also checks UTF-8 encoding.
            assertEquals("{\"name\":\"Zoë\",\"email\":\"z@example.org\",\"profile_image_url_https\":\"https://img.example/z.png\"}", received[0]);
            assertEquals("application/json; charset=UTF-8", received[1]);
            assertEquals("Zoë", back.name);
            assertEquals("https://img.example/z.png", back.profileImageUrl);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void adaptersReadListsAndMapsReadOnlyAndNullAsEmpty() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ListTypeAdapterFactory())
                .registerTypeAdapterFactory(new MapTypeAdapterFactory()).create();
        // Anonymous TypeToken subclasses keep the generic element types for Gson.
        List<String> list = gson.fromJson("[\"a\",\"b\"]", new TypeToken<List<String>>() { }.getType());
        assertEquals(2, list.size());
        try {
            list.add("c");
            fail("list is writable");
        } catch (UnsupportedOperationException expected) {
        }
        assertTrue(((List<?>) gson.fromJson("null", new TypeToken<List<String>>() { }.getType())).isEmpty());
        Map<String, Integer> map = gson.fromJson("{\"a\":1}", new TypeToken<Map<String, Integer>>() { }.getType());
        try {
            map.put("b", 2);
            fail("map is writable");
        } catch (UnsupportedOperationException expected) {
        }
        assertTrue(((Map<?, ?>) gson.fromJson("null", new TypeToken<Map<String, Integer>>() { }.getType())).isEmpty());
        // The errors field reads the same way: one empty object gives one element, and null gives
        // an empty list.
        assertEquals(1, gson.fromJson("{\"errors\": [{}]}", ErrorResponse.class).errors.size());
        assertTrue(gson.fromJson("{\"errors\": null}", ErrorResponse.class).errors.isEmpty());
    }
}
