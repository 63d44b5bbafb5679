/*
 * Builds navigation requests that leave the explore and search screens for other destinations,
 * each pairing an action id from R with a Bundle of arguments. Static factory methods are the only
 * way to get an instance, since every constructor is private. Destinations without arguments get a
 * plain ActionOnlyNavDirections holding just the id. Those with arguments get a nested class that
 * stores values in its own map through chained setters and turns them into a Bundle in
 * getArguments, filling a fixed default for each key left unset. The caller hands the result to
 * the navigation controller, which reads getActionId and getArguments.
 */
package com.cytarel.faith.ui.explore_filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class ExploreFragmentDirections {
    /**
     * Private so the class only holds static factories and nested types and is never instantiated.
     */
    private ExploreFragmentDirections() {
    }

    /**
     * The key is required here because getArguments has no default for it; a null key throws
     * IllegalArgumentException before any object is returned.
     */
    @NonNull
    public static ActionExploreFragmentToCategoryViewFragment actionExploreFragmentToCategoryViewFragment(@NonNull String key) {
        return new ActionExploreFragmentToCategoryViewFragment(key);
    }

    @NonNull
    public static ActionExploreFragmentToVideoPlayerFragment actionExploreFragmentToVideoPlayerFragment() {
        return new ActionExploreFragmentToVideoPlayerFragment();
    }

    @NonNull
    public static ActionExploreFragmentToShowDetailsFragment actionExploreFragmentToShowDetailsFragment(
    ) {
        return new ActionExploreFragmentToShowDetailsFragment();
    }

    /**
     * The returned object carries only the action id; its arguments Bundle holds no entries, so
     * the destination receives no values from this screen.
     */
    @NonNull
    public static NavDirections actionExploreFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_exploreFragment_to_loginFragment);
    }

    @NonNull
    public static NavDirections actionSearchtabLivePlayerFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_livePlayerFragment);
    }

    @NonNull
    public static NavDirections actionSearchtabMultilivefragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_multilivefragment);
    }

    @NonNull
    public static NavDirections actionSearchtabToShowUpcomingEventFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_to_showUpcomingEventFragment);
    }

    @NonNull
    public static NavDirections actionSearchtabToShowNewsDetailsFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_to_showNewsDetailsFragment);
    }

    @NonNull
    public static NavDirections actionSearchtabToPodcastPlayerFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_to_podcastPlayerFragment);
    }

    @NonNull
    public static NavDirections actionSearchtabToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_to_loginFragment);
    }

    /**
     * Same shape as the explore-to-show-details request, with its own class and action id. Because
     * equals compares classes, an instance from here never equals one from
     * actionExploreFragmentToShowDetailsFragment, even with identical arguments.
     */
    @NonNull
    public static ActionSearchtabToShowdetailsFragment actionSearchtabToShowdetailsFragment() {
        return new ActionSearchtabToShowdetailsFragment();
    }

    @NonNull
    public static NavDirections actionSearchtabToUpcomingEventFragment() {
        return new ActionOnlyNavDirections(R.id.action_searchtab_to_upcomingEventFragment);
    }

    @NonNull
    public static ActionSearchtabToShortsFragment actionSearchtabToShortsFragment() {
        return new ActionSearchtabToShortsFragment();
    }

    /**
     * Request for the category view, where key is set on creation and categoryTitle is optional.
     */
    public static class ActionExploreFragmentToCategoryViewFragment implements NavDirections {
        /**
         * Raw map from argument name to boxed value, written only by the constructor and setters.
         * A second put under the same name replaces the earlier value, so the last setter call
         * wins. Whether a name is present, not its value, decides if getArguments falls back to
         * the default.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionExploreFragmentToCategoryViewFragment(@NonNull String key) {
            // The annotation alone does not stop a null at run time, so this check throws
            // IllegalArgumentException naming the argument instead of storing null.
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key", key);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToCategoryViewFragment setKey(@NonNull String key) {
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key", key);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToCategoryViewFragment setCategoryTitle(
                @NonNull String categoryTitle) {
            if (categoryTitle == null) {
                throw new IllegalArgumentException("Argument \"categoryTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("categoryTitle", categoryTitle);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("key")) {
                String key = (String) arguments.get("key");
                __outBundle.putString("key", key);
            }
            if (arguments.containsKey("categoryTitle")) {
                String categoryTitle = (String) arguments.get("categoryTitle");
                __outBundle.putString("categoryTitle", categoryTitle);
            } else {
                __outBundle.putString("categoryTitle", "");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_exploreFragment_to_categoryViewFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getKey() {
            return (String) arguments.get("key");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCategoryTitle() {
            // Reads the map directly, so this returns null when setCategoryTitle was never called,
            // even though getArguments puts the default into the Bundle under the same name.
            return (String) arguments.get("categoryTitle");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionExploreFragmentToCategoryViewFragment that = (ActionExploreFragmentToCategoryViewFragment) object;
            // Presence is compared before value, so a key set on one side and absent on the other
            // makes the requests unequal.
            if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
                return false;
            }
            if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
                return false;
            }
            if (arguments.containsKey("categoryTitle") != that.arguments.containsKey("categoryTitle")) {
                return false;
            }
            if (getCategoryTitle() != null ? !getCategoryTitle().equals(that.getCategoryTitle()) : that.getCategoryTitle() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
            result = 31 * result + (getCategoryTitle() != null ? getCategoryTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionExploreFragmentToCategoryViewFragment(actionId=" + getActionId() + "){"
                    + "key=" + getKey()
                    + ", categoryTitle=" + getCategoryTitle()
                    + "}";
        }
    }

    /**
     * Request for the video player with five optional arguments, each with a default in
     * getArguments.
     */
    public static class ActionExploreFragmentToVideoPlayerFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionExploreFragmentToVideoPlayerFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToVideoPlayerFragment setVideoId(int videoId) {
            this.arguments.put("videoId", videoId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
            if (videoTitle == null) {
                throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("videoTitle", videoTitle);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
            if (showId == null) {
                throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("showId", showId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
            // Stored boxed as a Boolean. If this is never called, getIsThisPlaylist unboxes null
            // and throws NullPointerException.
            this.arguments.put("isThisPlaylist", isThisPlaylist);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToVideoPlayerFragment setPageContext(
                @NonNull String pageContext) {
            if (pageContext == null) {
                throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageContext", pageContext);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("videoId")) {
                int videoId = (int) arguments.get("videoId");
                __outBundle.putInt("videoId", videoId);
            } else {
                __outBundle.putInt("videoId", 0);
            }
            if (arguments.containsKey("videoTitle")) {
                String videoTitle = (String) arguments.get("videoTitle");
                __outBundle.putString("videoTitle", videoTitle);
            } else {
                __outBundle.putString("videoTitle", " ");
            }
            if (arguments.containsKey("showId")) {
                String showId = (String) arguments.get("showId");
                __outBundle.putString("showId", showId);
            } else {
                __outBundle.putString("showId", "0");
            }
            if (arguments.containsKey("isThisPlaylist")) {
                boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
                __outBundle.putBoolean("isThisPlaylist", isThisPlaylist);
            } else {
                __outBundle.putBoolean("isThisPlaylist", false);
            }
            if (arguments.containsKey("pageContext")) {
                String pageContext = (String) arguments.get("pageContext");
                __outBundle.putString("pageContext", pageContext);
            } else {
                __outBundle.putString("pageContext", "Default");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_exploreFragment_to_videoPlayerFragment;
        }

        @SuppressWarnings("unchecked")
        public int getVideoId() {
            // Casting a missing entry to int unboxes null, so this throws NullPointerException
            // unless setVideoId ran first; the Bundle default 0 is not used here.
            return (int) arguments.get("videoId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getVideoTitle() {
            return (String) arguments.get("videoTitle");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getShowId() {
            // Returns null if setShowId was never called, despite the annotation, because the "0"
            // default exists only in the Bundle.
            return (String) arguments.get("showId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsThisPlaylist() {
            return (boolean) arguments.get("isThisPlaylist");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPageContext() {
            return (String) arguments.get("pageContext");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionExploreFragmentToVideoPlayerFragment that = (ActionExploreFragmentToVideoPlayerFragment) object;
            if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                return false;
            }
            if (getVideoId() != that.getVideoId()) {
                return false;
            }
            if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
                return false;
            }
            if (getVideoTitle() != null ? !getVideoTitle().equals(that.getVideoTitle()) : that.getVideoTitle() != null) {
                return false;
            }
            if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
                return false;
            }
            if (getShowId() != null ? !getShowId().equals(that.getShowId()) : that.getShowId() != null) {
                return false;
            }
            if (arguments.containsKey("isThisPlaylist") != that.arguments.containsKey("isThisPlaylist")) {
                return false;
            }
            if (getIsThisPlaylist() != that.getIsThisPlaylist()) {
                return false;
            }
            if (arguments.containsKey("pageContext") != that.arguments.containsKey("pageContext")) {
                return false;
            }
            if (getPageContext() != null ? !getPageContext().equals(that.getPageContext()) : that.getPageContext() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getVideoId();
            result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
            result = 31 * result + (getShowId() != null ? getShowId().hashCode() : 0);
            result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
            result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionExploreFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
                    + "videoId=" + getVideoId()
                    + ", videoTitle=" + getVideoTitle()
                    + ", showId=" + getShowId()
                    + ", isThisPlaylist=" + getIsThisPlaylist()
                    + ", pageContext=" + getPageContext()
                    + "}";
        }
    }

    /**
     * Request for show details from explore, where showId is an int.
     */
    public static class ActionExploreFragmentToShowDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionExploreFragmentToShowDetailsFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToShowDetailsFragment setShowId(int showId) {
            this.arguments.put("showId", showId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionExploreFragmentToShowDetailsFragment setSource(@NonNull String source) {
            if (source == null) {
                throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("source", source);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("showId")) {
                int showId = (int) arguments.get("showId");
                __outBundle.putInt("showId", showId);
            } else {
                __outBundle.putInt("showId", 0);
            }
            if (arguments.containsKey("source")) {
                String source = (String) arguments.get("source");
                __outBundle.putString("source", source);
            } else {
                __outBundle.putString("source", "home");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_exploreFragment_to_showDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        public int getShowId() {
            // Throws NullPointerException unless setShowId was called, because the missing Integer
            // is unboxed.
            return (int) arguments.get("showId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSource() {
            // Returns null when setSource was never called.
            return (String) arguments.get("source");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionExploreFragmentToShowDetailsFragment that = (ActionExploreFragmentToShowDetailsFragment) object;
            if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
                return false;
            }
            if (getShowId() != that.getShowId()) {
                return false;
            }
            if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
                return false;
            }
            if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getShowId();
            result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionExploreFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
                    + "showId=" + getShowId()
                    + ", source=" + getSource()
                    + "}";
        }
    }

    /**
     * Has the same fields, defaults and preconditions as the explore show-details request, but a
     * different action id.
     */
    public static class ActionSearchtabToShowdetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionSearchtabToShowdetailsFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSearchtabToShowdetailsFragment setShowId(int showId) {
            this.arguments.put("showId", showId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSearchtabToShowdetailsFragment setSource(@NonNull String source) {
            if (source == null) {
                throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("source", source);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("showId")) {
                int showId = (int) arguments.get("showId");
                __outBundle.putInt("showId", showId);
            } else {
                __outBundle.putInt("showId", 0);
            }
            if (arguments.containsKey("source")) {
                String source = (String) arguments.get("source");
                __outBundle.putString("source", source);
            } else {
                __outBundle.putString("source", "home");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // This id is the only behavioral difference from the explore show-details request.
            return R.id.action_searchtab_to_showdetailsFragment;
        }

        @SuppressWarnings("unchecked")
        public int getShowId() {
            return (int) arguments.get("showId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSource() {
            return (String) arguments.get("source");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSearchtabToShowdetailsFragment that = (ActionSearchtabToShowdetailsFragment) object;
            if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
                return false;
            }
            if (getShowId() != that.getShowId()) {
                return false;
            }
            if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
                return false;
            }
            if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getShowId();
            result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchtabToShowdetailsFragment(actionId=" + getActionId() + "){"
                    + "showId=" + getShowId()
                    + ", source=" + getSource()
                    + "}";
        }
    }

    /**
     * Request for shorts with one optional String argument.
     */
    public static class ActionSearchtabToShortsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionSearchtabToShortsFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSearchtabToShortsFragment setShortsId(@NonNull String shortsId) {
            if (shortsId == null) {
                throw new IllegalArgumentException("Argument \"shortsId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("shortsId", shortsId);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // shortsId falls back to its default when unset, so the destination always finds the
            // name in the Bundle.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("shortsId")) {
                String shortsId = (String) arguments.get("shortsId");
                __outBundle.putString("shortsId", shortsId);
            } else {
                __outBundle.putString("shortsId", "");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_searchtab_to_shortsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getShortsId() {
            // Returns null when no id was set, because the default is applied only in
            // getArguments.
            return (String) arguments.get("shortsId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSearchtabToShortsFragment that = (ActionSearchtabToShortsFragment) object;
            if (arguments.containsKey("shortsId") != that.arguments.containsKey("shortsId")) {
                return false;
            }
            if (getShortsId() != null ? !getShortsId().equals(that.getShortsId()) : that.getShortsId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShortsId() != null ? getShortsId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchtabToShortsFragment(actionId=" + getActionId() + "){"
                    + "shortsId=" + getShortsId()
                    + "}";
        }
    }
}
