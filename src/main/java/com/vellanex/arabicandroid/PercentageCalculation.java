package com.vellanex.arabicandroid;

import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

/**
 * Progress from the done flags that the task screens write
 * (InnerCircle<Kind>DoneOrNot_<subjectkey>[_<module>]_<chapter>_<slot>_<userKey>) and the task
 * counts that MakeApp writes.
 */
public class PercentageCalculation {

	private static final String[] KINDS = { "InnerCircleVideoDoneOrNot_", "InnerCircleQuizDoneOrNot_", "InnerCircleTutorialDoneOrNot_",
			"InnerCircleFlashcardDoneOrNot_", "InnerCircleWriterDoneOrNot_", "InnerCircleKnowtoStandardsDoneOrNot_" };

	private GlobalApplicationClass gas;
	private SharedPreferences sharedPreferences;
	private String userKey;

	public PercentageCalculation(Context context) {
		gas = (GlobalApplicationClass) context.getApplicationContext();
		sharedPreferences = new SecurePreferences(context, "sharedPreferences_" + context.getPackageName());
		userKey = sharedPreferences.getString("user_key", "");
	}

	/**
	 * Writes modulePercentage_<subjectkey>_<n>_<userKey> for each module (each chapter of a
	 * one-module subject), SubmoduleDoneOrNot_<subjectkey>_<module>_<chapter>_<userKey> and
	 * totalmodulepercentagewithalltask_<subjectkey>_<userKey>.
	 */
	public void calculation() {
		String sk = gas.getSubjectkey();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		boolean modules = Global.winobj.appobj.size() > 1;
		int allDone = 0;
		int allTasks = 0;
		for (int j = 1; j <= Global.winobj.appobj.size(); j++) {
			List<WindowXmlParse.Chepter> chapters = Global.winobj.appobj.get(j - 1).getChepterlist();
			int moduleDone = 0;
			for (int k = 1; k <= chapters.size(); k++) {
				int chapterDone = doneTasks(chapters.get(k - 1), place(j, k));
				int chapterTasks = modules ? sharedPreferences.getInt("tasklength_" + sk + "_" + j + "_" + k + "_" + userKey + "_", 0)
						: sharedPreferences.getInt("subchepterlength_" + sk + "_" + k + "_" + userKey + "_", 0);
				editor.putBoolean("SubmoduleDoneOrNot_" + sk + "_" + (modules ? j : 1) + "_" + k + "_" + userKey, chapterTasks > 0 && chapterDone >= chapterTasks);
				if (!modules) {
					editor.putFloat("modulePercentage_" + sk + "_" + k + "_" + userKey, percent(chapterDone, chapterTasks));
					allTasks += chapterTasks;
				}
				moduleDone += chapterDone;
			}
			if (modules) {
				int moduleTasks = sharedPreferences.getInt("totaltasklength_" + sk + "_" + j + "_" + userKey + "_", 0);
				editor.putFloat("modulePercentage_" + sk + "_" + j + "_" + userKey, percent(moduleDone, moduleTasks));
				allTasks += moduleTasks;
			}
			allDone += moduleDone;
		}
		editor.putInt("totalmodulepercentagewithalltask_" + sk + "_" + userKey, Math.round(percent(allDone, allTasks)));
		editor.commit();
	}

	/** The key part before the task slot: subject key, module (when there are several) and chapter, all 1-based. */
	private String place(int module, int chapter) {
		return Global.winobj.appobj.size() > 1 ? gas.getSubjectkey() + "_" + module + "_" + chapter : gas.getSubjectkey() + "_" + chapter;
	}

	/** Whether the task of this kind ("InnerCircleQuizDoneOrNot_", ...) in the slot is done. */
	public boolean isDone(String kind, int module, int chapter, int slot) {
		return isDone(kind, place(module, chapter), slot) == 1;
	}

