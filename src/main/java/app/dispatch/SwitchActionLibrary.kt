// The library kinds of SwitchAction: copies of library internals that the real artifacts replace.
// This file is not built (see the pom's exclusion list).

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.webkit.WebChromeClient
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.s0_2
import androidx.navigation.fragment.NavHostFragment
import app.navigation.NavBackStackEntryState
import app.navigation.NavController
import app.navigation.NavControllerViewModel
import app.navigation.NavHostController
import app.navigation.NavInflater
import app.navigation.fragments.DialogFragmentNavigator
import app.navigation.fragments.FragmentNavigator
import app.priority.ModuleImpl
import app.priority.ScopeHolder

import app.tasks.SavedStateSupplier
import binary.PartClass
import builtinnames.BuiltinFqNames
import builtinnames.PackageNames
import clientconfig.ValueHolder
import clientengine.EngineBase

import com.welbelix.standartstats.R

import constants.EnumValue
import app.io.channels.NameSetSource
import descriptors.MemberLookup
import factories.ValueFactory

import handlers.SilentExceptionHandler
import helpers.ScheduleHelper
import java.io.File
import javaannotations.AnnotationArgumentNames
import javaannotations.AnnotationTargetMapper
import javaannotations.JavaRetentionAnnotation
import javaannotations.JavaTargetAnnotation
import javastructure.ArrayArgument
import javastructure.EnumArgument

import jvmbuiltins.BuiltInsHolder
import jvmbuiltins.BuiltInsSettings
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore

import names.ClassId
import names.Name

import nullability.NullabilitySettings

