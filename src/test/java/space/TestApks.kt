package space

import org.junit.Assert.assertEquals
import java.io.File
import java.nio.file.Files

/** The tests' small box apps: an APK made with aapt (one launcher activity), signed with the JDK's jarsigner. */
object TestApks {
    private fun run(vararg command: String) = assertEquals(0, ProcessBuilder(*command).inheritIO().start().waitFor())

    /** One signing key for all the test APKs of a run. */
    private val keys by lazy {
        File(Files.createTempDirectory("keys").toFile(), "keys.jks").also {
            run("keytool", "-genkeypair", "-keystore", it.path, "-storepass", "android", "-keypass", "android",
                "-alias", "box", "-keyalg", "RSA", "-dname", "CN=box", "-validity", "1000")
        }
    }

    fun make(pkg: String, label: String = "App", components: String = ""): File {
        val dir = Files.createTempDirectory("apk").toFile()
        val manifest = File(dir, "AndroidManifest.xml")
        manifest.writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg">
              <application android:label="$label"><activity android:name=".Main" android:exported="true">
              <intent-filter><action android:name="android.intent.action.MAIN"/>
              <category android:name="android.intent.category.LAUNCHER"/></intent-filter></activity>$components</application></manifest>"""
        )
        val apk = File(dir, "$pkg.apk")
        val fw = System.getenv("ANDROID_FRAMEWORK_RES") ?: "/usr/share/android-framework-res/framework-res.apk"
        run("aapt", "package", "-f", "-M", manifest.path, "-I", fw, "-F", apk.path)
        run("jarsigner", "-keystore", keys.path, "-storepass", "android", "-digestalg", "SHA-256", "-sigalg", "SHA256withRSA", apk.path, "box")
        return apk
    }
}
