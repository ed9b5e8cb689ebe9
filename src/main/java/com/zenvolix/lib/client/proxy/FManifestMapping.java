/*
 * Builds four fixed lookup tables when the class is initialized, each covering the numeric indices
 * 0 through 49. The tables are: binary class names to nested classes for two activity families,
 * the same for a pending-activity family, provider keys to nested content-provider classes, and
 * process suffixes to an index-and-name pair. The field initializers create the empty maps first,
 * and the four static blocks then fill them in source order, so any code that can reach the class
 * sees 200, 50, 50 and 50 entries. Each map is a LinkedHashMap, so iteration follows insertion
 * order, which here is ascending index. The singleton INSTANCE hands out these same map objects
 * through its getters, and nothing in the class changes them after initialization.
 */
package com.zenvolix.lib.client.proxy;

import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * Carries no instance state of its own. The private constructor and the INSTANCE field make it a
 * singleton whose four getters return the static maps directly, so INSTANCE.getProviders() and
 * FManifestMapping.providers refer to one and the same object. Callers may use either route with
 * identical results.
 */
public final class FManifestMapping {

    /**
     * Static initializers run top to bottom, so this instance is created before any of the maps
     * below are assigned. That is harmless only because the constructor does nothing. A
     * constructor that read or wrote one of the maps would find it still null at that moment and
     * fail with a NullPointerException during class initialization.
     */
    public static final FManifestMapping INSTANCE = new FManifestMapping();
    /**
     * Each key is the binary name of its value class, with a dollar sign between the outer and the
     * nested class, which is the form Class.getName() produces. For example,
     * ProxyActivity.P3.class.getName() yields exactly the key stored for ProxyActivity.P3, so a
     * name taken from a Class object can be looked up directly. A dotted canonical name such as
     * ProxyActivity.P3 written with a period before P3 would miss, and get() would return null.
     */
    public static final LinkedHashMap<String, Class<?>> activities = new LinkedHashMap();
    /**
     * Uses the same binary-name key form as activities, but holds a single class per index from
     * the ProxyPendingActivity family. That gives 50 entries and no LP counterparts, so the map
     * has a quarter of the rows of activities over the same index range.
     */
    public static final LinkedHashMap<String, Class<?>> pendingActivities = new LinkedHashMap();
    /**
     * Keyed by the text proxy_content followed by the decimal index rather than by a class name,
     * so proxy_content12 maps to ProxyContentProvider.P12. Indices are written without zero
     * padding, so a key like proxy_content07 is never present and looking it up returns null.
     */
    public static final LinkedHashMap<String, Class<?>> providers = new LinkedHashMap();
    /**
     * Maps a process suffix to a kotlin Pair whose first component is the integer index and whose
     * second repeats the key exactly. For :client7 the pair is (7, :client7), so a caller can go
     * from a name to its index through getFirst() without parsing digits out of the string.
     */
    public static final LinkedHashMap<String, Pair<Integer, String>> process = new LinkedHashMap();

static {
    // Fills activities with four entries per index n from 0 to 49, always in this order:
    // ProxyActivity$Pn, ProxyActivity$LPn, ProxyTransparentActivity$Pn,
    // ProxyTransparentActivity$LPn. That yields 200 entries, and iteration visits positions 4n
    // through 4n+3 for index n; index 2, for instance, occupies positions 8 to 11. The class
    // literals only load the nested classes; they do not run those classes' static initializers.
    activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P0",ProxyActivity.P0.class);
// The LP entry for an index follows its P sibling immediately. Its key differs only by the extra
// letter in the nested name, so renaming a nested class means changing both the key text and the
// class literal. Otherwise the key would no longer equal getName() of its value.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP0",ProxyActivity.LP0.class);
// The second family for index 0 shares the package but uses ProxyTransparentActivity as the outer
// class. Its keys therefore never coincide with those of the ProxyActivity family, and no put in
// this block overwrites an earlier one.
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P0",ProxyTransparentActivity.P0.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP0",ProxyTransparentActivity.LP0.class);
// Index 1 starts the second group of four. Every later group repeats the same family order, which
// is why position arithmetic on the iteration order stays valid across the whole map.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P1",ProxyActivity.P1.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP1",ProxyActivity.LP1.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P1",ProxyTransparentActivity.P1.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP1",ProxyTransparentActivity.LP1.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P2",ProxyActivity.P2.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP2",ProxyActivity.LP2.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P2",ProxyTransparentActivity.P2.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP2",ProxyTransparentActivity.LP2.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P3",ProxyActivity.P3.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP3",ProxyActivity.LP3.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P3",ProxyTransparentActivity.P3.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP3",ProxyTransparentActivity.LP3.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P4",ProxyActivity.P4.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP4",ProxyActivity.LP4.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P4",ProxyTransparentActivity.P4.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP4",ProxyTransparentActivity.LP4.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P5",ProxyActivity.P5.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP5",ProxyActivity.LP5.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P5",ProxyTransparentActivity.P5.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP5",ProxyTransparentActivity.LP5.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P6",ProxyActivity.P6.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP6",ProxyActivity.LP6.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P6",ProxyTransparentActivity.P6.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP6",ProxyTransparentActivity.LP6.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P7",ProxyActivity.P7.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP7",ProxyActivity.LP7.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P7",ProxyTransparentActivity.P7.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP7",ProxyTransparentActivity.LP7.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P8",ProxyActivity.P8.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP8",ProxyActivity.LP8.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P8",ProxyTransparentActivity.P8.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP8",ProxyTransparentActivity.LP8.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P9",ProxyActivity.P9.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP9",ProxyActivity.LP9.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P9",ProxyTransparentActivity.P9.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP9",ProxyTransparentActivity.LP9.class);
// From index 10 upward the suffix has two digits and stays unpadded. Sorting these keys as strings
// would put P10 ahead of P2, whereas the map keeps numeric order because entries are inserted by
// ascending index.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P10",ProxyActivity.P10.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP10",ProxyActivity.LP10.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P10",ProxyTransparentActivity.P10.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP10",ProxyTransparentActivity.LP10.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P11",ProxyActivity.P11.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP11",ProxyActivity.LP11.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P11",ProxyTransparentActivity.P11.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP11",ProxyTransparentActivity.LP11.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P12",ProxyActivity.P12.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP12",ProxyActivity.LP12.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P12",ProxyTransparentActivity.P12.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP12",ProxyTransparentActivity.LP12.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P13",ProxyActivity.P13.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP13",ProxyActivity.LP13.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P13",ProxyTransparentActivity.P13.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP13",ProxyTransparentActivity.LP13.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P14",ProxyActivity.P14.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP14",ProxyActivity.LP14.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P14",ProxyTransparentActivity.P14.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP14",ProxyTransparentActivity.LP14.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P15",ProxyActivity.P15.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP15",ProxyActivity.LP15.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P15",ProxyTransparentActivity.P15.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP15",ProxyTransparentActivity.LP15.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P16",ProxyActivity.P16.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP16",ProxyActivity.LP16.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P16",ProxyTransparentActivity.P16.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP16",ProxyTransparentActivity.LP16.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P17",ProxyActivity.P17.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP17",ProxyActivity.LP17.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P17",ProxyTransparentActivity.P17.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP17",ProxyTransparentActivity.LP17.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P18",ProxyActivity.P18.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP18",ProxyActivity.LP18.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P18",ProxyTransparentActivity.P18.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP18",ProxyTransparentActivity.LP18.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P19",ProxyActivity.P19.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP19",ProxyActivity.LP19.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P19",ProxyTransparentActivity.P19.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP19",ProxyTransparentActivity.LP19.class);
// Index 20 lands at iteration positions 80 to 83, following the four-per-index rule. This is a
// quick check that no group has been skipped or duplicated when the block is edited.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P20",ProxyActivity.P20.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP20",ProxyActivity.LP20.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P20",ProxyTransparentActivity.P20.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP20",ProxyTransparentActivity.LP20.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P21",ProxyActivity.P21.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP21",ProxyActivity.LP21.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P21",ProxyTransparentActivity.P21.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP21",ProxyTransparentActivity.LP21.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P22",ProxyActivity.P22.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP22",ProxyActivity.LP22.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P22",ProxyTransparentActivity.P22.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP22",ProxyTransparentActivity.LP22.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P23",ProxyActivity.P23.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP23",ProxyActivity.LP23.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P23",ProxyTransparentActivity.P23.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP23",ProxyTransparentActivity.LP23.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P24",ProxyActivity.P24.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP24",ProxyActivity.LP24.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P24",ProxyTransparentActivity.P24.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP24",ProxyTransparentActivity.LP24.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P25",ProxyActivity.P25.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP25",ProxyActivity.LP25.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P25",ProxyTransparentActivity.P25.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP25",ProxyTransparentActivity.LP25.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P26",ProxyActivity.P26.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP26",ProxyActivity.LP26.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P26",ProxyTransparentActivity.P26.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP26",ProxyTransparentActivity.LP26.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P27",ProxyActivity.P27.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP27",ProxyActivity.LP27.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P27",ProxyTransparentActivity.P27.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP27",ProxyTransparentActivity.LP27.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P28",ProxyActivity.P28.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP28",ProxyActivity.LP28.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P28",ProxyTransparentActivity.P28.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP28",ProxyTransparentActivity.LP28.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P29",ProxyActivity.P29.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP29",ProxyActivity.LP29.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P29",ProxyTransparentActivity.P29.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP29",ProxyTransparentActivity.LP29.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P30",ProxyActivity.P30.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP30",ProxyActivity.LP30.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P30",ProxyTransparentActivity.P30.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP30",ProxyTransparentActivity.LP30.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P31",ProxyActivity.P31.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP31",ProxyActivity.LP31.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P31",ProxyTransparentActivity.P31.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP31",ProxyTransparentActivity.LP31.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P32",ProxyActivity.P32.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP32",ProxyActivity.LP32.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P32",ProxyTransparentActivity.P32.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP32",ProxyTransparentActivity.LP32.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P33",ProxyActivity.P33.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP33",ProxyActivity.LP33.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P33",ProxyTransparentActivity.P33.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP33",ProxyTransparentActivity.LP33.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P34",ProxyActivity.P34.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP34",ProxyActivity.LP34.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P34",ProxyTransparentActivity.P34.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP34",ProxyTransparentActivity.LP34.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P35",ProxyActivity.P35.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP35",ProxyActivity.LP35.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P35",ProxyTransparentActivity.P35.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP35",ProxyTransparentActivity.LP35.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P36",ProxyActivity.P36.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP36",ProxyActivity.LP36.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P36",ProxyTransparentActivity.P36.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP36",ProxyTransparentActivity.LP36.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P37",ProxyActivity.P37.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP37",ProxyActivity.LP37.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P37",ProxyTransparentActivity.P37.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP37",ProxyTransparentActivity.LP37.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P38",ProxyActivity.P38.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP38",ProxyActivity.LP38.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P38",ProxyTransparentActivity.P38.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP38",ProxyTransparentActivity.LP38.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P39",ProxyActivity.P39.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP39",ProxyActivity.LP39.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P39",ProxyTransparentActivity.P39.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP39",ProxyTransparentActivity.LP39.class);
// Index 40 begins at position 160. The final ten groups fill positions 160 to 199, which brings
// the total to 200.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P40",ProxyActivity.P40.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP40",ProxyActivity.LP40.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P40",ProxyTransparentActivity.P40.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP40",ProxyTransparentActivity.LP40.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P41",ProxyActivity.P41.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP41",ProxyActivity.LP41.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P41",ProxyTransparentActivity.P41.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP41",ProxyTransparentActivity.LP41.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P42",ProxyActivity.P42.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP42",ProxyActivity.LP42.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P42",ProxyTransparentActivity.P42.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP42",ProxyTransparentActivity.LP42.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P43",ProxyActivity.P43.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP43",ProxyActivity.LP43.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P43",ProxyTransparentActivity.P43.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP43",ProxyTransparentActivity.LP43.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P44",ProxyActivity.P44.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP44",ProxyActivity.LP44.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P44",ProxyTransparentActivity.P44.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP44",ProxyTransparentActivity.LP44.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P45",ProxyActivity.P45.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP45",ProxyActivity.LP45.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P45",ProxyTransparentActivity.P45.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP45",ProxyTransparentActivity.LP45.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P46",ProxyActivity.P46.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP46",ProxyActivity.LP46.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P46",ProxyTransparentActivity.P46.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP46",ProxyTransparentActivity.LP46.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P47",ProxyActivity.P47.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP47",ProxyActivity.LP47.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P47",ProxyTransparentActivity.P47.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP47",ProxyTransparentActivity.LP47.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P48",ProxyActivity.P48.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP48",ProxyActivity.LP48.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P48",ProxyTransparentActivity.P48.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP48",ProxyTransparentActivity.LP48.class);
// Index 49 is the highest index used for every family and in every map of this class. Keeping all
// four static blocks at the same upper bound means any index from 0 to 49 is present in each map,
// while index 50 is absent from all of them.
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$P49",ProxyActivity.P49.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyActivity$LP49",ProxyActivity.LP49.class);
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$P49",ProxyTransparentActivity.P49.class);
// Closes the activities table at 200 entries. Putting a key that already exists would replace its
// class rather than add a row, so that count holds only because every key in the block is
// distinct.
activities.put("com.zenvolix.lib.client.proxy.ProxyTransparentActivity$LP49",ProxyTransparentActivity.LP49.class);
}

