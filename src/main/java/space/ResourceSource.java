/*
 * Abstraction over a store of named resources that can be opened, listed and closed.
 */
package space;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceSource {
  InputStream open(String path) throws IOException;
  Iterable<String> listEntries();
  void close() throws IOException;
}
