package space;

import com.zenvolix.lib.system.proxy.FActivityCommon;
import com.zenvolix.lib.system.proxy.FIManager;

/**
 * Binds IActivityTaskManager to FActivityCommon handling; declares no members of its own.
 */
@TargetInterface("android.app.IActivityTaskManager")
@ProxyHandler(FActivityCommon.class)
public final class ActivityTaskManagerProxy extends FIManager {

}
