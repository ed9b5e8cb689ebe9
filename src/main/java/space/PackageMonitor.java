package space;

/**
 * Hears of packages installed into the box or removed from it. onPackageRemoved also says whether
 * the package left its last user.
 */
public interface PackageMonitor {
    void onPackageInstalled(int userId, String packageName);

    void onPackageRemoved(int userId, String packageName, boolean removed);
}
