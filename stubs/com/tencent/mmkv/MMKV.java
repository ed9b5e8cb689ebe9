// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): not the real library. The real MMKV needs its
// native library; this keeps each store as one file under <filesDir>/mmkv, rewritten on each change.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final boolean multiProcess;
    private final Map<String, byte[]> values = new LinkedHashMap<>();
    private long loadedStamp = -1;

    private MMKV(File file, int mode) {
        this.file = file;
        this.multiProcess = (mode & MULTI_PROCESS_MODE) != 0;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            if (!dir.getAbsolutePath().equals(rootDir)) instances.clear();
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (instances) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID), mode);
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- storage ----

    private long stamp() {
        return file.exists() ? file.lastModified() * 31 + file.length() : 0;
    }

    private void load() {
        values.clear();
        loadedStamp = stamp();
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                values.put(key, value);
            }
        } catch (IOException ignored) {
            // a damaged file reads as the entries before the damage
        }
    }

    /** In multi-process mode another process may have rewritten the file since it was read. */
    private void sync() {
        if (multiProcess && stamp() != loadedStamp) load();
    }

    private void save() {
        File tmp = new File(file.getPath() + "." + android.os.Process.myPid() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, byte[]> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
        } catch (IOException e) {
            return;
        }
        tmp.renameTo(file);
        loadedStamp = stamp();
    }

    private synchronized boolean put(String key, byte[] value) {
        sync();
        if (value == null) values.remove(key);
        else values.put(key, value);
        save();
        return true;
    }

    private synchronized byte[] get(String key) {
        sync();
        return values.get(key);
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, new byte[]{(byte) (value ? 1 : 0)});
    }

    public boolean encode(String key, int value) {
        return put(key, ByteBuffer.allocate(4).putInt(value).array());
    }

    public boolean encode(String key, long value) {
        return put(key, ByteBuffer.allocate(8).putLong(value).array());
    }

    public boolean encode(String key, float value) {
        return put(key, ByteBuffer.allocate(4).putFloat(value).array());
    }

    public boolean encode(String key, double value) {
        return put(key, ByteBuffer.allocate(8).putDouble(value).array());
    }

    public boolean encode(String key, String value) {
        return put(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        parcel.writeStringArray(value.toArray(new String[0]));
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, bytes);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, value.describeContents());
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, bytes);
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        byte[] b = get(key);
        return b == null || b.length == 0 ? defaultValue : b[b.length - 1] != 0;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        byte[] b = get(key);
        return b == null || b.length < 4 ? defaultValue : ByteBuffer.wrap(b, b.length - 4, 4).getInt();
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        byte[] b = get(key);
        if (b == null || b.length < 4) return defaultValue;
        return b.length < 8 ? ByteBuffer.wrap(b).getInt() : ByteBuffer.wrap(b).getLong();
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        byte[] b = get(key);
        return b == null || b.length != 4 ? defaultValue : ByteBuffer.wrap(b).getFloat();
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        byte[] b = get(key);
        return b == null || b.length != 8 ? defaultValue : ByteBuffer.wrap(b).getDouble();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        byte[] b = get(key);
        return b == null ? defaultValue : new String(b, StandardCharsets.UTF_8);
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        byte[] b = get(key);
        if (b == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(b, 0, b.length);
            parcel.setDataPosition(0);
            String[] array = parcel.createStringArray();
            return array == null ? defaultValue : new HashSet<>(java.util.Arrays.asList(array));
        } catch (RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        byte[] b = get(key);
        return b == null ? defaultValue : b.clone();
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] b = get(key);
        if (b == null || tClass == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(b, 0, b.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            T value = creator == null ? null : creator.createFromParcel(parcel);
            return value == null ? defaultValue : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- keys ----

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public void removeValuesForKeys(String[] keys) {
        synchronized (this) {
            sync();
            for (String key : keys) values.remove(key);
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public synchronized boolean containsKey(String key) {
        sync();
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        sync();
        return values.isEmpty() ? null : values.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        sync();
        return values.size();
    }

    // ---- SharedPreferences / Editor ----

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Override
    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return decodeStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return decodeFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public byte[] getBytes(String key, byte[] defValue) {
        return decodeBytes(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public Editor putString(String key, String value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        encode(key, values);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public Editor putBytes(String key, byte[] bytes) {
        encode(key, bytes);
        return this;
    }

    @Override
    public Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
