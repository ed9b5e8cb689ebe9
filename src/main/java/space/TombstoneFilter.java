/*
 * Accepts directory entries whose names start with "tombstone_" and end with the given suffix. The
 * directory argument is ignored.
 */
package space;

import java.io.File;
import java.io.FilenameFilter;

public final class TombstoneFilter implements FilenameFilter {

  public final String suffix;

  public TombstoneFilter(String str) {
    suffix = str;
  }

  @Override
  public final boolean accept(File file, String str) {
    return str.startsWith("tombstone_") && str.endsWith(suffix);
  }
}
