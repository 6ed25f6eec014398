package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of every screen: androidx's FragmentActivity, so that CropImageActivity can host an
 * androidx Fragment.
 */
public class BaseActivity extends FragmentActivity {
}
