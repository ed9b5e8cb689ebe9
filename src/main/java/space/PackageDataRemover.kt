/*
 * Runs as an install step that erases a package's data for one user: the directories from
 * userAppDir, userDeDir and externalAppDir, then every account in that user's AccountService list
 * whose package name matches. It returns 0 in every case that does not throw.
 */
package space

import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.accounts.FAccount
import com.zenvolix.lib.system.server.pm.FPackageSettings

class PackageDataRemover : PackageInstallStep {

    override fun install(ps: FPackageSettings, option: InstallOption, userId: Int): Int {
        val packageName = ps.packageInfo!!.packageName
        val dir = StoragePaths.userAppDir(userId, packageName)
        FileUtils.deleteRecursively(dir)

        FileUtils.deleteRecursively(
            StoragePaths.userDeDir(userId, packageName))

        FileUtils.deleteRecursively(
            StoragePaths.externalAppDir(userId, packageName))

        val accountManagerService = AccountService.instance
        val userAccounts = accountManagerService.getUserAccounts(
            userId)
        // Matches are collected first and removed in a second loop, so the accounts collection is
        // never modified while it is being iterated.
        val needDeleteAccount = ArrayList<FAccount>()
        for (account in userAccounts.accounts) {
            if (packageName != account.packageName) {
                continue
            }

            needDeleteAccount.add(account)
        }
        for (account in needDeleteAccount) {
            val accountName = account.account
            // Each match is looked up again by its account through findAccount, and that lookup
            // result is what gets removed.
            val fAccount = userAccounts.findAccount(accountName)
            userAccounts.accounts.remove(fAccount)
            LogUtils.debug("AccountManagerService", "delete account $account")
        }
        return 0
    }
}
