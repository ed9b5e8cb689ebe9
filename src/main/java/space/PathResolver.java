package space;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/** Maps a boxed app's file uri to the real path behind it. */
public interface PathResolver extends IInterface {
    String resolve(Uri uri) throws RemoteException;
}
