package callbacks

import androidx.activity.result.ActivityResultLauncher

/** The launcher of a permission request, under the name the shrinker gave it. */
typealias ImageSaveCallback = ActivityResultLauncher<String>
