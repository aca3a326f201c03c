/*
 * Serializer and Deserializer for String values, shared through the static instance.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class StringSerializer implements Serializer, Deserializer {
    public static StringSerializer instance = new StringSerializer();

    @Override
    public void write(SerializerContext serializer, Object object, Object fieldName,
                      Type fieldType) throws IOException {
        // object must be a String or null; null is written as a JSON null and anything else
        // through writeString.
        String value = (String) object;
        SerializeWriter out = serializer.out;

        if (value == null) {
            out.writeNull();
            return;
        }

        out.writeString(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(JsonParser parser, Type type, Object fieldName) {
        // Delegates to the parser; the unchecked cast assumes the caller asked for a String.
        return (T) parser.parseString();
    }
}
