package chain.modules.survey.core.service;

import chain.modules.survey.core.domain.Survey;
import chain.modules.survey.core.filter.AnswerFilter;
import chain.modules.survey.core.filter.SurveyFilter;

import java.util.List;

/**
 * The survey aspect that can edit, load, find, upload or delete surveys and answers.
 */
public interface SurveyAspect {

    /**
     * Edit a survey.
     *
     * @param poSurvey The survey to edit
     * @return The returned id of the edit.
     */
    public long editSurvey(Survey poSurvey);

    /**
     * Load a survey based on the given filter.
     *
     * @param poFilter The filter to load the survey.
     * @return The loaded survey.
     */
    public Survey loadSurvey(SurveyFilter poFilter);

    /**
     * Find a list of surveys based on the given filter.
     *
     * @param poFilter The filter to search for surveys.
     * @return The list of found surveys.
     */
    public List<Survey> findSurveys(SurveyFilter poFilter);

    /**
     * Delete all surveys that match the given filter.
     *
     * @param poFilter The filter to delete the surveys.
     * @return The number of deleted surveys.
     */
    public int deleteSurvey(SurveyFilter poFilter);

    /**
     * Upload a survey answer.
     *
     * @param poFilter The filter to upload the data.
     * @param paData   The answer data.
     * @return The success- or error-message.
     */
    public String uploadAnswer(AnswerFilter poFilter, byte[] paData);
}
