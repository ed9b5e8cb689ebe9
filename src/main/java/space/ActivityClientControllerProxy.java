/*
 * Routes the activity client controller service to the FActivityCommon hook provider through its
 * annotations alone.
 */
package space;

import com.zenvolix.lib.system.proxy.FActivityCommon;
import com.zenvolix.lib.system.proxy.FIManager;

@HookedService("android.app.IActivityClientController")
@HookProvider(FActivityCommon.class)
public final class ActivityClientControllerProxy extends FIManager {

}
