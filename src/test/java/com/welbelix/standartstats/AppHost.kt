package com.welbelix.standartstats

import app.misc.NetworkHelper
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import standin.StandInServer

/**
 * The phone's part for tests and the start command: starts the stand-in server, points the app's
 * setting at it, and creates the content providers of the manifest that Robolectric leaves out.
 */
object AppHost {
    fun start(): StandInServer {
        val server = StandInServer.start(0)
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.address())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.welbelix.standartstats.firebaseinitprovider")
        return server
    }

    fun stop(server: StandInServer) {
        server.stop()
        System.clearProperty(NetworkHelper.SERVER_PROPERTY)
    }
}
