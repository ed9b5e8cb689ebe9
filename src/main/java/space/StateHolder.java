/*
 * Keeps a named component's flags, token and retry count as a plain mutable record. Each field
 * starts false, null or zero, and nothing here enforces how they change.
 */
package space;

public final class StateHolder {

  public String name;
  public boolean initialized = false;
  public boolean hookInstalled = false;
  public boolean logged = false;
  public boolean active = false;
  public boolean ready = false;
  public String token = null;
  public boolean paused = false;
  public boolean closed = false;
  public int retryCount = 0;
  public boolean dirty = false;

}
