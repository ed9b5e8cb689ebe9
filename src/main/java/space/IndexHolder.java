package space;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 두 개의 맵과 하나의 집합을 보관하는 컨테이너
 */
public final class IndexHolder {
    public final HashMap<String, NotificationChannel> keyIndex = new HashMap<>();

    public final HashMap<String, NotificationChannelGroup> valueIndex = new HashMap<>();

    public final HashSet<Integer> seenKeys = new HashSet<>();

    /** The names the notification hooks read the same three under. */
    public HashMap<String, NotificationChannel> getChannels() { return keyIndex; }

    public HashMap<String, NotificationChannelGroup> getChannelGroups() { return valueIndex; }

    public HashSet<Integer> getNotificationIds() { return seenKeys; }
}
