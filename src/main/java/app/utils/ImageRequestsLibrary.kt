/*
 * Standalone helpers gathered in one object: copying headers and attributes, copying between byte
 * buffers, turning Java classes and annotations into Kotlin class literals and visitor calls,
 * starting coroutines, emitting a channel's values, and finding a class loader from a dedicated
 * loader thread. In the annotation path, visitClassAnnotations calls visitAnnotationArguments for
 * each annotation, which recurses into nested annotations and arrays and uses toClassLiteral for
 * class values. In the loader path, getThreadContextClassLoader calls
 * resolveThreadContextClassLoader, which calls findLoaderThread; all three are synchronized on the
 * object, and results are cached in the two volatile fields.
 */
package app.utils

import ae.ClassIdentifier
import ae.Identifier
import ae.QualifiedName
import android.os.Looper
import android.util.Log
import bd.JavaToKotlinMap
import df.CoroutineBase
import f7.ChannelReads
import fe.ClassLiteral
import ff.ChannelProducer
import gf.ValueCollector
import hd.AnnotationSource
import hd.ReflectTypes
import id.ReflectUtils
import ie.JvmPrimitive
import if_.DispatchedResume
import io.ktor.utils.io.j0_2
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import o4.ChannelUtils
import ob.AttributeKey
import ob.AttributeStore
import ob.KeyMap
import ob.KeyString
import ob.ValuesBuilder
import ob.ValuesBuilderBase
import ob.ValuesContainer
import td.AnnotationsVisitor
import td.ArgumentVisitor
import wb.Packets
import zc.BuiltinFqNames

/**
 * Not built (listed in the pom's app.excluded): copies of library helpers, beside ImageRequests.
 * kotlin-reflect (toClassLiteral, visitClassAnnotations,
 * visitAnnotationArguments), kotlinx.coroutines (cancellationException, emitChannel,
 * startIntercepted, startWithReceiver), ktor-utils / ktor-io (createMap, appendEntries, wrapString,
 * forEachEntry, copyBytes, copyAttributes, readAllBytes), toCharArray (a library helper, source
 * unidentified; nothing calls it) and play-services-basement's dynamite loader
 * (dynamiteClassLoader, dynamiteThread, getThreadContextClassLoader,
 * resolveThreadContextClassLoader, findLoaderThread). The real library artifacts supply them.
 */
object ImageRequestsLibrary {
    /**
     * The cached context class loader; once it is non-null it is returned without touching the
     * thread again.
     */
    @Volatile
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    /**
     * The cached loader thread, found or created once and reused on later calls.
     */
    @Volatile
    @JvmField
    var dynamiteThread: Thread? = null

    @JvmStatic
    fun createMap(): KeyMap {
        return KeyMap(0)
    }

    @JvmStatic
    fun cancellationException(message: String?, cause: Throwable?): CancellationException {
        // Java's CancellationException has no constructor that takes a cause, so the cause is
        // attached with initCause.
        val exception = CancellationException(message)
        exception.initCause(cause)
        return exception
    }

    @JvmStatic
    fun appendEntries(target: ValuesBuilder, headers: ValuesBuilderBase) {
        // Every value of each header in headers is appended to target under its name.
        for (entry in headers.entries()) {
            target.appendAll(entry.key, entry.value)
        }
    }

    @JvmStatic
    fun wrapString(value: String): KeyString {
        return KeyString(value)
    }

    @JvmStatic
    fun toClassLiteral(targetClass: Class<*>): ClassLiteral {
        var clazz: Class<*> = targetClass
        var arrayDepth = 0
        // Array types are unwrapped to their element type while the dimensions are counted; e.g.
        // int[][] gives int with depth 2.
        while (clazz.isArray) {
            arrayDepth++
            clazz = clazz.componentType
        }
        if (clazz.isPrimitive) {
            // void maps to Kotlin's Unit at the same depth.
            if (clazz == Void.TYPE) {
                return ClassLiteral(ClassIdentifier.topLevel(BuiltinFqNames.unit.toSafe()), arrayDepth)
            }
            val primitiveType = JvmPrimitive.get(clazz.name).primitiveType
            // A primitive array uses the primitive's array type name (such as IntArray) with one
            // dimension fewer, so int[][] becomes IntArray at depth 1, while plain int keeps the
            // Int name at depth 0.
            return if (arrayDepth > 0) {
                ClassLiteral(ClassIdentifier.topLevel(primitiveType.arrayTypeName.value as QualifiedName), arrayDepth - 1)
            } else {
                ClassLiteral(ClassIdentifier.topLevel(primitiveType.typeName.value as QualifiedName), arrayDepth)
            }
        }
        val classId = ReflectUtils.classIdOf(clazz)
        val kotlinPrimitive = classId.asSingleFqName()
        // A Java class with a Kotlin counterpart, such as java.lang.String for kotlin.String, maps
        // to that counterpart; other classes keep their own class id.
        val kotlinClassId = JavaToKotlinMap.javaToKotlin[kotlinPrimitive.toUnsafe()] ?: classId
        return ClassLiteral(kotlinClassId, arrayDepth)
    }

