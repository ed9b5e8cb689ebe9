/*
 * Accepts only files strictly larger than 1024 * 1024 bytes. A missing file has length zero and is
 * rejected.
 */
package space;

import java.io.File;

/**
 * 文件过滤器
 * @deprecated
 */
@Deprecated
public final class LargeFileFilter implements FileSelector {

    @Override
    public final boolean accept(File f) {
        return f.length() > 1024 * 1024;
    }

}
