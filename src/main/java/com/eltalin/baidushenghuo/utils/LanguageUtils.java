/*
 * Picks one language's text out of a JSON object field, using the language code stored in
 * preferences. The two public entries differ only in how they read that code; the Context one
 * defaults to "cn". getText never throws: bad JSON, a non-object, or a missing or null key all
 * give "".
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the server's multi-language fields (shopNameLang, nameLang, descsLang, ...): a JSON object
 * with one text per language code ({"cn":"...","en":"...","km":"..."}), keyed by the code the
 * language screen stores as "sameLanguage".
 */
public class LanguageUtils {

    /**
     * The text of the app's current language; "" when the field is empty, no JSON object, or has
     * no text for that language.
     */
    public static String getGsonString(String json) {
        return getText(json, SharePreferenceMethodUtils.getSysSameLanguage());
    }

    public static String getGsonString(String json, Context context) {
        return getText(json, new SharePreferenceUtils(context).getString("sameLanguage", "cn"));
    }

    private static String getText(String json, String language) {
        if (json == null || json.trim().length() == 0) {
            return "";
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return "";
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement text = object.get(language);
            if (text == null || text.isJsonNull()) {
                return "";
            }
            // A string or number comes back as plain text, so {"cn":5} gives "5". A nested object
            // or array comes back as its JSON text.
            return text.isJsonPrimitive() ? text.getAsString() : text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
