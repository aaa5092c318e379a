// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.10, not served by Maven
// Central): requests runtime permissions through a headless fragment and emits the outcome.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Fragment host;

    public RxPermissions(@NonNull Fragment fragment) {
        this.host = fragment;
    }

    /**
     * Requests the permissions not yet granted and emits one Permission for all of them: granted
     * when every one is granted, with the rationale flag set when any denied one wants a rationale.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> requestFragment().request(permissions))
                .buffer(permissions.length)
                .map(list -> {
                    StringBuilder names = new StringBuilder();
                    boolean granted = true;
                    boolean rationale = false;
                    for (Permission permission : list) {
                        if (names.length() > 0) {
                            names.append(", ");
                        }
                        names.append(permission.name);
                        granted &= permission.granted;
                        rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
                    }
                    return new Permission(names.toString(), granted, rationale);
                });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager manager = host.getChildFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that owns the system request and hands each result to its subject.
     */
    public static class RxPermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final java.util.Map<String, PublishSubject<Permission>> subjects = new java.util.HashMap<>();

        Observable<Permission> request(String... permissions) {
            java.util.List<Observable<Permission>> results = new java.util.ArrayList<>();
            java.util.List<String> toRequest = new java.util.ArrayList<>();
            for (String permission : permissions) {
                // A permission that device policy has revoked is sent to the system request here
                // like any other denied one, unlike the library, which checks that case first and
                // emits it as not granted, without a rationale and without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || requireContext().checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    PublishSubject<Permission> subject = subjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        subjects.put(permission, subject);
                        toRequest.add(permission);
                    }
                    results.add(subject);
                }
            }
            if (!toRequest.isEmpty()) {
                requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(results);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    subject.onNext(new Permission(permissions[i], granted,
                            shouldShowRequestPermissionRationale(permissions[i])));
                    subject.onComplete();
                }
            }
        }
    }
}
