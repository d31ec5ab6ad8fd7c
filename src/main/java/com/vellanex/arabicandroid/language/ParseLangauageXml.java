/*
 * Parses phrase, topic and quiz XML into shared lists in Global. It reads the named file from
 * storage when Global.serversideornot is true and from the app assets otherwise. Each parse method
 * builds a DOM, walks the child elements of every record by tag name and copies their text into a
 * WritingVocabPharse, Topic or VocabPharseQuiz. A text element that is empty or fails to read is
 * stored as a single space, and a failed varient or optioncount as 0. Any other error, such as an
 * unreadable file or a non-numeric id, is printed and ends the parse, leaving the records added so
 * far.
 */
package com.vellanex.arabicandroid.language;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.vellanex.arabicandroid.Global;
import com.vellanex.arabicandroid.GlobalApplicationClass;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParseLangauageXml {

	Context ctx;
	/**
	 * Application object cast in the constructor; parseVisual_vocab_PhraseXml reads the selected
	 * topic tag id from it.
	 */
	GlobalApplicationClass gas;

	/**
	 * The application context must be a GlobalApplicationClass, otherwise the cast throws
	 * ClassCastException when the parser is created.
	 */
	public ParseLangauageXml(Context context) {
		this.ctx = context;
		gas = (GlobalApplicationClass) ctx.getApplicationContext();

	}

	/**
	 * Replaces Global.listparseobj with a new list and appends one WritingVocabPharse per phrase
	 * element, in document order. The argument is a file path when Global.serversideornot is true
	 * and an asset path otherwise.
	 */
	public void parseWriting_vocab_PhraseXml(String xmlname) {
		InputStream in = null;
		InputStream instr = null;
		Document dom = null;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		AssetManager assetManager = ctx.getAssets();

		try {

			// The list is replaced before parsing, so on failure callers see only the phrases read
			// before the error, or an empty list.
			Global.listparseobj = new ArrayList<WritingVocabPharse>();
			String filename = xmlname;
			// Downloaded files are read from storage, bundled ones from assets
			if (Global.serversideornot) {
				in = new FileInputStream(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(in);
			} else {
				instr = assetManager.open(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(instr);
			}

			Element docelement = dom.getDocumentElement();

			// getElementsByTagName matches phrase elements at any depth below the root, in
			// document order.
			NodeList nlist = docelement.getElementsByTagName("phrase");
			for (int i = 0; i < nlist.getLength(); i++) {
				WritingVocabPharse writingobj = new WritingVocabPharse();

				// Child nodes include whitespace text nodes named #text, which match none of the
				// tags below and are skipped.
				NodeList subitemlist = nlist.item(i).getChildNodes();
				for (int j = 0; j < subitemlist.getLength(); j++) {
					Node sublist = subitemlist.item(j);
					String subcheptername = sublist.getNodeName();

					// p_id has no inner try, so an empty or non-numeric p_id throws to the outer
					// catch. That stops the whole parse, and this phrase is not added.
					if (subcheptername.equalsIgnoreCase("p_id")) {

						int id = Integer.parseInt(sublist.getFirstChild()
								.getNodeValue());

						writingobj.setId(id);
					}

					if (subcheptername.equalsIgnoreCase("phr")) {
						// An empty element has no first child, so getFirstChild returns null and
						// the call throws; the catch stores a single space instead. Each text
						// field below repeats this pattern.
						try {
							String phrase = sublist.getFirstChild()
									.getNodeValue();
							writingobj.setPhrase(phrase);
						} catch (Exception e) {
							String phrase = " ";
							writingobj.setPhrase(phrase);
						}
					}
					if (subcheptername.equalsIgnoreCase("trans")) {
						try {
							String translate = sublist.getFirstChild()
									.getNodeValue();
							writingobj.setTranslate(translate);
						} catch (Exception e) {
							String translate = " ";
							writingobj.setTranslate(translate);
						}

					}

					if (subcheptername.equalsIgnoreCase("pron")) {
						try {
							String pronucation = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setPronucation(pronucation);
						} catch (Exception e) {

							String pronucation = " ";
							writingobj.setPronucation(pronucation);

						}

					}

					if (subcheptername.equalsIgnoreCase("sound1")) {

						try {

							String sound1 = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setSound1(sound1);
						} catch (Exception e) {

							String sound1 = " ";
							writingobj.setSound1(sound1);
						}

					}

					if (subcheptername.equalsIgnoreCase("sound2")) {
						try {
							String sound2 = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setSound2(sound2);
						} catch (Exception e) {
							String sound2 = " ";
							writingobj.setSound2(sound2);
						}

					}

					if (subcheptername.equalsIgnoreCase("image")) {
						try {
							String image = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setImage(image);
						} catch (Exception e) {
							String image = " ";
							writingobj.setImage(image);
						}

					}

					// The tag is sideimages, plural, while the field it fills is sideimage.
					if (subcheptername.equalsIgnoreCase("sideimages")) {
						try {

							String sideimage = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setSideimage(sideimage);
						} catch (Exception e) {

							String sideimage = " ";
							writingobj.setSideimage(sideimage);

						}

					}

					if (subcheptername.equalsIgnoreCase("mainimage")) {
						try {
							String mainimage = sublist.getFirstChild()
									.getNodeValue().toString();

							writingobj.setMainimage(mainimage);
						} catch (Exception e) {
							String mainimage = " ";
							writingobj.setMainimage(mainimage);

						}

					}

					// varient falls back to 0 when the element is empty or not an integer; for
					// example, the text 2a fails parseInt and stores 0.
					if (subcheptername.equalsIgnoreCase("varient")) {
						try {
							int varient = Integer.parseInt(sublist
									.getFirstChild().getNodeValue());

							writingobj.setVarient(varient);
						} catch (Exception e) {
							int varient = 0;
							writingobj.setVarient(varient);
						}

					}

				}
				// String fields whose tags are absent stay null, and id and varient stay 0.
				Global.listparseobj.add(writingobj);
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			// Only the stream that was actually opened is non-null; failures while closing are
			// ignored.
			try {
				if (in != null) {
					in.close();
				}
				if (instr != null) {
					instr.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Non-static inner class, so each instance is tied to a ParseLangauageXml instance, as the
	 * parse methods create it.
	 */
	public class WritingVocabPharse {
		int id;
		String phrase;
		String translate;
		String pronucation;
		String sound1;
		String sound2;
		String image;
		String sideimage;
		String mainimage;
		int varient;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getPhrase() {
			return phrase;
		}

		public void setPhrase(String phrase) {
			this.phrase = phrase;
		}

		public String getTranslate() {
			return translate;
		}

		public void setTranslate(String translate) {
			this.translate = translate;
		}

		public String getPronucation() {
			return pronucation;
		}

		public void setPronucation(String pronucation) {
			this.pronucation = pronucation;
		}

		public String getSound1() {
			return sound1;
		}

		public void setSound1(String sound1) {
			this.sound1 = sound1;
		}

		public String getSound2() {
			return sound2;
		}

		public void setSound2(String sound2) {
			this.sound2 = sound2;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getSideimage() {
			return sideimage;
		}

		public void setSideimage(String sideimage) {
			this.sideimage = sideimage;
		}

		public String getMainimage() {
			return mainimage;
		}

		public void setMainimage(String mainimage) {
			this.mainimage = mainimage;
		}

		/**
		 * Boxes the stored int; setVarient unboxes its argument, so passing null throws
		 * NullPointerException.
		 */
		public Integer getVarient() {
			return varient;
		}

		public void setVarient(Integer varient) {
			this.varient = varient;
		}

	}

	/**
	 * Parses just one topic, the one picked by the application's sub inner circle tag id, into a
	 * Topic holding its phrases, and appends it to Global.topiclist. Global.listparseobj is reset
	 * to an empty list but nothing is added to it here. Global.topiclist is not cleared, so each
	 * successful call adds one more topic.
	 */
	public void parseVisual_vocab_PhraseXml(String xmlname) {
		InputStream in = null;
		InputStream instr = null;
		Document dom = null;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		AssetManager assetManager = ctx.getAssets();
		
		try {

			Global.listparseobj = new ArrayList<WritingVocabPharse>();
			String filename = xmlname;
			if (Global.serversideornot) {
				in = new FileInputStream(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(in);
			} else {
				instr = assetManager.open(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(instr);
			}
			Element docelement = dom.getDocumentElement();

			// Topic elements are matched at any depth. The tag id is 1-based, so tag id 3 selects
			// the third topic element, at index 2.
			NodeList nlist = docelement.getElementsByTagName("topic");
			
			// Only the topic selected in the sub inner circle is parsed
			for (int i = 0; i < 1; i++) {
				// The loop body runs once, so at most one topic is added per call.
				Topic topicobj = new Topic();
				ArrayList<WritingVocabPharse> arraylistob = new ArrayList<ParseLangauageXml.WritingVocabPharse>();

				// If the tag id is 0 or larger than the number of topics, item returns null and
				// getChildNodes throws. The outer catch prints the error and no topic is added.
				NodeList subitemlist = nlist.item(
						gas.getClickSubInnerCircleTagId() - 1).getChildNodes();
				
				for (int j = 0; j < subitemlist.getLength(); j++) {
					Node sublist = subitemlist.item(j);
					String subcheptername = sublist.getNodeName();
					// A missing or non-numeric topic id aborts the parse before the topic is
					// added.
					if (subcheptername.equalsIgnoreCase("id")) {
						int id = Integer.parseInt(sublist.getFirstChild()
								.getNodeValue());
						topicobj.setId(id);
						Log.e("id", "id......." + id);
						
					}
					
					if (subcheptername.equalsIgnoreCase("title")) {
						try {
							String title = sublist.getFirstChild()
									.getNodeValue();
							topicobj.setTitle(title);
							Log.e("Title", "Title......." + title);
						} catch (Exception e) {
							String title = " ";
							topicobj.setTitle(title);
						}
					}
					if (subcheptername.equalsIgnoreCase("icon")) {
						try {
							String icon = sublist.getFirstChild()
									.getNodeValue().toString();

							topicobj.setIcon(icon);
						} catch (Exception e) {
							String icon = " ";
							topicobj.setIcon(icon);
						}
					}

					// Each phrase child of the topic becomes a WritingVocabPharse, read with the
					// same tag rules and fallbacks as in parseWriting_vocab_PhraseXml.
					if (subcheptername.equalsIgnoreCase("phrase")) {
						WritingVocabPharse writingobj = new WritingVocabPharse();

						NodeList subitemlist1 = sublist.getChildNodes();
						for (int n = 0; n < subitemlist1.getLength(); n++) {
							Node sublist1 = subitemlist1.item(n);
							String subcheptername1 = sublist1.getNodeName();

							// A bad p_id here also aborts the whole parse, dropping this topic and
							// every phrase already read for it.
							if (subcheptername1.equalsIgnoreCase("p_id")) {

								int iid = Integer.parseInt(sublist1
										.getFirstChild().getNodeValue());

								writingobj.setId(iid);
								Log.e("iid", "iid......." + iid);
							}

							if (subcheptername1.equalsIgnoreCase("phr")) {
								try {
									String phrase = sublist1.getFirstChild()
											.getNodeValue();

									writingobj.setPhrase(phrase);
									Log.e("phrase", "phrase......." + phrase);
								} catch (Exception e) {
									String phrase = " ";
									writingobj.setPhrase(phrase);
								}
							}
							if (subcheptername1.equalsIgnoreCase("trans")) {

								try {
									String translate = sublist1
											.getFirstChild().getNodeValue();

									writingobj.setTranslate(translate);
									Log.e("translate", "translate......."
											+ translate);
								} catch (Exception e) {
									String translate = " ";
									writingobj.setTranslate(translate);
								}

							}

							if (subcheptername1.equalsIgnoreCase("pron")) {
								try {
									String pronucation = sublist1
											.getFirstChild().getNodeValue()
											.toString();

									writingobj.setPronucation(pronucation);
									Log.e("pronucation", "pronucation......."
											+ pronucation);
								} catch (Exception e) {
									String pronucation = " ";
									writingobj.setPronucation(pronucation);
								}

							}

							if (subcheptername1.equalsIgnoreCase("sound1")) {
								try {
									String sound1 = sublist1.getFirstChild()
											.getNodeValue().toString();

									writingobj.setSound1(sound1);
									Log.e("sound1", "sound1......." + sound1);
								} catch (Exception e) {
									String sound1 = " ";
									writingobj.setSound1(sound1);
								}

							}

							if (subcheptername1.equalsIgnoreCase("sound2")) {
								try {
									String sound2 = sublist1.getFirstChild()
											.getNodeValue().toString();

									writingobj.setSound2(sound2);
									Log.e("sound2", "sound2......." + sound2);
								} catch (Exception e) {
									String sound2 = " ";
									writingobj.setSound2(sound2);
								}

							}

							if (subcheptername1.equalsIgnoreCase("image")) {
								try {
									String image = sublist1.getFirstChild()
											.getNodeValue().toString();

									writingobj.setImage(image);
									
									Log.e("image", "image......." + image);
								} catch (Exception e) {
									String image = " ";
									writingobj.setImage(image);
								}

							}

							if (subcheptername1.equalsIgnoreCase("sideimages")) {
								try {
									String sideimage = sublist1
											.getFirstChild().getNodeValue()
											.toString();

									writingobj.setSideimage(sideimage);
									Log.e("sideimage", "sideimage......."
											+ sideimage);
								} catch (Exception e) {
									String sideimage = " ";
									writingobj.setSideimage(sideimage);
								}

							}

							if (subcheptername1.equalsIgnoreCase("mainimage")) {
								try {
									String mainimage = sublist1
											.getFirstChild().getNodeValue()
											.toString();

									writingobj.setMainimage(mainimage);
									Log.e("mainimage", "mainimage......."
											+ mainimage);
								} catch (Exception e) {
									String mainimage = " ";
									writingobj.setMainimage(mainimage);
								}

							}

							if (subcheptername1.equalsIgnoreCase("varient")) {
								try {
									int varient = Integer.parseInt(sublist1
											.getFirstChild().getNodeValue());

									writingobj.setVarient(varient);
									Log.e("varient", "varient......." + varient);
								} catch (Exception e) {
									int varient = 0;
									writingobj.setVarient(varient);
								}

							}
						}
						// Phrases keep their document order within the topic.
						arraylistob.add(writingobj);
					}
				}
				// Topic fields whose tags are absent stay null, or 0 for id.
				topicobj.setOb(arraylistob);

				Global.topiclist.add(topicobj);
			}
			
			
		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (instr != null) {
					instr.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * One topic with its title, icon and the phrases parsed from it; like WritingVocabPharse, a
	 * non-static inner class.
	 */
	public class Topic {
		int id;
		String title;
		String icon;
		ArrayList<WritingVocabPharse> ob;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		/**
		 * Returns the list reference the parser stored, so changes to it are seen by every holder
		 * of this Topic.
		 */
		public ArrayList<WritingVocabPharse> getOb() {
			return ob;
		}

		public void setOb(ArrayList<WritingVocabPharse> ob) {
			this.ob = ob;
		}

	}
	
	/**
	 * Replaces Global.listQuizObj and appends one VocabPharseQuiz per question element, with its
	 * option1 to option4 texts collected into one list.
	 */
	public void parseVocabPharseQuizXml(String xmlname) {
		InputStream in = null;
		InputStream instr=null;
		Document dom = null;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		 AssetManager assetManager=ctx.getAssets();
		try {

			Global.listQuizObj = new ArrayList<VocabPharseQuiz>();
			String filename = xmlname;
			if (Global.serversideornot) {
				in = new FileInputStream(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(in);
			} else {
				instr = assetManager.open(filename);
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				dom = db.parse(instr);
			}
			Element docelement = dom.getDocumentElement();

			NodeList nlist = docelement.getElementsByTagName("question");

			for (int i = 0; i < nlist.getLength(); i++) {
				VocabPharseQuiz quizobj = new VocabPharseQuiz();
				// Options are added in the order their elements appear, not by the digit in the
				// tag name: if option3 comes before option1 in the XML, it sits at index 0. A
				// missing option element adds nothing, while an empty one adds a single space.
				ArrayList<String> optionarray = new ArrayList<String>();

				NodeList subitemlist = nlist.item(i).getChildNodes();
				for (int j = 0; j < subitemlist.getLength(); j++) {
					Node sublist = subitemlist.item(j);
					String subcheptername = sublist.getNodeName();

					// questionText1, questionImage and questionText2 use the same single-space
					// fallback as the phrase fields.
					if (subcheptername.equalsIgnoreCase("questionText1")) {
						try {
							String questionText1 = sublist.getFirstChild()
									.getNodeValue();

							quizobj.setQuestionText1(questionText1);
						} catch (Exception e) {
							String questionText1 = " ";
							quizobj.setQuestionText1(questionText1);
						}

					}

					if (subcheptername.equalsIgnoreCase("questionImage")) {
						try {
							String questionImage = sublist.getFirstChild()
									.getNodeValue();

							quizobj.setQuestionImage(questionImage);
						} catch (Exception e) {
							String questionImage = " ";
							quizobj.setQuestionImage(questionImage);
						}

					}

					if (subcheptername.equalsIgnoreCase("questionText2")) {
						try {
							String questionText2 = sublist.getFirstChild()
									.getNodeValue();

							quizobj.setQuestionText2(questionText2);

						} catch (Exception e) {

							String questionText2 = " ";
							quizobj.setQuestionText2(questionText2);
						}

					}
					if (subcheptername.equalsIgnoreCase("option1")) {
						try {
							String option = sublist.getFirstChild()
									.getNodeValue().toString();

							optionarray.add(option);
						} catch (Exception e) {

							String option = " ";
							optionarray.add(option);

						}

					}
					if (subcheptername.equalsIgnoreCase("option2")) {
						try {
							String option = sublist.getFirstChild()
									.getNodeValue().toString();

							optionarray.add(option);
						} catch (Exception e) {

							String option = " ";
							optionarray.add(option);

						}
					}

					if (subcheptername.equalsIgnoreCase("option3")) {
						try {
							String option = sublist.getFirstChild()
									.getNodeValue().toString();

							optionarray.add(option);
						} catch (Exception e) {

							String option = " ";
							optionarray.add(option);

						}
					}

					if (subcheptername.equalsIgnoreCase("option4")) {
						try {
							String option = sublist.getFirstChild()
									.getNodeValue().toString();

							optionarray.add(option);
						} catch (Exception e) {

							String option = " ";
							optionarray.add(option);

						}
					}
					// correctoption is stored as raw text and is not matched against the collected
					// options here.
					if (subcheptername.equalsIgnoreCase("correctoption")) {
						try {
							String correctoption = sublist.getFirstChild()
									.getNodeValue().toString();

							quizobj.setCorrectoption(correctoption);
						} catch (Exception e) {
							String correctoption = " ";
							quizobj.setCorrectoption(correctoption);

						}
					}

					if (subcheptername.equalsIgnoreCase("questiontype")) {
						try {
							String questiontype = sublist.getFirstChild()
									.getNodeValue().toString();

							quizobj.setQuestiontype(questiontype);
						} catch (Exception e) {
							String questiontype = " ";
							quizobj.setQuestiontype(questiontype);

						}
					}

					// optioncount is taken as written in the XML and is not compared with the
					// number of options collected.
					if (subcheptername.equalsIgnoreCase("optioncount")) {
						try {
							int optioncount = Integer.parseInt(sublist
									.getFirstChild().getNodeValue());

							quizobj.setOptioncount(optioncount);
						} catch (Exception e) {
							int optioncount = 0;
							quizobj.setOptioncount(optioncount);

						}
					}

					// Runs for every child node and passes the same list each time, so after the
					// inner loop the question holds all options collected for it.
					quizobj.setOption(optionarray);
				}
				// A question with no child nodes keeps the empty option list from its field
				// initializer.
				Global.listQuizObj.add(quizobj);
			}
		} catch (Exception e) {

			// Unlike the per-field catches, this one ends the whole parse, keeping the questions
			// already added.
			e.printStackTrace();

		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (instr != null) {
					instr.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Holds one quiz question. option starts as an empty list, so getOption is non-null even
	 * before setOption is called.
	 */
	public class VocabPharseQuiz {
		int id;
		String questionText1;
		String questionText2;
		String questionImage;
		String correctoption;
		ArrayList<String> option = new ArrayList<String>();
		String questiontype;
		String description;
		int optioncount;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getQuestionText1() {
			return questionText1;
		}

		public void setQuestionText1(String questionText1) {
			this.questionText1 = questionText1;
		}

		public String getQuestionText2() {
			return questionText2;
		}

		public void setQuestionText2(String questionText2) {
			this.questionText2 = questionText2;
		}

		public String getQuestionImage() {
			return questionImage;
		}

		public void setQuestionImage(String questionImage) {
			this.questionImage = questionImage;
		}

		public ArrayList<String> getOption() {
			return option;
		}

		/**
		 * Stores the given list itself, so later additions to that list show up in this question.
		 */
		public void setOption(ArrayList<String> option) {
			this.option = option;
		}

		public String getCorrectoption() {
			return correctoption;
		}

		public void setCorrectoption(String correctoption) {
			this.correctoption = correctoption;
		}

		public String getQuestiontype() {
			return questiontype;
		}

		public void setQuestiontype(String questiontype) {
			this.questiontype = questiontype;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getOptioncount() {
			return optioncount;
		}

		public void setOptioncount(int optioncount) {
			this.optioncount = optioncount;
		}
	}

}
