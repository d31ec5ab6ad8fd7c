/*
 * Turns two server answers into shared state on Global. A JSON object of content links becomes one
 * ServerLink, placed in both Global.serverlinkfirstsubject and Global.serverlink. A channel
 * catalog XML fetched from a URL becomes a list of RootBean, each holding ChannelBean entries and
 * their SubjectBean items, which is assigned to Global.rootarray. The XML walk reuses
 * WindowXmlParse.children and text, so it matches direct children by case-insensitive name and
 * reads absent values as "". Parse errors propagate to the caller and leave the earlier Global
 * values in place.
 */
package com.vellanex.arabicandroid;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import android.content.Context;

/**
 * Reads what the web service answers into the app's model.
 */
public class XmlParserNew {

	public XmlParserNew() {
	}

	public XmlParserNew(Context context) {
	}

	/**
	 * Reads the server links of an /aws/path answer into Global.serverlinkfirstsubject and
	 * Global.serverlink, which both start from the same request.
	 */
	public void getServerLinkjson(String jsonString) throws JSONException {
		// Malformed text throws here, before either Global list is touched, so the previous links
		// stay in place.
		JSONObject json = new JSONObject(jsonString);
		ServerLink link = new ServerLink();
		// The null fallback makes a missing key come back as null rather than "", so callers of
		// the getters must allow for null.
		link.setTutorialpath(json.optString("tutorialpath", null));
		link.setQuizpath(json.optString("quizpath", null));
		link.setTilespath(json.optString("tilespath", null));
		link.setXmlpath(json.optString("xmlpath", null));
		link.setVersion(json.optString("version", null));
		link.setSound(json.optString("sound", null));
		link.setImage(json.optString("image", null));
		link.setFlashcardpath(json.optString("flashcardpath", null));
		link.setChannelimage(json.optString("channelimage", null));
		link.setChannelxml(json.optString("channelxml", null));
		// The same ServerLink object goes into both lists, so a setter called through one list
		// changes what the other sees. Each list ends with exactly one element, at index 0.
		Global.serverlinkfirstsubject.clear();
		Global.serverlinkfirstsubject.add(link);
		Global.serverlink.clear();
		Global.serverlink.add(link);
	}

	/** Reads the channel catalog at url into Global.rootarray. */
	public void getChannelXml(String url) throws Exception {
		// Network and parse failures throw out of this method. They happen before Global.rootarray
		// is assigned, so the earlier catalog survives them.
		InputStream in = new URL(url).openStream();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		in.close();
		// The catalog is built in a local list and published in a single assignment, so
		// Global.rootarray never holds a half-filled catalog.
		List<RootBean> roots = new ArrayList<RootBean>();
		for (Element root : WindowXmlParse.children(doc.getDocumentElement(), "root")) {
			RootBean rootBean = new RootBean();
			for (Element channel : WindowXmlParse.children(root, "channel")) {
				ChannelBean channelBean = new ChannelBean();
				channelBean.setChannelTitle(WindowXmlParse.text(channel, "channeltitle"));
				channelBean.setChannelimage(WindowXmlParse.text(channel, "channelimage"));
				for (Element subject : WindowXmlParse.children(channel, "subject")) {
					SubjectBean subjectBean = new SubjectBean();
					subjectBean.setSubjectname(WindowXmlParse.text(subject, "subjectname"));
					subjectBean.setSubjectkey(WindowXmlParse.text(subject, "subjectkey"));
					subjectBean.setImagename(WindowXmlParse.text(subject, "imagename"));
					subjectBean.setUniquefolderid(WindowXmlParse.text(subject, "uniquefolderid"));
					// Subjects are appended in document order, so an index into getSubjectlist
					// follows their order in the XML.
					channelBean.getSubjectlist().add(subjectBean);
				}
				rootBean.getRootchannelBeans().add(channelBean);
			}
			roots.add(rootBean);
		}
		Global.rootarray = roots;
	}

	/** Host and path, without scheme or trailing slash, of each kind of content. */
	public class ServerLink {
		private String tutorialpath;
		private String quizpath;
		private String tilespath;
		private String xmlpath;
		private String version;
		private String sound;
		private String image;
		private String flashcardpath;
		private String channelimage;
		private String channelxml;

		public String getTutorialpath() {
			return tutorialpath;
		}

		public void setTutorialpath(String tutorialpath) {
			this.tutorialpath = tutorialpath;
		}

		public String getQuizpath() {
			return quizpath;
		}

		public void setQuizpath(String quizpath) {
			this.quizpath = quizpath;
		}

		public String getTilespath() {
			return tilespath;
		}

		public void setTilespath(String tilespath) {
			this.tilespath = tilespath;
		}

		public String getXmlpath() {
			return xmlpath;
		}

		public void setXmlpath(String xmlpath) {
			this.xmlpath = xmlpath;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getSound() {
			return sound;
		}

		public void setSound(String sound) {
			this.sound = sound;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getFlashcardpath() {
			return flashcardpath;
		}

		public void setFlashcardpath(String flashcardpath) {
			this.flashcardpath = flashcardpath;
		}

		public String getChannelimage() {
			return channelimage;
		}

		public void setChannelimage(String channelimage) {
			this.channelimage = channelimage;
		}

		public String getChannelxml() {
			return channelxml;
		}

		public void setChannelxml(String channelxml) {
			this.channelxml = channelxml;
		}
	}
}
