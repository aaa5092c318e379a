/*
 * Header that shows the dashboard status cards in a pager with a row of dot indicators. After
 * inflation it finds the pager and, when DashboardActivity hosts it, creates a
 * DashboardCardsPresenter whose card list feeds the adapter and the dots. That presenter is
 * released when a new one replaces it and when the view is detached. setCards applies a map from
 * status types to panel models by adding and removing cards on the presenter. refreshCards and
 * refreshPagerContent push the presenter's list to the adapter. A page listener moves the active
 * dot, and a touch listener adjusts touch interception during drags.
 */
package com.prilenia.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.homeautomation.signature.R;
import com.prilenia.base.views.DashboardViewPager;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.dashboard.components.PanelStatusModel;
import com.prilenia.dashboard.list.DashboardCardsPresenter;
import com.prilenia.cards.adapters.CardPagerAdapter;
import com.prilenia.util.CollectionUtils;

import java.util.Map;

public class CardsHeaderLayout extends LinearLayout {
    private CardPagerAdapter pagerAdapter;
    private DashboardViewPager viewPager;
    /**
     * Page selected before the last change. updateIndicatorSelection uses it to reset that dot.
     */
    private int previousIndex;
    /**
     * Currently selected page. It is restored whenever the adapter is reattached or refreshed.
     */
    private int currentIndex;
    private LinearLayout indicatorLayout;
    /**
     * Last map applied by setCards. The next map is compared with it so unchanged updates are
     * skipped.
     */
    private Map<StatusInfoType, PanelStatusModel> cards;
    protected DashboardCardsPresenter cardsModel;

    private void onPageChangeDone() {
    }

