package space

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.pm.InstallOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/** The box's package manager as FCore boots it: install, list, resolve, clear and uninstall per box user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStrictJarFile::class])
class PackageServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pms get() = FPackageManagerService.get()

    @Before
    fun boot() {
        MMKV.initialize(app)
        FCore.get().init(app)
    }

    /** A small APK with one launcher activity and one provider. */
    private fun makeApk(pkg: String): File = TestApks.make(pkg, components = """
              <provider android:name=".Files" android:authorities="$pkg.files"/>""")

    @Test
    fun anApkFileInstallsForItsUserIsStoredClearedAndUninstalled() {
        val pkg = "com.example.file"
        assertTrue(pms.installPackageAsUser(makeApk(pkg).path, InstallOption(), 0).success)

        assertTrue(pms.getInstalledApplications(0, 0).any { it.packageName == pkg })
        assertTrue(pms.getInstalledApplications(0, 1).none { it.packageName == pkg })
        val launcher = pms.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0, null, 0).single()
        assertEquals("$pkg.Main", launcher.activityInfo.name)
        val ai = launcher.activityInfo.applicationInfo
        assertEquals(StoragePaths.userAppDir(0, pkg).path, ai.dataDir)
        assertEquals(File(pkg.appDataDir(), "base.apk").path, ai.sourceDir)
        assertTrue(File(ai.sourceDir).isFile)
        assertEquals(pms.getAppId(pkg), ai.uid)
        assertEquals(pkg, pms.resolveContentProvider(0, "$pkg.files", 0)!!.packageName)
        val info = pms.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES or PackageManager.GET_SIGNATURES, 0)!!
        assertEquals(ai.dataDir, info.activities!!.single { it.name == "$pkg.Main" }.applicationInfo.dataDir)
        assertEquals(1, info.signatures!!.size)
        // the record is stored: a new store reads it back
        assertEquals(pms.getAppId(pkg), PackageSettingsStore().apply { scanPackages() }.getPackages()[pkg]!!.uid)

        val file = File(StoragePaths.userAppDir(0, pkg), "files/note.txt").apply { writeText("x") }
        assertTrue(pms.clearPackage(pkg, 0))
        assertFalse(file.exists())
        assertTrue(file.parentFile!!.isDirectory)

        assertTrue(pms.uninstallPackageAsUser(pkg, 0))
        assertNull(pms.getApplicationInfo(pkg, 0, 0))
        assertFalse(pkg.appDataDir().exists())
        assertFalse(StoragePaths.userAppDir(0, pkg).exists())
    }

    @Test
    fun theHostsCopyInstallsFromItsOwnPathAndStaysForTheOtherUser() {
        val pkg = "com.example.host"
        val apk = makeApk(pkg)
        val info = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path; publicSourceDir = apk.path }
        shadowOf(FCore.get().packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })

        assertTrue(pms.installPackageAsUser(pkg, InstallOption.installBySystem(), 0).success)
        assertTrue(pms.installPackageAsUser(pkg, InstallOption.installBySystem(), 1).success)
        val appId = pms.getAppId(pkg)
        assertEquals(apk.path, pms.getApplicationInfo(pkg, 0, 1)!!.sourceDir)
        val launcher = pms.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0, null, 1)!!
        assertEquals(pkg, launcher.activityInfo.processName)
        assertEquals(100000 + appId, pms.getPackageUid(1, pkg))
        assertEquals(listOf(pkg), pms.getPackagesForUid(100000 + appId, 1).toList())

        assertTrue(pms.uninstallPackageAsUser(pkg, 0))
        assertFalse(pms.isInstalled(pkg, 0))
        assertTrue(pms.isInstalled(pkg, 1))
        assertFalse(pms.uninstallPackageAsUser(pkg, 0))
    }

    @Test
    fun aFileThatIsNoApkIsRefused() {
        val notApk = Files.createTempFile("x", ".apk").toFile().apply { writeText("not a zip") }
        val result = pms.installPackageAsUser(notApk.path, InstallOption(), 0)
        assertFalse(result.success)
        assertTrue(pms.getInstalledApplications(0, 0).none { it.sourceDir == notApk.path })
    }
}
