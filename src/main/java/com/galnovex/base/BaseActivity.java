/*
 * Gives every screen one lifecycle and a set of shared helpers. onCreate inflates the subclass
 * layout and binds its views. It registers with EventBus only when a Subscribe method is found on
 * the class chain, then hands over to onInit; onDestroy undoes the registration and the binding.
 * Screens are opened by ARouter path, optionally with a one-entry Bundle from bundleForPair. Image
 * selection is shared with BaseFragment: selectImage records the requester and launches the camera
 * route or the system picker. onActivityResult then turns the answer into a file path and delivers
 * it to that fragment or to this activity.
 */
package com.galnovex.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from getLayoutRes(), binds the views, registers with EventBus when the class has
 * {@link Subscribe} methods, then calls onInit. Screens are started by their ARouter path.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The route of the camera screen; it returns the JPEG's path under EXTRA_PATH.
     */
    public static final String CAMERA_PATH = "/cert/camera";
    /**
     * Extra key under which the camera screen's result intent carries the file path;
     * onActivityResult reads it only for REQ_CAMERA.
     */
    public static final String EXTRA_PATH = "PATH";
    /**
     * Request codes that let onActivityResult tell a camera result from a picker result; any other
     * code yields no path, and nothing is delivered.
     */
    private static final int REQ_CAMERA = 0x7701;
    private static final int REQ_PICK = 0x7702;

    /**
     * Set in onCreate and unbound in onDestroy, so onDestroy relies on onCreate having run.
     */
    private Unbinder unbinder;
    /**
     * Bound to the main looper, so post() runs its runnable on the UI thread whichever thread
     * calls it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The fragment that asked for an image, or null when this activity asked.
     */
    private BaseFragment imageRequester;

    /**
     * Read once, from onCreate through setContentView, which ToolbarActivity overrides to wrap the
     * layout.
     */
    protected abstract int getLayoutRes();

    /**
     * Runs last in onCreate, after views are bound and the EventBus registration is made, so
     * subclasses can use their bound fields here and already receive events.
     */
    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        unbinder = ButterKnife.bind(this);
        // EventBus throws when asked to register an object with no Subscribe methods, so
        // registration is skipped for such screens.
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        onInit(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the conditional registration in onCreate, because unregistering an object that
        // was never registered is not wanted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroy();
    }

    static boolean hasSubscriber(Object target) {
        // Walks from the runtime class upward and stops at the first class whose name starts with
        // "android.", which includes the support classes. For a subclass of BaseActivity it checks
        // the subclass and BaseActivity, then stops at AppCompatActivity. Declared methods of any
        // visibility count, and the first annotated one ends the search. BaseFragment uses the
        // same check.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public View getContentView() {
        // Child 0 of the content frame is whatever setContentView installed; under ToolbarActivity
        // this is the LinearLayout wrapper, not the subclass layout.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public View getRootView() {
        return getWindow().getDecorView();
    }

    public void startActivity(String path) {
        startActivity(path, null);
    }

    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(this);
    }

    public void startActivityForResult(String path, int requestCode) {
        startActivityForResult(path, null, requestCode);
    }

    public void startActivityForResult(String path, Bundle bundle, int requestCode) {
        // The result of a route started this way comes back to onActivityResult with the same
        // requestCode.
        ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
    }

    public Bundle bundleForPair(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Also works while the screen is stopped, e.g. for an answer that comes while it is away.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // Plain commit, so it must be called before the activity saves its state, unlike
        // addFragment.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Runs next only with a usable parameter; a null or empty one closes the screen.
     */
    public void checkParamError(Object param, Runnable next) {
        // Only a String is checked for emptiness; any other type just has to be non-null. For
        // example, "" closes the screen while Integer 0 runs next.
        if (param == null || (param instanceof String && TextUtils.isEmpty((String) param))) {
            showToast("参数错误");
            // The screen closes after the toast, and next is not run.
            finish();
        } else {
            next.run();
        }
    }

    public void showAlertDialog(String msg, String positive, String negative, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the user must press a button. The listener is attached only to the
        // positive button; the negative one just dismisses.
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton(positive, listener).setNegativeButton(negative, null).show();
    }

    /**
     * Returned so the caller can dismiss it when its request ends, since WaitingDialog cannot be
     * cancelled by the user.
     */
    public WaitingDialog showWaitingDialog() {
        WaitingDialog dialog = new WaitingDialog(this);
        dialog.show();
        return dialog;
    }

    /**
     * Asks whether to take a photo or pick a stored image; the chosen file's path reaches
     * onImageSelected.
     */
    public void selectImage() {
        selectImage(null);
    }

    void selectImage(BaseFragment requester) {
        // Set before the chooser opens; null means this activity asked, and onActivityResult reads
        // it to route the path.
        imageRequester = requester;
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the photo entry, which opens the camera route. Anything else opens the
                // system picker limited to image MIME types.
                if (which == 0) {
                    startActivityForResult(CAMERA_PATH, REQ_CAMERA);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK);
                }
            }
        }).show();
    }

    protected void onImageSelected(List<String> paths) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result delivers nothing to either requester.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (requestCode == REQ_CAMERA) {
            path = data.getStringExtra(EXTRA_PATH);
        } else if (requestCode == REQ_PICK) {
            // The picked content URI is copied into the cache so that receivers always get a plain
            // file path.
            path = copyToCache(data.getData());
        }
        if (path != null) {
            // Always a single-element list, whether the path came from the camera or the picker.
            List<String> paths = Collections.singletonList(path);
            if (imageRequester != null) {
                imageRequester.onImageSelected(paths);
            } else {
                onImageSelected(paths);
            }
        }
    }

    private String copyToCache(Uri uri) {
        // The name is made unique by a millisecond timestamp and always ends in ".jpg", whatever
        // the source type.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, also when the copy fails midway.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }
}
