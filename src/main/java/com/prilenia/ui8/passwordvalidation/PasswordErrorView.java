/*
 * Inflates the bound layout, stores a PasswordErrorState in it, and drives the view only by
 * writing that state. updateStrength sets validity, strength, message and meter visibility, then
 * animates the meter width from its current value to a target computed from the view width.
 * showError and hideError toggle the action icon, and setListener forwards hint clicks through the
 * binding. Because getWidth() is 0 before layout, a one-shot pre-draw listener replays the stored
 * state once the view has a size.
 */
package com.prilenia.ui8.passwordvalidation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.databinding.PasswordErrorViewBinding;

/**
 * Shows the password strength indicator and an optional hint.<br/>
 * The View reacts to the values passed in to {@link #updateStrength} method.
 */
public class PasswordErrorView extends RelativeLayout {
    public interface Listener {
        void onHintClicked();
    }

    private final PasswordErrorState viewState = new PasswordErrorState();
    /**
     * Tracks whether the icon was shown, so hideError acts only after showError did.
     */
    private boolean hintShown;
    /**
     * Read once at construction from a resource flag, so the value is fixed for this view's life.
     */
    private boolean staticHint;
    private PasswordErrorViewBinding binding;
    /**
     * Kept so the pre-draw replay can recompute the width from the last percent.
     */
    private double progressPercent;
    private ValueAnimator widthAnimator;

    public PasswordErrorView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout( Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        PasswordErrorViewBinding inflated = (PasswordErrorViewBinding)DataBindingUtil.inflate(inflater, R.layout.password_error_view_ui8, this, true);
        binding = inflated;
        inflated.setViewState( viewState);
        staticHint = PasswordValidationUtils.isStaticHintEnabled(context);
        final ViewTreeObserver observer = this.getViewTreeObserver();

        observer.addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the replay runs only on the first draw.
                getViewTreeObserver().removeOnPreDrawListener( this);
                PasswordErrorView view = PasswordErrorView.this;
                int strength = viewState.strength.get();
                String message = viewState.message.get();
                double percent = PasswordErrorView.this.progressPercent;
                boolean valid = viewState.valid.get();

                // Passing 0 as recordCount makes this replay set showMeter to false.
                view.updateStrength(strength, message, percent, valid, 0);
                // Returning false cancels this draw pass, and the next frame draws with the
                // updated state.
                return false;
            }
        });
    }

    /** Shows error help hint. **/
    public void showError() {
        // The hint is shown only while the password is invalid, and a valid password leaves it
        // hidden.
        if (!viewState.valid.get()) {
            hintShown = true;
            OldBaseTextBindingMethods.setVisible(binding.actionIcon, true);
        }
    }

    /**
     * Hides error help hint
     */
    public void hideError() {
        if (hintShown) {
            hintShown = false;
            OldBaseTextBindingMethods.setVisible(binding.actionIcon, false);
        }
    }

    /**
     * Sets password strength indicator.
     *
     * @param strength Strength value shown by the indicator.
     * @param message Message to display on the indicator.
     * @param percent progress in percents
     * @param valid Is password valid.
     * @param recordCount The meter is shown only when positive and no static hint is used.
     */
    public void updateStrength(int strength,  String message,double percent,final boolean valid,  int recordCount) {
        viewState.valid.set(valid);
        progressPercent = percent;
        // The meter shows only for a positive recordCount and when static hints are off. For
        // example, recordCount 3 with staticHint false shows it, while recordCount 0 hides it.
        viewState.showMeter.set(recordCount > 0 && !staticHint);
        viewState.strength.set(strength);
        viewState.message.set(message);
        // An invalid password always gives width 0. For example, a 400 px view at 75 percent gives
        // 300 px when valid and 0 when invalid.
        int newWidth = (int)(getWidth() * progressPercent * (valid ? 1 : 0) / 100.0);
        // A running animation is cancelled so two animators don't both write width. The new one
        // starts from the current, possibly partial, width.
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        widthAnimator = ValueAnimator.ofInt(viewState.width.get(), newWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate( ValueAnimator animator) {
                                                viewState.width.set((Integer)animator.getAnimatedValue());
                                            }
                                        }
        );
        widthAnimator.start();
    }

    public void setListener(Listener listener) {
        binding.setListener( listener);
    }
}
