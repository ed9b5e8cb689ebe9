/*
 * Keeps one content-observer registry per user and delivers change notifications for content URIs.
 * Observers live in a tree of ObserverNode objects keyed first by URI authority and then by path
 * segment. notifyChange walks that tree for each changed URI, gathers matches into
 * PendingNotifications and dispatches them with the caller's binder identity cleared. It then
 * prunes entries in observersByUser whose stored URI lies under a changed URI. The tree is guarded
 * by the rootNode monitor and the map by its own monitor.
 */
package space;

import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.SparseArray;

import com.zenvolix.lib.FCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ObserverRegistry {
    public static final HashMap instances = new HashMap();
    /**
     * The root's segment is empty and its children are authority nodes, so a URI with n path
     * segments ends at depth n + 1.
     */
    public final ObserverNode rootNode = new ObserverNode("");


    /**
     * Creates the registry on the first request for a user and returns that same instance
     * afterwards; the map lock serializes first calls.
     */
    public static ObserverRegistry getInstance(int userId) {
        HashMap hashMap = instances;
        synchronized (hashMap) {
            ObserverRegistry observerRegistry = (ObserverRegistry) hashMap.get(userId);
            if (observerRegistry == null) {
                observerRegistry = new ObserverRegistry();
                hashMap.put(userId, observerRegistry);
            }
            return observerRegistry;
        }
    }

    /**
     * Maps user id to provider package to entries keyed by (string, URI) pairs; notifyChange holds
     * this map's monitor while removeObserversForUri edits it.
     */
    public final SparseArray<ArrayMap<String, ArrayMap<Pair<String, Uri>, Bundle>>> observersByUser =
                new SparseArray<>();

    /**
     * With notSelf true, the caller's own observer, matched by binder, is notified as well; with
     * false it is skipped. userId drives both the provider lookup and record matching.
     */
    public final void notifyChange(Uri[] uris, IContentObserver contentObserver, boolean notSelf, int userId) {
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        PendingNotifications pendingNotifications = new PendingNotifications();
        // Holds the provider package per (authority, userId), so an authority shared by several
        // URIs is resolved once; a null value means no provider matched.
        ArrayMap arrayMap = new ArrayMap();
        for (Uri uri : uris) {
            Pair<String, Integer> create = Pair.create(uri.getAuthority(), userId);
            if (!arrayMap.containsKey(create)) {
                String str = null;
                // Any lookup failure is logged and the host package is used instead, so one bad
                // authority does not abort the notification.
                try {
                    PackageManagerHolder packageManagerHolder = ServiceRegistry.packageManagerHolder;
                    ProviderInfo resolveContentProvider = ServiceRegistry.packageManager.get().resolveContentProvider(0, uri.getAuthority(), userId);
                    if (resolveContentProvider != null) {
                        str = resolveContentProvider.packageName;
                    }
                } catch (Throwable e) {
                    LogUtils.error("ContentService", "getProviderPackageName error.", e);
                    str = FCore.getHostPkg();
                }
                arrayMap.put(create, str);
            }
            // The walk only collects, so no observer callback runs while the rootNode monitor is
            // held; delivery waits until after the loop.
            synchronized(rootNode) {
                ObserverNode observerNode = this.rootNode;
                int size = uri.getPathSegments().size() + 1;
                observerNode.notifyChildren(uri, size, 0, contentObserver, notSelf, userId, pendingNotifications);
            }
        }
        // Callbacks and cleanup run under this process's binder identity; the finally block
        // restores the caller's identity even if dispatch throws.
        long clearCallingIdentity = Binder.clearCallingIdentity();
        try {
            pendingNotifications.dispatch();
            for (int i2 = 0; i2 < arrayMap.size(); i2++) {
                String str2 = (String) ((Pair) arrayMap.keyAt(i2)).first;
                int intValue = (Integer) ((Pair) arrayMap.keyAt(i2)).second;
                String valueOf = (String) arrayMap.valueAt(i2);
                synchronized (observersByUser) {
                    for (Uri uri2 : uris) {
                        if (Objects.equals(uri2.getAuthority(), str2)) {
                            removeObserversForUri(intValue, valueOf, uri2);
                        }
                    }
                }
            }
        } finally {
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
    }

    /**
     * Drops every entry of one user's provider package whose URI string starts with uri's string;
     * returns quietly when the user or package has no entries.
     */
    public final void removeObserversForUri(int userId, String providerPackageName, Uri uri) {
        ArrayMap<String, ArrayMap<Pair<String, Uri>, Bundle>> observers =
                observersByUser.get(userId);
        if (observers == null) {
            return;
        }
        ArrayMap<Pair<String, Uri>, Bundle> providerObservers =
               observers.get(providerPackageName);
        if (providerObservers == null) {
            return;
        }
        for (int i = 0; i < providerObservers.size(); ) {
            Uri observedUri = providerObservers.keyAt(i).second;
            if (observedUri != null && observedUri.toString().startsWith(uri.toString())) {
                providerObservers.removeAt(i);
            } else {
                i++;
            }
        }
    }

    /**
     * One tree level: segment is the authority or path segment that leads here from the parent,
     * observers are records for exactly this URI, and children are the next level down.
     */
    public static final class ObserverNode {
        public final ArrayList<ObserverNode> children = new ArrayList<>();
        public final ArrayList<ObserverRecord> observers = new ArrayList<>();
        public final String segment;

        public ObserverNode(String str) {
            this.segment = str;
        }

        public final void addObserver(Uri uri, int i, IContentObserver iContentObserver, boolean z, ObserverNode observerNode, int i2, int i3, int i4) {
            String authority;
            if (i == uri.getPathSegments().size() + 0 + 1) {
                this.observers.add(new ObserverRecord(iContentObserver, z, observerNode, i2, i4));
                return;
            } else if (i == 0) {
                authority = uri.getAuthority();
                if (authority == null) {
                    throw new IllegalArgumentException("Invalid Uri (" + ((Object) uri) + ") used for observer");
                }
            } else {
                authority = uri.getPathSegments().get(i - 1);
                if (authority == null) {
                    throw new IllegalArgumentException("Invalid Uri (" + ((Object) uri) + ") used for observer");
                }
            }
            int size = this.children.size();
            int i5 = 0;
            while (true) {
                if (i5 >= size) {
                    break;
                } else if (this.children.get(i5).segment.equals(authority)) {
                    this.children.get(i5).addObserver(uri, i + 1, iContentObserver, z, observerNode, i2, i3, i4);
                    return;
                } else {
                    i5++;
                }
            }
            ObserverNode observerNode2 = new ObserverNode(authority);
            this.children.add(observerNode2);
            observerNode2.addObserver(uri, i + 1, iContentObserver, z, observerNode, i2, i3, i4);
        }

        /**
         * Removes the observer, matched by binder identity, from this node and its whole subtree,
         * dropping children left empty; at most one record per node is removed. Returns true when
         * this node is now empty so the caller can drop it.
         */
        public final boolean removeObserver(IContentObserver iContentObserver) {
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                if (this.children.get(i).removeObserver(iContentObserver)) {
                    this.children.remove(i);
                    size--;
                    i--;
                }
            }
            IBinder asBinder = iContentObserver.asBinder();
            int size2 = this.observers.size();
            for (int i2 = 0; i2 < size2; i2++) {
                ObserverRecord obtain = this.observers.get(i2);
                if (obtain.observer.asBinder() == asBinder) {
                    this.observers.remove(i2);
                    break;
                }
            }
            return this.children.size() == 0 && this.observers.size() == 0;
        }


        /**
         * z is true on the target node and below it; above the target only records with
         * notifyDescendants are taken. The record whose binder matches iContentObserver is
         * included only when z2 is set. When i is not -1, records whose userId is neither -1 nor i
         * are skipped.
         */
        public final void collectObservers(Uri uri, boolean z, IContentObserver iContentObserver, boolean z2, int i, PendingNotifications pendingNotifications) {
            int size = this.observers.size();
            IBinder asBinder = iContentObserver == null ? null : iContentObserver.asBinder();
            for (int i2 = 0; i2 < size; i2++) {
                ObserverRecord obtain = this.observers.get(i2);
                // A record matching the caller's binder is passed on with selfChange true, so that
                // observer learns the change came from itself.
                boolean z3 = obtain.observer.asBinder() == asBinder;
                if (!z3 || z2) {
                    if (i != -1) {
                        int obtain2 = obtain.userId;
                        if (obtain2 != -1 && i != obtain2) {
                            continue;
                        }
                    }
                    if (z || obtain.notifyDescendants) {
                        pendingNotifications.add(obtain.observer, obtain.uid, z3, uri, i);
                    }
                }
            }
        }

        public final void notifyChildren(Uri uri, int i, int i2, IContentObserver iContentObserver, boolean z, int i3, PendingNotifications pendingNotifications) {
            String str;
            if (i2 >= i) {
                collectObservers(uri, true, iContentObserver, z, i3, pendingNotifications);
                str = null;
            } else if (i2 < i) {
                if (i2 == 0) {
                    str = uri.getAuthority();
                } else {
                    str = uri.getPathSegments().get(i2 - 1);
                }
                collectObservers(uri, false, iContentObserver, z, i3, pendingNotifications);
            } else {
                str = null;
            }
            int size = this.children.size();
            for (int i4 = 0; i4 < size; i4++) {
                ObserverNode observerNode = this.children.get(i4);
                if (str == null || observerNode.segment.equals(str)) {
                    observerNode.notifyChildren(uri, i, i2 + 1, iContentObserver, z, i3, pendingNotifications);
                    if (str != null) {
                        return;
                    }
                }
            }
        }

        /**
         * One observer's registration at one node; owner is the lock object supplied at
         * registration and taken when the binder dies.
         */
        public final class ObserverRecord implements IBinder.DeathRecipient {
            public final Object owner;
            public final IContentObserver observer;
            public final int uid;

            public final boolean notifyDescendants;
            public final int userId;

            public ObserverRecord(IContentObserver iContentObserver, boolean z, ObserverNode observerNode, int i, int i2) {
                this.owner = observerNode;
                this.observer = iContentObserver;
                this.uid = i;
                this.userId = i2;
                this.notifyDescendants = z;
            }

            // Drops this observer from its node once the observer's process has died
            @Override
            public final void binderDied() {
                // removeObserver runs on the node that created this record, so it also clears that
                // binder from the node's subtree.
                synchronized (owner) {
                    ObserverNode.this.removeObserver(observer);
                }
            }
        }
    }

    /**
     * Holds matches from the tree walk so delivery can happen after locks are released; URIs are
     * grouped per ObserverKey and each gets its own onChange call.
     */
    public static final class PendingNotifications {
        public final ArrayMap<ObserverKey, List<Uri>> pending = new ArrayMap<>();

        public final void add(IContentObserver observer, int uid, boolean selfChange, Uri uri, int userId) {
            final ObserverKey key = new ObserverKey(observer, uid, selfChange, userId);

            List<Uri> uris = pending.get(key);
            if (uris == null) {
                uris = new ArrayList<>();
                pending.put(key, uris);
            }
            // Duplicates stay: an observer matching at two nodes under the same key receives that
            // URI twice.
            uris.add(uri);
        }

        public final void dispatch() {
            for (int i = 0; i < pending.size(); i++) {
                final ObserverKey key = pending.keyAt(i);
                final List<Uri> uris = pending.valueAt(i);

                // The try covers the whole list, so a RemoteException skips that observer's
                // remaining URIs but not the other observers.
                try {
                    for (Uri uri : uris) {
                        key.observer.onChange(key.selfChange, uri, key.userId);
                    }
                } catch (RemoteException ignored) {
                }
            }
        }

        /**
         * equals and hashCode use the same five fields; flags is always 0, so it never tells keys
         * apart.
         */
        public static final class ObserverKey {
            public final IContentObserver observer;
            public final int uid;
            public final boolean selfChange;
            public final int flags;
            public final int userId;

            public ObserverKey(IContentObserver observer, int uid, boolean selfChange, int userId) {
                this.observer = observer;
                this.uid = uid;
                this.selfChange = selfChange;
                 this.flags = 0;
                this.userId = userId;
            }

            @Override
            public final boolean equals(Object obj) {
                if (obj instanceof ObserverKey) {
                    final ObserverKey other = (ObserverKey) obj;
                    return Objects.equals(observer, other.observer)
                            && uid == other.uid
                            && selfChange == other.selfChange
                            && flags == other.flags
                            && userId == other.userId;
                } else {
                    return false;
                }
            }

            @Override
            public final int hashCode() {
                return Objects.hash(observer, uid, selfChange, flags, userId);
            }
        }
    }
}
