/*
 * Pairs a dex class definition with its source Dex, IndexMap and a mutable order. Its comparator
 * ranks entries by order first, then by type index.
 */
package space;

import com.android.dex.ClassDef;
import com.android.dex.Dex;
import com.android.dx.merge.IndexMap;

import java.util.Comparator;

public final class SortableClassDef {
  public final Dex dex;
  public final IndexMap indexMap;
  public final ClassDef classDef;
  /**
   * Stays -1 until assigned, so unassigned entries sort before any with order 0 or more.
   */
  public int order = -1;

  public static final Comparator<SortableClassDef> comparator =
    new Comparator<SortableClassDef>() {
      public int compare(SortableClassDef a, SortableClassDef b) {
          if (a == b) return 0;
          if (b == null) return -1; // nulls sort last
          if (a == null) return 1;

          // compare by position
          if (a.order != b.order) return a.order - b.order; // which was first?

          // compare by type index
          return a.classDef.getTypeIndex() - b.classDef.getTypeIndex();
      }
     };

  public SortableClassDef(Dex dex, ClassDef classDef, IndexMap indexMap) {
    this.dex = dex;
    this.indexMap = indexMap;
    this.classDef = classDef;
  }
}
