/*
 * Orders File objects by bare name with case-sensitive String.compareTo; a non-File argument
 * throws ClassCastException.
 */
package space;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

  @Override
  public final int compare(Object obj, Object obj2) {
    return ((File) obj).getName().compareTo(((File) obj2).getName());
  }
}
