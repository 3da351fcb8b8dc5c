// Stand-in for AutoLayout's (com.zhy.autolayout) AutoLayoutActivity: the layouts are in dp, so nothing is
// scaled and this is a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
