/*
 * Renders values as tab-indented text into a shared StringBuilder. Each display call first writes
 * the indent and an optional "name: " label through writeLabel, then the value and a newline, and
 * returns this so calls can chain. Arrays, collections and maps print their size and an opening
 * bracket. They write their elements through child displayers one level deeper (map contents two)
 * on the same builder, and close with a bracket at the caller's depth. displayObject picks the
 * method by runtime type and handles nested values, and JceStruct values print their own fields
 * between braces.
 */
package unnamed;

import com.qq.taf.jce.JceEncodeException;
import com.qq.taf.jce.JceStruct;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * JceDisplayer用于以缩进文本格式输出JCE数据
 */

public final class JceDisplayer {
    /**
     * Destination shared by this displayer and every child it creates, so all nested output lands
     * in one buffer in call order.
     */
    public StringBuilder out;
    /**
     * Number of tab characters written before each line; children are created with indent + 1 or
     * indent + 2.
     */
    public int indent = 0;

    public JceDisplayer(StringBuilder sb, int indent) {
        this.out = sb;
        this.indent = indent;
    }

    /**
     * Writes indent tabs, then "name: " only when fieldName is non-null; element lines pass null
     * so they show the bare value.
     */
    public final void writeLabel(String fieldName) {
        for (int i = 0; i < indent; i++) {
            out.append('\t');
        }

        if (fieldName != null) {
            out.append(fieldName).append(": ");
        }
    }

    public JceDisplayer displayBoolean(boolean b, String fieldName) {
        writeLabel(fieldName);

        // Booleans print as a single letter, T or F.
        out.append(b ? 'T' : 'F').append('\n');

        return this;
    }


    public JceDisplayer displayByte(byte c, String fieldName) {
        writeLabel(fieldName);

        // StringBuilder has no byte overload, so the byte widens to int and prints as a signed
        // decimal, e.g. (byte) 0xFF prints -1.
        out.append(c).append('\n');

        return this;
    }

    public JceDisplayer displayChar(char c, String fieldName) {
        writeLabel(fieldName);

        // Appends the character itself, not its numeric code; the container methods use this for
        // their closing brackets.
        out.append(c).append('\n');

        return this;
    }

    public JceDisplayer displayShort(short n, String fieldName) {
        writeLabel(fieldName);

        out.append(n).append('\n');

        return this;
    }

    public JceDisplayer displayInt(int n, String fieldName) {
        writeLabel(fieldName);

        out.append(n).append('\n');

        return this;
    }

    public JceDisplayer displayLong(long n, String fieldName) {
        writeLabel(fieldName);

        out.append(n).append('\n');

        return this;
    }

    public JceDisplayer displayFloat(float n, String fieldName) {
        writeLabel(fieldName);

        out.append(n).append('\n');

        return this;
    }

    public JceDisplayer displayDouble(double n, String fieldName) {
        writeLabel(fieldName);

        out.append(n).append('\n');

        return this;
    }

    public JceDisplayer displayString(String s, String fieldName) {
        writeLabel(fieldName);

        // A null string prints the word null rather than an empty line.
        if (s == null) {
            out.append("null").append('\n');
        } else {
            out.append(s).append('\n');
        }

        return this;
    }


