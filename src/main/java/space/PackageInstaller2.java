package space;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

/**
 * Installs a package from its settings and options and returns an int status.
 */
public interface PackageInstaller2 {

  int install(FPackageSettings fPackageSettings, InstallOption installOption, int i);
}
