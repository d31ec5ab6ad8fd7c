/*
 * Reads a course layout XML file from disk into a tree of App, Chepter and task objects kept in
 * appobj. ParseXML walks the document top-down. Each app element under the root becomes an App,
 * and each chepter element under that becomes a Chepter with six flags and six lists, filled from
 * its video, quiz, tutorial, flashcard, writer and knowthestandard children. The static helpers
 * children, text, bool and number do every lookup; they match only direct children by name,
 * ignoring case, and turn absent or malformed values into "", false or 0. children and text are
 * package-visible, and XmlParserNew reuses them.
 */
package com.vellanex.arabicandroid;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import android.content.Context;
import android.util.Log;

/**
 * Parses a subject's windows_category.xml (windows_category_l.xml for a language course): modules
 * (app), their chapters (chepter) and each chapter's tasks. Element names follow the getters.
 */
public class WindowXmlParse {

	/**
	 * Replaced by a new list on every ParseXML call, so a caller still holding the old list keeps
	 * the earlier file's modules.
	 */
	public List<App> appobj = new ArrayList<App>();

	public WindowXmlParse(Context context) {
	}

	public void ParseXML(String path) {
		// Resetting first means a failed parse never mixes an earlier file's modules with this
		// one. An App is added only once it is fully built, so after an exception the list holds
		// only the modules completed before it.
		appobj = new ArrayList<App>();
		try {
			InputStream in = new FileInputStream(path);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
			// Only direct children of the root count. For example,
			// <root><group><app/></group></root> yields no modules.
			for (Element app : children(doc.getDocumentElement(), "app")) {
				App a = new App();
				a.apptitle = text(app, "apptitle");
				a.appimagename = text(app, "appimagename");
				for (Element ch : children(app, "chepter")) {
					Chepter c = new Chepter();
					c.subtitle = text(ch, "subtitle");
					c.subimageview = text(ch, "subimageview");
					// Each flag is true only when its trimmed text equals "true" in any case. A
					// missing element, or text such as "yes" or "1", gives false. The flags are
					// set independently of whether the matching lists end up empty.
					c.videobool = bool(ch, "videobool");
					c.quizbool = bool(ch, "quizbool");
					c.tutorialbool = bool(ch, "tutorialbool");
					c.cardbool = bool(ch, "cardbool");
					c.drawbool = bool(ch, "drawbool");
					c.knowstatnderdbool = bool(ch, "knowstatnderdbool");
					for (Element e : children(ch, "video")) {
						Video v = new Video();
						// Videos read their id from taskid, while the other task kinds read taksid
						// in task(); a file must spell each one exactly as read here.
						v.orderno = number(e, "orderno");
						v.taskid = number(e, "taskid");
						v.streamingvideo = text(e, "streamingvideo");
						v.hdvideo = text(e, "hdvideo");
						v.sdvideo = text(e, "sdvideo");
						v.mobilevideo = text(e, "mobilevideo");
						v.httpvideo = text(e, "httpvideo");
						v.ismandatory = bool(e, "ismandatory");
						c.videolist.add(v);
					}
					for (Element e : children(ch, "quiz")) {
						Quiz q = new Quiz();
						// Fills the shared orderno, taksid and ismandatory fields before the field
						// that belongs only to this kind.
						task(q, e);
						q.quizhtmlview = text(e, "quizhtmlview");
						c.quizlist.add(q);
					}
					for (Element e : children(ch, "tutorial")) {
						Tutorial t = new Tutorial();
						task(t, e);
						t.tutorialhtmlview = text(e, "tutorialhtmlview");
						c.tutoriallist.add(t);
					}
					for (Element e : children(ch, "flashcard")) {
						Flashcard f = new Flashcard();
						task(f, e);
						f.flashcardhtmlview = text(e, "flashcardhtmlview");
						c.flashcardlist.add(f);
					}
					for (Element e : children(ch, "writer")) {
						Writer w = new Writer();
						task(w, e);
						w.writerview = text(e, "writerview");
						c.writerlist.add(w);
					}
					for (Element e : children(ch, "knowthestandard")) {
						Knowthestandard k = new Knowthestandard();
						task(k, e);
						// Knowthestandard inherits tutorialhtmlview from Tutorial, and its element
						// is named tutorialhtmlview as well.
						k.tutorialhtmlview = text(e, "tutorialhtmlview");
						c.knowthestandardlist.add(k);
					}
					a.chepterlist.add(c);
				}
				appobj.add(a);
			}
		} catch (Exception e) {
			// Every exception is caught, including a missing file and malformed XML. The caller
			// only sees the result through what appobj holds afterwards.
			Log.e("WindowXmlParse", "Can't parse " + path, e);
		}
	}

