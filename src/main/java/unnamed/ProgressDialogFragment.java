/*
 * Builds a platform ProgressDialog with a fixed Loading message; as a DialogFragment it is shown
 * and dismissed through a fragment manager, which also recreates it after a configuration change.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A progress dialog shown while an image loads. */
public class ProgressDialogFragment extends DialogFragment {
    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        return dialog;
    }
}
