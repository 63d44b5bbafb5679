/*
 * Builds the NavDirections for the calendar-to-video-player action. A factory returns an action
 * whose Bundle starts filled with fixed values, and setVideoId overwrites one of them. Navigation
 * then reads a copy of that Bundle together with the action id.
 */
package com.cytarel.faith.ui.calendarviewscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

/**
 * The calendar's action to the video player (navigation_file.xml); unset arguments take the
 * graph's defaults.
 */
public class CalendarViewFragmentDirections {
  private CalendarViewFragmentDirections() {
  }

  @NonNull
  public static ActionCalendarViewFragmentToVideoPlayerFragment actionCalendarViewFragmentToVideoPlayerFragment() {
    return new ActionCalendarViewFragmentToVideoPlayerFragment();
  }

  public static class ActionCalendarViewFragmentToVideoPlayerFragment implements NavDirections {
    private final Bundle arguments = new Bundle();

    /**
     * Every argument is put here, so getArguments always carries all five keys even when only
     * videoId is set, e.g. videoTitle stays " ".
     */
    private ActionCalendarViewFragmentToVideoPlayerFragment() {
      arguments.putInt("videoId", 0);
      arguments.putString("videoTitle", " ");
      arguments.putString("showId", "0");
      arguments.putBoolean("isThisPlaylist", false);
      arguments.putString("pageContext", "Default");
    }

    @NonNull
    public ActionCalendarViewFragmentToVideoPlayerFragment setVideoId(int videoId) {
      arguments.putInt("videoId", videoId);
      return this;
    }

    public int getVideoId() {
      return arguments.getInt("videoId");
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A copy is returned, so changes made by the receiver never reach this action's stored
      // arguments.
      return new Bundle(arguments);
    }

    @Override
    public int getActionId() {
      return R.id.action_calendarViewFragment_to_videoPlayerFragment;
    }
  }
}
