/*
 * Lets a LogWriter2 task run as a Runnable by calling its execute method.
 */
package space;

public final class TaskRunnable implements Runnable {

  public final LogWriter2 task;

  public TaskRunnable(LogWriter2 log2) {
    task = log2;
  }

  @Override
  public final void run() {
    task.execute();
  }
}
