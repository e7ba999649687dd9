// The library kinds of SwitchLambda: copies of library internals that the real artifacts replace.
// This file is not built (see the pom's exclusion list).

import com.google.android.gms.internal.measurement.g3_2

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

     * return Boolean, kind 23 a Throwable, the rest Unit.

            0 -> {
                // Kinds 0, 4, 14, 16, 18, 19, 21, 22 and 26 pass the argument to the one-argument
                // invoke as a nullable Throwable and return Unit, so that overload decides what
                // each of these kinds does on completion.
                invoke(p1 as Throwable?)
                Unit
            }
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                // The cast needs the entry's value to be a View, otherwise it throws
                // ClassCastException. The result is whether the target collection contains the
                // value that the call on that view returns.
                val view = entry.value as View
                (target as Collection<*>).contains(o0.l0_2.k(view))
            }
            2 -> {
                val key = p1 as String
                val deepLink = target as m3.b0_2
                val names = ArrayList<String>()
                // Collects every argument's b names plus d. The result is true only when the key
                // is in neither that list nor k.value. For example, with k.value = [id] and names
                // = [x], key "x" gives false and key "y" gives true.
                for (argument in deepLink.h.value.values) {
                    names.addAll(argument.b)
                }
                val allNames = names + deepLink.d
                !(deepLink.k.value + allNames).contains(key)
            }
            3 -> o3.j_2(target as o3.m_2, p1 as m3.k_2)
            4 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            14 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            15 -> {
                val listener = target as ia.c_2
                (p1 as la.h_2).c.add(listener)
                Unit
            }
            16 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            17 -> {
                val scope = p1 as qa.d_2
                val installed = scope.G.e(va.u_2.a, qa.e_2.y) as ob.b_2
                val plugin = target as va.t_2
                // The !! throws NullPointerException when scope.I.b has no configuration under
                // this plugin's key, so that configuration must be registered before this kind
                // runs.
                val configure = scope.I.b[plugin.key]!!
                // The plugin is prepared from its configuration and applied to the scope first.
                // Only after that is it recorded in the installed map under its key.
                val prepared = plugin.a(configure)
                plugin.b(prepared, scope)
                installed.d(plugin.key, prepared)
                Unit
            }
            18 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            19 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            20 -> {
                val headers = p1 as cb.n_2
                val content = target as db.u_2
                // The headers receive the wrapper around content.y before d() is called on
                // content.y, and the two calls keep that order.
                headers.f(db.c_2(content.y))
                content.y.d()
                Unit
            }
            21 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            22 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            23 -> {
                // Follows the cause chain to its deepest throwable. For example, an IOException
                // caused by a SocketTimeoutException gives the timeout as the root cause.
                val error = p1 as Throwable?
                var rootCause: Throwable? = null
                if (error != null) {
                    var cause: Throwable = error
                    while (true) {
                        cause = cause.cause ?: break
                    }
                    rootCause = cause
                }
                // Only a root cause that is a SocketTimeoutException leads to the call with the
                // target. Any other error comes back unchanged, and a null argument returns null.
                if (rootCause is SocketTimeoutException) va.n0_2.a(target as ya.e_2, error) else error
            }
            24 -> {
                val validator = p1 as va.n_2
                validator.c = (target as qa.f_2).g
                validator.a.add(va.d_2(2, null))
                Unit
            }
            25 -> {
                (target as StringBuilder).append(cb.b_2.a((p1 as Number).toByte()))
                Unit
            }
            26 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            27 -> {
                // Kinds 27, 28 and every other unlisted kind write into the builder through
                // writeRecord, which switches on kind again.
                writeRecord(p1 as wb.c_2)
                Unit
            }
            28 -> {
                writeRecord(p1 as wb.c_2)
                Unit
            }
            else -> {
                writeRecord(p1 as wb.c_2)
                Unit
            }

     * Kinds 5, 18, 19, 21 and the default act whether or not th is null; kind 22 forwards it.

            0 -> {
                val store = target as l0_2
                // A non-null error is wrapped and handed to store.g. The path removal below runs
                // whether or not there is an error.
                if (th != null) {
                    store.g.g(i_2(th))
                }
                // The removal from the shared l0_2.j map is done under the l0_2.k lock, so callers
                // that use the same lock never see the map half-updated.
                synchronized(l0_2.k) {
                    l0_2.j.remove(store.d().absolutePath)
                }
            }
            4 -> {
                val future = target as f4.l_2
                // With no error the future must already be done, otherwise require throws
                // IllegalArgumentException. A cancellation cancels it with interruption, and any
                // other error is passed on one level unwrapped, falling back to th itself when it
                // has no cause.
                if (th == null) {
                    require(future.y.isDone)
                } else if (th is CancellationException) {
                    future.y.cancel(true)
                } else {
                    future.y.k(th.cause ?: th)
                }
            }

            14 -> {
                val completer = target as s.i_2
                val result = f4.o_2(f4.g_2.c)
                // d is set before the attempt. a, b and c are cleared only when b is non-null and
                // i accepts the result, otherwise they are left as they were.
                completer.d = true
                val future = completer.b
                if (future != null && future.z.i(result)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            16 -> {
                if (th != null) {
                    // Only a non-null error triggers this call, so normal completion does nothing
                    // here.
                    a7.o_2.s((target as qa.d_2).y, null)
                }
            }
            18 -> (target as ta.d_2).close()
            19 -> f7.v_2.f(target as io.ktor.utils.io.j0_2)
            21 -> {
                val endpoint = target as io.ktor.client.engine.cio.q_2
                // The call on D always comes before the decrement through J, and both run whatever
                // th is.
                endpoint.D.b(jb.n_2(endpoint.y, endpoint.z))
                io.ktor.client.engine.cio.q_2.J.decrementAndGet(endpoint)
            }
            22 -> (target as io.ktor.utils.io.m0_2).b(th)
            else -> (target as jb.q_2).D()


    fun writeRecord(builder: wb.c_2) {
        when (kind) {
            27 -> {
                android.support.v4.media.b_2.t(target)
                val body = wb.c_2()
                // If O() throws, the body is closed and the same throwable is rethrown, so the
                // builder is never left open on failure.
                val packet = try {
                    body.O()
                } catch (e: Throwable) {
                    body.close()
                    throw e
                }
                // For example, a length of 70000 (0x011170) is written as byte 0x01 followed by
                // the short 0x1170.
                val length = packet.l().toInt()
                // 24-bit length: high byte, then the low 16 bits
                builder.y((length ushr 16 and 0xff).toByte())
                g3_2.K(builder, (length and 0xffff).toShort())
                builder.D(packet)
            }
            28 -> {
                val handshake = target as kb.d0_2
                val config = handshake.y
                @Suppress("UNCHECKED_CAST")
                val suites = config.f as List<kb.c_2>
                // A freshly allocated 32-byte array, written after the length byte 32 below.
                val sessionId = ByteArray(32)
                val serverName = config.c as String?
                val random = handshake.B

                // Version (TLS 1.2)
                g3_2.K(builder, 771.toShort())
                // The whole random array is written, whatever its size.
                a7.o_2.B1(builder, random, 0, random.size)

                // Session id
                builder.y(32.toByte())
                a7.o_2.B1(builder, sessionId, 0, 32)

                // Cipher suites
                g3_2.K(builder, (suites.size * 2).toShort())
                for (suite in suites) {
                    g3_2.K(builder, suite.a)
                }

                // One compression method: none
                builder.y(1.toByte())
                builder.y(0.toByte())

                // Each extension is built as a separate packet so that their total size can be
                // written before any of them.
                val extensions = ArrayList<wb.d_2>()

                // Signature algorithms extension
                val signatureAlgorithms = mb.h_2.a
                val signatures = wb.c_2()
                val signaturesPacket = try {
                    g3_2.K(signatures, 13.toShort())
                    val listLength = signatureAlgorithms.size * 2
                    // With 4 algorithms, listLength is 8. The extension length is 10, which is the
                    // 2-byte list length plus the list, followed by 8. Each algorithm then adds
                    // two bytes.
                    g3_2.K(signatures, (listLength + 2).toShort())
                    g3_2.K(signatures, listLength.toShort())
                    for (algorithm in signatureAlgorithms) {
                        signatures.y(algorithm.a.y)
                        signatures.y(algorithm.b.y)
                    }
                    signatures.O()
                } catch (e: Throwable) {
                    signatures.close()
                    throw e
                }
                extensions.add(signaturesPacket)

                // Elliptic curves extension
                val curves = mb.d_2.a
                val curvesBuilder = wb.c_2()
                val curvesPacket = try {
                    // The limit is checked before anything is written. The exception still passes
                    // through the catch, which closes the builder.
                    if (curves.size > 16382) {
                        throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")
                    }
                    g3_2.K(curvesBuilder, 10.toShort())
                    val listLength = curves.size * 2
                    g3_2.K(curvesBuilder, (listLength + 2).toShort())
                    g3_2.K(curvesBuilder, listLength.toShort())
                    for (curve in curves) {
                        g3_2.K(curvesBuilder, curve.y)
                    }
                    curvesBuilder.O()
                } catch (e: Throwable) {
                    curvesBuilder.close()
                    throw e
                }
                extensions.add(curvesPacket)

                // Point formats extension
                val pointFormats = mb.f_2.a
                val pointFormatsBuilder = wb.c_2()
                val pointFormatsPacket = try {
                    g3_2.K(pointFormatsBuilder, 11.toShort())
                    val size = pointFormats.size
                    // The length adds one byte for the count that follows, so a single format
                    // gives 2, then count 1, then the format byte.
                    g3_2.K(pointFormatsBuilder, (size + 1).toShort())
                    pointFormatsBuilder.y(size.toByte())
                    for (pointFormat in pointFormats) {
                        pointFormatsBuilder.y(pointFormat.y)
                    }
                    pointFormatsBuilder.O()
                } catch (e: Throwable) {
                    pointFormatsBuilder.close()
                    throw e
                }
                extensions.add(pointFormatsPacket)

                // Server name extension, only when a name is set
                if (serverName != null) {
                    val serverNameBuilder = wb.c_2()
                    val serverNamePacket = try {
                        // All lengths come from serverName.length. For an 11-character name the
                        // fields are 16, then 14, then the type byte 0, then 11.
                        if (serverName.length >= 32762) {
                            throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")
                        }
                        g3_2.K(serverNameBuilder, 0.toShort())
                        g3_2.K(serverNameBuilder, (serverName.length + 5).toShort())
                        g3_2.K(serverNameBuilder, (serverName.length + 3).toShort())
                        serverNameBuilder.y(0.toByte())
                        g3_2.K(serverNameBuilder, serverName.length.toShort())
                        wb.i_2.g0(serverNameBuilder, serverName)
                        serverNameBuilder.O()
                    } catch (e: Throwable) {
                        serverNameBuilder.close()
                        throw e
                    }
                    extensions.add(serverNamePacket)
                }

                // Total extensions length, then the extensions themselves
                var extensionsLength = 0
                // Sums the packet sizes so that the total is written as a short before the packets
                // are appended in the order they were added.
                for (extension in extensions) {
                    extensionsLength += extension.l().toInt()
                }
                g3_2.K(builder, extensionsLength.toShort())
                for (extension in extensions) {
                    builder.D(extension)
                }
            }
            else -> {
                // Every other kind writes the target's iv bytes in full.
                val iv = (target as lb.a_2).c.iv
                a7.o_2.B1(builder, iv, 0, iv.size)
            }
        }
    }

