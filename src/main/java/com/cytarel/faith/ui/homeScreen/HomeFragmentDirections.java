/*
 * Builds the navigation directions that lead away from the home screen, plus one that leads back
 * to it from the inbox. Static factories return either an ActionOnlyNavDirections, which carries
 * only an action id, or one of four nested builders that collect arguments. Each builder stores
 * the values given to its chained setters in a private map keyed by argument name. getArguments
 * copies those values into a fresh Bundle and supplies a default for each argument that was never
 * set. The navigation library reads getActionId and getArguments, while equals and hashCode
 * compare the map contents and the action id.
 */
package com.cytarel.faith.ui.homeScreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class HomeFragmentDirections {

    /**
     * The private constructor leaves only the static factories as the way to use this class.
     */
    private HomeFragmentDirections() {}

    /**
     * Returns a builder with nothing set, so its Bundle holds showId 0 and source "home" until the
     * setters are chained on.
     */
    public static ActionHomeFragmentToShowdetailsFragment actionHomeFragmentToShowdetailsFragment() {
        return new ActionHomeFragmentToShowdetailsFragment();
    }

    /**
     * This factory's action id points toward the home screen rather than away from it; like the
     * other argument-free factories, its directions carry no arguments.
     */
    public static NavDirections actionCheckInboxToHomeFragment() {
        return new ActionOnlyNavDirections(R.id.action_checkInbox_to_homeFragment);
    }

    /**
     * key is the only argument that must be given up front; a null key throws
     * IllegalArgumentException from the builder's constructor before any directions exist.
     */
    public static ActionHomeFragmentToCategoryViewFragment actionHomeFragmentToCategoryViewFragment(@NonNull String key) {
        return new ActionHomeFragmentToCategoryViewFragment(key);
    }

    public static ActionHomeFragmentToVideoPlayerFragment actionHomeFragmentToVideoPlayerFragment() {
        return new ActionHomeFragmentToVideoPlayerFragment();
    }

    /**
     * The argument-free factories below differ only in the action id they wrap, and each call
     * builds a new object.
     */
    public static NavDirections actionHomeFragmentToChannelLivePlayerFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_channelLivePlayerFragment);
    }

    public static NavDirections actionHomeFragmentToChannelLiveEventPlayerFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_channelLiveEventPlayerFragment);
    }

    public static NavDirections actionHomeFragmentToShowUpcomingEventFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_showUpcomingEventFragment);
    }

    public static NavDirections actionHomeFragmentToShowNewsDetailsFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_showNewsDetailsFragment);
    }

    public static NavDirections actionHomeFragmentToPodcastPlayerFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_podcastPlayerFragment);
    }

    public static NavDirections actionHomeFragmentToLiveFragment2() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_liveFragment2);
    }
    public static NavDirections actionHomeFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_loginFragment);
    }public static NavDirections actionHomeFragmentToMultipleLiveFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_multipleLiveFragment);
    }
    public static NavDirections actionHomeFragmentToMagazineFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_magazineFragment);
    }
    public static NavDirections actionHomeFragmentToPodcastFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_podcastFragment);
    }

    /**
     * Returns a shorts builder whose Bundle holds an empty shortsId unless setShortsId is called.
     */
    public static ActionHomeFragmentToShortsFragment actionHomeFragmentToShortsFragment() {
        return new ActionHomeFragmentToShortsFragment();
    }

    /**
     * Directions to the show-details screen with two optional arguments; each setter returns this
     * so calls can be chained before navigating.
     */
    public static class ActionHomeFragmentToShowdetailsFragment implements NavDirections {
        /**
         * Holds only the arguments a setter was called for. A missing key means the default
         * applies in getArguments and counts as unset in equals, hashCode and toString.
         */
        private final HashMap arguments = new HashMap();

        private ActionHomeFragmentToShowdetailsFragment() {
        }

        /**
         * The value is boxed to Integer, which getArguments later casts back; calling the setter
         * again replaces the earlier value under the same key.
         */
        public ActionHomeFragmentToShowdetailsFragment setShowId(int showId) {
            this.arguments.put("showId", Integer.valueOf(showId));
            return this;
        }

        public ActionHomeFragmentToShowdetailsFragment setSource(@NonNull String source) {
            // The @NonNull annotation does not stop null at runtime, so this check does. As a
            // result, a source entry in the map is never null.
            if (source == null) {
                throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("source", source);
                return this;
            }
        }

        @Nullable
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes to the returned Bundle never reach
            // the builder's map.
            Bundle args = new Bundle();
            if (this.arguments.containsKey("showId")) {
                args.putInt("showId", ((Integer) this.arguments.get("showId")).intValue());
            } else {
                // Without setShowId the destination still receives an int, here 0.
                args.putInt("showId", 0);
            }

            if (this.arguments.containsKey("source")) {
                args.putString("source", (String) this.arguments.get("source"));
            } else {
                // The fallback source is the literal "home" when the caller did not name one.
                args.putString("source", "home");
            }

            return args;
        }

        public int getActionId() {
            return R.id.action_homeFragment_to_showdetailsFragment;
        }

        /**
         * Reads the map, not the defaults. Call it only after setShowId, because unboxing needs
         * the entry to be present.
         */
        public int getShowId() {
            return ((Integer) this.arguments.get("showId")).intValue();
        }

        @NonNull
        public String getSource() {
            // Returns null until setSource is called; the "home" default exists only in the Bundle
            // from getArguments.
            return (String) this.arguments.get("source");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HomeFragmentDirections.ActionHomeFragmentToShowdetailsFragment that = (HomeFragmentDirections.ActionHomeFragmentToShowdetailsFragment)object;
                // Presence is compared before value. A builder that set showId to 0 is therefore
                // not equal to one that left it unset, even though both yield showId 0 in their
                // Bundles.
                if (this.arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
                    return false;
                } else if (this.arguments.containsKey("showId") && this.getShowId() != that.getShowId()) {
                    return false;
                } else if (this.arguments.containsKey("source") != that.arguments.containsKey("source")) {
                    return false;
                } else if (this.getSource() != null) {
                    if (!this.getSource().equals(that.getSource())) {
                        return false;
                    }
                } else if (that.getSource() != null) {
                    return false;
                }

                // Every instance of this class returns the same action id, so this check passes
                // for any two instances.
                if (this.getActionId() != that.getActionId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            byte result = 1;
            // Example: showId 7 and no source gives 31*1+7=38, then 38*31+0=1178, then 1178*31
            // plus the action id. An unset showId adds 0, just like a showId of 0.
            int result1 = 31 * result + (this.arguments.containsKey("showId") ? this.getShowId() : 0);
            result1 = 31 * result1 + (this.getSource() != null ? this.getSource().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        public String toString() {
            // showId is read straight from the map, so an unset value prints as null instead of
            // throwing on unboxing.
            return "ActionHomeFragmentToShowdetailsFragment(actionId=" + this.getActionId() + "){showId=" + this.arguments.get("showId") + ", source=" + this.getSource() + "}";
        }
    }

    /**
     * Directions to the category view. Here key is mandatory and categoryTitle is optional.
     */
    public static class ActionHomeFragmentToCategoryViewFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here guarantees the map holds a non-null key for the builder's whole
         * life.
         */
        private ActionHomeFragmentToCategoryViewFragment(@NonNull String key) {
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("key", key);
            }
        }

        /**
         * Replaces the key given to the factory, with the same null check.
         */
        public HomeFragmentDirections.ActionHomeFragmentToCategoryViewFragment setKey(@NonNull String key) {
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("key", key);
                return this;
            }
        }

        public HomeFragmentDirections.ActionHomeFragmentToCategoryViewFragment setCategoryTitle(@NonNull String categoryTitle) {
            if (categoryTitle == null) {
                throw new IllegalArgumentException("Argument \"categoryTitle\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("categoryTitle", categoryTitle);
                return this;
            }
        }

        @Nullable
        public Bundle getArguments() {
            Bundle args = new Bundle();
            // The constructor always stores key, so in practice this branch always copies it.
            if (this.arguments.containsKey("key")) {
                args.putString("key", (String)this.arguments.get("key"));
            }

            if (this.arguments.containsKey("categoryTitle")) {
                args.putString("categoryTitle", (String)this.arguments.get("categoryTitle"));
            } else {
                // A title that was never set becomes an empty string in the Bundle.
                args.putString("categoryTitle", "");
            }

            return args;
        }

        public int getActionId() {
            return R.id.action_homeFragment_to_categoryViewFragment;
        }

        @NonNull
        public String getKey() {
            return (String)this.arguments.get("key");
        }

        @NonNull
        public String getCategoryTitle() {
            // Returns null until setCategoryTitle is called; the empty-string default is applied
            // only in getArguments.
            return (String)this.arguments.get("categoryTitle");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HomeFragmentDirections.ActionHomeFragmentToCategoryViewFragment that = (HomeFragmentDirections.ActionHomeFragmentToCategoryViewFragment)object;
                // The constructor always sets key, so this presence check only matters against a
                // key-less map. The value check after it does the real comparison.
                if (this.arguments.containsKey("key") != that.arguments.containsKey("key")) {
                    return false;
                } else {
                    if (this.getKey() != null) {
                        if (!this.getKey().equals(that.getKey())) {
                            return false;
                        }
                    } else if (that.getKey() != null) {
                        return false;
                    }

                    // The title follows the same rule as key: presence must match first, and then
                    // the values must be equal.
                    if (this.arguments.containsKey("categoryTitle") != that.arguments.containsKey("categoryTitle")) {
                        return false;
                    } else if (this.getCategoryTitle() != null) {
                        if (!this.getCategoryTitle().equals(that.getCategoryTitle())) {
                            return false;
                        }
                    } else if (that.getCategoryTitle() != null) {
                        return false;
                    }

                    if (this.getActionId() != that.getActionId()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            byte result = 1;
            // The hash uses the values rather than presence, so builders that equals tells apart
            // by presence alone still share a hash, which is allowed.
            int result1 = 31 * result + (this.getKey() != null ? this.getKey().hashCode() : 0);
            result1 = 31 * result1 + (this.getCategoryTitle() != null ? this.getCategoryTitle().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        public String toString() {
            return "ActionHomeFragmentToCategoryViewFragment(actionId=" + this.getActionId() + "){key=" + this.getKey() + ", categoryTitle=" + this.getCategoryTitle() + "}";
        }
    }

    /**
     * Directions to the video player with five optional arguments, each given its own default in
     * getArguments.
     */
    public static class ActionHomeFragmentToVideoPlayerFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHomeFragmentToVideoPlayerFragment() {
        }

        public ActionHomeFragmentToVideoPlayerFragment setVideoId(int videoId) {
            // videoId is autoboxed to Integer here, matching the cast in getArguments and
            // getVideoId.
            this.arguments.put("videoId", videoId);
            return this;
        }

        public ActionHomeFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
            if (videoTitle == null) {
                throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("videoTitle", videoTitle);
                return this;
            }
        }

        /**
         * Unlike the show-details builder, showId here is a String, and its default is the string
         * "0" rather than the int 0.
         */
        public ActionHomeFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
            if (showId == null) {
                throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("showId", showId);
                return this;
            }
        }

        /**
         * The flag is autoboxed to Boolean, which getArguments and getIsThisPlaylist unbox again.
         */
        public ActionHomeFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
            this.arguments.put("isThisPlaylist", isThisPlaylist);
            return this;
        }

        public ActionHomeFragmentToVideoPlayerFragment setPageContext(@NonNull String pageContext) {
            if (pageContext == null) {
                throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("pageContext", pageContext);
                return this;
            }
        }

        /**
         * Every argument is written to the Bundle whether or not it was set, so the destination
         * always finds all five keys.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle args = new Bundle();
            if (this.arguments.containsKey("videoId")) {
                args.putInt("videoId", ((Integer) this.arguments.get("videoId")).intValue());
            } else {
                args.putInt("videoId", 0);
            }

            if (this.arguments.containsKey("videoTitle")) {
                args.putString("videoTitle", (String) this.arguments.get("videoTitle"));
            } else {
                // The default title is a single space, not an empty string.
                args.putString("videoTitle", " ");
            }

            if (this.arguments.containsKey("showId")) {
                args.putString("showId", (String) this.arguments.get("showId"));
            } else {
                // The default show id is the text "0", consistent with showId being stored as a
                // String.
                args.putString("showId", "0");
            }

            if (this.arguments.containsKey("isThisPlaylist")) {
                args.putBoolean("isThisPlaylist", ((Boolean) this.arguments.get("isThisPlaylist")).booleanValue());
            } else {
                args.putBoolean("isThisPlaylist", false);
            }

            if (this.arguments.containsKey("pageContext")) {
                args.putString("pageContext", (String) this.arguments.get("pageContext"));
            } else {
                // Without setPageContext, the destination receives the literal "Default".
                args.putString("pageContext", "Default");
            }

            return args;
        }

        public int getActionId() {
            return R.id.action_homeFragment_to_videoPlayerFragment;
        }

        /**
         * Unboxes the stored Integer, so call it only after setVideoId.
         */
        public int getVideoId() {
            return ((Integer) this.arguments.get("videoId")).intValue();
        }

        @NonNull
        public String getVideoTitle() {
            return (String) this.arguments.get("videoTitle");
        }

        @NonNull
        public String getShowId() {
            return (String) this.arguments.get("showId");
        }

        /**
         * Unboxes the stored Boolean, so call it only after setIsThisPlaylist.
         */
        public boolean getIsThisPlaylist() {
            return ((Boolean) this.arguments.get("isThisPlaylist")).booleanValue();
        }

        @NonNull
        public String getPageContext() {
            return (String) this.arguments.get("pageContext");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HomeFragmentDirections.ActionHomeFragmentToVideoPlayerFragment that = (HomeFragmentDirections.ActionHomeFragmentToVideoPlayerFragment)object;
                // As in the other builders, an unset videoId and an explicit 0 are unequal, even
                // though getArguments turns both into 0.
                if (this.arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                    return false;
                } else if (this.arguments.containsKey("videoId") && this.getVideoId() != that.getVideoId()) {
                    return false;
                } else if (this.arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
                    return false;
                } else if (this.getVideoTitle() != null) {
                    if (!this.getVideoTitle().equals(that.getVideoTitle())) {
                        return false;
                    }
                } else if (that.getVideoTitle() != null) {
                    return false;
                }

                // The setters never store null strings, so after the presence checks, a null
                // getter result on both sides means the argument was never set.
                if (this.arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
                    return false;
                } else if (this.getShowId() != null) {
                    if (!this.getShowId().equals(that.getShowId())) {
                        return false;
                    }
                } else if (that.getShowId() != null) {
                    return false;
                }

                // Presence of the flag is compared first. The values are unboxed only when it is
                // present, which avoids reading a missing entry.
                if (this.arguments.containsKey("isThisPlaylist") != that.arguments.containsKey("isThisPlaylist")) {
                    return false;
                } else if (this.arguments.containsKey("isThisPlaylist") && this.getIsThisPlaylist() != that.getIsThisPlaylist()) {
                    return false;
                } else if (this.arguments.containsKey("pageContext") != that.arguments.containsKey("pageContext")) {
                    return false;
                } else if (this.getPageContext() != null) {
                    if (!this.getPageContext().equals(that.getPageContext())) {
                        return false;
                    }
                } else if (that.getPageContext() != null) {
                    return false;
                }

                if (this.getActionId() != that.getActionId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            byte result = 1;
            // An unset videoId adds 0 to the hash, the same as a videoId of 0.
            int result1 = 31 * result + (this.arguments.containsKey("videoId") ? this.getVideoId() : 0);
            result1 = 31 * result1 + (this.getVideoTitle() != null ? this.getVideoTitle().hashCode() : 0);
            result1 = 31 * result1 + (this.getShowId() != null ? this.getShowId().hashCode() : 0);
            // The flag adds 1 only when it is set and true. Unset and false both add 0, even
            // though equals tells them apart.
            result1 = 31 * result1 + (this.arguments.containsKey("isThisPlaylist") && this.getIsThisPlaylist() ? 1 : 0);
            result1 = 31 * result1 + (this.getPageContext() != null ? this.getPageContext().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        public String toString() {
            // videoId and isThisPlaylist are read from the map rather than through their getters,
            // so unset values print as null instead of throwing.
            return "ActionHomeFragmentToVideoPlayerFragment(actionId=" + this.getActionId() + "){videoId=" + this.arguments.get("videoId") + ", videoTitle=" + this.getVideoTitle() + ", showId=" + this.getShowId() + ", isThisPlaylist=" + this.arguments.get("isThisPlaylist") + ", pageContext=" + this.getPageContext() + "}";
        }
    }

    /**
     * Directions to the shorts screen with a single optional string argument.
     */
    public static class ActionHomeFragmentToShortsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHomeFragmentToShortsFragment() {
        }

        /**
         * Null is rejected so that any shortsId stored in the map is a real string.
         */
        public ActionHomeFragmentToShortsFragment setShortsId(@NonNull String shortsId) {
            if (shortsId == null) {
                throw new IllegalArgumentException("Argument \"shortsId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("shortsId", shortsId);
                return this;
            }
        }

        @NonNull
        public Bundle getArguments() {
            Bundle args = new Bundle();
            if (this.arguments.containsKey("shortsId")) {
                args.putString("shortsId", (String) this.arguments.get("shortsId"));
            } else {
                // An unset shortsId reaches the destination as an empty string.
                args.putString("shortsId", "");
            }

            return args;
        }

        public int getActionId() {
            return R.id.action_homeFragment_to_shortsFragment;
        }

        @NonNull
        public String getShortsId() {
            // Returns null until setShortsId is called; the empty default appears only in the
            // Bundle.
            return (String) this.arguments.get("shortsId");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HomeFragmentDirections.ActionHomeFragmentToShortsFragment that = (HomeFragmentDirections.ActionHomeFragmentToShortsFragment)object;
                // An explicit empty shortsId is not equal to an unset one, although both give the
                // same Bundle.
                if (this.arguments.containsKey("shortsId") != that.arguments.containsKey("shortsId")) {
                    return false;
                } else if (this.getShortsId() != null) {
                    if (!this.getShortsId().equals(that.getShortsId())) {
                        return false;
                    }
                } else if (that.getShortsId() != null) {
                    return false;
                }

                if (this.getActionId() != that.getActionId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            byte result = 1;
            // Example: shortsId "" hashes to 0, so the result is 31*1+0=31, then 31*31 plus the
            // action id. An unset shortsId gives the same number.
            int result1 = 31 * result + (this.getShortsId() != null ? this.getShortsId().hashCode() : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        public String toString() {
            return "ActionHomeFragmentToShortsFragment(actionId=" + this.getActionId() + "){shortsId=" + this.getShortsId() + "}";
        }
    }
}