/**
 * Returns the static map itself, not a copy, so a put or remove by one caller is seen by every
 * other caller and by direct readers of the field. Calling this method requires INSTANCE, which
 * requires the class to be initialized. By then all four static blocks have finished, so the map
 * is already full.
 */
public final LinkedHashMap<String, Class<?>> getActivities() {
        return activities;
    }

/**
 * Shares its map the same way getActivities does. The returned reference is the pendingActivities
 * field itself, with its 50 binary-name keys in ascending index order.
 */
public final LinkedHashMap<String, Class<?>> getPendingActivities() {
        return pendingActivities;
    }

    static {
        // Runs after the activities block, because static blocks execute in source order, but it
        // depends only on its own map having been created by the earlier field initializer. It
        // adds one entry per index from 0 to 49. Each key matches getName() of
        // ProxyPendingActivity.Pn for the same n.
        pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P0", ProxyPendingActivity.P0.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P1", ProxyPendingActivity.P1.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P2", ProxyPendingActivity.P2.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P3", ProxyPendingActivity.P3.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P4", ProxyPendingActivity.P4.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P5", ProxyPendingActivity.P5.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P6", ProxyPendingActivity.P6.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P7", ProxyPendingActivity.P7.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P8", ProxyPendingActivity.P8.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P9", ProxyPendingActivity.P9.class);
