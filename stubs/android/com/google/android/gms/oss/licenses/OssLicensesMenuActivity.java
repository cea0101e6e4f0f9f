// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the licences screen the About screen opens), whose
// library the registry does not serve. Only what the app calls: setActivityTitle, and an activity that shows that title
// over an empty list (no licence data is bundled here).
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        setContentView(new ListView(this));
    }
}