import packagescope.PackageFragment
import packagescope.PackageScope
import packageviews.PackageView
import reflection.Property0
import reflection.Property0Getter
import reflection.Property1
import reflection.Property1Getter
import reflection.Property2
import reflection.Property2Getter
import reflection.PropertyImpl
import reflection.ReflectionUtil
import reflection.TypeImpl
import reflection.TypeParameterImpl
import reflectstructure.ReflectArrayArgument
import reflectstructure.ReflectEnumArgument
import resolve.Components
import scopes.MemberScope
import slots.Slot
import sources.SourceElement
import sqlite.DatabaseOpenHelper
import sqlite.OpenHelper
import refs.IndexedRef


    /**
     * Builds the argument map of a Java meta-annotation: id 27 reads a retention annotation, and
     * every other id reads a target annotation. Each step yields null when its input doesn't fit,
     * and any null ends in an empty map rather than an exception.
     */
    fun annotationArguments(): Map<*, *> {
        when (id) {
            27 -> {
                // Only an enum argument is read; any other argument kind leads to no retention and
                // an empty map.
                val argument = (capture as JavaRetentionAnnotation).firstArgument
                val enumArgument = if (argument is EnumArgument) argument else null
                val retention = if (enumArgument != null) {
                    // The enum constant's name is looked up in retentionNames; a name that is not
                    // a key there gives null and so an empty result.
                    AnnotationTargetMapper.retentionNames[
                        Name.identifier((enumArgument as ReflectEnumArgument).value.name).asString()]
                } else {
                    null
                }
                val enumValue = if (retention != null) {
                    // The mapped value's name becomes an entry of the enum class named by
                    // BuiltinFqNames.annotationRetention, so the argument points at that class
                    // rather than the Java enum.
                    EnumValue(ClassId.topLevel(BuiltinFqNames.annotationRetention), Name.identifier(retention.name))
                } else {
                    null
                }
                val arguments = if (enumValue != null) {
                    mapOf(AnnotationArgumentNames.retention to enumValue)
                } else {
                    null
                }
                return arguments ?: emptyMap<Any, Any>()
            }
            else -> {
                // A target annotation may carry one enum or an array of them; a single enum is
                // wrapped in a one-element list so both cases go through mapTargets.
                val argument = (capture as JavaTargetAnnotation).firstArgument
                val targets = if (argument is ArrayArgument) {
                    AnnotationTargetMapper.mapTargets((argument as ReflectArrayArgument).elements())
                } else if (argument is EnumArgument) {
                    AnnotationTargetMapper.mapTargets(listOf(argument))
                } else {
                    // Any other argument kind gives no targets and an empty map.
                    null
                }
                val arguments = if (targets != null) {
                    mapOf(AnnotationArgumentNames.target to targets)
                } else {
                    null
                }
                return arguments ?: emptyMap<Any, Any>()
            }
        }
    }


            else -> {
                // In this branch the capture must be a CustomViewCallback, or the cast throws; the
                // call tells the web view that the custom view is gone.
                val callback = capture as WebChromeClient.CustomViewCallback
                callback.onCustomViewHidden()
            }

     * Ids 7 to 9 delegate to runSideEffect and ids 27 and 28 to annotationArguments, which switch
     * on id again. There, 9 and 28 land in the else branches, so these pairs must be changed
     * together.

        0 -> {
            // The file comes from the captured store's producer. Its absolute path, not the File
            // object, is the key in the shared set, so two File objects for the same path collide.
            val file = (capture as FileDataStore).produceFile.invoke() as File
            // Lock and prevent multiple active DataStores for the same file.
            val absPath = file.absolutePath
            // The check and the insert run under one lock, so two stores created at once on the
            // same path cannot both pass the check.
            synchronized(FileDataStore.activeFilesLock) {
                val activeFiles = FileDataStore.activeFiles
                if (activeFiles.contains(absPath)) {
                    // error throws IllegalStateException, so a second store on an already active
                    // path fails before its path is added.
                    error(
                        "There are multiple DataStores active for the same file: $file." +
                        " You should either maintain your DataStore as a singleton or" +
                        " confirm that there is no two DataStore's active on the same" +
                        " file (by confirming that the scope is cancelled)."
                    )
                }
                // The path stays in the set after this branch returns; nothing here removes it.
                activeFiles.add(absPath)
            }
            file
        }

        1 -> {
            // The view model is fetched from the owner's store under a fixed key, so repeated
            // calls on the same owner get the instance already held there.
            val storeOwner = capture as ViewModelStoreOwner
            ViewModelProvider(storeOwner, s0_2())
                .getByKey(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM")
        }

        2 -> {
            val controller = capture as NavController
            // Builds a new inflater on each call from the controller's context and navigator
            // provider, so inflated graphs resolve against that controller's navigators.
            NavInflater(controller.context, controller.navigatorProvider)
        }

        3 -> {
            // The fragment must be attached: without a context, error throws IllegalStateException
            // and no controller is built.
            val fragment = capture as NavHostFragment
            val context = fragment.context
                ?: error("NavController cannot be created before the fragment is attached")

            val navController: NavController = NavHostController(context)
            if (fragment != navController.lifecycleOwner) {
                // Remove the navController from the old NavHostFragment's lifecycle
                val lifecycleObserver = navController.lifecycleObserver
                navController.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)

                navController.lifecycleOwner = fragment

                // Add the navController to the lifecycle
                fragment.lifecycle.addObserver(lifecycleObserver)
            }

            // Ensure that the viewModel is correct
            val viewModelStore = fragment.viewModelStore
            // The controller's view model must be the one held in the fragment's own store; it is
            // replaced only when it differs.
            val factory = NavControllerViewModel.FACTORY
            if (navController.viewModel !=
                ViewModelProvider(viewModelStore, factory, 0).get(NavControllerViewModel::class.java)
            ) {
                // The swap is refused once the back queue has entries, which is why this block
                // runs before the setGraph calls further down.
                if (!navController.backQueue.isEmpty()) {
                    error("ViewModelStore should be set before setGraph call")
                }
                navController.viewModel =
                    ViewModelProvider(viewModelStore, factory, 0).get(NavControllerViewModel::class.java)
            }

            val navigatorProvider = navController.navigatorProvider
            // Both navigators use the fragment's child fragment manager, so their destinations
            // live inside this host fragment.
            navigatorProvider.addNavigator(
                DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager)
            )
            navigatorProvider.addNavigator(
                FragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    fragment.id.let {
                        // A fragment id of 0 or View.NO_ID (-1) gives no usable container, so the
                        // fixed container id is used; an id of 42, for example, stays 42.
                        if (it == 0 || it == View.NO_ID) {
                            R.id.nav_host_fragment_container
                        } else {
                            it
                        }
                    }
                )
            )

            // The restored bundle is handed out once and is null on a fresh start, so the block
            // below runs only when state is being restored.
            val savedInstanceState =
                fragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:navControllerState")
            if (savedInstanceState != null) {
                // The class loader is set before any parcelable is read, so the arrays below can
                // be unmarshalled with the app's classes.
                savedInstanceState.classLoader = context.classLoader

                // re-inject the saved state
                navController.navigatorStateToRestore = savedInstanceState.getBundle(
                    "android-support-nav:controller:navigatorState")
                navController.backStackToRestore = savedInstanceState.getParcelableArray(
                    "android-support-nav:controller:backStack")

                val backStackStates = navController.backStackStates
                // Held back-stack states are cleared first, so the restored ones replace them
                // rather than merge.
                backStackStates.clear()
                // Ids and their string keys are parallel lists: id i maps to key i. Ids [5, 7]
                // with keys ["a", "b"] give 5→a and 7→b, and both lists must be present for any
                // mapping.
                val backStackIds = savedInstanceState.getIntArray(
                    "android-support-nav:controller:backStackDestIds")
                val backStackIdsExtras = savedInstanceState.getStringArrayList(
                    "android-support-nav:controller:backStackIds")
                if (backStackIds != null && backStackIdsExtras != null) {
                    for ((index, id) in backStackIds.withIndex()) {
                        navController.backStackMap[id] = backStackIdsExtras[index]
                    }
                }
                val backStackStateIds = savedInstanceState.getStringArrayList(
                    "android-support-nav:controller:backStackStates")
                if (backStackStateIds != null) {
                    for (uniqueId in backStackStateIds) {
                        // Each unique id has its own array under the prefix plus that id. A
                        // missing array skips the id, and every element must be a
                        // NavBackStackEntryState or the cast throws.
                        val backStackState = savedInstanceState.getParcelableArray(
                            "android-support-nav:controller:backStackStates:" + uniqueId)
                        if (backStackState != null) {
                            // addLast in iteration order keeps the entries in their saved order.
                            val state = ArrayDeque<NavBackStackEntryState>(backStackState.size)
                            for (parcelable in backStackState.iterator()) {
                                state.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackStates[uniqueId] = state
                        }
                    }
                }
                navController.deepLinkHandled =
                    savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // The provider is registered after the restore reads, so the next save writes this
            // controller's state back under the key just consumed.
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:navControllerState",
                SavedStateSupplier(3, navController)
            )

            val navHostFragmentSavedState =
                fragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:graphId")
            // A restored graph id overrides the fragment's current one, so after recreation the
            // same graph is inflated again.
            if (navHostFragmentSavedState != null) {
                fragment.graphId =
                    navHostFragmentSavedState.getInt("android-support-nav:fragment:graphId")
            }
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:graphId",
                SavedStateSupplier(4, fragment)
            )
            // A nonzero graphId is inflated with null start arguments. Otherwise the fragment's
            // arguments may supply a graph id and start-destination arguments. When both ids are
            // 0, no graph is set and the controller is returned without one.
            val graphId = fragment.graphId
            if (graphId != 0) {
                val graph = (navController.navInflaterLazy.value as NavInflater).inflate(graphId)
                navController.setGraph(graph, null)
            } else {
                val arguments = fragment.arguments
                val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val args = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (argumentGraphId != 0) {
                    navController.setGraph(
                        (navController.navInflaterLazy.value as NavInflater).inflate(argumentGraphId), args)
                }
            }
            navController
        }

        4 -> {
            val factory = capture as ValueFactory
            factory.create()
        }

        5 -> {
            val host = capture as DatabaseOpenHelper
            // The no-backup directory is used only when a name is set and the host asks for it; a
            // null name gives SQLiteOpenHelper an in-memory database with no file to move.
            val helper: SQLiteOpenHelper = if (host.name != null && host.useNoBackupDirectory) {
                val file = File(host.context.noBackupFilesDir, host.name)
                OpenHelper(host.context, file.absolutePath, IndexedRef(4, null), host.callback, host.allowDataLossOnRecovery)
            } else {
                OpenHelper(host.context, host.name, IndexedRef(4, null), host.callback, host.allowDataLossOnRecovery)
            }
            // Write-ahead logging is set before the helper is returned, so it applies from the
            // first open.
            helper.setWriteAheadLoggingEnabled(host.writeAheadLoggingEnabled)
            helper
        }

        6 -> {
            val sources = capture as Array<SourceElement>
            // One empty slot per source element; three sources give [null, null, null].
            arrayOfNulls<Slot>(sources.size)
        }


        9 -> {
            // runSideEffect's own result is dropped; this branch always yields Unit.
            runSideEffect()
            Unit
        }

        10 -> {
            val engine = capture as EngineBase
            // The supervisor job keeps one failing child from cancelling its siblings. The
            // handler, the engine's dispatcher and a name are added to it; an engine named a gives
            // a context named a-context.
            SupervisorJob(null) + SilentExceptionHandler(CoroutineExceptionHandler.Key) +
                engine.dispatcher + CoroutineName("${engine.engineName}-context")
        }

        11 -> {
            val config = capture as io.ktor.client.engine.cio.h_2
            // The semaphore starts with the config's b value as its permit count and none
            // acquired; kotlinx's Semaphore rejects a permit count below 1.
            Semaphore(config.b, 0)
        }

        12 -> {
            val holder = capture as ValueHolder
            holder.value
        }

        13 -> {
            val source = capture as NameSetSource
            // The element count sizes the set. Elements whose string forms are equal collapse, and
            // insertion order is kept; elements a, b, a give {a, b}.
            val names = LinkedHashSet<String>(source.elements.count)
            for (i in 0 until source.elements.count) {
                names.add(source.elements.elementAt(i).toString())
            }
            names
        }

        /**
         * Ids 14 and 15 both hand back a plain iterator, over an array or over an iterable.
         */
        14 -> (capture as Array<*>).iterator()

        15 -> (capture as Iterable<*>).iterator()

        16 -> {
            val property = capture as PropertyImpl
            ReflectionUtil.convert(property.computeDescriptor())
        }

        /**
         * Ids 17 to 19 wrap a property in the getter class with the same number in its name.
         */
        17 -> Property0Getter(capture as Property0)

        18 -> Property1Getter(capture as Property1)

        19 -> Property2Getter(capture as Property2)

        20 -> {
            val typeParameter = capture as TypeParameterImpl
            // Each upper bound becomes a TypeImpl with null as its second argument, in the bounds'
            // order.
            typeParameter.descriptor.upperBounds.map { TypeImpl(it, null) }
        }

        21 -> {
            val param = capture as Map<String, Any>
            // Adds one hash per entry, so entry order doesn't change the result: 127 times the
            // key's hash, xor the value's hash, with arrays hashed by content and Int overflow
            // wrapping. This is the hashCode rule of java.lang.annotation.Annotation. For example,
            // key "a" (hash 97) with value 1 gives 97 × 127 = 12319, and 12319 xor 1 = 12318.
            param.entries.sumOf { (key, value) ->
                run {
                    (key.hashCode() * 127) xor
                    (when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    })
                }
            }
        }

        /**
         * The cast throws if the module's package for the builtins name is not a PackageView.
         */
        22 -> ((capture as ModuleImpl).getPackage(PackageNames.builtins) as PackageView).memberScope

        23 -> {
            val holder = capture as BuiltInsHolder
            // The computation runs at most once. It is cleared after use, so a later call finds
            // null and throws AssertionError, as does a call before it was set.
            val computation = holder.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = computation.invoke() as BuiltInsSettings
            // Clearing only after invoke means that a computation which throws stays set and can
            // run again.
            holder.settingsComputation = null
            settings
        }

        24 -> {
            val holder = capture as ScopeHolder
            // The holder's factory is applied to its stored argument, and the result must be a
            // MemberScope.
            holder.scopeFactory.invoke(holder.argument) as MemberScope
        }

        25 -> {
            val lookup = capture as MemberLookup
            lookup.container.find(lookup.key).resolve()
        }

        26 -> {
            val settings = capture as NullabilitySettings
            // The global level comes first, then the migration level when set, then one entry per
            // annotation. A global description g, no migration level and annotation X at
            // description s give [g, @X:s].
            buildList<String> {
                add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.description)
                }
                for ((annotation, level) in settings.annotationLevels) {
                    add("@" + annotation + ":" + level.description)
                }
            }.toTypedArray()
        }

        27 -> annotationArguments()

        28 -> annotationArguments()

        else -> {
            // Builds one member scope per binary part class of the package fragment; the map's
            // keys are ignored.
            val scope = capture as PackageScope
            val binaryClasses = ScheduleHelper.lazyValue(
                scope.packageFragment.binaryClasses, PackageFragment.properties[0]) as Map<*, *>
            val scopes = ArrayList<MemberScope>()
            for (partClass in binaryClasses.values) {
                val partScope = (scope.context.components as Components).resolver
                    .createPartScope(scope.packageFragment, partClass as PartClass)
                // Parts for which createPartScope returns null add no scope.
                if (partScope != null) {
                    scopes.add(partScope)
                }
            }
            ScheduleHelper.compact(scopes).toTypedArray()
        }

