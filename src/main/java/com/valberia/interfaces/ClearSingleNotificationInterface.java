/*
 * Callback with one method that receives a cleared item's page number and adapter position.
 */
package com.valberia.interfaces;

public interface ClearSingleNotificationInterface {

    void onSingleChatCleared(int pageNumber, int adapterPosition);
}
