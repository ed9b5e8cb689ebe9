package space;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 두 개의 맵과 하나의 집합을 보관하는 컨테이너
 */
public final class IndexHolder {
    public final HashMap keyIndex = new HashMap();

    public final HashMap valueIndex = new HashMap();

    public final HashSet seenKeys = new HashSet();
}
