/*
 * Maps 24 layouts to their binding classes, and maps binding variable ids back to their names. A
 * caller passes a layout resource id and the root view. A static table first turns that id into a
 * dense local number from 1 to 24. A switch on that number then checks the root view's tag against
 * the one string expected for that layout and builds the matching binding. Two nested holder
 * classes keep the tag-to-layout map and the variable-id-to-name table, both filled once in static
 * blocks and only read by the methods here. Because all state is static and filled during class
 * initialization, the methods need no call order among themselves.
 */
package com.cytarel.faith;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.databinding.ActivityChannelLiveEventBindingImpl;
import com.cytarel.faith.databinding.DialogScheduleDetailsBindingImpl;
import com.cytarel.faith.databinding.FragmentCalendarViewBindingImpl;
import com.cytarel.faith.databinding.FragmentHomeBindingImpl;
import com.cytarel.faith.databinding.FragmentShortsBindingImpl;
import com.cytarel.faith.databinding.FragmentShowMetaDetailsBindingImpl;
import com.cytarel.faith.databinding.FragmentShowdetailsBindingImpl;
import com.cytarel.faith.databinding.FragmentTrailerPlayerBindingImpl;
import com.cytarel.faith.databinding.FragmentUpcomingDetailsBindingImpl;
import com.cytarel.faith.databinding.FragmentVideoPlayerBindingImpl;
import com.cytarel.faith.databinding.ItemCastHorizontalBindingImpl;
import com.cytarel.faith.databinding.ItemCastVerticalBindingImpl;
import com.cytarel.faith.databinding.ItemCrewHorizontalBindingImpl;
import com.cytarel.faith.databinding.ItemCrewVerticalBindingImpl;
import com.cytarel.faith.databinding.ItemMylistBindingImpl;
import com.cytarel.faith.databinding.ItemShortsBindingImpl;
import com.cytarel.faith.databinding.ItemSimilarShowHorizontalBindingImpl;
import com.cytarel.faith.databinding.ItemSimilarShowVerticalBindingImpl;
import com.cytarel.faith.databinding.ItemVideosHorizontalBindingImpl;
import com.cytarel.faith.databinding.ItemVideosVerticalBindingImpl;
import com.cytarel.faith.databinding.MultipleLiveFragmentBindingImpl;
import com.cytarel.faith.databinding.SeasonListBottomSheetBindingImpl;
import com.cytarel.faith.databinding.TopBannerBindingImpl;
import com.cytarel.faith.databinding.TopBannerPortraitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Returns null or 0 for layout ids or tags outside its tables instead of throwing. It throws only
 * when a known layout arrives with a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers for each layout. The switch in getDataBinder uses the bare numbers for cases 1
     * to 10 and these names for cases 11 to 24, so any renumbering must change the constant, the
     * static put and the case together.
     */
    private static final int LAYOUT_ACTIVITYCHANNELLIVEEVENT = 1;
    private static final int LAYOUT_DIALOGSCHEDULEDETAILS = 2;
    private static final int LAYOUT_FRAGMENTCALENDARVIEW = 3;
    private static final int LAYOUT_FRAGMENTHOME = 4;
    private static final int LAYOUT_FRAGMENTSHORTS = 5;
    /**
     * SHOWDETAILS is 7 and SHOWMETADETAILS is 6, which matches the static block:
     * fragment_show_meta_details sorts before fragment_showdetails there, because '_' comes before
     * 'd'.
     */
    private static final int LAYOUT_FRAGMENTSHOWDETAILS = 7;
    private static final int LAYOUT_FRAGMENTSHOWMETADETAILS = 6;
    private static final int LAYOUT_FRAGMENTTRAILERPLAYER = 8;
    private static final int LAYOUT_FRAGMENTUPCOMINGDETAILS = 9;
    private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 10;
    private static final int LAYOUT_ITEMCASTHORIZONTAL = 11;
    private static final int LAYOUT_ITEMCASTVERTICAL = 12;
    private static final int LAYOUT_ITEMCREWHORIZONTAL = 13;
    private static final int LAYOUT_ITEMCREWVERTICAL = 14;
    private static final int LAYOUT_ITEMMYLIST = 15;
    private static final int LAYOUT_ITEMSHORTS = 16;
    private static final int LAYOUT_ITEMSIMILARSHOWHORIZONTAL = 17;
    private static final int LAYOUT_ITEMSIMILARSHOWVERTICAL = 18;
    private static final int LAYOUT_ITEMVIDEOSHORIZONTAL = 19;
    private static final int LAYOUT_ITEMVIDEOSVERTICAL = 20;
    private static final int LAYOUT_MULTIPLELIVEFRAGMENT = 21;
    private static final int LAYOUT_SEASONLISTBOTTOMSHEET = 22;
    private static final int LAYOUT_TOPBANNER = 23;
    private static final int LAYOUT_TOPBANNERPORTRAIT = 24;
    /**
     * Keys are the app's R.layout ids and values are the local numbers 1 to 24. SparseIntArray.get
     * returns 0 for a missing key, so 0 is never used as a local number and callers treat any
     * value at or below 0 as unknown.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Runs once when the class is initialized, before any getDataBinder call can read the
        // table, and gives each of the 24 layouts a distinct number from 1 to 24.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_live_event, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_schedule_details, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_view, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shorts, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_meta_details, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showdetails, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trailer_player, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upcoming_details, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_horizontal, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_vertical, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crew_horizontal, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crew_vertical, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mylist, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shorts, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_show_horizontal, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_show_vertical, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_videos_horizontal, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_videos_vertical, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_live_fragment, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_list_bottom_sheet, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_banner, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_banner_portrait, 24);
    }

    /**
     * Builds the binding for a single-root layout. It returns null for a layout outside the table,
     * a new binding object on each call for a known layout, and throws for a known layout whose
     * tag is missing or wrong.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_home yields 4, and any id not in the table yields 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layout is not an error here: null is returned before the view's tag is even
        // read.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // For a known layout the root view's tag must be present. A null tag throws instead of
        // returning null, so it cannot be mistaken for an unknown layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string: the layout name with a "layout/" prefix and a
        // "_0" suffix. A tag from another layout, or any object that is not a String, fails equals
        // and reaches the IllegalArgumentException, whose message includes the tag received.
        switch (localizedLayoutId) {
            // Example: R.layout.activity_channel_live_event maps to 1, and a view tagged
            // layout/activity_channel_live_event_0 gets a new ActivityChannelLiveEventBindingImpl
            // built from that view and the given component.
            case 1:
                if ("layout/activity_channel_live_event_0".equals(tag)) {
                    return new ActivityChannelLiveEventBindingImpl(component, view);
                }
                // Throwing instead of returning null keeps a view whose tag does not match from
                // being wrapped in the wrong binding class.
                throw new IllegalArgumentException("The tag for activity_channel_live_event is invalid. Received: " + tag);
            case 2:
                if ("layout/dialog_schedule_details_0".equals(tag)) {
                    return new DialogScheduleDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_schedule_details is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_calendar_view_0".equals(tag)) {
                    return new FragmentCalendarViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_view is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_shorts_0".equals(tag)) {
                    return new FragmentShortsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shorts is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_show_meta_details_0".equals(tag)) {
                    return new FragmentShowMetaDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_show_meta_details is invalid. Received: " + tag);
            // This case expects fragment_showdetails_0, while case 6 expects
            // fragment_show_meta_details_0. The two tags differ only in the "_meta_" part, so a
            // swap between them fails with an exception rather than binding silently.
            case 7:
                if ("layout/fragment_showdetails_0".equals(tag)) {
                    return new FragmentShowdetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_showdetails is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_trailer_player_0".equals(tag)) {
                    return new FragmentTrailerPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trailer_player is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_upcoming_details_0".equals(tag)) {
                    return new FragmentUpcomingDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upcoming_details is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_video_player_0".equals(tag)) {
                    return new FragmentVideoPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
            // From here on the cases use the named constants. Their values, 11 to 24, equal the
            // numbers the static block stores, so these cases behave like the literal ones above.
            case LAYOUT_ITEMCASTHORIZONTAL /* 11 */:
                if ("layout/item_cast_horizontal_0".equals(tag)) {
                    return new ItemCastHorizontalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_horizontal is invalid. Received: " + tag);
            case LAYOUT_ITEMCASTVERTICAL /* 12 */:
                if ("layout/item_cast_vertical_0".equals(tag)) {
                    return new ItemCastVerticalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_vertical is invalid. Received: " + tag);
            case LAYOUT_ITEMCREWHORIZONTAL /* 13 */:
                if ("layout/item_crew_horizontal_0".equals(tag)) {
                    return new ItemCrewHorizontalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_crew_horizontal is invalid. Received: " + tag);
            case LAYOUT_ITEMCREWVERTICAL /* 14 */:
                if ("layout/item_crew_vertical_0".equals(tag)) {
                    return new ItemCrewVerticalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_crew_vertical is invalid. Received: " + tag);
            case LAYOUT_ITEMMYLIST /* 15 */:
                if ("layout/item_mylist_0".equals(tag)) {
                    return new ItemMylistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mylist is invalid. Received: " + tag);
            case LAYOUT_ITEMSHORTS /* 16 */:
                if ("layout/item_shorts_0".equals(tag)) {
                    return new ItemShortsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shorts is invalid. Received: " + tag);
            case LAYOUT_ITEMSIMILARSHOWHORIZONTAL /* 17 */:
                if ("layout/item_similar_show_horizontal_0".equals(tag)) {
                    return new ItemSimilarShowHorizontalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_show_horizontal is invalid. Received: " + tag);
            case LAYOUT_ITEMSIMILARSHOWVERTICAL /* 18 */:
                if ("layout/item_similar_show_vertical_0".equals(tag)) {
                    return new ItemSimilarShowVerticalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_show_vertical is invalid. Received: " + tag);
            case LAYOUT_ITEMVIDEOSHORIZONTAL /* 19 */:
                if ("layout/item_videos_horizontal_0".equals(tag)) {
                    return new ItemVideosHorizontalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_videos_horizontal is invalid. Received: " + tag);
            case LAYOUT_ITEMVIDEOSVERTICAL /* 20 */:
                if ("layout/item_videos_vertical_0".equals(tag)) {
                    return new ItemVideosVerticalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_videos_vertical is invalid. Received: " + tag);
            case LAYOUT_MULTIPLELIVEFRAGMENT /* 21 */:
                if ("layout/multiple_live_fragment_0".equals(tag)) {
                    return new MultipleLiveFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for multiple_live_fragment is invalid. Received: " + tag);
            case LAYOUT_SEASONLISTBOTTOMSHEET /* 22 */:
                if ("layout/season_list_bottom_sheet_0".equals(tag)) {
                    return new SeasonListBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for season_list_bottom_sheet is invalid. Received: " + tag);
            case LAYOUT_TOPBANNER /* 23 */:
                if ("layout/top_banner_0".equals(tag)) {
                    return new TopBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for top_banner is invalid. Received: " + tag);
            case LAYOUT_TOPBANNERPORTRAIT /* 24 */:
                if ("layout/top_banner_portrait_0".equals(tag)) {
                    return new TopBannerPortraitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for top_banner_portrait is invalid. Received: " + tag);
            // Reached only if the table held a positive number outside 1 to 24. The static block
            // stores none, so each of the 24 known layouts is handled by a case above.
            default:
                return null;
        }
    }

    /**
     * Multi-root variant that never returns a binding. It returns null for a null or empty array,
     * an unknown layout, or a first view that has a tag. It throws only when a known layout's
     * first view has no tag, and it looks at views[0] alone.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks short-circuit left to right, so views[0] is read only after the array is
        // known to be non-null and non-empty and the layout is known.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first root view carries no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a tag string to the app's layout resource id. Example:
     * "layout/top_banner_0" returns R.layout.top_banner, while a null tag or a tag outside the
     * table returns 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The null check comes before the map lookup. The assignment inside the condition lets one
        // get call serve as both the presence test and the value; since no null values are stored,
        // a null result means the tag is absent.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored layout id.
        return tmpVal.intValue();
    }

    /**
     * Returns the name of a binding variable id, using the same ids BR declares. For example, 3
     * gives "Shows" and 0 gives "_all", while ids outside 0 to 3 return null from SparseArray.get.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new one-element list on each call. It names the data binding library's base
     * adapters mapper as this mapper's only dependency.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class. Under Java's class initialization rules, its map is built on the first
     * getLayoutId call, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder compares against, and values are
         * R.layout ids. This map and the outer lookup table must list the same 24 layouts, or tag
         * lookups and id lookups will disagree.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(24);

        static {
            // Each R.layout value is boxed with Integer.valueOf; the int cast leaves the value
            // unchanged.
            sKeys.put("layout/activity_channel_live_event_0", Integer.valueOf((int) R.layout.activity_channel_live_event));
            sKeys.put("layout/dialog_schedule_details_0", Integer.valueOf((int) R.layout.dialog_schedule_details));
            sKeys.put("layout/fragment_calendar_view_0", Integer.valueOf((int) R.layout.fragment_calendar_view));
            sKeys.put("layout/fragment_home_0", Integer.valueOf((int) R.layout.fragment_home));
            sKeys.put("layout/fragment_shorts_0", Integer.valueOf((int) R.layout.fragment_shorts));
            sKeys.put("layout/fragment_show_meta_details_0", Integer.valueOf((int) R.layout.fragment_show_meta_details));
            sKeys.put("layout/fragment_showdetails_0", Integer.valueOf((int) R.layout.fragment_showdetails));
            sKeys.put("layout/fragment_trailer_player_0", Integer.valueOf((int) R.layout.fragment_trailer_player));
            sKeys.put("layout/fragment_upcoming_details_0", Integer.valueOf((int) R.layout.fragment_upcoming_details));
            sKeys.put("layout/fragment_video_player_0", Integer.valueOf((int) R.layout.fragment_video_player));
            sKeys.put("layout/item_cast_horizontal_0", Integer.valueOf((int) R.layout.item_cast_horizontal));
            sKeys.put("layout/item_cast_vertical_0", Integer.valueOf((int) R.layout.item_cast_vertical));
            sKeys.put("layout/item_crew_horizontal_0", Integer.valueOf((int) R.layout.item_crew_horizontal));
            sKeys.put("layout/item_crew_vertical_0", Integer.valueOf((int) R.layout.item_crew_vertical));
            sKeys.put("layout/item_mylist_0", Integer.valueOf((int) R.layout.item_mylist));
            sKeys.put("layout/item_shorts_0", Integer.valueOf((int) R.layout.item_shorts));
            sKeys.put("layout/item_similar_show_horizontal_0", Integer.valueOf((int) R.layout.item_similar_show_horizontal));
            sKeys.put("layout/item_similar_show_vertical_0", Integer.valueOf((int) R.layout.item_similar_show_vertical));
            sKeys.put("layout/item_videos_horizontal_0", Integer.valueOf((int) R.layout.item_videos_horizontal));
            sKeys.put("layout/item_videos_vertical_0", Integer.valueOf((int) R.layout.item_videos_vertical));
            sKeys.put("layout/multiple_live_fragment_0", Integer.valueOf((int) R.layout.multiple_live_fragment));
            sKeys.put("layout/season_list_bottom_sheet_0", Integer.valueOf((int) R.layout.season_list_bottom_sheet));
            sKeys.put("layout/top_banner_0", Integer.valueOf((int) R.layout.top_banner));
            sKeys.put("layout/top_banner_portrait_0", Integer.valueOf((int) R.layout.top_banner_portrait));
        }
    }

    /**
     * Holder for variable names, initialized on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Indexed by the variable ids 0 to 3.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(1, "HomeListShow");
            sKeys.put(2, "ShortsVideo");
            sKeys.put(3, "Shows");
            // "_all" is put last but has id 0. SparseArray keeps its keys sorted, so the order of
            // the puts does not affect lookups.
            sKeys.put(0, "_all");
        }
    }
}
