/*
 * Extends FileSelector with a path-to-string resolve step and a clear operation.
 */
package space;

public interface StringResolver extends FileSelector {

    String resolve(String file_path);

    void clear();
}