	/**
	 * Sets the done flag of this kind ("InnerCircleVideoDoneOrNot_", ...) for the open task: module
	 * gas.getTagIdModule(), chapter gas.getClickSubInnerCircleTagId(), slot
	 * gas.getClickInnerCircleTagId(); then recalculates.
	 */
	public void setDone(String kind) {
		sharedPreferences.edit().putBoolean(kind + place(gas.getTagIdModule() + 1, gas.getClickSubInnerCircleTagId()) + "_"
				+ gas.getClickInnerCircleTagId() + "_" + userKey, true).commit();
		calculation();
	}

	/**
	 * Clears the done flags that a reset loop reaches at (x, y), in the key shape the task screens
	 * write: every task slot of chapter y of module x, or slot y of chapter x in a one-module
	 * subject (then no task count is stored for (x, y)).
	 */
	public static void resetDoneFlags(SharedPreferences sharedPreferences, SharedPreferences.Editor editor, String subjectkey, int x, int y, String userKey) {
		int slots = sharedPreferences.getInt("tasklength_" + subjectkey + "_" + x + "_" + y + "_" + userKey + "_", 0);
		for (int z = slots > 0 ? 1 : 0; z <= slots; z++) {
			String place = subjectkey + "_" + x + "_" + y + (z > 0 ? "_" + z : "") + "_" + userKey;
			for (String kind : KINDS) {
				editor.putBoolean(kind + place, false);
			}
		}
	}

	private static float percent(int done, int total) {
		return total == 0 ? 0 : Math.min(100f, done * 100f / total);
	}

	/** Counts the chapter's tasks whose done flag is set; place is the key part before the slot. */
	private int doneTasks(WindowXmlParse.Chepter chapter, String place) {
		int done = 0;
		for (WindowXmlParse.Video task : chapter.getVideolist()) {
			done += isDone("InnerCircleVideoDoneOrNot_", place, task.getOrderno());
		}
		done += doneTasks(chapter.getQuizlist(), "InnerCircleQuizDoneOrNot_", place);
		done += doneTasks(chapter.getTutoriallist(), "InnerCircleTutorialDoneOrNot_", place);
		done += doneTasks(chapter.getFlashcardlist(), "InnerCircleFlashcardDoneOrNot_", place);
		done += doneTasks(chapter.getWriterlist(), "InnerCircleWriterDoneOrNot_", place);
		done += doneTasks(chapter.getKnowthestandardlist(), "InnerCircleKnowtoStandardsDoneOrNot_", place);
		return done;
	}

	private int doneTasks(List<? extends WindowXmlParse.Task> tasks, String kind, String place) {
		int done = 0;
		for (WindowXmlParse.Task task : tasks) {
			done += isDone(kind, place, task.getOrderno());
		}
		return done;
	}

	private int isDone(String kind, String place, int slot) {
		return sharedPreferences.getBoolean(kind + place + "_" + slot + "_" + userKey, false) ? 1 : 0;
	}

	/**
	 * Builds the progress document that UpdatedSynkString sends and keeps it in
	 * ResultProgressString_<userKey>: each module's percentage and the overall one.
	 */
	public void createSynkXML() {
		calculation();
		String sk = gas.getSubjectkey();
		StringBuilder xml = new StringBuilder("<progress subject=\"" + sk + "\" total=\""
				+ sharedPreferences.getInt("totalmodulepercentagewithalltask_" + sk + "_" + userKey, 0) + "\">");
		int count = Global.winobj.appobj.size() > 1 ? Global.winobj.appobj.size() : Global.winobj.appobj.get(0).getChepterlist().size();
		for (int j = 1; j <= count; j++) {
			xml.append("<module number=\"" + j + "\" percentage=\""
					+ Math.round(sharedPreferences.getFloat("modulePercentage_" + sk + "_" + j + "_" + userKey, 0)) + "\"/>");
		}
		xml.append("</progress>");
		sharedPreferences.edit().putString("ResultProgressString_" + userKey, xml.toString()).commit();
	}
}
