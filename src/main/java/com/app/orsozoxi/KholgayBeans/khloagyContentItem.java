/*
 * Holds one liturgy row with plain getters and setters and no logic of its own.
 * MainActivity_kholagy's loader fills it. A line starting with "==" sets isTitleOrComment and the
 * trimmed text after the marker. Any other line sets each language's trimmed text and a found flag
 * that is true only when that text is non-empty.
 */
package com.app.orsozoxi.KholgayBeans;

/**
 * One row of KholagAdapter: a title or comment, or one passage in up to four languages (Arabic,
 * Coptic, Coptic in Arabic letters and English), each with a flag telling whether the row has it.
 * The Katamaras fields are read only in KholagAdapter's Katamaras mode and stay unset here.
 */
public class khloagyContentItem {

    private String titleOrComment;
    /**
     * Stays false on passage rows, because the loader sets it only for "==" lines, and
     * titleOrComment then stays null.
     */
    private boolean isTitleOrComment;
    private String arabicText;
    /**
     * Kept apart from arabicText: a passage line "|x|y|z" gives arabicText "" and arabicFound
     * false, so readers should test the flag rather than the text.
     */
    private boolean arabicFound;
    private String copticText;
    private boolean copticFound;
    private String arabicCopticText;
    private boolean arabicCopticFound;
    private String englishText;
    private boolean englishFound;
    /**
     * No setter exists for this field or the two flags below, so they keep their defaults, null
     * and false.
     */
    private KatamarasNewItem katamarasNewItem;
    private boolean nbwat;
    private boolean firstNbwah;

    public String getTitleOrComment() {
        return titleOrComment;
    }

    public void setTitleOrComment(String titleOrComment) {
        this.titleOrComment = titleOrComment;
    }

    public boolean isTitleOrComment() {
        return isTitleOrComment;
    }

    /**
     * Named setIsTitleOrComment while its getter is isTitleOrComment; the loader calls this name.
     */
    public void setIsTitleOrComment(boolean isTitleOrComment) {
        this.isTitleOrComment = isTitleOrComment;
    }

    public String getArabicText() {
        return arabicText;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    public boolean isArabicFound() {
        return arabicFound;
    }

    public void setArabicFound(boolean arabicFound) {
        this.arabicFound = arabicFound;
    }

    public String getCopticText() {
        return copticText;
    }

    public void setCopticText(String copticText) {
        this.copticText = copticText;
    }

    public boolean isCopticFound() {
        return copticFound;
    }

    public void setCopticFound(boolean copticFound) {
        this.copticFound = copticFound;
    }

    public String getArabicCopticText() {
        return arabicCopticText;
    }

    public void setArabicCopticText(String arabicCopticText) {
        this.arabicCopticText = arabicCopticText;
    }

    public boolean isArabicCopticFound() {
        return arabicCopticFound;
    }

    public void setArabicCopticFound(boolean arabicCopticFound) {
        this.arabicCopticFound = arabicCopticFound;
    }

    public String getEnglishText() {
        return englishText;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public boolean isEnglishFound() {
        return englishFound;
    }

    public void setEnglishFound(boolean englishFound) {
        this.englishFound = englishFound;
    }

    public KatamarasNewItem getKatamarasNewItem() {
        return katamarasNewItem;
    }

    public boolean isNbwat() {
        return nbwat;
    }

    public boolean isFirstNbwah() {
        return firstNbwah;
    }
}