	/**
	 * Checks only the parent's immediate child nodes and skips text and comment nodes. The name
	 * test ignores case, so "Chepter" and "CHEPTER" both match "chepter". Document order is kept,
	 * and the result is an empty list rather than null when nothing matches.
	 */
	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(name)) {
				list.add((Element) node);
			}
		}
		return list;
	}

	static String text(Element parent, String name) {
		List<Element> list = children(parent, name);
		// Takes the first matching child only. getTextContent joins the text of all its
		// descendants, and trim drops the surrounding whitespace, so <subtitle> Numbers
		// </subtitle> gives "Numbers". An absent element gives "".
		return list.isEmpty() ? "" : list.get(0).getTextContent().trim();
	}

	private static boolean bool(Element parent, String name) {
		return text(parent, name).equalsIgnoreCase("true");
	}

	/**
	 * An absent, empty, non-numeric or out-of-range value all give 0, so 0 cannot be told apart
	 * from a real zero. For example, " 7 " is trimmed by text() and parses to 7, while "7a" gives
	 * 0.
	 */
	private static int number(Element parent, String name) {
		try {
			return Integer.parseInt(text(parent, name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void task(Task task, Element e) {
		task.orderno = number(e, "orderno");
		task.taksid = number(e, "taksid");
		task.ismandatory = bool(e, "ismandatory");
	}

	/**
	 * Inner, non-static classes, so every instance belongs to the enclosing parser that ParseXML
	 * creates them from. Their fields are package-private and are written only by the parsing
	 * code.
	 */
	public class App {
		String apptitle;
		String appimagename;
		List<Chepter> chepterlist = new ArrayList<Chepter>();

		public String getApptitle() {
			return apptitle;
		}

		public String getAppimagename() {
			return appimagename;
		}

		public List<Chepter> getChepterlist() {
			return chepterlist;
		}
	}

	public class Chepter {
		String subtitle;
		String subimageview;
		boolean videobool, quizbool, tutorialbool, cardbool, drawbool, knowstatnderdbool;
		List<Video> videolist = new ArrayList<Video>();
		List<Quiz> quizlist = new ArrayList<Quiz>();
		List<Tutorial> tutoriallist = new ArrayList<Tutorial>();
		List<Flashcard> flashcardlist = new ArrayList<Flashcard>();
		List<Writer> writerlist = new ArrayList<Writer>();
		List<Knowthestandard> knowthestandardlist = new ArrayList<Knowthestandard>();

		public String getSubtitle() {
			return subtitle;
		}

		public String getSubimageview() {
			return subimageview;
		}

		public boolean isVideobool() {
			return videobool;
		}

		public boolean isQuizbool() {
			return quizbool;
		}

		public boolean isTutorialbool() {
			return tutorialbool;
		}

		public boolean isCardbool() {
			return cardbool;
		}

		public boolean isDrawbool() {
			return drawbool;
		}

		public boolean isKnowstatnderdbool() {
			return knowstatnderdbool;
		}

		public List<Video> getVideolist() {
			return videolist;
		}

		public List<Quiz> getQuizlist() {
			return quizlist;
		}

		public List<Tutorial> getTutoriallist() {
			return tutoriallist;
		}

		public List<Flashcard> getFlashcardlist() {
			return flashcardlist;
		}

		public List<Writer> getWriterlist() {
			return writerlist;
		}

		public List<Knowthestandard> getKnowthestandardlist() {
			return knowthestandardlist;
		}
	}

	/** What every task kind but the video has: its slot, its id (spelled taksid) and whether it counts. */
	public class Task {
		int orderno;
		int taksid;
		boolean ismandatory;

		public int getOrderno() {
			return orderno;
		}

		public int getTaksid() {
			return taksid;
		}

		public boolean isIsmandatory() {
			return ismandatory;
		}
	}

	/**
	 * Video does not extend Task; it has its own taskid field and its own set of video links.
	 */
	public class Video {
		int orderno;
		int taskid;
		String streamingvideo, hdvideo, sdvideo, mobilevideo, httpvideo;
		boolean ismandatory;

		public int getOrderno() {
			return orderno;
		}

		public int getTaskid() {
			return taskid;
		}

		public String getStreamingvideo() {
			return streamingvideo;
		}

		public String getHdvideo() {
			return hdvideo;
		}

		public String getSdvideo() {
			return sdvideo;
		}

		public String getMobilevideo() {
			return mobilevideo;
		}

		public String getHttpvideo() {
			return httpvideo;
		}

		public boolean isIsmandatory() {
			return ismandatory;
		}
	}

	public class Quiz extends Task {
		String quizhtmlview;

		public String getQuizhtmlview() {
			return quizhtmlview;
		}
	}

	public class Tutorial extends Task {
		String tutorialhtmlview;

		public String getTutorialhtmlview() {
			return tutorialhtmlview;
		}
	}

	public class Flashcard extends Task {
		String flashcardhtmlview;

		public String getFlashcardhtmlview() {
			return flashcardhtmlview;
		}
	}

	public class Writer extends Task {
		String writerview;

		public String getWriterview() {
			return writerview;
		}
	}

	/** Shown by the tutorial screen, like a tutorial. */
	public class Knowthestandard extends Tutorial {
	}
}
