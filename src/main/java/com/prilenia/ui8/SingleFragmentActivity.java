package com.prilenia.ui8;

import android.os.Bundle;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

/**
 * Activity with no presenter whose content layout comes from the "layoutId" int extra of the
 * intent that started it.
 */
public class SingleFragmentActivity extends BaseActivity {
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    public int getLayoutId(){
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            return extras.getInt("layoutId");
        }
        return -1;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // Without extras the layout id is -1, and a missing key reads as 0; both fail this check,
        // so no content view is set.
        if (layoutId > 0){
            setContentView(layoutId);
        }
    }
}
