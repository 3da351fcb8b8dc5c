/*
 * Serializable holder for order counts by state, kept in two parallel sets. One set is boxed *Num
 * fields that stay null until set. The other is primitive long fields that default to 0. Setting a
 * field in one set never changes its partner in the other. getNum derives a total from the boxed
 * set only, and toString prints both sets.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import java.io.Serializable;

public class OrderStatisticsResp implements Serializable {
    /**
     * Boxed counts; each stays null until its setter is called.
     */
    private Long completedNum;
    private Long unprocessNum;
    private Long refusedNum;
    private Long refunedNum;
    private Long revBanlancedNum;
    private Long closedNum;
    private Long revserNum;

    /**
     * Adds completed and refunded counts by unboxing, e.g. completedNum 8 and refunedNum 2 give
     * 10. Both must be set: unboxing a null throws NullPointerException.
     */
    public long getNum() {
        return completedNum + refunedNum;
    }

    public Long getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(Long completedNum) {
        this.completedNum = completedNum;
    }

    public Long getUnprocessNum() {
        return unprocessNum;
    }

    public void setUnprocessNum(Long unprocessNum) {
        this.unprocessNum = unprocessNum;
    }

    public Long getRefusedNum() {
        return refusedNum;
    }

    public void setRefusedNum(Long refusedNum) {
        this.refusedNum = refusedNum;
    }

    public Long getRefunedNum() {
        return refunedNum;
    }

    public void setRefunedNum(Long refunedNum) {
        this.refunedNum = refunedNum;
    }

    public Long getRevBanlancedNum() {
        return revBanlancedNum;
    }

    public void setRevBanlancedNum(Long revBanlancedNum) {
        this.revBanlancedNum = revBanlancedNum;
    }

    public Long getClosedNum() {
        return closedNum;
    }

    public void setClosedNum(Long closedNum) {
        this.closedNum = closedNum;
    }

    public Long getRevserNum() {
        return revserNum;
    }

    public void setRevserNum(Long revserNum) {
        this.revserNum = revserNum;
    }

    /**
     * Primitive counterparts that start at 0 and are independent of the boxed fields above, so
     * they are never null.
     */
    private long completed;
    private long unprocess;
    private long refused;
    private long refuned;
    private long revBanlanced;
    private long closed;
    private long revser;


    public long getCompleted() {
        return completed;
    }

    public void setCompleted(long completed) {
        this.completed = completed;
    }

    public long getUnprocess() {
        return unprocess;
    }

    public void setUnprocess(long unprocess) {
        this.unprocess = unprocess;
    }

    public long getRefused() {
        return refused;
    }

    public void setRefused(long refused) {
        this.refused = refused;
    }

    public long getRefuned() {
        return refuned;
    }

    public void setRefuned(long refuned) {
        this.refuned = refuned;
    }

    public long getRevBanlanced() {
        return revBanlanced;
    }

    public void setRevBanlanced(long revBanlanced) {
        this.revBanlanced = revBanlanced;
    }

    public long getClosed() {
        return closed;
    }

    public void setClosed(long closed) {
        this.closed = closed;
    }

    public long getRevser() {
        return revser;
    }

    public void setRevser(long revser) {
        this.revser = revser;
    }

    @Override
    public String toString() {
        // Boxed fields that were never set print as "null", while their primitive partners print
        // as 0.
        return "OrderStatisticsResp{" +
                "completedNum=" + completedNum +
                ", unprocessNum=" + unprocessNum +
                ", refusedNum=" + refusedNum +
                ", refunedNum=" + refunedNum +
                ", revBanlancedNum=" + revBanlancedNum +
                ", closedNum=" + closedNum +
                ", revserNum=" + revserNum +
                ", completed=" + completed +
                ", unprocess=" + unprocess +
                ", refused=" + refused +
                ", refuned=" + refuned +
                ", revBanlanced=" + revBanlanced +
                ", closed=" + closed +
                ", revser=" + revser +
                '}';
    }
}
