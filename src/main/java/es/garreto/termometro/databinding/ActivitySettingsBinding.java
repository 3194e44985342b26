/*
 * Holds typed references to the settings screen's views: the first-launch banner with its title
 * and description texts, the server URL field, the save, cancel and two quick-fill buttons, and a
 * subtitle text. Either inflate overload builds the view tree from the activity_settings layout
 * and passes it to bind. bind resolves all nine children by id before it constructs the holder.
 * getRoot exposes the ScrollView at the top of the tree for the activity to use as its content.
 * All fields are final and set once, so a holder stays tied to the view tree it was bound from.
 */
package es.garreto.termometro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.garreto.termometro.R;

public final class ActivitySettingsBinding implements ViewBinding {

    @NonNull private final ScrollView rootView;
    @NonNull public final LinearLayout bannerFirstLaunch;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnQuickFillLocal;
    @NonNull public final Button btnQuickFillPath;
    @NonNull public final Button btnSave;
    @NonNull public final EditText etServerUrl;
    @NonNull public final TextView tvBannerDesc;
    @NonNull public final TextView tvBannerTitle;
    @NonNull public final TextView tvSettingsSubtitle;

    private ActivitySettingsBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout bannerFirstLaunch,
            @NonNull Button btnCancel,
            @NonNull Button btnQuickFillLocal,
            @NonNull Button btnQuickFillPath,
            @NonNull Button btnSave,
            @NonNull EditText etServerUrl,
            @NonNull TextView tvBannerDesc,
            @NonNull TextView tvBannerTitle,
            @NonNull TextView tvSettingsSubtitle) {
        this.rootView            = rootView;
        this.bannerFirstLaunch   = bannerFirstLaunch;
        this.btnCancel           = btnCancel;
        this.btnQuickFillLocal   = btnQuickFillLocal;
        this.btnQuickFillPath    = btnQuickFillPath;
        this.btnSave             = btnSave;
        this.etServerUrl         = etServerUrl;
        this.tvBannerDesc        = tvBannerDesc;
        this.tvBannerTitle       = tvBannerTitle;
        this.tvSettingsSubtitle  = tvSettingsSubtitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut passes no parent and no attachment, so the inflater has no parent to take
        // layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept out of the inflater so that it returns the inflated root itself,
        // which is what bind needs; a true attachToParent therefore needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first null breaks out of the labelled block with
        // id left on the missing view; a layout lacking both btnCancel and btnSave reports only
        // btnCancel, because it is checked first.
        missingId:
        {
            id = R.id.bannerFirstLaunch;
            LinearLayout bannerFirstLaunch = ViewBindings.findChildViewById(rootView, id);
            if (bannerFirstLaunch == null) break missingId;

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;

            id = R.id.btnQuickFillLocal;
            Button btnQuickFillLocal = ViewBindings.findChildViewById(rootView, id);
            if (btnQuickFillLocal == null) break missingId;

            id = R.id.btnQuickFillPath;
            Button btnQuickFillPath = ViewBindings.findChildViewById(rootView, id);
            if (btnQuickFillPath == null) break missingId;

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missingId;

            id = R.id.etServerUrl;
            EditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (etServerUrl == null) break missingId;

            id = R.id.tvBannerDesc;
            TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerDesc == null) break missingId;

            id = R.id.tvBannerTitle;
            TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) break missingId;

            id = R.id.tvSettingsSubtitle;
            TextView tvSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsSubtitle == null) break missingId;

            // This is reached only after all nine lookups succeed; the cast fails with
            // ClassCastException if the root is not a ScrollView.
            return new ActivitySettingsBinding(
                    (ScrollView) rootView,
                    bannerFirstLaunch,
                    btnCancel,
                    btnQuickFillLocal,
                    btnQuickFillPath,
                    btnSave,
                    etServerUrl,
                    tvBannerDesc,
                    tvBannerTitle,
                    tvSettingsSubtitle);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
