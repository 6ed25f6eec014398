/*
 * Arranges child views in rows, placing them one after another and wrapping to a new row when the
 * next child would cross the right edge. onMeasure runs this wrapping to size the view, and
 * onLayout runs it again to position the children. While placing them, onLayout stores each
 * child's row number as a tag and records the row count. When singleLine is set, nothing wraps.
 * The horizontal and vertical gaps come from XML attributes or the setters. onMeasure uses left
 * and right margins, while onLayout uses start and end margins and mirrors positions for
 * right-to-left layouts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.galdara.livewallpaper.R;

public class FlowLayout extends ViewGroup {

    public boolean singleLine = false;
    public int itemSpacing;
    public int lineSpacing;
    public int rowCount;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Chooses the final size from the parent's constraint. For example, with AT_MOST 300 and
     * content 450 it returns 300; with EXACTLY it always returns the parent's size; with
     * UNSPECIFIED it returns the content size.
     */
    public static int resolveSize(int availableSpace, int requestedMode, int specSize) {
        switch (requestedMode) {
            case MeasureSpec.AT_MOST:
                return Math.min(specSize, availableSpace);
            case MeasureSpec.EXACTLY:
                return availableSpace;
            case MeasureSpec.UNSPECIFIED:
            default:
                return specSize;
        }
    }

    public int getRowIndex(View view) {
        // Reads the tag written by onLayout. A child that was never laid out has no tag and gets
        // -1, and so does a GONE child.
        final Object row = view.getTag(R.id.row_index_key);
        if (!(row instanceof Integer))
            return -1;

        return (Integer) row;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public final void init(Context context, AttributeSet attrs) {
        final Resources.Theme theme = context.getTheme();
        // Both spacings default to 0 when the attributes are absent.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);

        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        a.recycle();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // With no children there are no rows, and the row count is reset so getRowCount reports 0.
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }

        rowCount = 1;
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        final int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        final int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();

        int x = paddingStart;
        int y = getPaddingTop();
        // Bottom of the last placed child; a new row starts below it
        int lastBottom = y;

        final int width = r - l;
        // Limit for a child's right edge, measured from this view's left: the width minus the end
        // padding.
        final int availableSpace = width - paddingEnd;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            final MarginLayoutParams lp = (child.getLayoutParams() instanceof MarginLayoutParams) ? (MarginLayoutParams) child.getLayoutParams() : null;
            final int startMargin = lp != null ? MarginLayoutParamsCompat.getMarginStart(lp) : 0;
            final int endMargin = lp != null ? MarginLayoutParamsCompat.getMarginEnd(lp) : 0;
            final int childWidth = child.getMeasuredWidth();

            // Wraps when the child's right edge would pass the limit. For example, with a limit of
            // 300, x at 250, a start margin of 10 and a width of 60, the edge is 320, so the child
            // starts a new row.
            if (!singleLine && (x + startMargin + childWidth > availableSpace)) {
                x = paddingStart;
                // The new row begins lineSpacing below the bottom of the last child placed.
                y = lastBottom + lineSpacing;
                rowCount++;
            }

            // Row indexes are zero-based, matching what getRowIndex returns.
            child.setTag(R.id.row_index_key, rowCount - 1);

            int childHeightWithMargin = y + child.getMeasuredHeight();
            lastBottom = childHeightWithMargin;
            int childStartPos = x + startMargin;
            int childEndPos = childStartPos + childWidth;

            // Mirrors the span within the limit; for example, 20..80 with a limit of 300 becomes
            // 220..280.
            if (isRtl) {
                int start = childStartPos;
                childStartPos = availableSpace - childEndPos;
                childEndPos = availableSpace - start;
            }
            child.layout(childStartPos, y, childEndPos, childHeightWithMargin);

            // The next child starts after this child's margins, its width and the item gap.
            int reserved = startMargin + endMargin + childWidth + itemSpacing;
            x += reserved;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int requestedWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int requestedHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        if (requestedWidthMode == MeasureSpec.AT_MOST || requestedWidthMode == MeasureSpec.EXACTLY) {
            width = requestedWidth;
        } else {
            // With no width limit, children never wrap while being measured.
            width = Integer.MAX_VALUE;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int availableWidth = width - paddingRight;

        int x = paddingLeft;
        int y = paddingTop;
        // Bottom of the last measured child; a new row starts below it
        int childBottom = paddingTop;

        int lineRight = 0;
        int maxRight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE)
                continue;

            // Children are measured against the parent's specs, not against the space left in the
            // row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int startMargin = 0;
            int endMargin = 0;

            final ViewGroup.LayoutParams lpp = child.getLayoutParams();
            if (lpp instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) lpp;
                startMargin += lp.leftMargin;
                endMargin += lp.rightMargin;
            }

            int childWidth = child.getMeasuredWidth();
            // Same wrap test as onLayout, so measured rows match the rows that get laid out.
            if ((x + startMargin + childWidth > availableWidth) && !isSingleLine()) {
                x = getPaddingLeft();
                y = childBottom + lineSpacing;
            }

            lineRight = x + startMargin + childWidth;

            childBottom = y + child.getMeasuredHeight();

            // maxRight becomes the right edge of the widest row and sets the content width.
            if (lineRight > maxRight) {
                maxRight = lineRight;
            }

            int reserved = startMargin + endMargin + childWidth + itemSpacing;
            x += reserved;

            // Only the last child's end margin is added to the measured width.
            if (i == getChildCount() - 1) {
                maxRight += endMargin;
            }
        }

        int finalWidth = maxRight + getPaddingRight();
        // Height runs to the bottom of the last measured child, plus the bottom padding.
        int finalHeight = childBottom + getPaddingBottom();

        setMeasuredDimension(resolveSize(requestedWidth, requestedWidthMode, finalWidth),
                resolveSize(requestedHeight, requestedHeightMode, finalHeight));
    }

    /**
     * The new value applies from the next measure and layout pass; this setter does not start one.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
