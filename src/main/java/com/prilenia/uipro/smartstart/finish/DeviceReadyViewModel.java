/*
 * Backs a device-ready screen. setReadyData copies a title and a description into observable
 * fields, and loadDashboard resolves the dashboard Intent asynchronously and publishes it in
 * navigationIntent for the view to navigate with. While that lookup runs, the inherited loading
 * state is raised, and a failure turns into a generic message instead of an intent.
 */
package com.prilenia.uipro.smartstart.finish;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceReadyViewModel extends DoorbellViewModel {

  private final MutableLiveData<String> title = new MutableLiveData<>();
  private final MutableLiveData<String> subtitle = new MutableLiveData<>();
  private final MutableLiveData<Intent> navigationIntent = new MutableLiveData<>();

  public DeviceReadyViewModel(Application application) {
    super(application);
  }

  public final MutableLiveData<String> getTitle() {
    return title;
  }

  public final void loadDashboard() {
    // The loading state is raised before the stream is built, so the view shows progress for the
    // whole lookup.
    setLoading(true);
    Observable<Intent> dashboardNavigation = RxSchedulersKt.applyDefaultSchedulers(RxInteropKt.toV2Observable(
        DashboardNavigator.resolveDashboardIntentForContext(getAppContext())))
        .doOnTerminate(() -> setLoading(false));

    Function1<Intent, Unit> onIntentSuccess = (intent) -> {
      // setValue requires the main thread, so this callback relies on the applied schedulers to
      // deliver the result there.
      navigationIntent.setValue(intent);
      return Unit.INSTANCE;
    };

    Function1<Throwable, Unit> onError = (error) -> {
      // The Throwable itself is dropped, and the user only sees the fixed unexpected-error string.
      showMessage(R.string.kUnexpectedErrorHappend);
      return Unit.INSTANCE;
    };

    safeSubscribe(dashboardNavigation, onIntentSuccess, onError);
  }

  public final MutableLiveData<Intent> getNavigationIntent() {
    return navigationIntent;
  }

  public final MutableLiveData<String> getSubtitle() {
    return subtitle;
  }

  /**
   * Uses setValue, so the call must be made on the main thread.
   */
  public final void setReadyData(DevicesReadyData data) {
    title.setValue(data.getTitle());
    subtitle.setValue(data.getDescription());
  }
}
