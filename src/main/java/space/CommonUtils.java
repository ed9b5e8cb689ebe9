/*
 * Provides null-tolerant checks for empty text, empty arrays and equality.
 */
package space;

public final class CommonUtils {

  public static boolean isEmpty(CharSequence charSequence) {
    return charSequence == null || charSequence.length() == 0;
  }

  public static <T> boolean isNotEmpty(T[] tArr) {
    return tArr != null && tArr.length > 0;
  }

  public static boolean equalsSafe(Object obj, Object obj2) {
    if (obj == null && obj2 == null) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Reached only when obj is non-null, so equals decides the result even when obj2 is null.
    return obj.equals(obj2);
  }
}
