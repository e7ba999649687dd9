/*
 * Takes the rendered profile-card bitmap and, depending on the action code, either hands it to the
 * shared ImageSaver (action 0) or writes it to an internal PNG file and opens a share for it (any
 * other code). CardActionListener builds one instance of each kind and passes it to the fragment's
 * animateCard. invoke forwards the bitmap to saveBitmap and returns Unit in every case.
 */
package app.profilecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.misc.ImageSaver;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import util.InternalFiles;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.activity.result.ActivityResultLauncher;

public final class BitmapSaveAction extends Lambda implements Function1 {
    /**
     * 0 selects the ImageSaver path; every other value selects the file-and-share path.
     */
    public final int action;
    public final ProfileCardFragment fragment;

    public BitmapSaveAction(ProfileCardFragment fragment, int action) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    public final void saveBitmap(Bitmap bitmap) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                Context context = fragment.getContext();
                // With no context the bitmap is silently dropped: nothing is saved and no message
                // is shown.
                if (context != null) {
                    // ImageSaver reads these values later, so they must be set before the
                    // permission request or the save runs.
                    ImageSaver.INSTANCE.setBitmap(bitmap);
                    ImageSaver.INSTANCE.setFileName("Profile Card - FN Track.png");
                    // Clears any URL that an earlier call left in the shared saver singleton.
                    ImageSaver.INSTANCE.setImageUrl(null);
                    // On legacy storage the WRITE_EXTERNAL_STORAGE permission launcher is started
                    // instead of saving right away. If the launcher was never registered, this
                    // throws an uninitialized-property error.
                    if (ImageSaver.INSTANCE.isLegacyStorage()) {
                        ActivityResultLauncher<String> launcher = ImageSaver.INSTANCE.getCallback();
                        if (launcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("launcher");
                            throw null;
                        }
                        launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        ImageSaver.INSTANCE.saveOrDownloadImage(context);
                    }
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                try {
                    Context filesContext = fragment.getContext();
                    // The file sits in a "public" folder inside the app's internal files directory
                    // under a fixed name. FileOutputStream truncates an existing file, so each
                    // share overwrites the previous image.
                    File file = new File(new File(filesContext != null ? filesContext.getFilesDir() : null, "public"), "Profile Card - FN Track.png");
                    file.getParentFile().mkdirs();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                    fileOutputStream.close();
                    InternalFiles.share(fragment.getActivity(), file);
                    break;
                } catch (Throwable th) {
                    Toast.makeText(fragment.getContext(), "Error", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }

    @Override
    public final Object invoke(Object bitmap) {
        switch (action) {
            case 0:
                saveBitmap((Bitmap) bitmap);
                return Unit.INSTANCE;
            default:
                saveBitmap((Bitmap) bitmap);
                return Unit.INSTANCE;
        }
    }
}
