package chain.modules.survey.core.service;

import chain.modules.survey.core.domain.Question;
import chain.modules.survey.core.domain.SurveyType;
import chain.modules.survey.core.filter.QuestionFilter;
import chain.modules.survey.core.filter.TypeFilter;

import java.util.List;

/**
 * The type aspect that can edit, load, find or delete survey types and questions.
 */
public interface TypeAspect {

    /**
     * Find a list of types based on the given filter.
     *
     * @param poFilter The filter to search for types.
     * @return The list of found types.
     */
    public List<SurveyType> findTypes(TypeFilter poFilter);

    /**
     * Load a type based on the given filter.
     *
     * @param poFilter The filter to load the type.
     * @return The loaded type.
     */
    public SurveyType loadType(TypeFilter poFilter);

    /**
     * Find a list of questions based on the given question filter.
     *
     * @param poFilter The question filter.
     * @return A list of questions.
     */
    public List<Question> findQuestions(QuestionFilter poFilter);

    /**
     * Persist any changes of a survey type and return its id.
     *
     * @param poType The type to be updated or persisted.
     * @return The type-id.
     */
    public long editType(SurveyType poType);

    /**
     * Insert a new type and return the generated id of the type.
     *
     * @param poType The type to be persisted.
     * @return The newly generated type-id.
     */
    public long insertType(SurveyType poType);

    /**
     * Delete the type with the given filter and return the number of affected rows.
     *
     * @param poFilter The filter to delete the type.
     * @return The number of affected rows.
     */
    public int deleteType(TypeFilter poFilter);
}
