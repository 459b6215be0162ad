package app.dispatch2

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
/* Imports of the library-internal cases below.
import androidx.datastore.core.CorruptionException
*/
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.analytics.FirebaseAnalytics
/*
import com.ironsource.x8_2
import com.ironsource.sdk.controller.v_2
*/
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepOneScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import com.obvovex.create.design.logo.maker.utils.ApplicationClass
import ads.OnDemandInterstitialAds
/*
import app.billing.BillingConfig
import app.billing.BillingFactory
import app.billing.BillingRequest
import app.binding.DefinitionContainer
import app.di.AppModules
*/
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.ShareUtils
/*
import app.koin.KoinConfig
import app.koin.definition.Definition
import app.koin.factory.SingletonFactory
import app.koin.logging.LogLevel
import app.koin.module.ModuleBuilder
import app.koin.names.KClassNames
import app.koin.provider.InstanceProvider
import app.koin.registry.ScopeQualifiers
import app.logging.LevelLogger
import app.logo.actions.Entry
import app.logo.dispatch.ActionHandler
import app.logo.dispatch.ActionStep
import app.modules.CoreModules
import app.mutable.EditablePreferences
import app.mutable.PrefKey
import app.node.NodeModel
import app.node.encoder.NodeVisitor
*/
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingThreeFragment
import app.onboarding.OnboardingTwoFragment
/*
import app.preferences.MigrationCheck
import app.preferences.MigrationKeys
import app.preferences.MigrationStep
import app.preferences.migration.MigrationDefaults
import preferences.store.SharedPrefsMigration
import app.premium.ui.DismissRunnable
import app.prompt.GraphicPromptFragment
import app.prompt.TextPromptFragment
*/
// import app.purchase.PurchaseResult (only the case left out below uses it)
/*
import app.serial.DescriptorHolder
import app.serial.DescriptorNode
import app.serial.SerialDescriptorBuilder
import app.serial.SerialKinds
import app.serial.internal.ElementsDescriptor
import app.serial.internal.Serializers
import app.serial.internal.TripleSerializers
import app.serial.polymorphic.PolymorphicHolder
import app.settings.DataStoreHolder
import app.text.StringProvider
*/
import app.text.StringUtils
/*
import app.time.DayFormatter
import app.typeinfo.TypeInfoDb
import app.util.PurchaseDialogHandler
*/
import ui.ViewUtils
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
/*
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.coroutines.tasks.TasksKt
*/

/**
 * One function object that serves many call sites; [opcode] picks the behaviour
 * and [receiver] is the captured object the chosen behaviour works on.
 */
