package com.zaldevex.agricultural.mobile.print.bean;

import java.io.Serializable;

/**
 * 处方分页内容
 */
public class PrintItemHead implements Serializable {
}
