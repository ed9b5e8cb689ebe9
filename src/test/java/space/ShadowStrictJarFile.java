package space;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test shadow: the native zip part of android.util.jar.StrictJarFile, which the platform's APK
 * signature check (PackageParser.collectCertificates) reads through, done with java.util.zip on
 * the JVM. The verification itself stays the platform's.
 */
@Implements(className = "android.util.jar.StrictJarFile", isInAndroidSdk = false)
public class ShadowStrictJarFile {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, ZipFile> files = new ConcurrentHashMap<>();
    private static final Map<Long, Iterator<ZipEntry>> iterations = new ConcurrentHashMap<>();

    @RealObject
    private Object realObject;

    @Implementation
    protected static long nativeOpenJarFile(String name, int fd) throws IOException {
        long handle = nextHandle.getAndIncrement();
        files.put(handle, new ZipFile(name));
        return handle;
    }

    @Implementation
    protected static long nativeStartIteration(long nativeHandle, String prefix) {
        List<ZipEntry> entries = new ArrayList<>();
        for (ZipEntry entry : Collections.list(files.get(nativeHandle).entries())) {
            if (prefix == null || entry.getName().startsWith(prefix)) entries.add(entry);
        }
        long handle = nextHandle.getAndIncrement();
        iterations.put(handle, entries.iterator());
        return handle;
    }

    @Implementation
    protected static ZipEntry nativeNextEntry(long iterationHandle) {
        Iterator<ZipEntry> iterator = iterations.get(iterationHandle);
        if (iterator != null && iterator.hasNext()) return iterator.next();
        iterations.remove(iterationHandle);
        return null;
    }

    @Implementation
    protected static ZipEntry nativeFindEntry(long nativeHandle, String entryName) {
        return files.get(nativeHandle).getEntry(entryName);
    }

    @Implementation
    protected static void nativeClose(long nativeHandle) throws IOException {
        ZipFile file = files.remove(nativeHandle);
        if (file != null) file.close();
    }

    @Implementation
    protected InputStream getZipInputStream(ZipEntry entry) throws Exception {
        Field handle = realObject.getClass().getDeclaredField("nativeHandle");
        handle.setAccessible(true);
        ZipFile file = files.get(handle.getLong(realObject));
        return file.getInputStream(file.getEntry(entry.getName()));
    }
}
