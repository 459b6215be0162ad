package app.dispatch2

import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiArtResultBinding
import app.binding.AiStylesBinding
/* Imports of the cases left out of the build below.
import app.binding.CreateArtBinding
*/
import app.binding.DigitalArtBinding
import app.binding.DualInputCardBinding
import app.binding.InputCardBinding
import app.binding.OnboardingOneBinding
import app.binding.OnboardingThreeBinding
import app.binding.OnboardingTwoBinding
import app.binding.TryAiArtBinding
import app.binding.TwoCardBinding
import app.binding.ViewBinder
import callback.ActionCallback
/*
import app.callbacks.ConsentInfoListener
import app.dao.DatabaseFactory
import app.db.StatementProvider
import app.descriptors.ContextualDescriptor
import app.descriptors.OpenPolymorphicKind
import app.descriptors.SerializerHolder
import app.descriptors.TypeDescriptor
import app.errors.ErrorHandler
import app.input.DualFragmentHolder
import app.input.DualInputFragmentHolder
import app.internal.SerializerFactory
import app.jobs.JobSchedulerCompat
import app.jobs.JobUtils
import app.logo.actions.AiTabsController
import app.navcore.EntryHolder
import app.navcore.NavRouteHolder
import app.navcore.SavedEntryState
import app.navfragment.DialogDestinationNavigator
import app.navfragment.FragmentDestinationNavigator
import app.navfragment.NavStateProvider
import app.navigation.HandleViewModel
*/
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingThreeFragment
import app.onboarding.OnboardingTwoFragment
/*
import app.owner.LifecycleObserverImpl
import app.owner.LifecycleOwnerHolder
import app.serializers.PolymorphicTypeSerializer
import app.sqlite.DatabaseConfig
import app.sqlite.DatabaseHelper
import app.state.StateErrors
import app.store.StoreUtils
import app.types.DescriptorBuilders
*/
import app.image.save.NativeBridge
import app.image.save.ShareUtils
/*
import app.viewmodel.ViewModelHelper
import app.work.DatabaseWrapper
import app.work.WorkDatabaseHolder
import app.work.WorkerScheduler
import app.workutils.SchemaHelper
*/
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_roomDb.DatabaseBaseClass_Impl
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiStylesActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity
/*
import com.obvovex.create.design.logo.maker.logo_module.artCreation.fragments.CreateArtFragment
*/
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.CreateAiLogoFragment
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one of several deferred actions, selected by [kind], against [target].
 */