// Two-digit indices start here, and, as in activities, the suffix is unpadded. The key for index
// 10 is therefore ProxyPendingActivity$P10, not P010.
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P10", ProxyPendingActivity.P10.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P11", ProxyPendingActivity.P11.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P12", ProxyPendingActivity.P12.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P13", ProxyPendingActivity.P13.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P14", ProxyPendingActivity.P14.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P15", ProxyPendingActivity.P15.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P16", ProxyPendingActivity.P16.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P17", ProxyPendingActivity.P17.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P18", ProxyPendingActivity.P18.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P19", ProxyPendingActivity.P19.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P20", ProxyPendingActivity.P20.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P21", ProxyPendingActivity.P21.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P22", ProxyPendingActivity.P22.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P23", ProxyPendingActivity.P23.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P24", ProxyPendingActivity.P24.class);
// Iteration position equals the index in this map, since there is exactly one entry per index. P25
// is therefore the twenty-sixth entry, at position 25.
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P25", ProxyPendingActivity.P25.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P26", ProxyPendingActivity.P26.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P27", ProxyPendingActivity.P27.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P28", ProxyPendingActivity.P28.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P29", ProxyPendingActivity.P29.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P30", ProxyPendingActivity.P30.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P31", ProxyPendingActivity.P31.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P32", ProxyPendingActivity.P32.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P33", ProxyPendingActivity.P33.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P34", ProxyPendingActivity.P34.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P35", ProxyPendingActivity.P35.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P36", ProxyPendingActivity.P36.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P37", ProxyPendingActivity.P37.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P38", ProxyPendingActivity.P38.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P39", ProxyPendingActivity.P39.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P40", ProxyPendingActivity.P40.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P41", ProxyPendingActivity.P41.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P42", ProxyPendingActivity.P42.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P43", ProxyPendingActivity.P43.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P44", ProxyPendingActivity.P44.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P45", ProxyPendingActivity.P45.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P46", ProxyPendingActivity.P46.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P47", ProxyPendingActivity.P47.class);
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P48", ProxyPendingActivity.P48.class);
// The last pending entry is index 49. A lookup for ProxyPendingActivity$P50, or any higher suffix,
// gets null from get() because no such entry is ever inserted.
pendingActivities.put("com.zenvolix.lib.client.proxy.ProxyPendingActivity$P49", ProxyPendingActivity.P49.class);
}

