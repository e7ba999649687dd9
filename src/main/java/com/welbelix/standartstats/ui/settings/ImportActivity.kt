package com.welbelix.standartstats.ui.settings

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import util.internalPath
import java.io.File

/**
 * Imports a season stats file: the user picks a file, which replaces season_stats_v2.json of the
 * files dir, then the screen closes.
 */
class ImportActivity : AppCompatActivity() {
    private val openDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            contentResolver.openInputStream(uri)?.use { input ->
                File(internalPath, "season_stats_v2.json").outputStream().use { input.copyTo(it) }
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) openDocument.launch(arrayOf("application/json"))
    }
}
