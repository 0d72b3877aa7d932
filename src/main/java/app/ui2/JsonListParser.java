package app.ui2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class JsonListParser {
    /**
     * One shared instance; Gson instances are thread-safe.
     */
    public static final Gson gson = new Gson();

    /**
     * Parses a JSON array into a list of strings.
     * Returns an empty list if input is null.
     */
    public static List<String> parseStringList(String json) {
        if (json == null) return Collections.emptyList();

        // The anonymous TypeToken subclass keeps the List<String> element type at runtime.
        Type type = new TypeToken<List<String>>(){}.getType();
        // Gson returns null for empty input and throws JsonSyntaxException for malformed JSON.
        List<String> result = gson.fromJson(json, type);
        return result;
    }
}
