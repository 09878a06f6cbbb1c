/*
 * Builds a Gson in which every String value, whether a field or a collection element, goes through
 * StringArrayAdapter; writing stays plain, and reading turns non-string JSON into text.
 */
package com.eltalin.easyinfo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson instances for the classified-info answers.
 */
public class GsonFactory {

    /**
     * A Gson whose String fields also take a JSON array or object: they get its JSON text, which
     * the screens read again as a list (e.g. houseType, renovation, highlights). Numbers and
     * booleans become their text, null stays null.
     */
    public static Gson createStringArrayGson() {
        return new GsonBuilder()
                .registerTypeAdapter(String.class, new StringArrayAdapter())
                .create();
    }

    private static class StringArrayAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // The text is written as a JSON string, so an array that was read earlier is written
            // back quoted, not as an array.
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BEGIN_ARRAY:
                case BEGIN_OBJECT:
                    // The whole array or object is consumed and written out again in compact form,
                    // e.g. [ "a", "b" ] becomes the text ["a","b"].
                    return new JsonParser().parse(in).toString();
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                default:
                    // Numbers arrive here and come back as their text, e.g. 12 gives "12".
                    return in.nextString();
            }
        }
    }
}
