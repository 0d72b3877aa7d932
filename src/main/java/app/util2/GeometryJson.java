package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON box of a view: x, y, width and height.
 */
public final class GeometryJson {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            // put(String, int) throws only for a null name.
        }
        return json;
    }
}
