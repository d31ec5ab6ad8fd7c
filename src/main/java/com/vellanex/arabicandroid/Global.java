package com.vellanex.arabicandroid;

import java.util.ArrayList;
import java.util.List;

import com.vellanex.arabicandroid.language.ParseLangauageXml;

/**
 * State shared by every screen. Lists that callers add to, clear or read are created here; the
 * defaults keep every login and purchase gate in force.
 */
public class Global {

	public static int howtousevideo = 0;

	public static ArrayList<XmlParserNew.ServerLink> serverlinkfirstsubject = new ArrayList<XmlParserNew.ServerLink>();
	public static ArrayList<XmlParserNew.ServerLink> serverlink = new ArrayList<XmlParserNew.ServerLink>();

	/** Channel catalog: the roots, each with its channels and their subjects. */
	public static List<RootBean> rootarray = new ArrayList<RootBean>();
	public static int rootid = 0;
	public static int channelid = 0;
	/** 0-based index of the subject in its channel. */
	public static int appid = 0;

	public static WindowXmlParse winobj;
	public static boolean Language = false;
	public static boolean updatexml = false;
	public static boolean university = false;
	public static boolean myuniversity = false;
	public static List<SubjectBean> myuniversitylist = new ArrayList<SubjectBean>();
	public static boolean refreshmoule = false;
	public static boolean comboornot = false;

	/** Content comes from the downloaded files (true), not from the app's assets. */
	public static boolean serversideornot = true;
	/** When true, signed-in users get every subject without a purchase. */
	public static boolean mainsubject = false;
	/** "google" shows rating and uses the store's billing screen. */
	public static String market = "google";

	public static String categoryname = "";
	public static String type = "";
	public static int clickid = 0;
	public static int submilstoneid = 0;
	public static boolean searchclick = false;
	public static int senddata = 0;
	public static int stackflag = 0;
	public static int flag = 0;

	public static ArrayList<SearchBean> GlobalSearchList = new ArrayList<SearchBean>();
	public static GlobalSearchAdapter dataAdapter;
	public static int searchflag = 0;
	public static boolean isGlobalSearchShowing = false;
	public static int flagForStopHandler = 0;
	public static int flagForStopHandlerLB = 0;

	public static ArrayList<ParseLangauageXml.WritingVocabPharse> listparseobj = new ArrayList<ParseLangauageXml.WritingVocabPharse>();
	public static ArrayList<ParseLangauageXml.Topic> topiclist = new ArrayList<ParseLangauageXml.Topic>();
	public static ArrayList<ParseLangauageXml.VocabPharseQuiz> listQuizObj = new ArrayList<ParseLangauageXml.VocabPharseQuiz>();
}
