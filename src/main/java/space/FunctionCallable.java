/*
 * Adapts a Kotlin Function0 task to a Callable so an executor can run it; call returns the
 * function's result.
 */
package space;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class FunctionCallable implements Callable {

  public final Function0 function;

  public FunctionCallable(TaskFunction task) {
    function = task;
  }

  @Override
  public final Object call() {
    return function.invoke();
  }
}
