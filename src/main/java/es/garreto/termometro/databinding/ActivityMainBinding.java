/*
 * Holds typed references to the settings button, progress bar and web view of the main screen, so
 * callers avoid repeated lookups. Either inflate overload builds the view tree from the
 * activity_main layout and hands it to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when all three are found. getRoot returns the top-level FrameLayout for
 * the activity to use as its content.
 */
package es.garreto.termometro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.garreto.termometro.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageButton btnSettings;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final WebView webView;

    private ActivityMainBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageButton btnSettings,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView    = rootView;
        this.btnSettings = btnSettings;
        this.progressBar = progressBar;
        this.webView     = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than the parent, so
        // bind gets the layout's own top view; attachment is done separately, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps out of this labelled block with id still holding the id not
        // found; if progressBar is absent, id equals R.id.progressBar when the message is built.
        missingId:
        {
            id = R.id.btnSettings;
            ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) break missingId;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ActivityMainBinding((FrameLayout) rootView, btnSettings, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
