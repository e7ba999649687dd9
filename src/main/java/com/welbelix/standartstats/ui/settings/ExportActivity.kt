package com.welbelix.standartstats.ui.settings

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import util.internalPath
import java.io.File

/**
 * Exports the season stats file (season_stats_v2.json of the files dir): the user picks where to
 * create the copy, then the screen closes.
 */
class ExportActivity : AppCompatActivity() {
    private val createDocument = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        if (uri != null) {
            contentResolver.openOutputStream(uri)?.use { output ->
                File(internalPath, "season_stats_v2.json").inputStream().use { it.copyTo(output) }
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) createDocument.launch("season_stats_v2.json")
    }
}
