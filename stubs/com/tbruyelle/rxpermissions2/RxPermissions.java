// Stand-in for RxPermissions 0.10 (AndroidX): asks through a headless fragment, answers come from onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private FragmentActivity activity;
    private Fragment fragment;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public RxPermissions(Fragment fragment) { this.fragment = fragment; }

    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            RxPermissionsFragment asker = null;
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                if (asker == null) asker = asker();
                PublishSubject<Permission> subject = asker.subjects.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    asker.subjects.put(name, subject);
                    missing.add(name);
                }
                answers.add(subject);
            }
            if (!missing.isEmpty()) asker.requestPermissions(missing.toArray(new String[0]), 42);
            return Observable.concat(answers);
        });
    }

    private RxPermissionsFragment asker() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /**
     * Not retained, unlike the library's fragment, so pending subjects are lost if the activity is
     * recreated.
     */
    public static class RxPermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
