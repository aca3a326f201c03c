/*
 * Deserializes an enum for fastjson from an integer ordinal, a constant name, or null. The
 * constructor hashes every constant name once and keeps the hashes sorted, with a parallel array
 * of constants in the same order. A string value is then matched by hashing it the same way and
 * binary-searching, rather than comparing names.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 枚举值自定义反序列化
 */
public class EnumDeserializer implements ObjectDeserializer {
    public final Class<?> clazz;// 枚举类
    public final Enum[] enumConstants;// 所有枚举常量
    /**
     * Sorted ascending so Arrays.binarySearch can be used; index i here corresponds to
     * sortedConstants[i].
     */
    public long[] sortedHashes; // 哈希值
    public final Enum[] sortedConstants; // 按哈希值排序的枚举常量

    public EnumDeserializer(Class<?> clazz){
        this.clazz = clazz;
        this.enumConstants = (Enum[]) clazz.getEnumConstants();

        long[] originalHashes = new long[enumConstants.length];
        sortedHashes = new long[enumConstants.length];
        long hash;
        for (int i = 0; i < enumConstants.length; ++i) {
            String name = enumConstants[i].name();
            // The seed and multiplier must equal those used in deserialze, otherwise no string
            // lookup could match.
            hash = -3750763034362895579L; // 固定
            for (int j = 0, size = name.length(); j < size; ++j) {
                hash ^= name.charAt(j);
                hash *= 1099511628211L;
            }
            originalHashes[i] = hash;
            sortedHashes[i] = hash;
        }

        // Rebuilds the constant order to follow the sorted hashes by finding, for each sorted
        // hash, the constant whose original hash equals it.
        Arrays.sort(sortedHashes);
        sortedConstants = new Enum[enumConstants.length];
        for (int i = 0; i < sortedHashes.length; ++i) {
            for (int j = 0; j < originalHashes.length; ++j) {
                if (sortedHashes[i] == originalHashes[j]) {
                    sortedConstants[i] = enumConstants[j];
                    break;
                }
            }
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            JSONLexer lexer = parser.lexer;
            int token = lexer.token();
            // 2: 整数, 4: 字符串, 8: null, 16: 逗号
            if (token == JSONToken.LITERAL_INT) {
                int grade = lexer.intValue();
                lexer.nextToken(JSONToken.COMMA);
                // Integers are read as ordinals: for a three-constant enum, 0 to 2 are accepted,
                // while 3 or -1 throw.
                if (grade < 0 || grade >= enumConstants.length) {
                    throw new JSONException("parse enum " + clazz.getName() + " error, value : " + grade);
                }
                return (T) enumConstants[grade];
            } else if (token == JSONToken.LITERAL_STRING) {
                String name = lexer.stringVal();
                lexer.nextToken(JSONToken.COMMA);
                // An empty string yields null rather than an error.
                if (name.length() == 0) {
                    return null;
                }
                long hash = -3750763034362895579L; // 固定
                for (int i = 0, size = name.length(); i < size; ++i) {
                    hash ^= name.charAt(i);
                    hash *= 1099511628211L;
                }
                int index = Arrays.binarySearch(sortedHashes, hash);
                // A name whose hash is absent also gives null, not an exception.
                if (index < 0) {
                    return null;
                }
                return (T) sortedConstants[index];
            } else if(token == JSONToken.NULL){
                lexer.nextToken(JSONToken.COMMA);
                return  null;
            } else {
                // Any other token, such as an object or array, is parsed fully so its value can
                // appear in the error message.
                Object value = parser.parse();
                throw new JSONException("parse enum " + clazz.getName() + " error, value : " + value);
            }
        } catch (JSONException e) {
            // JSONExceptions pass through unchanged; every other exception is wrapped, so callers
            // only ever see JSONException.
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public int getFastMatchToken() {
        // Tells the parser an integer token is the expected first match.
        return JSONToken.LITERAL_INT;
    }
}