    public CardsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds every dot from scratch. Each dot is tagged with its index as a string so it can be
     * found later by tag, so the third dot gets tag "2".
     */
    private void renderIndicators() {
        indicatorLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < cardsModel.getCards().size(); i++) {
            ImageView indicator = (ImageView) inflater.inflate(R.layout.card_page_indicator, indicatorLayout, false);
            indicator.setTag(String.valueOf(i));
            if (i == currentIndex) {
                indicator.setImageResource(R.drawable.card_active_indicator);
            } else {
                indicator.setImageResource(R.drawable.card_inactive_indicator);
            }
            indicatorLayout.addView(indicator);
        }
    }

    private void setupCards() {
        setupViewPager();
        setupIndicators();
    }

    private void updateIndicatorSelection() {
        // Only the previous index is checked. With 3 cards, a previous index of 3 exceeds 2, so
        // both indexes reset to the first card.
        if (previousIndex > cardsModel.getCards().size() - 1) {
            previousIndex = 0;
            currentIndex = 0;
        }

        ImageView v = (ImageView) indicatorLayout.findViewWithTag(String.valueOf(previousIndex));
        // A tag with no matching dot is skipped, so a stale index changes nothing.
        if (v != null) {
            v.setImageResource(R.drawable.card_inactive_indicator);
        }
        v = (ImageView) indicatorLayout.findViewWithTag(String.valueOf(currentIndex));
        if (v != null) {
            v.setImageResource(R.drawable.card_active_indicator);
        }
    }

    private void attachListeners() {
        if (viewPager != null) {
            viewPager.setOnTouchListener(new TouchListener());
            viewPager.addOnPageChangeListener(new PageChangeListener());
        }
    }

    private void setupIndicators() {
        indicatorLayout = (LinearLayout) findViewById(R.id.pageIndicatorLyaout);
        // No dots are drawn until a presenter exists.
        if (cardsModel != null) {
            renderIndicators();
        }
    }


    private void setupViewPager() {
        viewPager = (DashboardViewPager) findViewById(R.id.cardsViewPager);


        // Outside DashboardActivity no presenter, adapter or listeners are created, and the later
        // null and host checks keep the other methods idle.
        if (getContext() instanceof DashboardActivity) {
            DashboardActivity a = (DashboardActivity) getContext();

            if (cardsModel != null) {
                // The old presenter is released before it is replaced, so calling this again does
                // not leave the previous one active.
                cardsModel.release();
            }
            this.cardsModel = new DashboardCardsPresenter(a);
            pagerAdapter = createAdapter();
            viewPager.setAdapter(pagerAdapter);
            // Every page is kept alive offscreen. The limit is raised again whenever the card set
            // changes.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            attachListeners();
        }
    }

    private boolean applyCards(Map<StatusInfoType, PanelStatusModel> newCards) {
        boolean changed = false;

        // Returns true only when CollectionUtils reports the two maps as not equal or not both
        // null. For stored {BATTERYINFO, STORAGEINFO} and new {BATTERYINFO, CELULLARINFO}, add is
        // called for BATTERYINFO and CELULLARINFO and remove is called for STORAGEINFO.
        if (!CollectionUtils.isEqualOrBothNull(newCards, cards)) {
            changed = true;

            for (Map.Entry<StatusInfoType, PanelStatusModel> newEntry : newCards.entrySet()) {
                cardsModel.addStatusCard(newEntry.getKey());
            }

            if (cards != null) {
                for (Map.Entry<StatusInfoType, PanelStatusModel> oldEntry : cards.entrySet()) {
                    if (!newCards.containsKey(oldEntry.getKey())) {
                        cardsModel.removeStatusCard(oldEntry.getKey());
                    }
                }
            }

            cards = newCards;
        }
        return changed;
    }

    public CardPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    /**
     * Reattaches the kept adapter and restores the dot and page selection. Without a pager or
     * adapter it falls back to a full pager setup.
     */
    public void restoreAdapter() {
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            updateIndicatorSelection();
            viewPager.setCurrentItem(currentIndex);
        } else {
            setupViewPager();
        }
    }

    protected CardPagerAdapter createAdapter() {
        // Requires the context to be a FragmentActivity and the presenter to exist.
        return new CardPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), cardsModel.getCards());
    }


    public void refreshPagerContent() {
        // Does nothing until the pager, the adapter and the presenter all exist.
        if (viewPager != null && pagerAdapter != null && cardsModel != null) {
            pagerAdapter.setCards(cardsModel.getCards());
            renderIndicators();
            viewPager.setCurrentItem(currentIndex);
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
    }


    public void refreshCards() {
        // The adapter is created lazily, and only when DashboardActivity hosts the view.
        if (getContext() instanceof DashboardActivity && pagerAdapter == null) {
            pagerAdapter = createAdapter();
        }

        if (viewPager != null && cardsModel != null) {
            // Dots and page limit are refreshed only when the presenter reports a change, but the
            // adapter receives the card list either way.
            if (cardsModel.refreshCardsAndCheckChange()) {
                refreshPagerContent();
            }
            pagerAdapter.setCards(cardsModel.getCards());
            // The adapter is attached only when the pager has none or an empty one.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                viewPager.setAdapter(pagerAdapter);
            }

            // Moving to the saved page is skipped when there are no cards.
            if (cardsModel.getCards().size() > 0) {
                viewPager.setCurrentItem(currentIndex);
            }
        }
    }

    public void setCards(Map<StatusInfoType, PanelStatusModel> cards) {
        // The host check runs before applyCards, so outside DashboardActivity the stored map is
        // left untouched. A map reported unchanged skips the adapter update entirely.
        if (getContext() instanceof DashboardActivity && applyCards(cards)) {
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            pagerAdapter.setStatusData(cards);
            refreshPagerContent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cardsModel != null) {
            cardsModel.release();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupCards();
    }

    public void hideDefaultCards() {
        if (getContext() instanceof DashboardActivity) {
            // Removes the battery, cellular and storage cards and hands the shorter list to the
            // adapter. The dots are not redrawn here.
            cardsModel.removeStatusCard(StatusInfoType.BATTERYINFO);
            cardsModel.removeStatusCard(StatusInfoType.CELULLARINFO);
            cardsModel.removeStatusCard(StatusInfoType.STORAGEINFO);
            pagerAdapter.setCards(cardsModel.getCards());
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The old index must be saved before the new position overwrites it, because the dot
            // update reads both.
            previousIndex = currentIndex;
            currentIndex = position;
            updateIndicatorSelection();
            // onPageChangeDone runs only when the selection actually moved.
            if (previousIndex != currentIndex) {
                onPageChangeDone();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    // Lets a mostly vertical drag reach the pager itself instead of the parent
    private class TouchListener implements View.OnTouchListener {

        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {

            // Release also triggers performClick before the switch below handles the same event.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) motionEvent.getRawX();
                    startY = (int) motionEvent.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are relative to the screen. A drag from (100,100) to
                    // (110,140) gives offsetX 10 and offsetY 40, so interception is disallowed.
                    int offsetX = Math.abs((int) motionEvent.getRawX() - startX);

                    int offsetY = Math.abs((int) motionEvent.getRawY() - startY);

                    if (offsetY > offsetX) {
                        viewPager.requestDisallowInterceptTouchEvent(true);
                    } else {
                        viewPager.requestDisallowInterceptTouchEvent(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // On release, interception is allowed again on both the parent and the pager,
                    // ready for the next gesture.
                    viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            // The event is never consumed here, so the pager still handles it with its own paging.
            return false;
        }
    }
}
