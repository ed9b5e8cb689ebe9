/*
 * Lets a java.util.Timer run a LogWriter2 task; each firing calls its execute method.
 */
package space;

import java.util.TimerTask;

public final class TimerTaskRunner extends TimerTask {

  public final LogWriter2 task;

  public TimerTaskRunner(LogWriter2 task2) {
    task = task2;
  }
  @Override
  public final void run() {
    task.execute();
  }
}
