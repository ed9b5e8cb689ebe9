/*
 * After ServiceManager.rawGetService runs, replaces its result with the binder registered in
 * BinderRegistry under the requested name. When no binder is registered, the real result stays.
 */
package space;

import android.os.IBinder;

import top.canyie.pine.Pine;
import top.canyie.pine.callback.MethodHook;

public final class RawGetServiceHook extends MethodHook {

  @Override
  public final void afterCall(Pine.CallFrame callFrame) {
    IBinder binder;
    String str = (String) callFrame.args[0];
    binder = BinderRegistry.serviceBinders.get(str);
    if (binder != null) {
      LogUtils.debug("ServiceManagerHook",
          "Hook in rawGetService : " + str);
      callFrame.setResult(binder);
    }
  }
}
