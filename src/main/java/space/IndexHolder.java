/*
 * Holds mutable lookup state: notification channels and channel groups keyed by string, plus a set
 * of integer ids; only the references are final.
 */
package space;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 두 개의 맵과 하나의 집합을 보관하는 컨테이너
 */
public final class IndexHolder {
    public final HashMap<String, NotificationChannel> channels = new HashMap<>();

    public final HashMap<String, NotificationChannelGroup> channelGroups = new HashMap<>();

    public final HashSet<Integer> notificationIds = new HashSet<>();
}
