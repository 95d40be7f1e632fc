/*
 * Wraps a survey id that is set once in the constructor and has no accessor.
 */
package com.valberia.models;

public class SurveyModel {

    private int surveyId;

    public SurveyModel(int surveyId) {
        this.surveyId = surveyId;
    }
}
