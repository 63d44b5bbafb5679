/*
 * Binds the fragment_community_profile layout, whose root is a SwipeRefreshLayout, to twenty-three
 * public view fields. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and pass it to bind. bind searches below the root for twenty-two of those
 * views by id in a fixed order, and takes swipeRefreshLayout from the root itself by a cast. If
 * any search comes back empty the block is left at once and a NullPointerException names the
 * missing id. Otherwise it returns a holder whose fields never change.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCommunityProfileBinding implements ViewBinding {
    /**
     * Same object as swipeRefreshLayout; both come from casting the view passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Typed as plain View, so whatever view carries this id satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final Button followButton;

    @NonNull
    public final TextView followerCount;

    /**
     * A ConstraintLayout looked up separately from followerCount; both must exist, each under its
     * own id.
     */
    @NonNull
    public final ConstraintLayout followerLayout;

    @NonNull
    public final TextView followingCount;

    @NonNull
    public final ConstraintLayout followingLayout;

    /**
     * CircleImageView is imported from a third-party library; the view found under imageProfile
     * must be of that type or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imageProfile;

    /**
     * Distinct from progressBar: the two fields are bound to different ids,
     * R.id.loadMoreProgressBar and R.id.progressBar.
     */
    @NonNull
    public final ProgressBar loadMoreProgressBar;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView noPostsIcon;

    @NonNull
    public final ConstraintLayout noPostsLayout;

    @NonNull
    public final TextView noPostsText;

    @NonNull
    public final TextView postTitle;

    @NonNull
    public final LinearLayout profileContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerUserPosts;

    /**
     * Not found by id: findChildViewById searches only below the view it is given, so the root can
     * never be returned by it, and bind fills this field from the root by a cast instead.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textFollower;

    @NonNull
    public final TextView textFollowing;

    @NonNull
    public final TextView textUsername;

    /**
     * Private, so only bind creates instances, and only after every lookup succeeded; rootView and
     * swipeRefreshLayout receive the same reference.
     */
    private FragmentCommunityProfileBinding(@NonNull SwipeRefreshLayout rootView,
                                            @NonNull ImageView backButton, @NonNull View divider1,
                                            @NonNull View divider2, @NonNull Button followButton,
                                            @NonNull TextView followerCount,
                                            @NonNull ConstraintLayout followerLayout,
                                            @NonNull TextView followingCount,
                                            @NonNull ConstraintLayout followingLayout,
                                            @NonNull CircleImageView imageProfile,
                                            @NonNull ProgressBar loadMoreProgressBar,
                                            @NonNull ImageView moreButton,
                                            @NonNull NestedScrollView nestedScrollView,
                                            @NonNull ImageView noPostsIcon,
                                            @NonNull ConstraintLayout noPostsLayout,
                                            @NonNull TextView noPostsText,
                                            @NonNull TextView postTitle,
                                            @NonNull LinearLayout profileContainer,
                                            @NonNull ProgressBar progressBar,
                                            @NonNull RecyclerView recyclerUserPosts,
                                            @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                            @NonNull TextView textFollower,
                                            @NonNull TextView textFollowing,
                                            @NonNull TextView textUsername) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.followButton = followButton;
        this.followerCount = followerCount;
        this.followerLayout = followerLayout;
        this.followingCount = followingCount;
        this.followingLayout = followingLayout;
        this.imageProfile = imageProfile;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.moreButton = moreButton;
        this.nestedScrollView = nestedScrollView;
        this.noPostsIcon = noPostsIcon;
        this.noPostsLayout = noPostsLayout;
        this.noPostsText = noPostsText;
        this.postTitle = postTitle;
        this.profileContainer = profileContainer;
        this.progressBar = progressBar;
        this.recyclerUserPosts = recyclerUserPosts;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textFollower = textFollower;
        this.textFollowing = textFollowing;
        this.textUsername = textUsername;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot stays false so inflate returns the SwipeRefreshLayout root that bind
        // expects; returning the parent would hand bind a view whose cast to SwipeRefreshLayout
        // fails unless the parent is one.
        View root = inflater.inflate(R.layout.fragment_community_profile, parent, false);
        // Requires a non-null parent when attachToParent is true; addView on null throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityProfileBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break out of this labeled block leaves it
        // holding the first id that was not found; the fixed order decides which id is reported
        // when several are missing.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.followButton;
            Button followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.followerCount;
            TextView followerCount = ViewBindings.findChildViewById(rootView, id);
            if (followerCount == null) {
                break missingId;
            }

            id = R.id.followerLayout;
            ConstraintLayout followerLayout = ViewBindings.findChildViewById(rootView, id);
            if (followerLayout == null) {
                break missingId;
            }

            id = R.id.followingCount;
            TextView followingCount = ViewBindings.findChildViewById(rootView, id);
            if (followingCount == null) {
                break missingId;
            }

            id = R.id.followingLayout;
            ConstraintLayout followingLayout = ViewBindings.findChildViewById(rootView, id);
            if (followingLayout == null) {
                break missingId;
            }

            id = R.id.imageProfile;
            CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }

            id = R.id.loadMoreProgressBar;
            ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreProgressBar == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // Found like any other descendant; bind does not check where it sits in the hierarchy,
            // only that a view with this id exists.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.noPostsIcon;
            ImageView noPostsIcon = ViewBindings.findChildViewById(rootView, id);
            if (noPostsIcon == null) {
                break missingId;
            }

            id = R.id.noPostsLayout;
            ConstraintLayout noPostsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noPostsLayout == null) {
                break missingId;
            }

            id = R.id.noPostsText;
            TextView noPostsText = ViewBindings.findChildViewById(rootView, id);
            if (noPostsText == null) {
                break missingId;
            }

            id = R.id.postTitle;
            TextView postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }

            id = R.id.profileContainer;
            LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerUserPosts;
            // Last id looked up before the root cast; a failure here reports recyclerUserPosts
            // even if later ids are also missing.
            RecyclerView recyclerUserPosts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerUserPosts == null) {
                break missingId;
            }

            // The root view itself is the swipe refresh layout
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // The three text lookups from here run after the root cast, so a root that is not a
            // SwipeRefreshLayout fails with ClassCastException before they are tried.
            id = R.id.textFollower;
            TextView textFollower = ViewBindings.findChildViewById(rootView, id);
            if (textFollower == null) {
                break missingId;
            }

            id = R.id.textFollowing;
            TextView textFollowing = ViewBindings.findChildViewById(rootView, id);
            if (textFollowing == null) {
                break missingId;
            }

            id = R.id.textUsername;
            TextView textUsername = ViewBindings.findChildViewById(rootView, id);
            if (textUsername == null) {
                break missingId;
            }

            // Reached only with all twenty-two lookups done; rootView is cast again here, and the
            // same reference fills both rootView and swipeRefreshLayout.
            return new FragmentCommunityProfileBinding((SwipeRefreshLayout) rootView, backButton,
                    divider1, divider2, followButton, followerCount, followerLayout, followingCount,
                    followingLayout, imageProfile, loadMoreProgressBar, moreButton, nestedScrollView,
                    noPostsIcon, noPostsLayout, noPostsText, postTitle, profileContainer,
                    progressBar, recyclerUserPosts, swipeRefreshLayout, textFollower, textFollowing,
                    textUsername);
        }
        // Example: if followerCount is missing, the search stops right after followButton
        // succeeds, id holds R.id.followerCount, and the message ends with a name such as
        // com.cytarel.faith:id/followerCount.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
