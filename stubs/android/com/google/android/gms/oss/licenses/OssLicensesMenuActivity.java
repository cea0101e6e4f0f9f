// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the licences screen the About screen opens), whose
// library the registry does not serve. Only what the app calls: setActivityTitle, and an activity that shows that title
// over the list of the libraries the app ships, each one's licence shown when it is tapped. The list is the one the
// build writes as the library's Gradle plugin would (tools/Licences.java: third_party_license_metadata, a line
// "start:length name" a library, pointing into the texts of third_party_licenses), here beside the app's classes.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        byte[] texts = read("third_party_licenses");
        List<String> names = new ArrayList<>();
        List<String> licences = new ArrayList<>();
        for (String line : new String(read("third_party_license_metadata"), StandardCharsets.UTF_8).split("\n")) {
            if (line.isEmpty()) continue;
            String[] place = line.substring(0, line.indexOf(' ')).split(":");
            int start = Integer.parseInt(place[0]);
            names.add(line.substring(line.indexOf(' ') + 1));
            licences.add(new String(Arrays.copyOfRange(texts, start, start + Integer.parseInt(place[1])), StandardCharsets.UTF_8));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setTitle(names.get(position)).setMessage(licences.get(position)).setPositiveButton(android.R.string.ok, null).show());
        setContentView(list);
    }

    private static byte[] read(String name) {
        try (InputStream in = OssLicensesMenuActivity.class.getClassLoader().getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("The build's " + name + " could not be read", e);
        }
    }
}
