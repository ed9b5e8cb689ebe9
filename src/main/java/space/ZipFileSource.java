/*
 * Exposes the files inside one ZipFile by name: open returns a stream for a file entry and rejects
 * missing names and directory entries with distinct IOExceptions, while listEntries yields only
 * non-directory names through an iterator that filters lazily. Streams and iterators all read from
 * the shared ZipFile, so none should be used after close.
 */
package space;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZIP 파일을 기반으로 하는 {@link ResourceSource}
 */
public final class ZipFileSource
implements ResourceSource {
    /** ZIP 파일 */
    public final ZipFile zipFile;

    /**
     * ZIP 파일 생성기
     *
     * @param zipFile ZIP 파일
     */
    public ZipFileSource(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public void close()
    throws IOException {
        zipFile.close();
    }

    @Override
    public InputStream open(String name)
    throws IOException {
        // getEntry returns null for an unknown name, which becomes FileNotFoundException so
        // callers can tell a missing file from a directory.
        final ZipEntry entry = zipFile.getEntry(name);
        if (entry == null) {
            throw new FileNotFoundException(
                "File \"" + name + "\" not found"
            );
        } else if (entry.isDirectory()) {
            throw new EntryIsDirectoryException();
        } else {
            return zipFile.getInputStream(entry);
        }
    }

    @Override
    public Iterable<String> listEntries() {
        return new EntryNames(this);
    }

    /**
     * ZIP 엔트리 이름 목록
     */
    public static final class EntryNames
    implements Iterable<String> {
        /** ZIP 파일 */
        public final ZipFileSource source;

        /**
         * ZIP 엔트리 이름 목록 생성기
         *
         * @param source ZIP 파일
         */
        public EntryNames(ZipFileSource source) {
            this.source = source;
        }

        @Override
        public Iterator<String> iterator() {
            return new EntryNameIterator(this);
        }

        /**
         * 디렉토리가 아닌 ZIP 엔트리 이름 반복기
         */
        public static final class EntryNameIterator
        implements Iterator<String> {
            /** ZIP 엔트리 열거기 */
            public final Enumeration<? extends ZipEntry> entries;

            /** 다음 ZIP 엔트리 */
            public ZipEntry nextEntry;

            /**
             * ZIP 엔트리 반복기 생성기
             *
             * @param entryNames ZIP 엔트리 이름 목록
             */
            public EntryNameIterator(EntryNames entryNames) {
                // Each iterator takes a fresh enumeration, so separate loops over listEntries each
                // start from the first entry.
                this.entries = entryNames.source.zipFile.entries();
                this.nextEntry = null;
            }

            @Override
            public boolean hasNext() {
                // Pulls entries until a non-directory one is found and caches it in nextEntry, so
                // repeated hasNext calls skip nothing; a directory is dropped by resetting
                // nextEntry to null, which keeps the loop going.
                while ((nextEntry == null) && entries.hasMoreElements()) {
                    nextEntry = entries.nextElement();
                    if (nextEntry.isDirectory()) {
                        nextEntry = null;
                    }
                }
                return (nextEntry != null);
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                final ZipEntry entry = nextEntry;
                // Clearing the cache lets the following hasNext advance; without it next would
                // return the same name again.
                nextEntry = null;
                return entry.getName();
            }

            @Override
            public void remove() {
                // Entries cannot be removed through this view, so removal is refused.
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * ZIP 엔트리가 디렉토리임을 나타내는 예외
     */
    public static final class EntryIsDirectoryException
    extends IOException {}
}
