package space;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

/**
 * One step that FPackageManagerService runs on a package for a user when it installs or removes
 * it; returns an int status.
 */
public interface PackageInstallStep {

  int install(FPackageSettings fPackageSettings, InstallOption installOption, int i);
}
