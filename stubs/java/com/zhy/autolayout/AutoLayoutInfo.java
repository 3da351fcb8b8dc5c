// Stand-in for AutoLayout's (com.zhy.autolayout) AutoLayoutInfo: the per-child sizes to scale; none here,
// as the layouts are in dp.
package com.zhy.autolayout;

public class AutoLayoutInfo {
}