class DispatchFunction(
    val receiver: Any?,
    val opcode: Int
) : Function1<Any?, Any?> {

    /**
     * Each opcode fixes the types that receiver and p1 are cast to. A mismatched pair throws
     * ClassCastException at the first cast, and any opcode not listed falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {

            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            28 -> {
                val painter: Throwable = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                return ExceptionsConstructorKt.b(receiver as Function1<Any?, Any?>, painter)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            27 -> {
                val e: Throwable = p1 as Throwable
                return FutureKt.a(receiver as CompletableFuture<*>, e)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            26 -> {
                val p1TypeRef: KTypeProjection = p1 as KTypeProjection
                val variance: KVariance? = p1TypeRef.variance
                // A null variance marks a star projection, so "*" is returned without reading the
                // type.
                if (variance == null) return "*"
                val type = p1TypeRef.type
                // The result is rendered with a variance prefix, for example an OUT projection of
                // a type shown as List<Int> gives "out List<Int>".
                val typeString: String = (type as? kotlin.jvm.internal.F_2)?.a(true) ?: type.toString()
                return when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            25 -> {
                val module: ModuleBuilder = p1 as ModuleBuilder
                val context: Context = receiver as Context
                // Only an Application is registered under both Application and Context. Any other
                // Context is registered under Context alone.
                val isSystemContext: Boolean = context is Application
                val qualifier = ScopeQualifiers.rootScopeQualifier
                val createdAtStart: Boolean = module.createdAtStart
                if (isSystemContext) {
                    val provider = InstanceProvider(context, 0)
                    val definition = Definition(qualifier, Application::class, provider)
                    val instanceFactory = SingletonFactory(definition)
                    module.addFactory(instanceFactory)
                    // With createdAtStart the same factory is also queued for eager creation, so
                    // it is built once when the module starts rather than on first lookup.
                    if (createdAtStart) {
                        module.eagerInstances.add(instanceFactory)
                    }
                    // Also expose the Application under the Context type.
                    val contextClass = Context::class
                    // The secondary type and the "fullName::qualifier" mapping key must change
                    // together, because a Context lookup resolves through that key to the
                    // Application singleton.
                    definition.secondaryTypes = definition.secondaryTypes + contextClass
                    val mapping: String = KClassNames.fullName(contextClass) + "::" + qualifier
                    module.mappings[mapping] = instanceFactory
                } else {
                    val provider = InstanceProvider(context, 1)
                    val definition = Definition(qualifier, Context::class, provider)
                    val instanceFactory = SingletonFactory(definition)
                    module.addFactory(instanceFactory)
                    if (createdAtStart) {
                        module.eagerInstances.add(instanceFactory)
                    }
                }
                return Unit
            }
            */
            /* Prompt fragments that no screen of the app opens (TextPromptFragment and GraphicPromptFragment do not exist); not in the build.
            24 -> {
                val fragment: TextPromptFragment = receiver as TextPromptFragment
                val context: Context = fragment.requireContext()
                val bundle = Bundle()
                bundle.putString("textlogo_prompt_continue", "textlogo_prompt_continue")
                FirebaseAnalytics.getInstance(context).a(bundle, "textlogo_prompt_continue")

                val input1: String = fragment.binding.firstInput.text.toString()
                val input2: String = fragment.binding.secondInput.text.toString()
                // The first input is checked before the second. Each empty field shows its own
                // message and stops, so at most one message is shown.
                if (input1.length == 0) {
                    AppConfig.showMessage(
                        fragment.requireContext(),
                        fragment.requireContext().getString(2132018001)
                    )
                    return Unit
                }
                if (input2.length == 0) {
                    AppConfig.showMessage(
                        fragment.requireContext(),
                        fragment.requireContext().getString(2132018000)
                    )
                    return Unit
                }
                // The blocked-word check runs only once both fields are non-empty, and it covers
                // both of them.
                val containsBlockedWord: Boolean = ShareUtils.containsBlockedWord(input2)
                val containsBlockedWord2: Boolean = ShareUtils.containsBlockedWord(input1)
                if (containsBlockedWord || containsBlockedWord2) {
                    AppConfig.showMessage(
                        fragment.requireContext(),
                        "Your input contains words that violate our safety policy. Please revise and try again."
                    )
                    return Unit
                }
                // For example, "Nova" and "a bakery" give "Create logo of brand naming Nova which
                // is a bakery".
                val combinedInput: String =
                    "Create logo of brand naming $input1 which is $input2"
                val adData = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                if (adData.adShow) {
                    val adFormat: String = adData.adFormat
                    // Regex.matches needs the whole string to match, so only a format of exactly
                    // "Interstitial" takes the ad path. Any other format navigates directly.
                    if (Regex("Interstitial").matches(adFormat)) {
                        // One shared instance is created lazily and reused on later taps.
                        if (OnDemandInterstitialAds.instance == null) {
                            OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                        }
                        val interstitialInstance: OnDemandInterstitialAds = OnDemandInterstitialAds.instance!!
                        val activity = fragment.requireActivity()
                        val adId: String = adData.adId
                        // Navigation happens inside the callback. The return right after it keeps
                        // the direct path below from starting a second screen.
                        interstitialInstance.showAndLoadAdForMainActivity(
                            activity, false, adId, adData
                        ) {
                            val intent = Intent(
                                fragment.requireActivity(),
                                LogoStepThreeScreen::class.java
                            )
                            // The text prompt sends 2 and the graphic prompt (opcode 23) sends 1
                            // under the same key.
                            intent.putExtra("textOrGraphic", 2)
                            intent.putExtra("enteredPrompt", combinedInput)
                            intent.putExtra("position", 0)
                            fragment.startActivity(intent)
                            ViewUtils.overrideTransition(fragment.requireActivity())
                        }
                        return Unit
                    }
                }
                // These extras must stay the same as the ones in the ad callback above.
                val intent: Intent = Intent(
                    fragment.requireActivity(),
                    LogoStepThreeScreen::class.java
                )
                intent.putExtra("textOrGraphic", 2)
                intent.putExtra("enteredPrompt", combinedInput)
                intent.putExtra("position", 0)
                fragment.startActivity(intent)
                ViewUtils.overrideTransition(fragment.requireActivity())
                return Unit
            }
            */
            /* Prompt fragments that no screen of the app opens (TextPromptFragment and GraphicPromptFragment do not exist); not in the build.
            23 -> {
                val fragment: GraphicPromptFragment = receiver as GraphicPromptFragment
                val context: Context = fragment.requireContext()
                val bundle = Bundle()
                bundle.putString("graphic_logo_prompt_continue", "graphic_logo_prompt_continue")
                FirebaseAnalytics.getInstance(context).a(bundle, "graphic_logo_prompt_continue")
                val str: String = fragment.binding.inputField.text.toString()
                // Here the blocked-word check runs before the empty check, so an empty input
                // reaches the empty-input message only after passing it. A whitespace-only input
                // has length above zero and is accepted.
                if (!ShareUtils.containsBlockedWord(str)) {
                    if (str.length > 0) {
                        val adData = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adData.adShow) {
                            val adFormat: String = adData.adFormat
                            if (Regex("Interstitial").matches(adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                val interstitialInstance: OnDemandInterstitialAds =
                                    OnDemandInterstitialAds.instance!!
                                val activity = fragment.requireActivity()
                                val adId: String = adData.adId
                                interstitialInstance.showAndLoadAdForMainActivity(
                                    activity, false, adId, adData
                                ) {
                                    val intent = Intent(
                                        fragment.requireActivity(),
                                        LogoStepThreeScreen::class.java
                                    )
                                    intent.putExtra("textOrGraphic", 1)
                                    intent.putExtra("enteredPrompt", str)
                                    intent.putExtra("position", 0)
                                    fragment.startActivity(intent)
                                    ViewUtils.overrideTransition(fragment.requireActivity())
                                }
                                return Unit
                            }
                        }
                        val intent: Intent = Intent(
                            fragment.requireActivity(),
                            LogoStepThreeScreen::class.java
                        )
                        intent.putExtra("textOrGraphic", 1)
                        intent.putExtra("enteredPrompt", str)
                        intent.putExtra("position", 0)
                        fragment.startActivity(intent)
                        ViewUtils.overrideTransition(fragment.requireActivity())
                        return Unit
                    }
                    AppConfig.showMessage(
                        fragment.requireActivity(),
                        fragment.requireContext().getString(2132018000)
                    )
                    return Unit
                }
                AppConfig.showMessage(
                    fragment.requireActivity(),
                    "Your input contains words that violate our safety policy. Please revise and try again."
                )
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            22 -> {
                val x8: x8_2 = p1 as x8_2
                return v_2.c(receiver as v_2, x8)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            21 -> {
                val node: NodeModel = p1 as NodeModel
                val visitor: NodeVisitor = receiver as NodeVisitor
                val first: String = visitor.tags.first() as String
                visitor.putNode(node, first)
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            20 -> {
                val mutablePreferences: EditablePreferences = p1 as EditablePreferences
                val dayFormatter: DayFormatter = receiver as DayFormatter
                var entryCount: Long = 0
                // Only Set-valued entries are touched; entries of any other type are left as they
                // are.
                for (entry in mutablePreferences.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key: PrefKey = entry.key as PrefKey
                        val value: Set<*> = entry.value as Set<*>
                        val currentDateString: String = dayFormatter.format(System.currentTimeMillis())
                        // A set holding today's string is cut down to that single entry. A set
                        // without it has its key removed entirely.
                        if (value.contains(currentDateString)) {
                            // Keep only today's entry for this key.
                            mutablePreferences.set(key, setOf(currentDateString))
                            entryCount += 1
                            continue
                        }
                        mutablePreferences.remove(key)
                    }
                }
                // The count key holds the number of keys kept, and zero removes it instead of
                // storing 0. For example, three set keys with two holding today's date leave a
                // count of 2 and remove one key.
                if (entryCount == 0L) {
                    mutablePreferences.remove(DayFormatter.countKey)
                } else {
                    mutablePreferences.set(DayFormatter.countKey, entryCount)
                }
                // The edit is made in place on the given preferences, and this branch returns
                // null.
                return null
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            19 -> {
                val d: SerialDescriptorBuilder = p1 as SerialDescriptorBuilder
                val holder: TripleSerializers = receiver as TripleSerializers
                // Elements are added in the order first, second, third, which fixes their element
                // indices.
                SerialDescriptorBuilder.annotation(d, "first", holder.firstSerializer.descriptor)
                SerialDescriptorBuilder.annotation(d, "second", holder.secondSerializer.descriptor)
                SerialDescriptorBuilder.annotation(d, "third", holder.thirdSerializer.descriptor)
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            18 -> {
                val index: Int = p1 as Int
                val holder: ElementsDescriptor = receiver as ElementsDescriptor
                // The index must be inside elementNames. The result is "name: serialName", for
                // example "first: kotlin.Int".
                return holder.elementNames[index] +
                    ": " +
                    holder.getElementDescriptor(index).serialName
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            17 -> {
                val d: SerialDescriptorBuilder = p1 as SerialDescriptorBuilder
                d.annotations = emptyList()
                return Unit
            }
            */
            16 -> {
                val screen: LogoStepOneScreen = receiver as LogoStepOneScreen
                // Back is handled before the keyboard is hidden.
                screen.onBackPressed()
                ViewUtils.hideKeyboard(screen)
                return Unit
            }
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            15 -> {
                val index: Int = p1 as Int
                val holder: DescriptorHolder = receiver as DescriptorHolder
                return holder.elementNames[index] +
                    ": " +
                    holder.elementDescriptors[index].serialName
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            14 -> {
                val d: SerialDescriptorBuilder = p1 as SerialDescriptorBuilder
                val holder: PolymorphicHolder = receiver as PolymorphicHolder
                // The "type" string element comes before "value", so index 0 is the type and index
                // 1 is the open polymorphic value.
                SerialDescriptorBuilder.annotation(d, "type", Serializers.stringDescriptor)
                val anyDescriptor =
                    H8.H.i(
                        "kotlinx.serialization.Polymorphic<" + holder.kClass.l() + ">",
                        SerialKinds.OPEN,
                        arrayOf<DescriptorNode>()
                    )
                SerialDescriptorBuilder.annotation(d, "value", anyDescriptor)
                // Annotations are cleared after the elements are built.
                d.annotations = emptyList()
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            13 -> {
                val d: SerialDescriptorBuilder = p1 as SerialDescriptorBuilder
                d.annotations = emptyList()
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            12 -> {
                val context: Context = p1 as Context
                val dataStoreName: String = (receiver as DataStoreHolder).name
                val keysToMigrate = MigrationKeys.allKeys
                val shouldRunMigration = MigrationCheck(keysToMigrate, null)
                val migrate = MigrationStep(3, null)
                return listOf(
                    SharedPrefsMigration(
                        context,
                        dataStoreName,
                        MigrationDefaults.allKeys,
                        shouldRunMigration,
                        migrate
                    )
                )
            }
            */
            11 -> {
                var b: String = p1 as String
                val prefix: String = receiver as String
                // Non-blank lines get the prefix in front. A blank line shorter than the prefix
                // becomes the prefix itself, and a blank line at least as long is returned
                // unchanged. For example, with the prefix "  ", "x" becomes "  x" and "" becomes "
                // ".
                if (StringUtils.isBlankString(b)) {
                    // Blank lines are padded up to the prefix length.
                    if (b.length < prefix.length) {
                        b = prefix
                    }
                } else {
                    b = prefix + b
                }
                return b
            }
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            10 -> {
                val stringId: Int = p1 as Int
                return (receiver as StringProvider).getString(stringId)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            9 -> {
                val config: BillingConfig = p1 as BillingConfig
                return (receiver as BillingFactory).invoke(config)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            8 -> {
                val db: TypeInfoDb = p1 as TypeInfoDb
                (receiver as BillingRequest).database = db
                return Unit
            }
            */
            7 -> {
                // The call's result is returned as is, and any exception it throws propagates to
                // the caller.
                return (receiver as Callable<*>).call()
            }
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            6 -> {
                val koinConfig: KoinConfig = p1 as KoinConfig
                val applicationContext: ApplicationClass = receiver as ApplicationClass
                val container: DefinitionContainer = koinConfig.container
                val log: LevelLogger = container.logger as LevelLogger
                val info: LogLevel = LogLevel.INFO
                // Level comparison follows the LogLevel enum order, so any level at or before INFO
                // counts as verbose enough to log.
                val compareTo: Int = (log.level as LogLevel).compareTo(info)
                if (compareTo <= 0) {
                    log.log(info, "[init] declare Android Context")
                }
                val contextModule = ModuleBuilder(false)
                // The context module from opcode 25 is loaded on its own and before the app
                // modules, with override always allowed.
                DispatchFunction(applicationContext, 25).invoke(contextModule)
                container.loadModules(listOf(contextModule), true, false)
                // These modules are loaded with the configured allowOverride, not with the forced
                // override used for the context module.
                val kPlusList: List<ModuleBuilder> = listOf(
                    CoreModules.coreModule,
                    AppModules.firstModule,
                    AppModules.secondModule,
                    AppModules.fourthModule,
                    AppModules.thirdModule
                )
                val allowOverride: Boolean = koinConfig.allowOverride
                // Both branches load the same list with the same flags. Only the verbose branch
                // measures the time and counts the registered definitions.
                if ((log.level as LogLevel).compareTo(info) <= 0) {
                    val start = TimeSource.Monotonic.markNow()
                    container.loadModules(kPlusList, allowOverride, false)
                    val elapsed = start.elapsedNow()
                    val size: Int =
                        ((container.state as DefinitionContainer).state as ConcurrentHashMap<*, *>).size
                    val message: String =
                        "Started $size definitions in ${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                } else {
                    container.loadModules(kPlusList, allowOverride, false)
                }
                return Unit
            }
            */
            /* Another form of ShareUtils.showSplashDialog after a purchase; nothing builds this kind and its handler class does not exist; not in the build.
            5 -> {
                val result: PurchaseResult = p1 as PurchaseResult
                val message: String = result.message
                // Only a message exactly equal to "Successfully Purchased" goes further; any other
                // result leaves the dialog open.
                if (Regex("Successfully Purchased").matches(message)) {
                    val handler: PurchaseDialogHandler = receiver as PurchaseDialogHandler
                    val dialog: Dialog? = handler.dialog as Dialog?
                    dialog?.dismiss()
                    val bridge: NativeBridge? = handler.bridge as NativeBridge?
                    if (bridge != null) {
                        // When the bridge is neither available nor enabled, the splash and the
                        // flag reset are both skipped.
                        if (!bridge.isAvailable() && !bridge.isEnabled()) {
                            return Unit
                        }
                        if (bridge.shouldShowSplash()) {
                            val site: AppCompatActivity? = handler.activityRef as AppCompatActivity?
                            if (site != null) {
                                val splashView = Dialog(site, 2132083490)
                                try {
                                    // The window is read inside the try, so a null window only
                                    // skips the transparent background and the dialog is still
                                    // shown.
                                    val window: Window = splashView.window!!
                                    window.setBackgroundDrawable(ColorDrawable(0))
                                } catch (e: Exception) {
                                }
                                splashView.requestWindowFeature(1)
                                splashView.setContentView(2131558863)
                                // The dismiss is posted before show, and it closes the splash 3000
                                // ms later.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    DismissRunnable(splashView, 0),
                                    3000L
                                )
                                splashView.show()
                            }
                            // This runs whenever shouldShowSplash was true, even when there is no
                            // activity to show the splash on.
                            bridge.setSplashShown(false)
                        }
                    }
                }
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            4 -> {
                val action: Entry = p1 as Entry
                return ActionStep(
                    0,
                    receiver as ActionHandler,
                    action
                )
            }
            */
            /* Another form of the onboarding pages' next-button handlers (the pages run their own); nothing builds these kinds; not in the build.
            3 -> {
                val fragment: OnboardingThreeFragment = receiver as OnboardingThreeFragment
                // Reading the lateinit helper fails fast if it was never injected.
                fragment.preferencesHelper
                // prefs is force-unwrapped, so this throws if NativeBridge.prefs was never set.
                // The first-visit flag is written before navigating, and apply commits it
                // asynchronously.
                val editor: SharedPreferences.Editor = NativeBridge.prefs!!.edit()
                editor.putBoolean("setIsUserFirstVisit", false)
                editor.apply()
                fragment.preferencesHelper
                // When the key is missing the default is false, so the flow goes to ProAiActivity.
                if (NativeBridge.prefs!!.getBoolean("setWillOnboardingProShow", false)) {
                    val activity = fragment.requireActivity()
                    fragment.startActivity(
                        Intent(activity, ProOnboardingScreen::class.java).putExtra(
                            "isFromSplash",
                            true
                        )
                    )
                    val activity2 = fragment.requireActivity()
                    ViewUtils.overrideTransition(activity2)
                    // Finishing after starting the next screen removes onboarding from the back
                    // stack.
                    fragment.requireActivity().finish()
                } else {
                    val activity3 = fragment.requireActivity()
                    fragment.startActivity(
                        Intent(activity3, ProAiActivity::class.java).putExtra(
                            "isFromSplash",
                            true
                        )
                    )
                    val activity4 = fragment.requireActivity()
                    ViewUtils.overrideTransition(activity4)
                    fragment.requireActivity().finish()
                }
                return Unit
            }
            */
            /* Another form of the onboarding pages' next-button handlers (the pages run their own); nothing builds these kinds; not in the build.
            2 -> {
                val fragment: OnboardingTwoFragment = receiver as OnboardingTwoFragment
                val viewPager: ViewPager2 = fragment.requireActivity().findViewById<View>(2131363255) as ViewPager2
                // This moves forward by exactly one page from the current one.
                viewPager.currentItem = viewPager.currentItem + 1
                return Unit
            }
            */
            /* Another form of the onboarding pages' next-button handlers (the pages run their own); nothing builds these kinds; not in the build.
            1 -> {
                val fragment: OnboardingFragment = receiver as OnboardingFragment
                val viewPager: ViewPager2 = fragment.requireActivity().findViewById<View>(2131363255) as ViewPager2
                viewPager.currentItem = viewPager.currentItem + 1
                return Unit
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            0 -> {
                val ex: CorruptionException = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
                val dataSource: SessionDataSource = receiver as SessionDataSource
                // Corrupted session data is not recovered. It is replaced by a snapshot built from
                // a new session, with both other fields null.
                return SessionSnapshot(dataSource.sessionFactory.createSession(null), null, null)
            }
            */
            /* Library internals (Kotlin reflection and coroutines, Koin start-up and module DSL, kotlinx.serialization, DataStore, Firebase sessions, Navigation, Play Billing) that nothing in the app calls; not in the build.
            else -> {
                return TasksKt.c(receiver as CancellationTokenSource, p1 as Throwable)
            }
            */
            else -> return Unit
        }
    }
}