class ActionDispatcher(val target: Any?, val kind: Int) : ActionCallback {
    /**
     * Each branch casts target to the type it expects, so a target of the wrong type throws
     * ClassCastException. Every branch returns a value or throws, and any kind outside 0..28 falls
     * to the last branch, which expects a CreateAiLogoFragment.
     */
    override fun invoke(): Any? {
        when (kind) {
            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            0 -> {
                // The cast only checks the target's type; the result is a fresh random UUID string
                // on every call, 36 characters with hyphens.
                target as IdProvider
                val uuid = UUID.randomUUID()
                return uuid.toString()
            }
            */

            1 -> {
                // Inflating with a null parent means the root's layout_* attributes are not turned
                // into LayoutParams. missingId is updated before each lookup, so the exception at
                // the end names the first view that is absent.
                val view = (target as OnboardingFragment).layoutInflater.inflate(R.layout.fragment_onboarding_one, null, false)
                var missingId = R.id.bottomTextHolder
                val bottomTextHolder = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                if (bottomTextHolder != null) {
                    missingId = R.id.containerBottomText
                    val containerBottomText = ViewBinder.findChild<LinearLayout>(missingId, view)
                    if (containerBottomText != null) {
                        missingId = R.id.containerMiddleText
                        val containerMiddleText = ViewBinder.findChild<LinearLayout>(missingId, view)
                        if (containerMiddleText != null) {
                            missingId = R.id.guidelineTopImage
                            // Views checked only with != null, such as this guideline, are not
                            // passed to the binding, but the layout must still contain them.
                            if (ViewBinder.findChild<Guideline>(missingId, view) != null) {
                                missingId = R.id.holderContainerFirst
                                val holderContainerFirst = ViewBinder.findChild<FrameLayout>(missingId, view)
                                if (holderContainerFirst != null) {
                                    missingId = R.id.holderContainerSecond
                                    val holderContainerSecond = ViewBinder.findChild<FrameLayout>(missingId, view)
                                    if (holderContainerSecond != null) {
                                        missingId = R.id.holderContainerThird
                                        val holderContainerThird = ViewBinder.findChild<FrameLayout>(missingId, view)
                                        if (holderContainerThird != null) {
                                            missingId = R.id.imageViewTransparent
                                            if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                missingId = R.id.imageViewWhite
                                                if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                    missingId = R.id.middleImageContainer
                                                    val middleImageContainer = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                    if (middleImageContainer != null) {
                                                        missingId = R.id.onBoardingText
                                                        if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                            missingId = R.id.onBoardingTextOne
                                                            if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                missingId = R.id.onBoardingTextTwo
                                                                if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                                    // The layout's root must be a ConstraintLayout; any
                                                                    // other root throws ClassCastException rather than
                                                                    // the missing-view exception.
                                                                    val root = view as ConstraintLayout
                                                                    return OnboardingOneBinding(root, bottomTextHolder, containerBottomText, containerMiddleText, holderContainerFirst, holderContainerSecond, holderContainerThird, middleImageContainer)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null. getResourceName gives the full
                // "package:id/entry" name of the first absent id.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            2 -> {
                // This uses the same lookup order as kind 1, plus the onboardingTwoGif player
                // view, which is required and passed to the binding.
                val view = (target as OnboardingTwoFragment).layoutInflater.inflate(R.layout.fragment_onboarding_two, null, false)
                var missingId = R.id.bottomTextHolder
                val bottomTextHolder = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                if (bottomTextHolder != null) {
                    missingId = R.id.containerBottomText
                    val containerBottomText = ViewBinder.findChild<LinearLayout>(missingId, view)
                    if (containerBottomText != null) {
                        missingId = R.id.containerMiddleText
                        val containerMiddleText = ViewBinder.findChild<LinearLayout>(missingId, view)
                        if (containerMiddleText != null) {
                            missingId = R.id.guidelineTopImage
                            if (ViewBinder.findChild<Guideline>(missingId, view) != null) {
                                missingId = R.id.holderContainerFirst
                                val holderContainerFirst = ViewBinder.findChild<FrameLayout>(missingId, view)
                                if (holderContainerFirst != null) {
                                    missingId = R.id.holderContainerSecond
                                    val holderContainerSecond = ViewBinder.findChild<FrameLayout>(missingId, view)
                                    if (holderContainerSecond != null) {
                                        missingId = R.id.holderContainerThird
                                        val holderContainerThird = ViewBinder.findChild<FrameLayout>(missingId, view)
                                        if (holderContainerThird != null) {
                                            missingId = R.id.imageViewTransparent
                                            if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                missingId = R.id.imageViewWhite
                                                if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                    missingId = R.id.middleImageContainer
                                                    val middleImageContainer = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                    if (middleImageContainer != null) {
                                                        missingId = R.id.onboardingTwoGif
                                                        val onboardingTwoGif = ViewBinder.findChild<PlayerView>(missingId, view)
                                                        if (onboardingTwoGif != null) {
                                                            missingId = R.id.onBoardingText
                                                            if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                                missingId = R.id.onBoardingTextOne
                                                                if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                    missingId = R.id.onBoardingTextTwo
                                                                    if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                                        val root = view as ConstraintLayout
                                                                        return OnboardingTwoBinding(root, bottomTextHolder, containerBottomText, containerMiddleText, holderContainerFirst, holderContainerSecond, holderContainerThird, middleImageContainer, onboardingTwoGif)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in the order above.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            3 -> {
                // onBoardingTextThree is checked before onBoardingTextOne here. That order decides
                // which id is reported when both are absent.
                val view = (target as OnboardingThreeFragment).layoutInflater.inflate(R.layout.fragment_onboarding_three, null, false)
                var missingId = R.id.bottomTextHolder
                val bottomTextHolder = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                if (bottomTextHolder != null) {
                    missingId = R.id.containerBottomText
                    val containerBottomText = ViewBinder.findChild<LinearLayout>(missingId, view)
                    if (containerBottomText != null) {
                        missingId = R.id.containerMiddleText
                        val containerMiddleText = ViewBinder.findChild<LinearLayout>(missingId, view)
                        if (containerMiddleText != null) {
                            missingId = R.id.guidelineTopImage
                            if (ViewBinder.findChild<Guideline>(missingId, view) != null) {
                                missingId = R.id.holderContainerFirst
                                val holderContainerFirst = ViewBinder.findChild<FrameLayout>(missingId, view)
                                if (holderContainerFirst != null) {
                                    missingId = R.id.holderContainerSecond
                                    val holderContainerSecond = ViewBinder.findChild<FrameLayout>(missingId, view)
                                    if (holderContainerSecond != null) {
                                        missingId = R.id.holderContainerThird
                                        val holderContainerThird = ViewBinder.findChild<FrameLayout>(missingId, view)
                                        if (holderContainerThird != null) {
                                            missingId = R.id.imageViewTransparent
                                            if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                missingId = R.id.imageViewWhite
                                                if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                                    missingId = R.id.middleImageContainer
                                                    val middleImageContainer = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                    if (middleImageContainer != null) {
                                                        missingId = R.id.onBoardingText
                                                        if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                            missingId = R.id.onBoardingTextThree
                                                            if (ViewBinder.findChild<GradientTextView>(missingId, view) != null) {
                                                                missingId = R.id.onBoardingTextOne
                                                                if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                    val root = view as ConstraintLayout
                                                                    return OnboardingThreeBinding(root, bottomTextHolder, containerBottomText, containerMiddleText, holderContainerFirst, holderContainerSecond, holderContainerThird, middleImageContainer)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in the order above.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            4 -> {
                // The handle is available only between CREATED and DESTROYED: an entry not yet
                // initialised or already destroyed throws, and both messages say which limit was
                // crossed.
                val state = (target as EntryHolder).entry
                if (!state.initialized) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The factory is produced lazily on first access and reused by later calls for the
                // same entry.
                val factory = state.lazyHandle.value
                // The view model is looked up in the entry's own store, so repeated calls for one
                // entry get the same SavedStateHandle.
                return ViewModelHelper.create(state.owner, factory).get(HandleViewModel::class).savedStateHandle
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            5 -> {
                val fragment = target as NavHostFragment
                // The context is null until the fragment is attached; building a controller needs
                // one.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller = AiTabsController(context)
                val impl = controller.impl
                // Move the controller's lifecycle observer over to this fragment
                if (fragment != impl.lifecycleOwner) {
                    // The observer is removed from the old owner before being added to the
                    // fragment, so it never watches two lifecycles at once. If the fragment
                    // already owns it, nothing is moved.
                    val observer = impl.lifecycleObserver
                    impl.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    impl.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                val viewModelStore = fragment.viewModelStore
                // The controller's view model may only be replaced while its back queue is empty.
                // Once entries exist, switching stores would strand them, so it throws instead.
                if (impl.viewModel != StoreUtils.controllerViewModelOf(viewModelStore)) {
                    if (!impl.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    impl.viewModel = StoreUtils.controllerViewModelOf(viewModelStore)
                }
                val provider = impl.navigatorProvider
                provider.addNavigator(DialogDestinationNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val navigatorContext = fragment.requireContext()
                val navigatorFragmentManager = fragment.childFragmentManager
                val id = fragment.id
                // A fragment id of 0 (none assigned) or -1 (View.NO_ID) cannot name a container,
                // so the fixed R.id.nav_host_fragment_container is used. Any other id is used as
                // the container for fragment destinations.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                provider.addNavigator(FragmentDestinationNavigator(navigatorContext, navigatorFragmentManager, containerId))

                // Consuming the restored state removes it from the registry. A later call for the
                // same key returns null, and so does a fresh start with no saved state, which
                // skips the whole restore block.
                val savedState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set before any parcelable list is read from the bundle,
                    // so entries of the app's own classes can be unparcelled.
                    savedState.classLoader = context.classLoader
                    // A key that is present but holds no bundle is routed to
                    // StateErrors.keyNotFound rather than being treated like an absent key, which
                    // yields null.
                    val navigatorState = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        savedState.getBundle("android-support-nav:controller:navigatorState")
                            ?: StateErrors.keyNotFound("android-support-nav:controller:navigatorState")
                    } else {
                        null
                    }
                    impl.navigatorState = navigatorState
                    impl.backStackArray = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                        ViewBinder.getParcelableList(savedState, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }

                    // The map is cleared before restoring, so only entries from this saved state
                    // remain in it.
                    val backStackMap = impl.backStackMap
                    backStackMap.clear()
                    // Both keys must be present, or no ids are restored. destIds[i] pairs with
                    // ids[i], and an empty string stands for a null id: destIds [7, 9] with ids
                    // ["a", ""] gives 7 -> "a" and 9 -> null. ids must be at least as long as
                    // destIds, or ids[index] throws IndexOutOfBoundsException.
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: StateErrors.keyNotFound("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: StateErrors.keyNotFound("android-support-nav:controller:backStackIds")
                        var index = 0
                        for (destId in destIds) {
                            impl.backStackIds.put(destId, if (ids[index] != "") ids[index] else null)
                            index++
                        }
                    }
                    // Each listed state id stores its entries under the prefix plus the id, e.g.
                    // id "x" under "android-support-nav:controller:backStackStates:x". Ids whose
                    // key is missing are skipped and get no map entry.
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: StateErrors.keyNotFound("android-support-nav:controller:backStackStates")
                        for (stateId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:" + stateId
                            if (savedState.containsKey(key)) {
                                val stateBundles = ViewBinder.getParcelableList(savedState, "android-support-nav:controller:backStackStates:" + stateId)
                                // Entries are appended in bundle order, so the deque keeps the
                                // saved order from first to last.
                                val states = ArrayDeque<SavedEntryState>(stateBundles.size)
                                for (stateBundle in stateBundles) {
                                    states.addLast(SavedEntryState(stateBundle))
                                }
                                backStackMap.put(stateId, states)
                            }
                        }
                    }

                    // The flag counts as unset only when it is absent from the bundle
                    val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading the flag with both defaults tells a stored false apart from an
                    // absent key. Absent gives false then true, so null; a stored false gives
                    // false twice, so false; a stored true gives true. The null case then ends up
                    // as false on the controller.
                    val restoredDeepLinkHandled: Boolean? =
                        if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
                        else deepLinkHandled
                    controller.deepLinkHandled = restoredDeepLinkHandled ?: false
                }

                // This registration comes after the restore above, and the registry accepts a key
                // only once, so this branch must run at most once per fragment instance.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavStateProvider(controller, 0))

                // The restored graph id replaces the fragment's value before the graph is chosen
                // below, so after recreation the saved id wins over the arguments.
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }

                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", NavStateProvider(fragment, 1))

                // Precedence: a non-zero graphId (restored or already set) first, then the graph
                // id in the arguments along with their start-destination bundle. If both are 0,
                // setGraph is never called and the controller is returned with no graph.
                val graphId = fragment.graphId
                val graphHolder = controller.graphHolder
                if (graphId != 0) {
                    impl.setGraph(graphHolder.value.getGraph(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    // With no arguments, the graph id counts as 0 and the start arguments as null.
                    val argumentGraphId = if (arguments != null) arguments.getInt("android-support-nav:fragment:graphId") else 0
                    val startDestinationArgs = if (arguments != null) arguments.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (argumentGraphId != 0) {
                        impl.setGraph(graphHolder.value.getGraph(argumentGraphId), startDestinationArgs)
                    }
                }
                return controller
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            6 -> {
                // The target must be a String; the other two fields always start as null here.
                return NavRouteHolder(target as String, null, null)
            }
            */

            7 -> {
                (target as Runnable).run()
                // Unit is returned so that this branch, like every other one, yields a value.
                return Unit
            }

            8 -> {
                // Whatever call() throws propagates unchanged to the caller of invoke.
                return (target as Callable<*>).call()
            }

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            9 -> {
                return (target as StatementProvider).createStatement()
            }
            */

            10 -> {
                // The target is returned without a cast, so null passes through.
                return this.target
            }

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            11 -> {
                val kind = OpenPolymorphicKind
                val typeParameters = arrayOf<TypeDescriptor>()
                val serializer = target as PolymorphicTypeSerializer
                // The serial name is fixed and shared by every serializer that reaches this
                // branch; the descriptor has the open polymorphic kind and no type parameters.
                val descriptor = DescriptorBuilders.build("kotlinx.serialization.Polymorphic", kind, typeParameters, ArgumentDispatcher(serializer, 14))
                // serializer.baseClass is attached to the built descriptor, which is what ties it
                // to this serializer's base class.
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            12 -> {
                val lifecycleOwnerHolder = target as LifecycleOwnerHolder
                // A new observer is created on every call, so invoking this twice on one holder
                // registers two observers.
                lifecycleOwnerHolder.lifecycle.addObserver(LifecycleObserverImpl(lifecycleOwnerHolder))
                return Unit
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            13 -> {
                val holder = target as SerializerHolder
                // The hash covers the holder together with its type parameters.
                return SerializerFactory.hashCodeOf(holder, holder.typeParameters)
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            14 -> {
                return androidx.lifecycle.f0_2.g(target as androidx.lifecycle.r0_2)
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            15 -> {
                val config = target as DatabaseConfig
                val helper: SQLiteOpenHelper
                val name = config.name
                // The no-backup directory is used only for a named database with the flag set,
                // e.g. name "work.db" becomes the absolute path <noBackupFilesDir>/work.db. Files
                // there are left out of the platform's automatic backup. Otherwise the name is
                // passed through unchanged, null included.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    helper = DatabaseHelper(config.context, absolutePath, ErrorHandler(9), config.callback, config.allowDataLossOnRecovery)
                } else {
                    helper = DatabaseHelper(config.context, name, ErrorHandler(9), config.callback, config.allowDataLossOnRecovery)
                }
                // This is set on the helper before it is returned, and no database is opened here.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            */

            /* Bindings of input-card and art fragments that no screen of the app opens (their fragments do not exist); not in the build.
            16 -> {
                // editTextLayout, editTextLayoutInner, generateArtPrompt and inputContainer must
                // exist but are not kept; only the input and the button reach the binding.
                val view = (target as DualFragmentHolder).layoutInflater.inflate(R.layout.fragment_input_card, null, false)
                var missingId = R.id.editTextLayout
                if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                    missingId = R.id.editTextLayoutInner
                    if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                        missingId = R.id.generateArtPrompt
                        if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                            missingId = R.id.generateInput
                            val generateInput = ViewBinder.findChild<EditText>(missingId, view)
                            if (generateInput != null) {
                                missingId = R.id.inputContainer
                                if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                    missingId = R.id.generateButton
                                    val generateButton = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                    if (generateButton != null) {
                                        val root = view as ConstraintLayout
                                        return InputCardBinding(root, generateInput, generateButton)
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            */

            /* Bindings of input-card and art fragments that no screen of the app opens (their fragments do not exist); not in the build.
            17 -> {
                // The description input is looked up first, so if it is absent it is reported even
                // when the other views are missing too.
                val view = (target as DualInputFragmentHolder).layoutInflater.inflate(R.layout.fragment_two_inputs, null, false)
                var missingId = R.id.descriptionInput
                val descriptionInput = ViewBinder.findChild<EditText>(missingId, view)
                if (descriptionInput != null) {
                    missingId = R.id.descriptionLayout
                    if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                        missingId = R.id.descriptionLabel
                        if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                            missingId = R.id.descriptionHolder
                            if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                missingId = R.id.editTextLayoutDual
                                if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                    missingId = R.id.generateArtPrompt
                                    if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                                        missingId = R.id.generateInputSecond
                                        val generateInputSecond = ViewBinder.findChild<EditText>(missingId, view)
                                        if (generateInputSecond != null) {
                                            missingId = R.id.generateButton
                                            val generateButton = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                            if (generateButton != null) {
                                                missingId = R.id.secondInputContainer
                                                if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                                    val root = view as ConstraintLayout
                                                    return DualInputCardBinding(root, descriptionInput, generateInputSecond, generateButton)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            18 -> {
                // The target is only type-checked; the factory is built from the constant 0 and
                // does not depend on it.
                target as DatabaseBaseClass_Impl
                return DatabaseFactory(0)
            }
            */

            /* Another version of SplashScreen's consent step (SplashScreen runs its own); nothing builds this kind; not in the build.
            19 -> {
                val screen = target as SplashScreen
                // With no network, the splash content is hidden and the no-internet card is shown
                // in its place.
                if (ShareUtils.isNetworkConnected(screen)) {
                    screen.initializeSdks()
                    if (!NativeBridge.isPurchased()) {
                        screen.initializeSdks()
                        if (!NativeBridge.isConsentGiven()) {
                            screen.initializeSdks()
                            // prefs must already be set; a null value throws NullPointerException
                            // here.
                            val prefs = NativeBridge.prefs!!
                            // The consent request is made only when this preference is true;
                            // otherwise the flow moves straight on to the next screen.
                            if (prefs.getBoolean("consentCallToAction", false)) {
                                val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
                                screen.userConsentInformation = UserMessagingPlatform.getConsentInformation(screen)
                                // The same listener type receives both the success and the failure
                                // callback.
                                screen.userConsentInformation.requestConsentInfoUpdate(
                                    screen, parameters, ConsentInfoListener(screen),
                                    ConsentInfoListener(screen)
                                )
                                return Unit
                            }
                            screen.proceedToNextScreen()
                            return Unit
                        }
                    }
                    (screen.mainBinding.splashContent as ConstraintLayout).visibility = View.GONE
                    (screen.mainBinding.noInternetCard as MaterialCardView).visibility = View.VISIBLE
                } else {
                    (screen.mainBinding.splashContent as ConstraintLayout).visibility = View.GONE
                    (screen.mainBinding.noInternetCard as MaterialCardView).visibility = View.VISIBLE
                }
                return Unit
            }
            */

            20 -> {
                // A new iterator is returned on each call, starting at the first element.
                return (target as Array<*>).iterator()
            }

            21 -> {
                // A new iterator is returned on each call; for an empty iterable, hasNext is false
                // at once.
                return (target as Iterable<*>).iterator()
            }

            22 -> {
                // This is the longest chain. A missing view anywhere in it stops the lookups, and
                // the exception reports only that one id.
                val view = (target as AiArtResultActivity).layoutInflater.inflate(R.layout.activity_ai_art_result, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    missingId = R.id.bottomTextHolder
                    val bottomTextHolder = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                    if (bottomTextHolder != null) {
                        missingId = R.id.containerBottomText
                        val containerBottomText = ViewBinder.findChild<LinearLayout>(missingId, view)
                        if (containerBottomText != null) {
                            missingId = R.id.containerMiddleText
                            val containerMiddleText = ViewBinder.findChild<LinearLayout>(missingId, view)
                            if (containerMiddleText != null) {
                                missingId = R.id.controls
                                if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                    missingId = R.id.downloadImg
                                    val downloadImg = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                    if (downloadImg != null) {
                                        missingId = R.id.duplicateImg
                                        val duplicateImg = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                        if (duplicateImg != null) {
                                            missingId = R.id.generateArtProperResult
                                            if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                                                missingId = R.id.imageView
                                                val imageView = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                                if (imageView != null) {
                                                    missingId = R.id.imgHolder
                                                    if (ViewBinder.findChild<MaterialCardView>(missingId, view) != null) {
                                                        missingId = R.id.imgListContainer
                                                        if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                                            missingId = R.id.imgList
                                                            val imgList = ViewBinder.findChild<RecyclerView>(missingId, view)
                                                            if (imgList != null) {
                                                                missingId = R.id.holderContainerFirst
                                                                val holderContainerFirst = ViewBinder.findChild<FrameLayout>(missingId, view)
                                                                if (holderContainerFirst != null) {
                                                                    missingId = R.id.holderContainerSecond
                                                                    val holderContainerSecond = ViewBinder.findChild<FrameLayout>(missingId, view)
                                                                    if (holderContainerSecond != null) {
                                                                        missingId = R.id.holderContainerThird
                                                                        val holderContainerThird = ViewBinder.findChild<FrameLayout>(missingId, view)
                                                                        if (holderContainerThird != null) {
                                                                            missingId = R.id.saveDonePopup
                                                                            val saveDonePopup = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                                                                            if (saveDonePopup != null) {
                                                                                // The root cast happens partway through the lookups,
                                                                                // so a non-ConstraintLayout root throws
                                                                                // ClassCastException before the popup views are
                                                                                // checked.
                                                                                val root = view as ConstraintLayout
                                                                                missingId = R.id.backBtn
                                                                                val backBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                                                if (backBtn != null) {
                                                                                    missingId = R.id.saveDonePopupMsg
                                                                                    val saveDonePopupMsg = ViewBinder.findChild<TextView>(missingId, view)
                                                                                    if (saveDonePopupMsg != null) {
                                                                                        missingId = R.id.sdPopupNoLayout
                                                                                        if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                                                                                            missingId = R.id.sdPopupNoBtn
                                                                                            val sdPopupNoBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                                                            if (sdPopupNoBtn != null) {
                                                                                                missingId = R.id.sdPopupProceedBtn
                                                                                                val sdPopupProceedBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                                                                if (sdPopupProceedBtn != null) {
                                                                                                    missingId = R.id.sdPopupProceedLayout
                                                                                                    if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                                                                                                        missingId = R.id.sdPopupProceedText
                                                                                                        val sdPopupProceedText = ViewBinder.findChild<TextView>(missingId, view)
                                                                                                        if (sdPopupProceedText != null) {
                                                                                                            missingId = R.id.sdPopupYesLayout
                                                                                                            if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                                                                                                                missingId = R.id.sdPopupYesBtn
                                                                                                                val sdPopupYesBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                                                                                if (sdPopupYesBtn != null) {
                                                                                                                    missingId = R.id.sdPopupSave
                                                                                                                    val sdPopupSave = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                                                                                                    if (sdPopupSave != null) {
                                                                                                                        missingId = R.id.sdPopupShare
                                                                                                                        val sdPopupShare = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                                                                                                        if (sdPopupShare != null) {
                                                                                                                            missingId = R.id.tvTitle
                                                                                                                            if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                                                                                missingId = R.id.tapToGoBackBtn
                                                                                                                                val tapToGoBackBtn = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                                                                                                                if (tapToGoBackBtn != null) {
                                                                                                                                    missingId = R.id.tapToGoBackBtnlay
                                                                                                                                    val tapToGoBackBtnlay = ViewBinder.findChild<ConstraintLayout>(missingId, view)
                                                                                                                                    if (tapToGoBackBtnlay != null) {
                                                                                                                                        return AiArtResultBinding(
                                                                                                                                            root,
                                                                                                                                            bottomTextHolder,
                                                                                                                                            containerBottomText,
                                                                                                                                            containerMiddleText,
                                                                                                                                            downloadImg,
                                                                                                                                            duplicateImg,
                                                                                                                                            imageView,
                                                                                                                                            imgList,
                                                                                                                                            holderContainerFirst,
                                                                                                                                            holderContainerSecond,
                                                                                                                                            holderContainerThird,
                                                                                                                                            saveDonePopup,
                                                                                                                                            backBtn,
                                                                                                                                            saveDonePopupMsg,
                                                                                                                                            sdPopupNoBtn,
                                                                                                                                            sdPopupProceedBtn,
                                                                                                                                            sdPopupProceedText,
                                                                                                                                            sdPopupYesBtn,
                                                                                                                                            sdPopupSave,
                                                                                                                                            sdPopupShare,
                                                                                                                                            tapToGoBackBtn,
                                                                                                                                            tapToGoBackBtnlay
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in the order above.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            23 -> {
                val view = (target as AiStylesActivity).layoutInflater.inflate(R.layout.activity_ai_styles, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    // The root is cast before backBtn is looked up, so a wrong root type fails
                    // before any later id is checked.
                    val root = view as ConstraintLayout
                    missingId = R.id.backBtn
                    val backBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                    if (backBtn != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBinder.findChild<RecyclerView>(missingId, view)
                        if (recyclerView != null) {
                            missingId = R.id.tvTitle
                            if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                // The root view fills both of the binding's first two slots.
                                return AiStylesBinding(root, root, backBtn, recyclerView)
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            24 -> {
                val view = (target as DigitalArtActivity).layoutInflater.inflate(R.layout.activity_digital_art, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    missingId = R.id.circularProgress
                    val circularProgress = ViewBinder.findChild<ProgressBar>(missingId, view)
                    if (circularProgress != null) {
                        missingId = R.id.imageViewArt
                        val imageViewArt = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                        if (imageViewArt != null) {
                            missingId = R.id.imageViewUpload
                            val imageViewUpload = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                            if (imageViewUpload != null) {
                                // The root is cast before the later lookups. It fills both the
                                // first and the fifth slot of the binding.
                                val root = view as ConstraintLayout
                                missingId = R.id.premiumCard
                                if (ViewBinder.findChild<MaterialCardView>(missingId, view) != null) {
                                    missingId = R.id.backBtn
                                    val backBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                    if (backBtn != null) {
                                        missingId = R.id.createBtn
                                        val createBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                        if (createBtn != null) {
                                            missingId = R.id.shareBtn
                                            if (ViewBinder.findChild<MaterialCardView>(missingId, view) != null) {
                                                missingId = R.id.uploadBtn
                                                val uploadBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                if (uploadBtn != null) {
                                                    missingId = R.id.tvArtTitle
                                                    val tvArtTitle = ViewBinder.findChild<MaterialTextView>(missingId, view)
                                                    if (tvArtTitle != null) {
                                                        missingId = R.id.tvArtHint
                                                        if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                            missingId = R.id.tvArtStyle
                                                            val tvArtStyle = ViewBinder.findChild<MaterialTextView>(missingId, view)
                                                            if (tvArtStyle != null) {
                                                                missingId = R.id.tvStyleTitle
                                                                if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                    missingId = R.id.tvTitle
                                                                    if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                        return DigitalArtBinding(
                                                                            root,
                                                                            circularProgress,
                                                                            imageViewArt,
                                                                            imageViewUpload,
                                                                            root,
                                                                            backBtn,
                                                                            createBtn,
                                                                            uploadBtn,
                                                                            tvArtTitle,
                                                                            tvArtStyle
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            25 -> {
                val view = (target as TryAiArtActivity).layoutInflater.inflate(R.layout.activity_try_ai_art, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    missingId = R.id.editTextLayout
                    if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                        missingId = R.id.editTextLayoutInner
                        if (ViewBinder.findChild<ConstraintLayout>(missingId, view) != null) {
                            missingId = R.id.generateArtPrompt
                            if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                                missingId = R.id.generateInput
                                val generateInput = ViewBinder.findChild<EditText>(missingId, view)
                                if (generateInput != null) {
                                    missingId = R.id.imageViewTryArt
                                    val imageViewTryArt = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                                    if (imageViewTryArt != null) {
                                        // The root is cast before the button lookups. It fills
                                        // both the first and the fourth slot of the binding.
                                        val root = view as ConstraintLayout
                                        missingId = R.id.backBtn
                                        val backBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                        if (backBtn != null) {
                                            missingId = R.id.createBtn
                                            val createBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                            if (createBtn != null) {
                                                missingId = R.id.copyBtn
                                                val copyBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                if (copyBtn != null) {
                                                    missingId = R.id.randomBtn
                                                    val randomBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                                    if (randomBtn != null) {
                                                        missingId = R.id.recyclerPrompts
                                                        val recyclerPrompts = ViewBinder.findChild<RecyclerView>(missingId, view)
                                                        if (recyclerPrompts != null) {
                                                            missingId = R.id.recyclerStyles
                                                            val recyclerStyles = ViewBinder.findChild<RecyclerView>(missingId, view)
                                                            if (recyclerStyles != null) {
                                                                missingId = R.id.textPrompt
                                                                if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                                                                    missingId = R.id.tvPromptCount
                                                                    val tvPromptCount = ViewBinder.findChild<TextView>(missingId, view)
                                                                    if (tvPromptCount != null) {
                                                                        missingId = R.id.tvPromptHint
                                                                        if (ViewBinder.findChild<TextView>(missingId, view) != null) {
                                                                            missingId = R.id.tvTitle
                                                                            if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                                                return TryAiArtBinding(
                                                                                    root,
                                                                                    generateInput,
                                                                                    imageViewTryArt,
                                                                                    root,
                                                                                    backBtn,
                                                                                    createBtn,
                                                                                    copyBtn,
                                                                                    randomBtn,
                                                                                    recyclerPrompts,
                                                                                    recyclerStyles,
                                                                                    tvPromptCount
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            26 -> {
                val wrapper = target as DatabaseWrapper
                SchemaHelper.process(wrapper)
                return Unit
            }
            */

            /* Library internals (WorkManager, Navigation, kotlinx.serialization, Room, SQLite, lifecycle) that nothing in the app calls; not in the build.
            27 -> {
                val holder = target as WorkDatabaseHolder
                val sdkInt = Build.VERSION.SDK_INT
                val context = holder.context
                // From API 34, jobs in the namespaced scheduler are cancelled first. The default
                // scheduler's pending jobs are cancelled next, so both places are emptied before
                // work is rescheduled.
                if (sdkInt >= 34) {
                    JobSchedulerCompat.namespacedScheduler(context).cancelAll()
                }
                // "jobscheduler" is the JOB_SCHEDULER_SERVICE name. The result may be null and is
                // handed to JobUtils as it is.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobUtils.pendingJobs(context, jobScheduler)
                // A null or empty job list skips cancelling.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        JobUtils.cancelJob(jobScheduler, info.id)
                    }
                }
                val database = holder.database
                val workSpecDao = database.B()
                val db = workSpecDao.db
                // This throws if called inside a suspending transaction, since the blocking
                // transaction below cannot nest in one.
                db.assertNotSuspendingTransaction()
                val resetStatement = workSpecDao.resetScheduledStatement
                // The acquired statement is released in the outer finally, even if beginning or
                // running the transaction throws.
                val statement = resetStatement.acquire()
                try {
                    db.beginTransaction()
                    // Without setTransactionSuccessful, endTransaction rolls the update back, so a
                    // failed reset leaves the table as it was.
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    resetStatement.release(statement)
                }
                // Scheduling runs only after the reset has committed, so the schedulers see the
                // reset rows.
                WorkerScheduler.schedule(holder.configuration, database, holder.schedulers)
                return Unit
            }
            */

            /* Bindings of input-card and art fragments that no screen of the app opens (their fragments do not exist); not in the build.
            28 -> {
                // textStyle is checked last and only for presence; the binding keeps textGenerate
                // but not textStyle.
                val view = (target as CreateArtFragment).layoutInflater.inflate(R.layout.fragment_create_art, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    missingId = R.id.imageProgress
                    val imageProgress = ViewBinder.findChild<ProgressBar>(missingId, view)
                    if (imageProgress != null) {
                        missingId = R.id.imageViewPreview
                        val imageViewPreview = ViewBinder.findChild<ShapeableImageView>(missingId, view)
                        if (imageViewPreview != null) {
                            missingId = R.id.createBtn
                            val createBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                            if (createBtn != null) {
                                missingId = R.id.saveBtn
                                val saveBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                if (saveBtn != null) {
                                    missingId = R.id.styleBtn
                                    val styleBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                    if (styleBtn != null) {
                                        missingId = R.id.recyclerArt
                                        val recyclerArt = ViewBinder.findChild<RecyclerView>(missingId, view)
                                        if (recyclerArt != null) {
                                            missingId = R.id.textGenerate
                                            val textGenerate = ViewBinder.findChild<MaterialTextView>(missingId, view)
                                            if (textGenerate != null) {
                                                missingId = R.id.textStyle
                                                if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                                    val root = view as ConstraintLayout
                                                    return CreateArtBinding(root, imageProgress, imageViewPreview, createBtn, saveBtn, styleBtn, recyclerArt, textGenerate)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            */

            else -> {
                // This is the default for every kind not listed above, so an unexpected kind
                // throws ClassCastException here unless the target is a CreateAiLogoFragment.
                val view = (target as CreateAiLogoFragment).layoutInflater.inflate(R.layout.fragment_create_ai_logo, null, false)
                var missingId = R.id.backBtnLay
                if (ViewBinder.findChild<LinearLayout>(missingId, view) != null) {
                    missingId = R.id.crownAnimation
                    if (ViewBinder.findChild<LottieAnimationView>(missingId, view) != null) {
                        missingId = R.id.imageViewLogo
                        if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                            missingId = R.id.saveBtn
                            val saveBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                            if (saveBtn != null) {
                                missingId = R.id.proBtn
                                val proBtn = ViewBinder.findChild<MaterialCardView>(missingId, view)
                                if (proBtn != null) {
                                    missingId = R.id.titleImage
                                    if (ViewBinder.findChild<ShapeableImageView>(missingId, view) != null) {
                                        missingId = R.id.tvLogoTitle
                                        if (ViewBinder.findChild<MaterialTextView>(missingId, view) != null) {
                                            val root = view as ConstraintLayout
                                            // Only the two buttons reach the binding; the
                                            // animation, images and title must exist but are not
                                            // kept.
                                            return TwoCardBinding(root, saveBtn, proBtn)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This names the first absent id in lookup order.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }
}
