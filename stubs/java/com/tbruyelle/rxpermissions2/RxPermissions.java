// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions and reports, as an Observable, whether all were granted.
 * Subscribe on the main thread; the answer is also emitted on the main thread.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;
    private RequestFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits true (then completes) when every permission is granted, asking the user for the
     * missing ones first; emits false when any of them is refused.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    requestFragment().ask(permissions, emitter);
                }
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        if (fragment == null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    /**
     * Headless fragment that sends the system permission requests and receives their results.
     * Requests made before it is attached are sent once it is created.
     */
    public static class RequestFragment extends Fragment {

        private final List<Request> waiting = new ArrayList<>();
        private final SparseArray<Request> asked = new SparseArray<>();
        private int nextRequestCode = 1;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            Request request = new Request(permissions, emitter);
            if (isAdded()) {
                send(request);
            } else {
                waiting.add(request);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (Request request : waiting) {
                send(request);
            }
            waiting.clear();
        }

        private void send(Request request) {
            // Fragment request codes must fit in 16 bits.
            int code = nextRequestCode;
            nextRequestCode = nextRequestCode == 0xffff ? 1 : nextRequestCode + 1;
            asked.put(code, request);
            requestPermissions(request.permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Request request = asked.get(requestCode);
            if (request == null) {
                return;
            }
            asked.remove(requestCode);
            // An empty result means the request was interrupted: count it as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!request.emitter.isDisposed()) {
                request.emitter.onNext(granted);
                request.emitter.onComplete();
            }
        }
    }

    private static final class Request {
        final String[] permissions;
        final ObservableEmitter<Boolean> emitter;

        Request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            this.permissions = permissions;
            this.emitter = emitter;
        }
    }
}
