/*
 * Lets the user crop a bitmap and hands the result back through the shared EditState fields. Once
 * the view exists, onViewCreated runs bindViews and then setupViews, and the crop view shows
 * EditState.currentBitmap if it is still empty. When a picked image comes back through
 * onActivityResult, a progress dialog is shown while it loads, and CropCallback removes the dialog
 * whether the load succeeds or fails. The done button crops the image, writes it to EditState and
 * closes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdara.livewallpaper.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

/**
 * Crops the shared EditState.currentBitmap in free mode, then stores the result back in EditState
 * and finishes the host activity.
 */
public class CropFragment extends Fragment {

    public CropImageView cropView;
    public ImageView doneButton;
    public LinearLayout layoutRoot;

    /**
     * One callback serves both image-loading paths in onActivityResult, and each of its outcomes
     * removes the progress dialog.
     */
    public final LoadCallback resultListener = new CropCallback();

    /**
     * The arguments bundle stays empty; nothing in this fragment reads it back.
     */
    public static CropFragment newInstance() {
        Bundle args = new Bundle();

        CropFragment fragment = new CropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before setupViews, which reads the fields set here. FREE mode lets the crop frame
     * take any aspect ratio.
     */
    public final void bindViews(View rootView) {
        cropView = rootView.findViewById(R.id.cropImageView);
        doneButton = rootView.findViewById(R.id.tvDoneCrop);
        layoutRoot = rootView.findViewById(R.id.layout_root);
        cropView.setCropMode(CropImageView.CropMode.FREE);
    }

    public final void setupViews() {

        ViewVisibilityHelper.apply(layoutRoot);

        Bitmap originalBitmap = cropView.getImageBitmap();
        // The shared bitmap is used only when the crop view has no image yet, so an image it
        // already holds is kept.
        if (originalBitmap == null) {
            cropView.setImageBitmap(EditState.currentBitmap);
        }

        doneButton.setOnClickListener(new DoneClickListener());
    }

    public void showProgress() {
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        // The dialog is added under the tag "ProgressDialog", the same tag dismissProgress looks
        // up to remove it.
        mTransaction.add(ProgressDialogFragment.newInstance(), "ProgressDialog");
        mTransaction.commit();
    }

    public void dismissProgress() {
        // Load callbacks can arrive after the fragment is detached; in that case nothing is
        // removed.
        if (!isAdded()) return;

        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // If no dialog with this tag is showing, the lookup is null and nothing happens.
            ProgressDialogFragment prev = (ProgressDialogFragment) manager.findFragmentByTag("ProgressDialog");
            if (prev != null) {
                FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
                mTransaction.remove(prev);
                mTransaction.commit();
            }
        }
    }


    public class CropCallback implements LoadCallback {

        @Override
        public void onSuccess() {
            dismissProgress();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgress();
        }
    }

    public class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            EditState.isCropped = true;

            Bitmap cropped = cropView.getCroppedBitmap();
            cropView.setImageBitmap(cropped);


            Intent returnIntent = new Intent();


            // Later readers of EditState.currentBitmap get the cropped image, not the original.
            EditState.currentBitmap = cropped;



            // The returned intent carries no data, because the image travels through EditState;
            // the caller sees only result code 4.
            getActivity().setResult(4, returnIntent);
            getActivity().finish();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its fields, across configuration changes of the host
        // activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request codes of the two image source flows
        switch (requestCode) {
            case
            10011: {
                if (resultCode == Activity.RESULT_OK) {
                    showProgress();
                    // Request 10011 loads the URI taken straight from the result intent's data.
                    cropView.startLoad(result.getData(), resultListener);
                }
                break;
            }
            case 10012: {
                if (resultCode == Activity.RESULT_OK) {
                    showProgress();
                    // Request 10012 gets its URI from IntentUriResolver instead. Results other
                    // than RESULT_OK, and any other request code, are ignored.
                    cropView.startLoad(IntentUriResolver.getUri(getActivity(), result), resultListener);
                }
                break;
            }
        }
    }
}
