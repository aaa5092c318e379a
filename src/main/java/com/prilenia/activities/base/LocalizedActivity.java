/*
 * Applies the user's saved language to this activity at three points. The base context is wrapped
 * with that locale before it is attached. Each configuration change receives the saved locale
 * before the framework handles it. onCreate then reapplies the stored language to the base
 * context.
 */
package com.prilenia.activities.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.prilenia.drawer.contract.LanguageHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class LocalizedActivity extends DoorbellAlertActivity {
    private HashMap viewCache;

    @Override
    protected void attachBaseContext(Context context) {
        // Throws at once if the framework passes a null context.
        Intrinsics.checkNotNull(context);
        super.attachBaseContext(LanguageHelper.createLocalizedContext(context, LanguageHelper.getSavedLanguage(context)));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        // Runs before super so the base handling sees a configuration that already carries the
        // saved language.
        LanguageHelper.withLocale(configuration, LanguageHelper.getSavedLanguage(this));
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LanguageHelper.applyStoredLanguage(getBaseContext());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
