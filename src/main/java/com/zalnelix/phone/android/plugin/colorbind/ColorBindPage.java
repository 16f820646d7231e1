/*
 * Carries the data for one test plate: a page label, the plate picture, the two readings shown as
 * answers, a problem category and a caption. It is a plain mutable holder. ColorBindPageLoader
 * fills each field through the setters, and ColorBindTestActivity.showPage reads all six back for
 * display.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.graphics.drawable.Drawable;

public class ColorBindPage {
    /**
     * Kept as a string because showPage only appends "/12" to it, so "3" is shown as 3/12.
     */
    private String pageNumber;
    private Drawable image;
    private String normalResult;
    private String problematicResult;
    private String problemType;
    private String detail;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getNormalResult() {
        return normalResult;
    }

    public void setNormalResult(String normalResult) {
        this.normalResult = normalResult;
    }

    public String getProblematicResult() {
        return problematicResult;
    }

    public void setProblematicResult(String problematicResult) {
        this.problematicResult = problematicResult;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
