/*
 * Collapsing header that shows the current user's name, permission and image, and animates them as
 * an enclosing AppBarLayout scrolls. The constructor inflates the layout, fixes the collapsed
 * (minimum) height and builds one OffsetHelper per moving view. onLayout refreshes each helper's
 * base position and target range, and the scroll listener turns the app bar offset into a progress
 * fraction that every helper applies. Collapsed targets put the shrunk image at the left margin
 * and the texts beside it, all centred in the minimum height. Clicking forwards the bound user to
 * the view model's selection handler.
 */
package com.prilenia.ui8.account.currentuser;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.homeautomation.signature.R;
import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.ui8.account.users.list.DisplayableAccountUser;
import com.prilenia.ui8.account.users.list.UserRowItem;
import com.lordemex.data.utils.Func1NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CurrentUserHeader extends LinearLayout {
    /**
     * Filled once in the constructor, refreshed on every layout and driven together by the scroll
     * listener.
     */
    private final List<OffsetHelper> offsetHelpers = new ArrayList<>();
    private ScrollListener offsetListener;
    private final int margin;
    private final CurrentUserViews views;
    /**
     * Scroll distance from full to collapsed height; null until a height is known.
     */
    private Integer maxScroll;
    private UserRowItem viewModel;

    private class ScrollListener implements AppBarLayout.OnOffsetChangedListener {
        ScrollListener() {
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Progress is the share of the maximum scroll travelled, and the absolute value turns
            // the app bar's negative offset positive; for example an offset of -60 with a maximum
            // of 120 gives 0.5.
            final float abs = Math.abs((float) offset / CurrentUserHeader.this.getMaxScrollAllowed());
            Observable.from(CurrentUserHeader.this.offsetHelpers).forEach(offsetHelper -> offsetHelper.setProgress(abs));
        }
    }

    private static class CurrentUserViews {
        private final TextView firstNameView;
        private final ImageView imageView;
        private final TextView lastNameView;
        private final TextView permissionView;
        private final View textsHolder;

        public void bind(UserRowItem userRowItem) {
            CharSequence text;
            DisplayableAccountUser displayableAccountUser = userRowItem.user;
            CharSequence firstName = displayableAccountUser.firstName;
            String lastName = displayableAccountUser.lastName;
            // Without any name, the subtitle takes the first name's place
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                text = userRowItem.subtitle;
            } else {
                text = firstName;
            }
            this.firstNameView.setText(text);
            this.lastNameView.setText(lastName);
            // permissionLabelRes is passed as an int, so setText treats it as a string resource id
            // and looks the text up rather than printing the number.
            this.permissionView.setText(userRowItem.permissionLabelRes.intValue());
            ImageBindingAdapter.bindUserImage(this.imageView, userRowItem.deviceNames, userRowItem.permissionLevel);
        }

        /**
         * Looks up the child views once after inflation, so the inflated layout must contain all
         * five ids.
         */
        private CurrentUserViews(View view) {
            this.firstNameView = (TextView) view.findViewById(R.id.firstNameTextView);
            this.lastNameView = (TextView) view.findViewById(R.id.lastNameTextView);
            this.permissionView = (TextView) view.findViewById(R.id.permissionTextView);
            this.textsHolder = view.findViewById(R.id.textsHolder);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    public CurrentUserHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * There is no vertical function, so the view only moves sideways: the range is minus its left,
     * which at full progress brings its left edge to 0 within its parent.
     */
    private OffsetHelper createLeftOffsetHelper(View view) {
        return new OffsetHelper(view, null, new Func1NonNull<View, Integer>() {
            @Override
            public Integer call(View view2) {
                return Integer.valueOf(-view2.getLeft());
            }
        });
    }

    /**
     * Only the image helper also scales; the three text views and their holder only move.
     */
    private void addOffsetHelpers() {
        this.offsetHelpers.add(getImageViewOffsetHelper());
        this.offsetHelpers.add(createLeftOffsetHelper(this.views.firstNameView));
        this.offsetHelpers.add(createLeftOffsetHelper(this.views.lastNameView));
        this.offsetHelpers.add(createLeftOffsetHelper(this.views.permissionView));
        this.offsetHelpers.add(getTextsHolderOffsetHelper());
    }

    private OffsetHelper getImageViewOffsetHelper() {
        Resources resources = getContext().getResources();
        // Ratio of the large to the extra-large image dimension, used both as the image's minimum
        // scale and in its horizontal target.
        final float dimensionPixelSize = ((float) resources.getDimensionPixelSize(R.dimen.users_large_image_size)) / ((float) resources.getDimensionPixelSize(R.dimen.users_xlarge_image_size));
        OffsetHelper offsetHelper = new OffsetHelper(this.views.imageView, new Func1NonNull<View, Integer>() {
            @Override
            public Integer call(View view) {
                // Vertical target centres the view in the minimum height, and adding the maximum
                // scroll compensates for the header having moved up by that distance at full
                // collapse. For example, minimum 80, view height 40, top 20 and max scroll 120
                // give (80-40)/2 - 20 + 120 = 120.
                return Integer.valueOf(((CurrentUserHeader.this.getMinimumHeight() - view.getHeight()) / 2) - view.getTop() + CurrentUserHeader.this.getMaxScrollAllowed());
            }
        }, new Func1NonNull<View, Integer>() {
            @Override
            public Integer call(View view) {
                // Scaling happens around the view's centre (the default pivot), so each side moves
                // in by width*(1-ratio)/2, and subtracting that puts the shrunk image's visible
                // left edge at the margin. For example, margin 16, left 100, width 200 and ratio
                // 0.5 give 16-100-50 = -134, so left becomes -34 and the visible edge sits at
                // -34+50 = 16.
                return Integer.valueOf((int) (((float) (CurrentUserHeader.this.margin - view.getLeft())) - ((((float) view.getWidth()) * (1.0f - dimensionPixelSize)) / 2.0f)));
            }
        });
        offsetHelper.setMinScale(dimensionPixelSize);
        return offsetHelper;
    }

    private int getMaxScrollAllowed() {
        // Computed lazily once the header has a height, and 0 until then; onSizeChanged also
        // overwrites the cached value.
        if (this.maxScroll == null && getHeight() != 0) {
            this.maxScroll = Integer.valueOf(getHeight() - getMinimumHeight());
        }
        Integer maxScroll = this.maxScroll;
        return maxScroll == null ? 0 : maxScroll.intValue();
    }

    private OffsetHelper getTextsHolderOffsetHelper() {
        return new OffsetHelper(this.views.textsHolder, new Func1NonNull<View, Integer>() {
            @Override
            public Integer call(View view) {
                return Integer.valueOf(((CurrentUserHeader.this.getMinimumHeight() - view.getHeight()) / 2) - view.getTop() + CurrentUserHeader.this.getMaxScrollAllowed());
            }
        }, new Func1NonNull<View, Integer>() {
            @Override
            public Integer call(View view) {
                // Horizontal target puts the texts just right of the collapsed image, after a
                // margin, the image width and a second margin; for example, image 48 and margin 16
                // give a left edge of 80.
                return Integer.valueOf((CurrentUserHeader.this.getContext().getResources().getDimensionPixelSize(R.dimen.users_large_image_size) + (CurrentUserHeader.this.margin * 2)) - view.getLeft());
            }
        });
    }

    private void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a model is bound; the handler receives the user, not
                // the whole row item.
                if (CurrentUserHeader.this.viewModel != null) {
                    CurrentUserHeader.this.viewModel.selectionHandler.onReceived(CurrentUserHeader.this.viewModel.user);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        AppBarLayout appBarLayout;
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            // The listener is created once and kept, so detaching removes the very instance that
            // was added; only a direct AppBarLayout parent drives the animation.
            if (this.offsetListener == null) {
                this.offsetListener = new ScrollListener();
            }
            appBarLayout = (AppBarLayout) parent;
            appBarLayout.addOnOffsetChangedListener(this.offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        // Uses the same parent test as attach, so removal is attempted only where a listener could
        // have been added.
        if (this.offsetListener != null && (parent instanceof AppBarLayout)) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(this.offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout resets child positions, so each helper re-captures its base position, recomputes
        // its ranges and re-applies the current offsets.
        Observable.from(this.offsetHelpers).forEach(OffsetHelper::refresh);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Keeps the scroll range in step with the new height, replacing any lazily cached value.
        this.maxScroll = Integer.valueOf(height - getMinimumHeight());
    }

    public void setViewModel(UserRowItem userRowItem) {
        // The model is stored even when null, which disables clicks, while the previously bound
        // text stays on screen.
        this.viewModel = userRowItem;
        if (userRowItem != null) {
            this.views.bind(userRowItem);
        }
    }

    public CurrentUserHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Children must be inflated before CurrentUserViews looks them up, and the views and
        // margin must exist before the offset helpers are built below.
        inflate(context, R.layout.current_user_header, this);
        this.views = new CurrentUserViews(this);
        Resources resources = context.getResources();
        this.margin = resources.getDimensionPixelOffset(R.dimen.large_margin_ui8);
        // Collapsed height is the large image plus one margin above and one below; for example,
        // image 48 and margin 16 give 80.
        int dimensionPixelSize = (this.margin * 2) + resources.getDimensionPixelSize(R.dimen.users_large_image_size);
        setMinimumHeight(dimensionPixelSize);
        // The text holder gets the full display width minus that amount, leaving room for the
        // collapsed image and its margins.
        this.views.textsHolder.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels - dimensionPixelSize;
        setupClickListener();
        addOffsetHelpers();
    }
}
