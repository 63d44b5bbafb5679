/*
 * Binds the fragment_donation layout's RelativeLayout root and four descendants, three
 * RelativeLayouts and a WebView, to typed fields. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and pass it to bind. bind looks up each id in a fixed
 * order and returns the holder only when all four are found.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class FragmentDonationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContainerForImage;

    @NonNull
    public final RelativeLayout rlMainContainer;

    @NonNull
    public final RelativeLayout rlWebView;

    @NonNull
    public final WebView wvDonation;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private FragmentDonationBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout rlContainerForImage,
                                    @NonNull RelativeLayout rlMainContainer,
                                    @NonNull RelativeLayout rlWebView, @NonNull WebView wvDonation) {
        this.rootView = rootView;
        this.rlContainerForImage = rlContainerForImage;
        this.rlMainContainer = rlMainContainer;
        this.rlWebView = rlWebView;
        this.wvDonation = wvDonation;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root instead of the parent, which bind
        // needs; attaching is done by hand just after.
        View root = inflater.inflate(R.layout.fragment_donation, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDonationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it naming the
        // first missing view.
        missingId: {
            id = R.id.rl_container_for_image;
            RelativeLayout rlContainerForImage = ViewBindings.findChildViewById(rootView, id);
            if (rlContainerForImage == null) {
                break missingId;
            }

            id = R.id.rl_main_container;
            RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlMainContainer == null) {
                break missingId;
            }

            id = R.id.rl_web_view;
            RelativeLayout rlWebView = ViewBindings.findChildViewById(rootView, id);
            if (rlWebView == null) {
                break missingId;
            }

            id = R.id.wv_donation;
            WebView wvDonation = ViewBindings.findChildViewById(rootView, id);
            if (wvDonation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentDonationBinding((RelativeLayout) rootView, rlContainerForImage,
                    rlMainContainer, rlWebView, wvDonation);
        }
        // Example: with only wvDonation absent, the first three lookups succeed and the message
        // ends with a name such as com.cytarel.faith:id/wv_donation.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
