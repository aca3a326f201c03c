/*
 * Reads one shape-fill JSON object from a JsonReader into a ShapeFill. It takes color, opacity,
 * the enabled flag, the fill rule and the name from their keys and skips every other key.
 */
package unnamed;

import android.graphics.Path;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeFillParser {
    public static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;

        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        // Defaults when a key is absent: fill rule 1, disabled, and a null name, color and
        // opacity.
        int fillType = 1;
        boolean enabled = false;

        // The caller must already be inside the object and must close it, because this loop never
        // calls beginObject or endObject.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case "fillEnabled":
                    enabled = reader.nextBoolean();
                    break;
                case "r":
                    fillType = reader.nextInt();
                    break;
                case "nm":
                    name = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Only rule 1 gives WINDING; any other value, for example 2, gives EVEN_ODD.
        return new ShapeFill(
                name, enabled,
                fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity);
    }
}
