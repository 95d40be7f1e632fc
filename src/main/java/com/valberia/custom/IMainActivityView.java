/*
 * Extends the nopaginate library's pagination view contract without adding any members.
 */
package com.valberia.custom;

import ru.alexbykov.nopaginate.callback.PaginateView;

public interface IMainActivityView extends PaginateView {
}
