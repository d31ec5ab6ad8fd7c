package com.vellanex.arabicandroid;

/**
 * Stand-in for the store's subscription screen (started by class and by the action
 * com.vellanex.arabicandroid.MasterInAppClass): the same unpaid answer as InAppActivity.
 */
public class MasterInAppClass extends InAppActivity {
}
