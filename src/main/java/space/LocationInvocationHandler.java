package space;

import android.location.Location;

import com.zenvolix.lib.common.location.FLocation;
import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Sits between the location service and a boxed app's ILocationListener: each location handed to
 * the listener is replaced by the position set for that app's user and package, then the call is
 * forwarded to the listener.
 */
public final class LocationInvocationHandler extends FInvocationHandler {

    private final UserSpace userSpace;

    public LocationInvocationHandler(UserSpace userSpace) {
        this.userSpace = userSpace;
    }

    @Override
    public Object invoke(UserSpace callerSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        FLocation location = LocationHook.LocationManagerService.INSTANCE.rules()
                .lastLocation(userSpace.userId, userSpace.packageName);
        if (location != null && args != null && "onLocationChanged".equals(method.getName())) {
            for (int i = 0; i < args.length; i++) {
                // Before S the listener gets one Location, from S on a list of them.
                if (args[i] instanceof Location) {
                    args[i] = location.convert2SystemLocation();
                } else if (args[i] instanceof List) {
                    List<Location> locations = new ArrayList<>();
                    for (int j = 0; j < ((List<?>) args[i]).size(); j++) {
                        locations.add(location.convert2SystemLocation());
                    }
                    args[i] = locations;
                }
            }
        }
        return method.invoke(mCaller, args);
    }
}
