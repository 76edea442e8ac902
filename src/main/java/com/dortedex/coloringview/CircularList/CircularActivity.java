/*
 * Builds fifty labels, "Value 0" through "Value 49", and shows them in a HalfCircleListView
 * through a ScrollAdapter.
 */
package com.dortedex.coloringview.CircularList;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;
import java.util.List;

public class CircularActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);
        ListView listView = new HalfCircleListView(this);
        List<String> vals = new ArrayList<String>();
        for (int i = 0; i < 50; i++) {
            vals.add("Value " + i);
        }
        listView.setAdapter(new ScrollAdapter(vals));
        // Replaces the activity_circular layout set above, so only the list view stays on screen.
        setContentView(listView);
    }
}
