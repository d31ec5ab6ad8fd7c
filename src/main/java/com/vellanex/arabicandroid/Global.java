package com.vellanex.arabicandroid;

import java.util.ArrayList;

/**
 * State shared by every screen. Lists that callers add to, clear or read are created here.
 */
public class Global {

	public static int howtousevideo = 0;

	public static ArrayList<XmlParserNew.ServerLink> serverlinkfirstsubject = new ArrayList<XmlParserNew.ServerLink>();
	public static ArrayList<XmlParserNew.ServerLink> serverlink = new ArrayList<XmlParserNew.ServerLink>();
}
