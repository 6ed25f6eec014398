/*
 * Builds a UnifiedNativeAdView and registers the direct children of a given layout as its
 * call-to-action, body, headline, icon, image, advertiser, price, rating, store and media views.
 * bindByTag takes each child's role from the child's view tag. bindByTemplate takes the role from
 * the template layer at the same index as the child. Both compare against the NativeAdViewTypes
 * values, leave children with no matching role unregistered, and return the new ad view.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.mystique2.models.NativeAdViewTypes;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateViewBinder implements TagViewBinder, TemplateBinder {

    /**
     * Read only by bindByTemplate and may be null, in which case that method throws as soon as the
     * layout has a child.
     */
    public final Template template;

    public TemplateViewBinder(Template template) {
        this.template = template;
    }

    @Override
    public ViewGroup bindByTag(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        UnifiedNativeAdView mNativeAdView = new UnifiedNativeAdView(view.getContext());
        int childCount = view.getChildCount();

        // Only direct children are checked, so a tagged view nested deeper is never registered; a
        // second child with the same tag calls the same setter again.
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(childAt, "child");
            Object tag = childAt.getTag();

            if (Intrinsics.areEqual(tag, NativeAdViewTypes.CTA.getValue())) {
                mNativeAdView.setCallToActionView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.DESCRIPTION.getValue())) {
                mNativeAdView.setBodyView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.TITLE.getValue())) {
                mNativeAdView.setHeadlineView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.ICON.getValue())) {
                mNativeAdView.setIconView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.IMAGE.getValue())) {
                mNativeAdView.setImageView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.ADVERTISER.getValue())) {
                mNativeAdView.setAdvertiserView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.PRICE.getValue())) {
                mNativeAdView.setPriceView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.RATING.getValue())) {
                mNativeAdView.setStarRatingView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.STORE.getValue())) {
                mNativeAdView.setStoreView(childAt);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.MEDIA_VIEW.getValue())) {
                // The tagged child must be a ViewGroup or the casts below throw
                // ClassCastException. An ImageView is added first and the MediaView second, both
                // filling the child and centred, so the MediaView sits on top. The MediaView, not
                // the child, is registered.
                MediaView mediaView = new MediaView(view.getContext());
                ImageView imageView = new ImageView(view.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup) childAt).addView(imageView, layoutParams);
                ((ViewGroup) childAt).addView(mediaView, layoutParams);
                mNativeAdView.setMediaView(mediaView);
            }
        }

        return mNativeAdView;
    }

    @Override
    public ViewGroup bindByTemplate(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        UnifiedNativeAdView mNativeAdView = new UnifiedNativeAdView(view.getContext());
        int childCount = view.getChildCount();

        // Child i is paired with template layer i. With two children and three layers, layers 0
        // and 1 are used and layer 2 is ignored. With three children and two layers, views.get(2)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);

            List<ViewLayer> views;
            if (this.template != null) {
                views = this.template.getViews();
            } else {
                views = null;
            }

            // A null template or null layer list fails here with a NullPointerException rather
            // than being skipped.
            if (views == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ViewLayer layer = views.get(i);
            String nativeAdView = layer.getNativeAdView();

            // A null or zero-length nativeAdView marks the layer as having no role, so its child
            // is left unregistered.
            boolean isEmpty;
            if (nativeAdView != null) {
                if (nativeAdView.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                String nativeAdViewType = layer.getNativeAdView();

                if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.CTA.getValue())) {
                    mNativeAdView.setCallToActionView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.DESCRIPTION.getValue())) {
                    mNativeAdView.setBodyView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.TITLE.getValue())) {
                    mNativeAdView.setHeadlineView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.ICON.getValue())) {
                    mNativeAdView.setIconView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.IMAGE.getValue())) {
                    mNativeAdView.setImageView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.ADVERTISER.getValue())) {
                    mNativeAdView.setAdvertiserView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.PRICE.getValue())) {
                    mNativeAdView.setPriceView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.RATING.getValue())) {
                    mNativeAdView.setStarRatingView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.STORE.getValue())) {
                    mNativeAdView.setStoreView(childAt);
                } else if (Intrinsics.areEqual(nativeAdViewType, NativeAdViewTypes.MEDIA_VIEW.getValue())) {
                    // Unlike bindByTag, no MediaView is created here; the child itself must
                    // already be a MediaView or the cast throws ClassCastException.
                    mNativeAdView.setMediaView((MediaView) childAt);
                }
            }
        }

        return mNativeAdView;
    }
}
