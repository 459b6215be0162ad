package app.support

/* Imports of the library-internal members below.
import adapters.PlanAdapter
*/
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
/*
import codecs.CodecType
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import common.TimeValue
import components.ComponentContainer
import extractors.ContentExtractor
import extractors.ExtractorA
import extractors.ExtractorC
import extractors.ExtractorD
import extractors.ExtractorE
*/
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
/*
import media.Extractor
import media.ExtractorsFactory
import plans.JobPlan
import platform.SdkInfoProvider
import proto.TimeoutTask
import registry.ComponentKey
import registry.ComponentRegistrar
import results.FirstResult
import results.SecondResult
import spans.SpanConfig
import transport.OnFailureListener
import transport.OnSuccessListener
import useragent.ComponentEntry
import useragent.DelegatingComponent
import app.delegate.DelegatingHolder
import app.delegate.ExtractorProvider

*/
class MultiPurposeCallback(@JvmField val kind: kotlin.Int) : OnApplyWindowInsetsListener {
/* Library internals (Firebase components, media3 extractors, datatransport) that nothing in the app calls; not in the build.
    : ExtractorProvider,
        SdkInfoProvider,
        ComponentRegistrar,
        OnApplyWindowInsetsListener,
        OnFailureListener,
        OnSuccessListener,
        SuccessContinuation<kotlin.Any?, kotlin.Any?>,
        ExtractorsFactory {
*/
/*
  /**
   * kind 2 expects a TimeoutTask and every other kind a SpanConfig. A value of the wrong type
   * throws ClassCastException.
   */
  override fun apply(value: kotlin.Any?): kotlin.Any? = when (kind) {
    2 -> (value as TimeoutTask).toByteArray()
    else -> (value as SpanConfig).payload
  }

  override fun getDeviceType(context: Context): kotlin.String {
    when (kind) {
      // Features are checked in order, so the first match wins. The embedded check needs API 26
      // and above. A device matching none gives an empty string.
      0 -> {
        val pm = context.packageManager
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
          return "tv"
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
          return "watch"
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
          return "auto"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
          return "embedded"
        }
        return ""
      }
      else -> {
        val pm = context.packageManager
        pm.getInstallerPackageName(context.packageName)
        val installSource = "com.android.vending"
        if(installSource != null) {
          return FirebaseCommonRegistrar.a(installSource)
        } else {
          return ""
        }
      }
    }
  }

  /**
   * Kinds 12 to 15 each return one specific extractor. Any other kind gets a ContentExtractor
   * built on an empty plan.
   */
  override fun createExtractors(): kotlin.Array<Extractor> = when (kind) {
    12 -> arrayOf<Extractor>(ExtractorA())
    13 -> arrayOf<Extractor>(ExtractorC())
    14 -> arrayOf<Extractor>(ExtractorD())
    15 -> arrayOf<Extractor>(ExtractorE())
    else -> {
      val soundControl = PlanAdapter(JobPlan.EMPTY)
      arrayOf<Extractor>(ContentExtractor(1, CodecType.DEFAULT, TimeValue(0L), soundControl))
    }
  }

  override fun onFailure(exception: kotlin.Exception) {
  }

*/
  /**
   * Every kind pads left, right and bottom by the system bars and leaves the top at 0. The insets
   * are returned as received.
   */
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
    5 -> {
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

      v.setPadding(
        bars.left,
        0,
        bars.right,
        bars.bottom
      )
      insets
    }

    6 -> {
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(
        bars.left,
        0,
        bars.right,
        bars.bottom
      )
      insets }

    else -> {
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(
        bars.left,
        0,
        bars.right,
        bars.bottom
      )
      insets
    }
  }
/*

  override fun create(container: ComponentContainer): kotlin.Any? = when (kind) {
    4 -> AbtRegistrar.a(container)
    else -> {
      val entries = container.getAll(ComponentKey.of(ComponentEntry::class.java))
      // Lazily creates the shared holder, guarded by double-checked locking.
      val holder = DelegatingHolder.instance ?: synchronized(DelegatingHolder::class.java) {
        DelegatingHolder.instance ?: DelegatingHolder(0).also { DelegatingHolder.instance = it }
      }
      // All registered ComponentEntry instances share the single holder.
      DelegatingComponent(entries, holder)
    }
  }

  /**
   * The cast only checks the result's type, throwing on a mismatch. The task always completes with
   * null.
   */
  override fun then(result: kotlin.Any?): Task<kotlin.Any?> = when (kind) {
    10 -> {
      result as FirstResult
      Tasks.forResult(null)
    }
    else -> {
      result as SecondResult
      Tasks.forResult(null)
    }
  }
*/
}
