package com.vellanex.arabicandroid;

/** One item of ScrollAdapter's row of tasks; the adapter reads everything else from the application. */
public class MyBean {
}
