/*
 * Shows one image with a button that closes the hosting activity. The companion's newInstance
 * stores the image resource id in the arguments under IMAGE_RESOURCE_KEY, and onCreateView reads
 * it back under that same key to set the image, so the two keys must stay identical. The view
 * cache is only ever cleared, in onDestroyView.
 */
package com.prilenia.devices.activities.resetCameraSettings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ImageButtonViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCameraSettingsFragment extends Fragment {


    /**
     * Static factory holder; creating the fragment through newInstance is what puts the image id
     * into the arguments.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Map from view id to view; it is created lazily, so it can still be null when the cache is
     * cleared.
     */
    private HashMap cachedViews;


    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        ImageButtonViewBinding binding = (ImageButtonViewBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_reset_camera_settings, container, false);

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Activity activity = ResetCameraSettingsFragment.this.getActivity();
                // getActivity returns null once the fragment is detached, so a late click then
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        Bundle args = getArguments();
        // With no arguments, for example when the fragment is built directly instead of through
        // newInstance, no image is set from code.
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, and that value is what would then be
            // passed to setImageResource.
            int imageResourceId = args.getInt("IMAGE_RESOURCE_KEY");
            binding.imageView.setImageResource(imageResourceId);
        }

        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return binding.getRoot();
    }



    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        // The null check covers the case where the cache map was never created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResetCameraSettingsFragment newInstance(int imageResourceId) {
            Bundle bundle = new Bundle();
            bundle.putInt("IMAGE_RESOURCE_KEY", imageResourceId);
            ResetCameraSettingsFragment fragment = new ResetCameraSettingsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
