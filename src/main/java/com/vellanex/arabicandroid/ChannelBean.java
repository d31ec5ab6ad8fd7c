/*
 * Holds one channel's title, its image name and its subjects. The subject list is created empty
 * and has no setter, so callers add subjects to the list that getSubjectlist returns.
 */
package com.vellanex.arabicandroid;

import java.util.ArrayList;
import java.util.List;

/** One channel of the catalog and its subjects. */
public class ChannelBean {

	private String channelTitle;
	private String channelimage;
	private List<SubjectBean> subjectlist = new ArrayList<SubjectBean>();

	public String getChannelTitle() {
		return channelTitle;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public String getChannelimage() {
		return channelimage;
	}

	public void setChannelimage(String channelimage) {
		this.channelimage = channelimage;
	}

	public List<SubjectBean> getSubjectlist() {
		return subjectlist;
	}
}
