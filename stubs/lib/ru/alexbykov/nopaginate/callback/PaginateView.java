/*
 * Stand-in for the nopaginate library (ru.alexbykov.nopaginate), which no registry here serves:
 * the view side of paging, with no members that the app calls.
 */
package ru.alexbykov.nopaginate.callback;

public interface PaginateView {
}
