/*
 * Shared string constants: the preferences file name read by PreferenceHelper, a directory name, a
 * tracking id and two key names.
 */
package com.dalvenor.LinuxShellScriptConcepts.Utils;

public class AppConstants {

	public static final String PREF_NAME = "sharedPref";
    public static final String PARENT_DIR = "tute";

    public static final String GOOGLE_ANALYTICS_TRACKING_ID =
            "UA-XXXXXXXX-X";

    public static String TOPIC_NAME = "topicName";
    public static String TOPIC_DIRECTORY ="TopicDirectoryName";

}
