/*
 * Wraps the hidden PackageParser API through reflection proxies, choosing for each Android level
 * the constructor and method signatures that level exposes. The expected order is to build a
 * parser with createParser, read an APK with parsePackage, then hand the same parser and the
 * returned Package to collectCertificates. Every method checks sdkVersion from newest to oldest,
 * so a device matches only the first branch it satisfies. Static proxies get a null receiver,
 * while context proxies wrap the parser instance.
 */
package space

import android.annotation.SuppressLint
import android.content.pm.PackageParser
import android.os.Build
import android.util.DisplayMetrics

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.PackageParserContext
import com.zenvolix.mirror.android.content.pm.PackageParserLollipop22Context
import com.zenvolix.mirror.android.content.pm.PackageParserLollipop22Static
import com.zenvolix.mirror.android.content.pm.PackageParserLollipopContext
import com.zenvolix.mirror.android.content.pm.PackageParserLollipopStatic
import com.zenvolix.mirror.android.content.pm.PackageParserMarshmallowContext
import com.zenvolix.mirror.android.content.pm.PackageParserMarshmallowStatic
import com.zenvolix.mirror.android.content.pm.PackageParserNougatStatic
import com.zenvolix.mirror.android.content.pm.PackageParserPieStatic

import java.io.File

import top.niunaijun.blackreflection.BlackReflection

object PackageParserHelper {

  /**
   * Read once when the object is initialized. Every branch below compares against this cached
   * value.
   */
  val sdkVersion = Build.VERSION.SDK_INT

  /**
   * Below Lollipop no parser is built and null is returned; parsePackage and collectCertificates
   * still accept that null.
   */
  @SuppressLint("ObsoleteSdkInt")
  fun createParser(): PackageParser? {
    // For example, an API 23 device matches the first branch and never reaches the Lollipop cases.
    val parser = when {
      sdkVersion >= Build.VERSION_CODES.M -> {
        BlackReflection
          .create(PackageParserMarshmallowStatic::class.java, null, false)
          ._new()
      }

      sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
        BlackReflection
          .create(PackageParserLollipop22Static::class.java, null, false)
          ._new()
      }

      sdkVersion >= Build.VERSION_CODES.LOLLIPOP -> {
        BlackReflection
          .create(PackageParserLollipopStatic::class.java, null, false)
          ._new()
      }
      else -> {
        null
      }
    }
    return parser
  }

  /**
   * Parses packageFile with flags 0 using the proxy for the device level. Below Lollipop it uses
   * the four-argument form instead, with a null second argument and a fresh DisplayMetrics. The
   * parser may be null there, matching what createParser returns on those levels.
   */
  fun parsePackage(
    parser: PackageParser?,
    packageFile: File
  ): PackageParser.Package {
    return when {
      sdkVersion >= Build.VERSION_CODES.M -> {
        BlackReflection
          .create(PackageParserMarshmallowContext::class.java, parser, true)
          .parsePackage(packageFile, 0)

      }

      sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
        BlackReflection
          .create(PackageParserLollipop22Context::class.java, parser, true)
          .parsePackage(packageFile, 0)
      }

      sdkVersion >= Build.VERSION_CODES.LOLLIPOP -> {
        BlackReflection
          .create(PackageParserLollipopContext::class.java, parser, true)
          .parsePackage(packageFile, 0)
      }

      else -> {
        BlackReflection
          .create(PackageParserContext::class.java, parser, true)
          .parsePackage(packageFile, null, DisplayMetrics(), 0)
      }
    }
  }

  /**
   * Fills certificate data into pkg. When BuildCompat.isPie() holds, or from N on, the static
   * proxies are used and parser is ignored. Lower levels call through the parser instance.
   */
  fun collectCertificates(
    parser: PackageParser?,
    pkg: PackageParser.Package?
  ) {
    if (BuildCompat.isPie()) {
      //Android P
      BlackReflection
        .create(PackageParserPieStatic::class.java, null, true)
        .collectCertificates(
          pkg, true
        )
    } else {
      // Reached only when isPie is false, so an API 28 device never gets here.
      when {
        // Checked newest first.
        sdkVersion >= Build.VERSION_CODES.N -> {
          //Android N
          BlackReflection
            .create(PackageParserNougatStatic::class.java, null, true)
            .collectCertificates(
              pkg, 0
            )

        }

        sdkVersion >= Build.VERSION_CODES.M -> {
          //Android M
          BlackReflection
            .create(PackageParserMarshmallowContext::class.java, parser, true)
            .collectCertificates(
              pkg, 0
            )
        }
        sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
          //Android LOLLIPOP
          BlackReflection
            .create(PackageParserLollipop22Context::class.java, parser, true)
            .collectCertificates(
              pkg, 0
            )

        }
        sdkVersion >= Build.VERSION_CODES.LOLLIPOP -> {
          //Android LOLLIPOP
          BlackReflection
            .create(PackageParserLollipopContext::class.java, parser, true)
            .collectCertificates(
              pkg, 0
            )

        }

        else -> {
          // This fallback passes false as the proxy's last argument, unlike the other
          // collectCertificates branches, which pass true.
          BlackReflection.create(PackageParserContext::class.java, parser, false)
            .collectCertificates(
              pkg, 0
            )
        }
      }
    }
  }

}
