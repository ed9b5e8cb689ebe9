/*
 * Serves resources from a directory tree. open maps slash-separated paths onto the platform
 * separator under root, and listEntries walks the tree recursively to list file paths.
 */
package space;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public final class DirectoryResourceSource implements ResourceSource {
  public final File root;

  public DirectoryResourceSource(File root) {
	this.root = root;
  }

  public InputStream open(String path) throws FileNotFoundException {
	return new FileInputStream(new File(root, path.replace('/',File.separatorChar)));
  }

  public Iterable<String> listEntries() {
	ArrayList<String> out = new ArrayList<String>();
	collectFiles(root, "", out);
	return out;
  }

  /**
   * Each entry gets a leading slash and directories are not listed themselves: a file root/a/b.txt
   * is reached with prefix "/a" and added as "/a/b.txt".
   */
  public static void collectFiles(File dir, String prefix, ArrayList list) {
	File[] files = dir.listFiles();
	for (File file : files) {
	  if (file.isDirectory()) {
		collectFiles(file, prefix+'/'+file.getName(), list);
	  } else {
		list.add(prefix+'/'+file.getName());
	  }
	}
  }

  /**
   * Holds no open handles, so there is nothing to release.
   */
  public void close() {}
}