    public JceDisplayer displayBytes(byte[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        // Empty arrays close on the same line as the label, e.g. "0, []".
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        // Length comes first, then one line per element from a child at indent + 1, then the
        // closing bracket at this displayer's own indent.
        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (byte vv : v) {
            _ds.displayByte(vv, null);
        }
        displayChar(']', null);

        return this;
    }


    /**
     * Private, so boolean arrays reach this only through displayObject.
     */
    private JceDisplayer displayBooleans(boolean[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (boolean vv : v) {
            _ds.displayBoolean(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public JceDisplayer displayShorts(short[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (short vv : v) {
            _ds.displayShort(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public JceDisplayer displayInts(int[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        // Example: displayInts({3, 4}, "ids") at indent 1 appends "\tids: 2,
        // [\n\t\t3\n\t\t4\n\t]\n".
        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (int vv : v) {
            _ds.displayInt(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public JceDisplayer displayLongs(long[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (long vv : v) {
            _ds.displayLong(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public JceDisplayer displayFloats(float[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (float vv : v) {
            _ds.displayFloat(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public JceDisplayer displayDoubles(double[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        for (double vv : v) {
            _ds.displayDouble(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public <K, V> JceDisplayer displayMap(Map<K, V> m, String fieldName) {
        writeLabel(fieldName);

        if (m == null) {
            out.append("null").append('\n');
            return this;
        }

        if (m.isEmpty()) {
            // Empty maps print "0, {}" on one line.
            out.append(m.size()).append(", {}").append('\n');
            return this;
        }

        out.append(m.size()).append(", {").append('\n');
        // _ds writes the parentheses around each entry one level in, and _ds2 writes the key and
        // then the value two levels in, each on its own line.
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        JceDisplayer _ds2 = new JceDisplayer(this.out, this.indent + 2);
        // Example: a map {1="a"} named m at indent 0 appends "m: 1,
        // {\n\t(\n\t\t1\n\t\ta\n\t)\n}\n".
        for (Map.Entry<K, V> en : m.entrySet()) {
            _ds.displayChar('(', null);
            // Keys and values go through displayObject, so nested containers and structs recurse,
            // and an unsupported key or value type throws JceEncodeException.
            _ds2.displayObject(en.getKey(), null);
            _ds2.displayObject(en.getValue(), null);
            _ds.displayChar(')', null);
        }
        displayChar('}', null);

        return this;
    }


    public <T> JceDisplayer displayArray(T[] v, String fieldName) {
        writeLabel(fieldName);

        if (v == null) {
            out.append("null").append('\n');
            return this;
        }

        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }

        out.append(v.length).append(", [").append('\n');
        JceDisplayer _ds = new JceDisplayer(this.out, this.indent + 1);
        // Elements go through displayObject, so each one is printed by its runtime type.
        for (T vv : v) {
            _ds.displayObject(vv, null);
        }
        displayChar(']', null);

        return this;
    }

    public <T> JceDisplayer displayCollection(Collection<T> v, String fieldName) {
        // Null is handled before toArray, which would otherwise throw on a null collection.
        if (v == null) {
            writeLabel(fieldName);
            out.append("null").append('\t');
            return this;
        }
        // Copying into an array lets lists print exactly like arrays through displayArray.
        T[] arr = (T[]) v.toArray();
        return displayArray(arr, fieldName);
    }


    /**
     * Boxed primitives unwrap to the matching display method; the order of the instanceof checks
     * decides which branch a value takes.
     */
    public <T> JceDisplayer displayObject(T t, String fieldName) {
        if (t == null) {
            out.append("null").append('\n');
        } else if (t instanceof Byte) {
            displayByte(((Byte) t).byteValue(), fieldName);
        } else if (t instanceof Boolean) {
            displayBoolean(((Boolean) t).booleanValue(), fieldName);
        } else if (t instanceof Short) {
            displayShort(((Short) t).shortValue(), fieldName);
        } else if (t instanceof Integer) {
            displayInt(((Integer) t).intValue(), fieldName);
        } else if (t instanceof Long) {
            displayLong(((Long) t).longValue(), fieldName);
        } else if (t instanceof Float) {
            displayFloat(((Float) t).floatValue(), fieldName);
        } else if (t instanceof Double) {
            displayDouble(((Double) t).doubleValue(), fieldName);
        } else if (t instanceof String) {
            displayString((String) t, fieldName);
        } else if (t instanceof Map<?, ?>) {
            displayMap((Map<?, ?>) t, fieldName);
        } else if (t instanceof List<?>) {
            displayCollection((List<?>) t, fieldName);
        } else if (t instanceof JceStruct) {
            displayStruct((JceStruct) t, fieldName);
        } else if (t instanceof byte[]) {
            displayBytes((byte[]) t, fieldName);
        } else if (t instanceof boolean[]) {
            // Each element prints on its own line, one tab deeper.
            displayBooleans((boolean[]) t, fieldName);
        } else if (t instanceof short[]) {
            displayShorts((short[]) t, fieldName);
        } else if (t instanceof int[]) {
            displayInts((int[]) t, fieldName);
        } else if (t instanceof long[]) {
            displayLongs((long[]) t, fieldName);
        } else if (t instanceof float[]) {
            displayFloats((float[]) t, fieldName);
        } else if (t instanceof double[]) {
            displayDoubles((double[]) t, fieldName);
        } else if (t.getClass().isArray()) {
            displayArray((Object[]) t, fieldName);
        } else {
            // Types not matched above, such as a Set or an arbitrary object, throw instead of
            // printing.
            throw new JceEncodeException("write object error: unsupport type.");
        }
        return this;
    }

    public JceDisplayer displayStruct(JceStruct v, String fieldName) {
        // The opening brace carries the label at this depth. The struct writes its fields through
        // display(out, indent + 1), and the closing brace returns to this depth.
        displayChar('{', fieldName);
        if (v == null) {
            out.append('\t').append("null");
        } else {
            v.display(out, indent +1);
        }
        displayChar('}', null);

        return this;
    }

}
