package com.vellanex.arabicandroid;

import java.util.ArrayList;
import java.util.List;

/** One root of the channel catalog. */
public class RootBean {

	private List<ChannelBean> rootchannelBeans = new ArrayList<ChannelBean>();

	public List<ChannelBean> getRootchannelBeans() {
		return rootchannelBeans;
	}
}
