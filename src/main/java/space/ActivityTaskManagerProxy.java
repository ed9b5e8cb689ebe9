/*
 * Uses the same annotation-only wiring, here for the activity task manager service.
 */
package space;

import com.zenvolix.lib.system.proxy.FActivityCommon;
import com.zenvolix.lib.system.proxy.FIManager;

@HookedService("android.app.IActivityTaskManager")
@HookProvider(FActivityCommon.class)
public final class ActivityTaskManagerProxy extends FIManager {

}
