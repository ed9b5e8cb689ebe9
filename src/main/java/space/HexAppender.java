/*
 * Appends the low 16 bits of a value as four hex digits, then a separator, and returns the same
 * builder for chaining.
 */
package space;

import com.android.dx.util.Hex;

public final class HexAppender {
    /**
     16 bit hex 继续拼接
     */
    public static StringBuilder appendHex(int value, StringBuilder buffer, String lastChar) {
        buffer.append(Hex.u2(value));
        buffer.append(lastChar);
        return buffer;
    }
}
