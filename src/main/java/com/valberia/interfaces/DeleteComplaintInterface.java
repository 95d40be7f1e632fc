/*
 * Callback with one method that receives a deleted complaint's page number and adapter position.
 */
package com.valberia.interfaces;

public interface DeleteComplaintInterface {


    void onComplaintDeleted(int pageNumber, int adapterPosition);
}