/**
 * Hands out the process map itself. A lookup such as get(":client3") yields the pair (3,
 * ":client3"), while a name without the leading colon, like client3, returns null because every
 * key starts with a colon.
 */
public final LinkedHashMap<String, Pair<Integer, String>> getProcess() {
        return process;
    }

/**
 * Returns the providers map by reference. Iteration runs from proxy_content0 to proxy_content49,
 * and a key that is not in that exact form returns null from get().
 */
public final LinkedHashMap<String, Class<?>> getProviders() {
        return providers;
    }

    static {
        // Adds provider keys in ascending index order, so iteration begins with proxy_content0 and
        // ends with proxy_content49. The number in each key always equals the suffix of its nested
        // class, so index n is reachable by building the key from n alone.
        providers.put("proxy_content0", ProxyContentProvider.P0.class);
providers.put("proxy_content1", ProxyContentProvider.P1.class);
providers.put("proxy_content2", ProxyContentProvider.P2.class);
providers.put("proxy_content3", ProxyContentProvider.P3.class);
providers.put("proxy_content4", ProxyContentProvider.P4.class);
providers.put("proxy_content5", ProxyContentProvider.P5.class);
providers.put("proxy_content6", ProxyContentProvider.P6.class);
providers.put("proxy_content7", ProxyContentProvider.P7.class);
providers.put("proxy_content8", ProxyContentProvider.P8.class);
providers.put("proxy_content9", ProxyContentProvider.P9.class);
// From index 10 on, both the key and the class suffix have two digits. proxy_content10 maps to
// P10, and no single-digit key is reused, so all 50 puts add new rows.
providers.put("proxy_content10", ProxyContentProvider.P10.class);
providers.put("proxy_content11", ProxyContentProvider.P11.class);
providers.put("proxy_content12", ProxyContentProvider.P12.class);
providers.put("proxy_content13", ProxyContentProvider.P13.class);
providers.put("proxy_content14", ProxyContentProvider.P14.class);
providers.put("proxy_content15", ProxyContentProvider.P15.class);
providers.put("proxy_content16", ProxyContentProvider.P16.class);
providers.put("proxy_content17", ProxyContentProvider.P17.class);
providers.put("proxy_content18", ProxyContentProvider.P18.class);
providers.put("proxy_content19", ProxyContentProvider.P19.class);
providers.put("proxy_content20", ProxyContentProvider.P20.class);
providers.put("proxy_content21", ProxyContentProvider.P21.class);
providers.put("proxy_content22", ProxyContentProvider.P22.class);
providers.put("proxy_content23", ProxyContentProvider.P23.class);
providers.put("proxy_content24", ProxyContentProvider.P24.class);
providers.put("proxy_content25", ProxyContentProvider.P25.class);
providers.put("proxy_content26", ProxyContentProvider.P26.class);
providers.put("proxy_content27", ProxyContentProvider.P27.class);
providers.put("proxy_content28", ProxyContentProvider.P28.class);
providers.put("proxy_content29", ProxyContentProvider.P29.class);
providers.put("proxy_content30", ProxyContentProvider.P30.class);
providers.put("proxy_content31", ProxyContentProvider.P31.class);
providers.put("proxy_content32", ProxyContentProvider.P32.class);
providers.put("proxy_content33", ProxyContentProvider.P33.class);
providers.put("proxy_content34", ProxyContentProvider.P34.class);
providers.put("proxy_content35", ProxyContentProvider.P35.class);
providers.put("proxy_content36", ProxyContentProvider.P36.class);
providers.put("proxy_content37", ProxyContentProvider.P37.class);
providers.put("proxy_content38", ProxyContentProvider.P38.class);
providers.put("proxy_content39", ProxyContentProvider.P39.class);
providers.put("proxy_content40", ProxyContentProvider.P40.class);
providers.put("proxy_content41", ProxyContentProvider.P41.class);
providers.put("proxy_content42", ProxyContentProvider.P42.class);
providers.put("proxy_content43", ProxyContentProvider.P43.class);
providers.put("proxy_content44", ProxyContentProvider.P44.class);
providers.put("proxy_content45", ProxyContentProvider.P45.class);
providers.put("proxy_content46", ProxyContentProvider.P46.class);
providers.put("proxy_content47", ProxyContentProvider.P47.class);
providers.put("proxy_content48", ProxyContentProvider.P48.class);
// The final provider entry, index 49, brings the map to 50 entries, the same count as
// pendingActivities and process and one quarter of activities.
providers.put("proxy_content49", ProxyContentProvider.P49.class);
}

    static {
        // Each first component is autoboxed from an int literal through Integer.valueOf, which
        // returns cached instances for values from -128 to 127. Equal indices here are therefore
        // the same Integer object, though comparisons should still use equals so the code does not
        // depend on that cache. The second component repeats the key, so the two parts never
        // disagree.
        process.put(":client0", new Pair<>(0, ":client0"));
process.put(":client1", new Pair<>(1, ":client1"));
process.put(":client2", new Pair<>(2, ":client2"));
process.put(":client3", new Pair<>(3, ":client3"));
process.put(":client4", new Pair<>(4, ":client4"));
process.put(":client5", new Pair<>(5, ":client5"));
process.put(":client6", new Pair<>(6, ":client6"));
process.put(":client7", new Pair<>(7, ":client7"));
process.put(":client8", new Pair<>(8, ":client8"));
process.put(":client9", new Pair<>(9, ":client9"));
// Two-digit indices start here. The pair's first component stays a plain integer, (10,
// ":client10"), so no caller has to strip the prefix and parse the digits to recover the number.
process.put(":client10", new Pair<>(10, ":client10"));
process.put(":client11", new Pair<>(11, ":client11"));
process.put(":client12", new Pair<>(12, ":client12"));
process.put(":client13", new Pair<>(13, ":client13"));
process.put(":client14", new Pair<>(14, ":client14"));
process.put(":client15", new Pair<>(15, ":client15"));
process.put(":client16", new Pair<>(16, ":client16"));
process.put(":client17", new Pair<>(17, ":client17"));
process.put(":client18", new Pair<>(18, ":client18"));
process.put(":client19", new Pair<>(19, ":client19"));
process.put(":client20", new Pair<>(20, ":client20"));
process.put(":client21", new Pair<>(21, ":client21"));
process.put(":client22", new Pair<>(22, ":client22"));
process.put(":client23", new Pair<>(23, ":client23"));
process.put(":client24", new Pair<>(24, ":client24"));
process.put(":client25", new Pair<>(25, ":client25"));
process.put(":client26", new Pair<>(26, ":client26"));
process.put(":client27", new Pair<>(27, ":client27"));
process.put(":client28", new Pair<>(28, ":client28"));
process.put(":client29", new Pair<>(29, ":client29"));
process.put(":client30", new Pair<>(30, ":client30"));
process.put(":client31", new Pair<>(31, ":client31"));
process.put(":client32", new Pair<>(32, ":client32"));
process.put(":client33", new Pair<>(33, ":client33"));
process.put(":client34", new Pair<>(34, ":client34"));
process.put(":client35", new Pair<>(35, ":client35"));
process.put(":client36", new Pair<>(36, ":client36"));
process.put(":client37", new Pair<>(37, ":client37"));
process.put(":client38", new Pair<>(38, ":client38"));
process.put(":client39", new Pair<>(39, ":client39"));
process.put(":client40", new Pair<>(40, ":client40"));
process.put(":client41", new Pair<>(41, ":client41"));
process.put(":client42", new Pair<>(42, ":client42"));
process.put(":client43", new Pair<>(43, ":client43"));
process.put(":client44", new Pair<>(44, ":client44"));
process.put(":client45", new Pair<>(45, ":client45"));
process.put(":client46", new Pair<>(46, ":client46"));
process.put(":client47", new Pair<>(47, ":client47"));
process.put(":client48", new Pair<>(48, ":client48"));
// The last process entry is index 49, which matches the highest index in the other three maps. It
// brings this map to 50 entries.
process.put(":client49", new Pair<>(49, ":client49"));
}

    /**
     * Private and empty, so outside code cannot create a second instance and INSTANCE remains the
     * only one. The body must stay free of map access, because it runs before the maps are
     * assigned.
     */
    private FManifestMapping() {
    }
}
