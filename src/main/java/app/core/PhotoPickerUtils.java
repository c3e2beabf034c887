/*
 * Looks up the activity that handles the photo picker action and maps a media kind to the MIME
 * type filter for that picker.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import picker.ImageKind;
import picker.MediaKind;
import picker.MixedKind;
import picker.VideoKind;
import support.Errors;

public abstract class PhotoPickerUtils {
    public static ResolveInfo resolvePhotoPicker(Context context) {
        // MATCH_DEFAULT_ONLY | MATCH_SYSTEM_ONLY
        return context.getPackageManager().resolveActivity(
                new Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                1114112
        );
    }

    public static String getMimeTypeFor(MediaKind mediaKind) {
        if (mediaKind instanceof ImageKind) {
            return "image/*";
        }
        if (mediaKind instanceof VideoKind) {
            return "video/*";
        }
        if (mediaKind instanceof MixedKind) {
            // Mixed media maps to no single MIME type, hence null.
            return null;
        }
        // Any other kind is reported and then also yields null.
        Errors.noBranch();
        return null;
    }
}
