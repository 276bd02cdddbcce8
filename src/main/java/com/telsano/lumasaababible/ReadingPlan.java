/*
 * Holds one reading-plan day: the book by number and name, and the chapter and verse range. Its
 * package-private fields are filled once through the constructor.
 */
package com.telsano.lumasaababible;

/**
 * One day of the reading plan, as DbManager.getPlan reads it.
 */
public class ReadingPlan {
    int day;
    int book_number;
    int start_chapter;
    int end_chapter;
    int start_verse;
    int end_verse;
    String book_name;
    /**
     * The arguments follow the field order, with the book name last.
     */
    public ReadingPlan(int day, int book_number, int start_chapter, int end_chapter, int start_verse, int end_verse, String book_name) {
        this.day = day;
        this.book_number = book_number;
        this.start_chapter = start_chapter;
        this.end_chapter = end_chapter;
        this.start_verse = start_verse;
        this.end_verse = end_verse;
        this.book_name = book_name;
    }
}
