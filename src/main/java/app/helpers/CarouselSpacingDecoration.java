/*
 * A RecyclerView item decoration whose behaviour depends on which constructor built it. The
 * adapter form looks items up by adapter position. It pads InfoItem rows by an ItemSpacingConfig
 * and pads WideItem rows by the same values with the left and right sides doubled. The no-argument
 * form holds a Paint and a keyline list. In onDrawOver it draws one line per keyline along the top
 * or left edge of a CarouselLayoutManager.
 */
package app.helpers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilanix.batterymeter.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.InfoAdapter;
import adapters.ListItem;
import kotlin.collections.CollectionsKt;
import model.InfoItem;
import wideitems.WideItem;

// Mode 0 spaces the adapter's items; mode 1 draws the carousel's debug keylines.
public final class CarouselSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    /**
     * Holds the InfoAdapter in mode 0 and the Paint in mode 1; each method casts it according to
     * mode.
     */
    public final Object target;
    /**
     * Holds the ItemSpacingConfig in mode 0 and the keyline list in mode 1.
     */
    public final Object spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0: {
                super.getItemOffsets(outRect, view, parent, state);

                // A view without an adapter position yields -1, which fails the range check and
                // gives a null item, so only super's zero offsets apply.
                int position = parent.getChildAdapterPosition(view);
                List listItems = ((InfoAdapter) this.target).items;
                ListItem item = (ListItem) (position >= 0 && position <= CollectionsKt.getLastIndex(listItems) ? listItems.get(position) : null);
                List previousList = ((InfoAdapter) this.target).items;
                position--;
                ListItem previousItem = (ListItem) (position >= 0 && position <= CollectionsKt.getLastIndex(previousList) ? previousList.get(position) : null);

                // Items of any other type keep the zero offsets set by super.
                if (item instanceof InfoItem) {
                    ItemSpacingConfig spacing = (ItemSpacingConfig) this.spacing;
                    outRect.left = spacing.leftPadding;
                    outRect.top = spacing.topPadding;
                    outRect.right = spacing.rightPadding;
                    outRect.bottom = spacing.bottomPadding;
                } else if (item instanceof WideItem) { // For WideItem
                    ItemSpacingConfig spacing = (ItemSpacingConfig) this.spacing;
                    // Example: with ItemSpacingConfig(8, 4, 8, 4) a WideItem gets left 16, top 4,
                    // right 16 and bottom 4.
                    outRect.left = spacing.leftPadding * 2;
                    outRect.top = spacing.topPadding;
                    outRect.right = spacing.rightPadding * 2;
                    outRect.bottom = spacing.bottomPadding;
                }
                return;
            }
            default:
                // Mode 1 adds no spacing.
                super.getItemOffsets(outRect, view, parent, state);
                return;
        }
    }

    /**
     * RecyclerView's three-argument onDrawOver calls this overload by default, so the lines are
     * drawn after the items.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        switch (this.mode) {
            case 1: {
                Paint linePaint = (Paint) this.target;
                // The stroke width is read from the dimension resource on each pass, replacing the
                // 5 set in the constructor.
                linePaint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
                for (Object keyline : (List) this.spacing) {
                    // The blend weight is 0 and inverseRatio is 1, so every channel equals that of
                    // the first color constant, the same value the constructor sets. Each float
                    // channel is truncated to int.
                    float inverseRatio = 1.0F - 0.0F;
                    float startAlpha = Color.alpha(-65281) * inverseRatio;
                    float blendedAlpha = Color.alpha(-16776961) * 0.0F + startAlpha;
                    float startRed = Color.red(-65281) * inverseRatio;
                    float blendedRed = Color.red(-16776961) * 0.0F + startRed;
                    float startGreen = Color.green(-65281) * inverseRatio;
                    float blendedGreen = Color.green(-16776961) * 0.0F + startGreen;
                    float startBlue = Color.blue(-65281) * inverseRatio;
                    linePaint.setColor(Color.argb((int) blendedAlpha, (int) blendedRed, (int) blendedGreen, (int) (Color.blue(-16776961) * 0.0F + startBlue)));
                    // When isHorizontal() is true, a vertical line is drawn at x = 0. Otherwise a horizontal
                    // line is drawn at y = 0.
                    boolean horizontal = ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
                    int startEdge = 0;
                    if (horizontal) {
                        CarouselLayoutManager topHelper = (CarouselLayoutManager) parent.getLayoutManager();
                        // Orientation 0 starts the line at the top edge; other orientations start
                        // it below the top padding.
                        switch (topHelper.getOrientation()) {
                            case 0:
                                break;
                            default:
                                startEdge = topHelper.getPaddingTop();
                                break;
                        }
                        float topY = startEdge;
                        CarouselLayoutManager bottomHelper = (CarouselLayoutManager) parent.getLayoutManager();
                        RecyclerView.LayoutManager layoutManager = bottomHelper;
                        int bottomY;
                        // Orientation 0 runs the line to the full height; otherwise the bottom
                        // padding is left out.
                        switch (bottomHelper.getOrientation()) {
                            case 0:
                                bottomY = layoutManager.getHeight();
                                break;
                            default:
                                bottomY = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                                break;
                        }
                        canvas.drawLine(0.0F, topY, 0.0F, bottomY, linePaint);
                        continue;
                    }
                    CarouselLayoutManager leftHelper = (CarouselLayoutManager) parent.getLayoutManager();
                    // Orientation 0 starts the line after the left padding; other orientations
                    // start it at x = 0.
                    switch (leftHelper.getOrientation()) {
                        case 0:
                            startEdge = leftHelper.getPaddingLeft();
                            break;
                        default:
                            break;
                    }
                    float startX = startEdge;
                    // Example: a width of 1080 and a right padding of 24 end the line at x = 1056.
                    float endX = parent.getLayoutManager().getWidth() - parent.getLayoutManager().getPaddingRight();
                    canvas.drawLine(startX, 0.0F, endX, 0.0F, linePaint);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Mode 1 starts with an empty unmodifiable keyline list and a 5-pixel paint in the first color
     * constant.
     */
    public CarouselSpacingDecoration() {
        this.mode = 1;
        Paint lintPaint = new Paint();
        this.target = lintPaint;
        this.spacing = Collections.unmodifiableList(new ArrayList());
        lintPaint.setStrokeWidth(5.0f);
        lintPaint.setColor(-65281);
    }

    /**
     * Mode 0 keeps the adapter itself, so the offsets follow its current items list.
     */
    public CarouselSpacingDecoration(InfoAdapter adapter, ItemSpacingConfig spacing) {
        this.mode = 0;
        this.target = adapter;
        this.spacing = spacing;
    }
}
