/*
 * Holds one program entry for the multiple live channel guide by extending the library's
 * BaseProgramModel with a title, live link, schedule text, ids, position fields and two other int
 * values. The constructor passes start and end times to the base class. The private fields
 * declared here are written only through their own plain setters, with no checks, so an unset int
 * reads 0 and an unset String reads null.
 */
package com.cytarel.faith.ui.multiple_live_channel.model;

import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseProgramModel;

public class ProgramModel extends BaseProgramModel {

    private int avs;
    private int colorTitle;

    public int getRowPosition() {
        return rowPosition;
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }

    private int rowPosition;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    private int channelId;
    private String live_link;
    private int programID;

    public String getTimeSchedule() {
        return timeSchedule;
    }

    public void setTimeSchedule(String timeSchedule) {
        this.timeSchedule = timeSchedule;
    }

    private String timeSchedule;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    /**
     * Start and end times go through the base class setters, so they are read from
     * BaseProgramModel rather than from fields declared here; title, ids, positions and schedule
     * text still need their setters afterwards.
     */
    public ProgramModel(long startUtcTimeMillis, long endUtcTimeMillis, String live_link) {
        super();
        setStartTime(startUtcTimeMillis);
        setEndTime(endUtcTimeMillis);
        setLive_link1(live_link);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getLive_link() {
        return live_link;
    }

    public void setLive_link(String live_link) {
        this.live_link = live_link;
    }

    public int getColorTitle() {
        return colorTitle;
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
    }

    public int getProgramID() {
        return programID;
    }

    public void setProgramID(int programID) {
        this.programID = programID;
    }

    public int getAvs() {
        return avs;
    }

    public void setAvs(int avs) {
        this.avs = avs;
    }
}
