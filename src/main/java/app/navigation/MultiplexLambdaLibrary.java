// The library kinds of MultiplexLambda: copies of library internals that the real artifacts replace.
// This file is not built (see the pom's exclusion list).

import com.google.android.gms.internal.measurement.q3_2;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.NoWhenBranchMatchedException;


import support.ScheduleHelper;

    /**
     * Resolves a nested class or enum entry called name for the declaration held in owner,
     * returning null when nothing matches. The dispatch below sends kinds 11 and 16 here; kind 11
     * searches a class member scope, and every other kind, 16 included, searches a table of enum
     * entries.
     */
    public final app.priority.ClassDecl findDescriptor(names.Identifier name) {
        // The fields are copied into locals once so each branch can cast owner and extra to the
        // types its kind expects; pairing a kind with owners of another type fails with
        // ClassCastException at the first cast.
        int kind = this.kind;
        app.priority.ClassDecl result = null;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            // Kind 11: owner is a member scope and extra the binding whose components supply the
            // class finder, the synthetic generator and the caches. Nested class names are tried
            // first, then generated names, then enum entries, so a name found in an earlier table
            // is never looked up in a later one.
            case 11:
                {
                    // A null name fails here, before any table is read.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                    lazyjava.ClassMemberScope resolver = (lazyjava.ClassMemberScope) owner;
                    boolean contains = ((Set) resolver.nestedClassNames.get()).contains(name);
                    app.priority.ClassDecl ownerClass = resolver.owner;
                    if (contains) {
                        databinding.ActivityMainBinding holder = (databinding.ActivityMainBinding) extra;
                        reflection.JavaClassFinder lookup = ((resolve.ResolverComponents) holder.components).javaClassFinder;
                        // The nested lookup needs the owner's own class path; checkNotNull throws
                        // NullPointerException when the owner has none.
                        names.ClassPath classId = descriptorutil.ClassPathResolver.classPathOf(ownerClass);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(classId);
                        names.ClassPath classId1 = classId.nested(name);
                        lookup.getClass();
                        names.QualifiedName pkgName = classId1.getPackageName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pkgName, "getPackageFqName(...)");
                        // Nested parts of the relative name are joined with '$' to form the JVM
                        // binary name, then prefixed with the package unless it is the root:
                        // package a.b with relative name Outer.Inner gives "a.b.Outer$Inner", and
                        // the root package with Outer.Inner gives "Outer$Inner".
                        String simpleName = textutil.StringHelpers.replaceChar(classId1.getRelativeName().asString(), '.', '$');
                        String binaryName = !pkgName.isRoot() ? pkgName.asString() + "." + simpleName : simpleName;
                        // When the class can't be loaded this returns null, the reference below
                        // stays null and the method returns null instead of throwing.
                        Class loaded = ScheduleHelper.tryLoadClass(lookup.classLoader, binaryName);
                        reflectjava.JavaClassRef kotlinClass;
                        if (loaded != null) {
                            kotlinClass = new reflectjava.JavaClassRef(loaded);
                        } else {
                            kotlinClass = null;
                        }
                        if (kotlinClass != null) {
                            // The loaded class is wrapped in a LazyClassDescriptor whose container
                            // is the member scope's owner, and that descriptor becomes the result.
                            lazyjava.LazyClassDescriptor created = new lazyjava.LazyClassDescriptor(holder, ownerClass, kotlinClass, null);
                            ((javaload.ResolverCache) ((resolve.ResolverComponents) holder.components).resolverCache).getClass();
                            result = created;
                        }
                    } else if (((Set) resolver.generatedClassNames.get()).contains(name)) {
                        databinding.ActivityMainBinding holder = (databinding.ActivityMainBinding) extra;
                        // The generator adds the classes it makes for this name to the collector.
                        // No class leaves result null, one class is returned, and two or more
                        // throw IllegalStateException listing them, since a name must map to at
                        // most one class.
                        builders.ListCollector collector = new builders.ListCollector();
                        ((synthetic.SyntheticGenerator) ((resolve.ResolverComponents) holder.components).syntheticGenerator).generateNestedClass(holder, ownerClass, name, collector);
                        collections.ReadOnlyList classes = helpers.ArrayUtils.build(collector);
                        int size = classes.size();
                        if (size != 0) {
                            if (size != 1) {
                                throw new IllegalStateException(("Multiple classes with same name are generated: " + classes)
                                        .toString());
                            }
                            result = (app.priority.ClassDecl) collections.ListUtils.single(classes);
                        }
                    } else {
                        // Last case: a name present in the enum entry map gets an enum entry
                        // descriptor; a name in none of the three tables returns null.
                        reflectjava.JavaClassElement proto = (reflectjava.JavaClassElement) ((Map) resolver.enumEntriesByName.get()).get(name);
                        if (proto != null) {
                            databinding.ActivityMainBinding holder = (databinding.ActivityMainBinding) extra;
                            caching.Storage storage = holder.getStorage();
                            // The entry's value comes from a LazyValue built on the holder's
                            // locked storage around a ScopeFunction of kind 2 over this scope.
                            lazyjava.ScopeFunction factory = new lazyjava.ScopeFunction(resolver, 2);
                            caching.LockedStorage storage2 = (caching.LockedStorage) storage;
                            storage2.getClass();
                            caching.LazyValue lazy = new caching.LazyValue(storage2, factory);
                            // The entry's annotations and its source element are both derived from
                            // the same element taken from the map.
                            result = descriptors.EnumEntryDescriptors.create(holder.getStorage(), resolver.owner, name, lazy, helpers.ArrayUtils.annotationsOf(holder, proto), ((reflection.SourceFactory) ((resolve.ResolverComponents) holder.components).sourceFactory).source(proto));
                        }
                    }
                    return result;
                }
            default:
                {
                    // Every other kind: owner is an EnumEntries table keyed by name and extra the
                    // DeserializedClass that owns it. A found proto becomes an enum entry
                    // descriptor sharing the table's stored value, with annotations read through a
                    // TripleLambda of kind 20 over the class and the proto, and no source element.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                    reflectjava.EnumEntries cache = (reflectjava.EnumEntries) owner;
                    protos.EnumEntryProto proto = (protos.EnumEntryProto) ((Map) cache.byName).get(name);
                    if (proto != null) {
                        deserialized.DeserializedClass holder = (deserialized.DeserializedClass) extra;
                        result = descriptors.EnumEntryDescriptors.create(holder.context.getStorage(), holder, name, (caching.StoredValue) cache.storedValue, new deserialized.LazyAnnotations(holder.context.getStorage(), new lambdas.TripleLambda(holder, 20, proto)),
                                app.priority.SourceElements.NONE);
                    }
                    // Null when the table holds nothing under name.
                    return result;
                }
        }
    }

    /**
     * Completion handler chosen by kind, taking the failure or null. Kind 6 sets the call's status
     * to FAILED only for a non-null throwable, so a normal completion leaves the status alone;
     * kind 17 removes the Runnable in extra from the dispatcher's handler whatever th is; every
     * other kind, 18 included, releases extra on the lock owner.
     */
    public final void invoke(Throwable th) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 6:
                if (th != null) {
                    ((http.CallHandle) owner).status.setValue(callstate.CallStatus.FAILED);
                }
                return;
            case 17:
                ((dispatch.HandlerDispatcher) owner).handler.removeCallbacks((Runnable) extra);
                return;
            default:
                ((sync.LockOwner) owner).release(extra);
                return;
        }
    }


        // exceptions such as IOException from the read in kind 9 therefore escape without a throws
        // clause.

            Object result = null;

                /**
                 * Kind 0 fills navigation options. The anim builder starts with -1 for enter and
                 * exit so CONFIGURE_ANIM decides both; pop enter and pop exit are set to -1 here
                 * whatever it chose.
                 */
                case 0:
                    {
                        NavOptionsBuilder builder = (NavOptionsBuilder) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                        NavLambdas configure = NavLambdas.CONFIGURE_ANIM;
                        AnimBuilder options = new AnimBuilder();
                        options.enter = -1;
                        options.exit = -1;
                        configure.invoke(options);
                        int popUpToId = options.enter;
                        NavOptionsConfig navOptions = builder.optionsBuilder;
                        navOptions.enterAnim = popUpToId;
                        navOptions.exitAnim = options.exit;
                        navOptions.popEnterAnim = -1;
                        navOptions.popExitAnim = -1;
                        NavDestination destination = (NavDestination) owner;
                        // Only for a graph destination: the sequence generated from destination
                        // with PARENT_OF is walked, and a member equal to the parent of the
                        // controller's current destination stops the loop early with no pop-up
                        // set. When the sequence runs out with no match, the options pop up to the
                        // start destination of the controller's graph, with inclusive taken from a
                        // PopUpToBuilder configured by CONFIGURE_POP_UP.
                        if (destination instanceof NavGraph) {
                            int navId = NavDestination.COMPANION_MARKER;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "<this>");
                            sequences.ItemSequence hierarchy = sequences.SequenceBuilders.generate(destination, NavLambdas.PARENT_OF);
                            NavController navController = (NavController) extra;
                            Iterator iterator = hierarchy.iterator();
                            NavDestination candidate;
                            NavDestination current;
                            do {
                                if (!iterator.hasNext()) {
                                    int graphId = NavGraph.COMPANION_MARKER;
                                    int startDestId = graphs.GraphUtils.findStartDestination(navController.getGraph()).id;
                                    NavLambdas configureRestore = NavLambdas.CONFIGURE_POP_UP;
                                    builder.popUpToId = startDestId;
                                    PopUpToBuilder restore = new PopUpToBuilder();
                                    configureRestore.invoke(restore);
                                    builder.inclusive = restore.inclusive;
                                    break;
                                }
                                candidate = (NavDestination) iterator.next();
                                // The current destination is read again on each step; when it is
                                // null the candidate is compared with null.
                                current = navController.getCurrentDestination();
                            } while (!kotlin.jvm.internal.Intrinsics.areEqual(candidate, current != null ? current.parent : null));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                /**
                 * Kinds 1 and 2 both go to runStatement, which tells them apart by this.kind.
                 */
                case 1:
                    return runStatement((sqlite.Database) obj);
                case 2:
                    return runStatement((sqlite.Database) obj);

                /**
                 * Kind 5 runs two lambdas on obj in order: the one in owner first, skipped when
                 * null, then the one in extra, which is always called.
                 */
                case 5:
                    {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "$this$null");
                        kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) owner;
                        if (first != null) {
                            first.invoke(obj);
                        }
                        ((kotlin.jvm.functions.Function1) extra).invoke(obj);
                        return kotlin.Unit.INSTANCE;
                    }
                /**
                 * Kinds 6, 17 and 18 reuse the completion handler: obj is passed on as a Throwable
                 * and Unit is returned.
                 */
                case 6:
                    invoke((Throwable) obj);
                    return kotlin.Unit.INSTANCE;
                /**
                 * Kind 7 fills a header builder: the headers in owner are appended first, then the
                 * body content's own headers from extra, so a name present in both ends up with
                 * the values of each, in that order.
                 */
                case 7:
                    {
                        stringvalues.ValuesBuilder builder = (httpheaders.HeaderBuilder) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$buildHeaders");
                        builder.appendAll((httpheaders.HeaderSet) owner);
                        builder.appendAll(((content.BodyContent) extra).getHeaders());
                        return kotlin.Unit.INSTANCE;
                    }
                /**
                 * Kind 8 copies TLS settings from the source into target. Certificates are added
                 * to target's existing list, while random, cipher suites, trust manager and server
                 * name are replaced.
                 */
                case 8:
                    {
                        tls.TlsSettings target = (tls.TlsSettings) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "$this$tls");
                        tls.TlsSettings source = ((io.ktor.client.engine.cio.q_2) owner).C.b;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "other");
                        ArrayList list = target.certificates;
                        collections.CollectionHelpers.addAll(source.certificates, list);
                        target.random = source.random;
                        List pins = source.cipherSuites;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pins, "<set-?>");
                        target.cipherSuites = pins;
                        String host = source.serverName;
                        target.serverName = host;
                        TrustManager trustManager = source.trustManager;
                        // A null trust manager is accepted; any other that is not an
                        // X509TrustManager throws IllegalStateException before target's trust
                        // manager is changed.
                        if (trustManager != null && !(trustManager instanceof X509TrustManager)) {
                            String message = ("Failed to set [trustManager]: " + trustManager + ". Only [X509TrustManager] supported.")
                                    .toString();
                            throw new IllegalStateException(message);
                        }
                        target.trustManager = trustManager;
                        // With no server name in the source, the host name of the endpoint address
                        // in extra is used, so target always ends with a server name set.
                        if (host == null) {
                            host = ((net.Endpoint) extra).address.getHostName();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(host, "getHostName(...)");
                        }
                        target.serverName = host;
                        return kotlin.Unit.INSTANCE;
                    }
                /**
                 * Kind 9 reads from the channel in extra into buffer and stores the count in the
                 * IntHolder in owner; per ReadableByteChannel that count is -1 at end of stream
                 * and can be 0.
                 */
                case 9:
                    {
                        ByteBuffer buffer = (ByteBuffer) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
                        ((runtime.IntHolder) owner).value = ((ReadableByteChannel) extra).read(buffer);
                        return kotlin.Unit.INSTANCE;
                    }
                /**
                 * Kind 10 gives the accessors for accessorName: when the accessor in owner has
                 * that name, a one-element list of it; otherwise the scope in extra supplies its
                 * inherited and declared accessors, combined into one list.
                 */
                case 10:
                    {
                        names.Identifier accessorName = (names.Identifier) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                        descriptors.NamedDeclaration accessor = (descriptors.PropertyAccessor) owner;
                        List list;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(accessor.getName(), accessorName)) {
                            list = helpers.ArrayUtils.listOf(accessor);
                        } else {
                            lazyjava.ClassMemberScope resolver = (lazyjava.ClassMemberScope) extra;
                            ArrayList fromA = lazyjava.ClassMemberScope.declaredAccessors(resolver, accessorName);
                            list = collections.ListUtils.concat(lazyjava.ClassMemberScope.inheritedAccessors(resolver, accessorName), fromA);
                        }
                        return list;
                    }
                case 11:
                    return findDescriptor((names.Identifier) obj);
                /**
                 * Kind 12 resolves a class for a request in a package scope. With a Java class in
                 * the request, the Kotlin class finder loads it by its qualified name and reads
                 * its metadata; without one, it looks the class up by the class path built below.
                 */
                case 12:
                    {
                        lazyjava.ClassRequest request = (lazyjava.ClassRequest) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
                        lazyjava.PackageScope context = (lazyjava.PackageScope) owner;
                        names.QualifiedName pkg = context.packageFragment.fqName;
                        names.Identifier name = request.name;
                        // The class path is the scope's package plus the request's name, e.g.
                        // package a.b and name C give a.b.C.
                        names.ClassPath classId = new names.ClassPath(pkg, name);
                        Object holderObj = extra;
                        javamodel.JavaClassModel kotlinClass = request.javaClass;
                        classfinding.FindResult found;
                        if (kotlinClass != null) {
                            classfinding.ClassFinder finder = ((resolve.ResolverComponents) ((databinding.ActivityMainBinding) holderObj).components).kotlinClassFinder;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((resolve.ResolverComponents) context.context.components).deserialization.getComponents().configuration, "<this>");
                            versions.JvmVersion version = versions.JvmVersion.CURRENT;
                            reflection.KotlinClassFinder deserializer = (reflection.KotlinClassFinder) finder;
                            deserializer.getClass();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "jvmMetadataVersion");
                            String className = ((reflectjava.JavaClassRef) kotlinClass).getFqName().asString();
                            Class clazz = ScheduleHelper.tryLoadClass(deserializer.classLoader, className);
                            if (clazz != null) {
                                // A class that loads but has no readable metadata gives no result,
                                // just like a class that fails to load.
                                reflection.KotlinClassHandle loadedMetadata = classmeta.MetadataReader.read(clazz);
                                if (loadedMetadata != null) {
                                    found = new classfinding.FindResult(loadedMetadata);
                                } else {
                                    found = null;
                                }
                            } else {
                                found = null;
                            }
                        } else {
                            classfinding.ClassFinder finder = ((resolve.ResolverComponents) ((databinding.ActivityMainBinding) holderObj).components).kotlinClassFinder;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((resolve.ResolverComponents) context.context.components).deserialization.getComponents().configuration, "<this>");
                            versions.JvmVersion version = versions.JvmVersion.CURRENT;
                            found = ((reflection.KotlinClassFinder) finder).findKotlinClass(classId, version);
                        }
                        classfinding.BinaryClass header;
                        if (found != null) {
                            header = found.binaryClass;
                        } else {
                            header = null;
                        }
                        names.ClassPath mappedClassId;
                        if (header != null) {
                            mappedClassId = reflectjava.ClassIds.of(((reflection.KotlinClassHandle) header).klass);
                        } else {
                            mappedClassId = null;
                        }
                        // The double negation cancels, so the lookup goes on only when no class id
                        // was mapped, or the mapped id is top-level and not local. For a.b.C the
                        // relative name C has a root parent and goes on; for a.b.C.D the parent C
                        // is not root, so result stays null.
                        if (mappedClassId == null || !!mappedClassId.relativeName.parent().isRoot() && !mappedClassId.local) {
                            results.LookupResult resolution = lazyjava.NotFound.INSTANCE;
                            if (header != null) {
                                reflection.KotlinClassHandle metadata = (reflection.KotlinClassHandle) header;
                                // A header of kind CLASS is deserialized through the class decoder
                                // into a descriptor; any other header kind makes the resolution
                                // SyntheticClass.
                                if ((classheader.HeaderKind) metadata.header.kind == classheader.HeaderKind.CLASS) {
                                    classfinding.DeserializationResolver module = ((resolve.ResolverComponents) context.context.components).deserialization;
                                    module.getClass();
                                    deser.EncodedClass classData = module.readClassData(header);
                                    app.priority.ClassDecl descriptor;
                                    if (classData == null) {
                                        descriptor = null;
                                    } else {
                                        deser.DeserComponents components = module.getComponents();
                                        names.ClassPath classId2 = reflectjava.ClassIds.of(metadata.klass);
                                        deser.ClassDecoder invoker = components.classDeserializer;
                                        invoker.getClass();
                                        descriptor = (app.priority.ClassDecl) invoker.classes.invoke(new deser.ClassKey(classId2, classData));
                                    }
                                    if (descriptor != null) {
                                        resolution = new lazyjava.Found(descriptor);
                                    }
                                } else {
                                    resolution = lazyjava.SyntheticClass.INSTANCE;
                                }
                            }
                            // Found returns its descriptor; SyntheticClass returns null with no
                            // Java fallback; NotFound falls back to a Java class; any other
                            // resolution type throws NoWhenBranchMatchedException.
                            if (resolution instanceof lazyjava.Found) {
                                result = ((lazyjava.Found) resolution).descriptor;
                            } else if (!(resolution instanceof lazyjava.SyntheticClass)) {
                                if (!(resolution instanceof lazyjava.NotFound)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // When the request brought no Java class, one is loaded by binary
                                // name the same way as in kind 11, with '.' in the relative name
                                // replaced by '$'.
                                if (kotlinClass == null) {
                                    reflection.JavaClassFinder lookup = ((resolve.ResolverComponents) ((databinding.ActivityMainBinding) holderObj).components).javaClassFinder;
                                    lookup.getClass();
                                    names.QualifiedName pkgName = classId.getPackageName();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pkgName, "getPackageFqName(...)");
                                    String simpleName = textutil.StringHelpers.replaceChar(classId.getRelativeName().asString(), '.', '$');
                                    String binaryName = !pkgName.isRoot() ? pkgName.asString() + "." + simpleName : simpleName;
                                    Class loaded = ScheduleHelper.tryLoadClass(lookup.classLoader, binaryName);
                                    if (loaded != null) {
                                        kotlinClass = new reflectjava.JavaClassRef(loaded);
                                    } else {
                                        kotlinClass = null;
                                    }
                                }
                                names.QualifiedName pkgName2;
                                if (kotlinClass != null) {
                                    pkgName2 = ((reflectjava.JavaClassRef) kotlinClass).getFqName();
                                } else {
                                    pkgName2 = null;
                                }
                                // The Java class is used only when its qualified name's parent
                                // equals this scope's package: for package a.b, a.b.C passes,
                                // while a.b.C.D, whose parent is a.b.C, leaves result null.
                                if (pkgName2 != null && !pkgName2.isRoot() && kotlin.jvm.internal.Intrinsics.areEqual(pkgName2.parent(), context.packageFragment.fqName)) {
                                    databinding.ActivityMainBinding holder2;
                                    lazyjava.LazyClassDescriptor created = new lazyjava.LazyClassDescriptor(holder2 = (databinding.ActivityMainBinding) holderObj, context.packageFragment, kotlinClass, null);
                                    ((javaload.ResolverCache) ((resolve.ResolverComponents) holder2.components).resolverCache).getClass();
                                    result = created;
                                }
                            }
                        }
                        return result;
                    }
                /**
                 * Kind 13 maps an index to type qualifiers. An entry in the QualifierMap's byIndex
                 * wins; with no map, no entry or a null owner, the array in extra is read by
                 * index, and an index outside it gives NONE. With three entries, key 2 gives
                 * values[2], and key 3 or -1 gives NONE.
                 */
                case 13:
                    {
                        int key = ((Number) obj).intValue();
                        qualifiers.QualifierMap holder = (qualifiers.QualifierMap) owner;
                        qualifiers.TypeQualifiers found;
                        if (holder != null) {
                            Map map = holder.byIndex;
                            if (map != null) {
                                found = (qualifiers.TypeQualifiers) map.get(Integer.valueOf(key));
                                if (found != null) {
                                    return found;
                                }
                            }
                        }
                        Object entry = extra;
                        qualifiers.TypeQualifiers[] values = (qualifiers.TypeQualifiers[]) entry;
                        if (key >= 0 && key <= collections.ArrayHelpers.lastIndex(values)) {
                            found = values[key];
                        } else {
                            found = qualifiers.TypeQualifiers.NONE;
                        }
                        return found;
                    }
                /**
                 * Kind 14 decides whether the annotation in obj counts for the nullability of the
                 * type in extra; the result is returned as a Boolean.
                 */
                case 14:
                    {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "$this$extractNullability");
                        q3_2 context = (q3_2) owner;
                        typesystem.TypeMarker type = ((qualifiers.TypeAndQualifiers) extra).type;
                        context.getClass();
                        annotations.AnnotationRef annotated = (annotations.AnnotationRef) obj;
                        if (annotated instanceof javaannot.ExternalAnnotation) {
                            ((javaannot.ExternalAnnotation) annotated).isExternal();
                        }
                        if (annotated instanceof lazyjava.LazyAnnotation) {
                            ((resolve.ResolverComponents) ((databinding.ActivityMainBinding) context.d).components).settings.getClass();
                            if (((lazyjava.LazyAnnotation) annotated).typeUse || (javaload.ApplicabilityKind) context.e == javaload.ApplicabilityKind.TYPE_PARAMETER_BOUNDS) {
                                flag = 1;
                                return Boolean.valueOf(flag != 0);
                            }
                        }
                        // For a type whose classifier is a primitive, the annotation counts when
                        // its TARGET annotation lists "TYPE" among its enum arguments; no TARGET,
                        // an empty list or a list without "TYPE" do not set it.
                        if (type != null) {
                            typeparams.TypeRef kotlinType = (typeparams.TypeRef) type;
                            names.Identifier nullableName = builtins.BuiltInNames.BUILT_IN_NAME;
                            app.priority.ClassifierDecl classifier = kotlinType.getConstructor().getDeclaration();
                            if (classifier != null && builtins.BuiltInNames.primitiveTypeOf(classifier) != null) {
                                javaload.AnnotationQualifiers resolver = context.c();
                                resolver.getClass();
                                Object annotation = resolver.findAnnotation(annotated, builtins.JavaAnnotationNames.TARGET);
                                if (annotation != null) {
                                    ArrayList list = resolver.enumArguments(annotation, false);
                                    if (!list.isEmpty()) {
                                        Iterator iterator = list.iterator();
                                        do {
                                            if (!iterator.hasNext()) {
                                                return Boolean.valueOf(flag != 0);
                                            }
                                        } while (!kotlin.jvm.internal.Intrinsics.areEqual((String) iterator.next(), "TYPE"));
                                        ((resolve.ResolverComponents) ((databinding.ActivityMainBinding) context.d).components).settings.getClass();
                                        flag = 1;
                                    }
                                }
                            }
                        }
                        return Boolean.valueOf(flag != 0);
                    }
                /**
                 * Kind 15 pairs the parameters of a type's constructor with the type's arguments,
                 * one TypeAndQualifiers per pair. The result is null when the type is null, is
                 * skipped while skipping is on, or has no constructor or parameter list.
                 */
                case 15:
                    {
                        qualifiers.TypeAndQualifiers entry = (qualifiers.TypeAndQualifiers) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
                        q3_2 context = (q3_2) owner;
                        boolean skipNullable = context.b;
                        Object holder = extra;
                        typesystem.TypeMarker name = entry.type;
                        if ((!skipNullable || name == null || !((typesystem.TypeSystem) holder).isSkipped(name)) && name != null) {
                            typesystem.TypeSystem resolver = (typesystem.TypeSystem) holder;
                            typeparams.TypeConstructorRef classDescriptor = resolver.constructorOf(name);
                            if (classDescriptor != null) {
                                Iterable iterable = resolver.parametersOf(classDescriptor);
                                if (iterable != null) {
                                    Iterable iterable1 = resolver.argumentsOf(name);
                                    Iterator iterator = iterable.iterator();
                                    Iterator iterator1 = iterable1.iterator();
                                    // The minimum only presizes the list; the loop stops when
                                    // either iterator runs out, so two parameters with three
                                    // arguments give two entries.
                                    int min = Math.min(textutil.IterableHelpers.sizeOrDefault(iterable), textutil.IterableHelpers.sizeOrDefault(iterable1));
                                    ArrayList list = new ArrayList<>(min);
                                    while (iterator.hasNext() && iterator1.hasNext()) {
                                        Object raw = iterator.next();
                                        typeparams.TypeArgumentRef param = (typeparams.TypeArgumentRef) iterator1.next();
                                        typesystem.TypeParameterMarker typeParam = (typesystem.TypeParameterMarker) raw;
                                        boolean isStar = resolver.isStarProjection(param);
                                        javaload.Qualifiers qualifier = entry.qualifiers;
                                        qualifiers.TypeAndQualifiers item;
                                        // A star projection keeps no type and the entry's
                                        // qualifiers unchanged; any other argument carries its
                                        // type, with the qualifiers merged with that type's
                                        // annotations.
                                        if (isStar) {
                                            item = new qualifiers.TypeAndQualifiers(null, qualifier, typeParam);
                                        } else {
                                            typeparams.TypeRef upper = resolver.typeOf(param);
                                            javaload.QualifierComputer mapper = context.c();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upper, "<this>");
                                            javaload.Qualifiers mapped = mapper.merge(qualifier, upper.getAnnotations());
                                            item = new qualifiers.TypeAndQualifiers(upper, mapped, typeParam);
                                        }
                                        list.add(item);
                                    }
                                    result = list;
                                }
                            }
                        }
                        return result;
                    }
                /**
                 * Kind 16 shares findDescriptor with kind 11 but lands in its enum entry table
                 * branch.
                 */
                case 16:
                    return findDescriptor((names.Identifier) obj);
                case 17:
                    invoke((Throwable) obj);
                    return kotlin.Unit.INSTANCE;
                case 18:
                    invoke((Throwable) obj);
                    return kotlin.Unit.INSTANCE;

                    {
                        // On an IOException the closer in extra is closed while the monitor of
                        // owner is held, so closing can't overlap other code synchronized on the
                        // same lock; the exception is only checked for null.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((IOException) obj, "it");
                        pool.LockHolder lock = (pool.LockHolder) owner;
                        closers.Closer closeable = (closers.Closer) extra;
                        synchronized (lock) {
                            closeable.close();
                        }
                        return kotlin.Unit.INSTANCE;
                    }


    /**
     * Runs a statement on database chosen by this.kind: kind 1 executes it directly, and every
     * other kind goes to the default branch.
     */
    public final Object runStatement(sqlite.Database database) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            // Kind 1 executes the SQL text held in owner with the bind arguments array in extra,
            // and returns null since there is no result to hand back.
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "db");
                database.execute((String) owner, (Object[]) extra);
                return null;
            default:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "db");
                    migration.MigrationCallback callback = (migration.MigrationCallback) owner;
                    callback.getClass();
                    database.begin(null);
                    callback.getClass();
                    throw null;
                }
        }
    }

