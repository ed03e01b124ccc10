/*
 * What one activity-result request asks for and how its answer reads. Kind 0 saves a text file
 * (the input is the suggested title), 1 picks a file (the input is the String[] of MIME types),
 * 2 asks for one runtime permission (the input is its name). A save or a pick answers with the
 * chosen Uri, or null when cancelled; a permission with whether it was granted.
 */
package contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ResultContract {
    public static final int SAVE_DOCUMENT = 0;
    public static final int OPEN_DOCUMENT = 1;
    public static final int REQUEST_PERMISSION = 2;

    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public final void launch(Activity activity, int requestCode, Object input) {
        if (kind == REQUEST_PERMISSION) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
            return;
        }
        Intent intent;
        if (kind == OPEN_DOCUMENT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input);
        } else {
            intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("text/plain").putExtra(Intent.EXTRA_TITLE, (String) input);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }

    public final Object parsePermissionResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
