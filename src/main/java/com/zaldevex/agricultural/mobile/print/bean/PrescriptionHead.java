package com.zaldevex.agricultural.mobile.print.bean;

import java.io.Serializable;

/**
 * 处方头 接口对象
 */
public class PrescriptionHead implements Serializable {
}