    @JvmStatic
    suspend fun emitChannel(
        collector: ValueCollector,
        producer: ChannelProducer,
        consume: Boolean
    ) {
        // The failure is kept so that cancelConsumed receives it in finally; on normal completion
        // it stays null.
        var cause: Throwable? = null
        try {
            val iterator = producer.channel.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (throwable: Throwable) {
            cause = throwable
            throw throwable
        } finally {
            // Only when consume is set is the producer cancelled, whether iteration ended normally
            // or by an exception.
            if (consume) {
                ChannelUtils.cancelConsumed(producer, cause)
            }
        }
    }

    @JvmStatic
    fun forEachEntry(values: ValuesContainer, action: (String, List<String>) -> Unit) {
        for (entry in values.entries()) {
            action(entry.key, entry.value)
        }
    }

    @JvmStatic
    fun visitClassAnnotations(klass: Class<*>, visitor: AnnotationsVisitor) {
        // Every declared annotation goes to the visitor, its arguments are walked only when the
        // visitor returns an argument visitor, and visitEnd runs once after all annotations.
        for (annotation in klass.declaredAnnotations) {
            val annotationClass = annotation.annotationClass.java
            val argumentVisitor = visitor.visitAnnotation(
                ReflectUtils.classIdOf(annotationClass),
                AnnotationSource(annotation)
            )
            if (argumentVisitor != null) {
                visitAnnotationArguments(argumentVisitor, annotation, annotationClass)
            }
        }
        visitor.visitEnd()
    }

    @JvmStatic
    fun copyBytes(source: ByteBuffer, destination: ByteBuffer, maxBytes: Int): Int {
        // count is the smallest of maxBytes and the two remaining sizes; e.g. 10 bytes left in
        // source, 4 free in destination and maxBytes 8 give 4.
        val count = Math.min(maxBytes, Math.min(source.remaining(), destination.remaining()))
        // When all of source fits, it is copied directly; otherwise its limit is narrowed to count
        // bytes for the put and then restored, so its position advances by exactly count.
        if (count == source.remaining()) {
            destination.put(source)
        } else {
            val limit = source.limit()
            (source as Buffer).limit(source.position() + count)
            destination.put(source)
            (source as Buffer).limit(limit)
        }
        return count
    }

    @JvmStatic
    fun visitAnnotationArguments(visitor: ArgumentVisitor, annotation: Annotation, annotationClass: Class<*>) {
        for (method in annotationClass.declaredMethods) {
            // Each member method is invoked to read its value; members that can't be accessed are
            // skipped.
            val value = try {
                method.invoke(annotation)!!
            } catch (e: IllegalAccessException) {
                continue
            }
            val name = Identifier.of(method.name)
            val valueClass = value::class.java
            // Values are matched in order as Class, constant type, enum, nested annotation, then
            // array; anything else throws UnsupportedOperationException.
            if (valueClass == Class::class.java) {
                visitor.visitClassLiteral(name, toClassLiteral(value as Class<*>))
            } else if (ReflectTypes.constantTypes.contains(valueClass)) {
                visitor.visit(value, name)
            } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                // An enum constant with its own body is an anonymous subclass, so its enclosing
                // class is taken as the enum class.
                val enumClass = if (valueClass.isEnum) valueClass else valueClass.enclosingClass
                visitor.visitEnum(name, ReflectUtils.classIdOf(enumClass), Identifier.of((value as Enum<*>).name))
            } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                // At runtime an annotation instance is a proxy, so its first interface is taken as
                // the annotation type.
                val nestedAnnotationClass = valueClass.interfaces.first()
                val nestedVisitor = visitor.visitAnnotation(ReflectUtils.classIdOf(nestedAnnotationClass), name)
                if (nestedVisitor != null) {
                    visitAnnotationArguments(nestedVisitor, value as Annotation, nestedAnnotationClass)
                }
            } else if (valueClass.isArray) {
                val arrayVisitor = visitor.visitArray(name)
                if (arrayVisitor != null) {
                    val componentType = valueClass.componentType
                    val elements = value as Array<*>
                    // Elements are dispatched by the array's component type: enums, classes,
                    // annotations, and otherwise plain values; visitEnd then closes the array
                    // visitor.
                    if (componentType.isEnum) {
                        val enumClassId = ReflectUtils.classIdOf(componentType)
                        var index = 0
                        while (index < elements.size) {
                            val element = elements[index]
                            arrayVisitor.visitEnum(enumClassId, Identifier.of((element as Enum<*>).name))
                            index++
                        }
                    } else if (componentType == Class::class.java) {
                        var index = 0
                        while (index < elements.size) {
                            val element = elements[index]
                            arrayVisitor.visitClassLiteral(toClassLiteral(element as Class<*>))
                            index++
                        }
                    } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                        var index = 0
                        while (index < elements.size) {
                            val element = elements[index]
                            val nestedVisitor = arrayVisitor.visitAnnotation(
                                ReflectUtils.classIdOf(componentType)
                            )
                            if (nestedVisitor != null) {
                                visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                            }
                            index++
                        }
                    } else {
                        var index = 0
                        while (index < elements.size) {
                            arrayVisitor.visit(elements[index])
                            index++
                        }
                    }
                    arrayVisitor.visitEnd()
                }
            } else {
                throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
            }
        }
        // visitEnd runs after all members of this annotation, and also at each nested level, so
        // every argument visitor is ended once.
        visitor.visitEnd()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun copyAttributes(target: AttributeStore, other: AttributeStore) {
        // The keys are copied into a list first, so putting into target does not change the
        // collection being iterated even when target is other.
        for (key in other.asMap().keys.toList()) {
            target.put(key as AttributeKey<Any>, other.get(key))
        }
    }

    @JvmStatic
    fun startIntercepted(continuation: Continuation<Unit>, completion: Continuation<*>) {
        // If dispatching throws, the completion is resumed with the failure before the exception
        // is rethrown to the caller.
        try {
            DispatchedResume.resumeCancellableWith(continuation.intercepted(), Unit, null)
        } catch (throwable: Throwable) {
            completion.resumeWith(Result.failure(throwable))
            throw throwable
        }
    }

    @JvmStatic
    fun <T> startWithReceiver(
        start: suspend CoroutineBase<T>.() -> T,
        receiver: CoroutineBase<T>,
        completion: CoroutineBase<T>
    ) {
        try {
            // The block is created with its receiver and completion but not run inline; it is
            // wrapped by its interceptor and resumed with Unit, so it starts on that dispatcher.
            DispatchedResume.resumeCancellableWith(
                start.createCoroutineUnintercepted(receiver, completion).intercepted(),
                Unit,
                null
            )
        } catch (throwable: Throwable) {
            completion.resumeWith(Result.failure(throwable))
            throw throwable
        }
    }

    @JvmStatic
    suspend fun readAllBytes(input: j0_2): Serializable {
        // All remaining bytes of the channel are read into a packet, then copied out as the
        // result.
        val bytes = ChannelReads.readRemaining(input)
        val data = Packets.readBytes(bytes)
        return data
    }

    @JvmStatic
    fun toCharArray(string: String): CharArray {
        // Characters are copied one by one in order; an empty string gives an empty array.
        val chars = CharArray(string.length)
        var i = 0
        while (i < string.length) {
            chars[i] = string[i]
            i++
        }
        return chars
    }

    @JvmStatic
    @Synchronized
    fun getThreadContextClassLoader(): ClassLoader? {
        // The first call resolves and caches the loader; a null result is not cached, so a later
        // call tries again.
        if (dynamiteClassLoader == null) {
            dynamiteClassLoader = resolveThreadContextClassLoader()
        }
        return dynamiteClassLoader
    }

    @JvmStatic
    @Synchronized
    fun resolveThreadContextClassLoader(): ClassLoader? {
        // A missing thread is looked up or created; if that yields null, null is returned and the
        // next call tries again.
        if (dynamiteThread == null) {
            dynamiteThread = findLoaderThread()
            if (dynamiteThread == null) {
                return null
            }
        }
        // The thread is locked while its context class loader is read; a SecurityException is
        // logged and leads to null.
        synchronized(dynamiteThread!!) {
            try {
                return dynamiteThread!!.contextClassLoader
            } catch (ex: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${ex.message}")
            }
        }
        return null
    }

    // Reuses the "GmsDynamite" thread of the "dynamiteLoader" group, creating both when absent.
    @JvmStatic
    @Synchronized
    fun findLoaderThread(): Thread? {
        // Without a thread group on the main looper's thread, nothing is searched and null is
        // returned.
        val mainThreadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
        var loaderThread: Thread? = null
        // Locking on Void's class object serialises group and thread lookup for every caller that
        // uses the same lock.
        synchronized(Void::class.java) {
            try {
                // The array is sized from the active group count before enumerate fills it.
                val groupCount = mainThreadGroup.activeGroupCount()
                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                mainThreadGroup.enumerate(groups)
                var loaderGroup: ThreadGroup? = null
                var i = 0
                while (i < groupCount) {
                    val group = groups[i]!!
                    if ("dynamiteLoader".equals(group.name)) {
                        loaderGroup = group
                        break
                    }
                    i++
                }
                if (loaderGroup == null) {
                    loaderGroup = ThreadGroup(mainThreadGroup, "dynamiteLoader")
                }
                val threadCount = loaderGroup.activeCount()
                val threads = arrayOfNulls<Thread>(threadCount)
                loaderGroup.enumerate(threads)
                var j = 0
                while (j < threadCount) {
                    val thread = threads[j]!!
                    if ("GmsDynamite".equals(thread.name)) {
                        loaderThread = thread
                        break
                    }
                    j++
                }
                if (loaderThread == null) {
                    val newThread = DynamiteThread(loaderGroup)
                    loaderThread = newThread
                    // The new thread starts with a null context class loader, so the loader read
                    // from it later stays null unless it is set afterwards.
                    newThread.contextClassLoader = null
                    newThread.start()
                }
            } catch (ex: SecurityException) {
                // A SecurityException during enumeration is logged, and any thread found before it
                // is still returned.
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${ex.message}")
            }
        }
        return loaderThread
    }
}
