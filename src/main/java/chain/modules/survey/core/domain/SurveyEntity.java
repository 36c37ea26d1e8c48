package chain.modules.survey.core.domain;

/**
 * Survey entities and their classes.
 */
public enum SurveyEntity {

  /**
   * Survey type.
   */
  SURVEY_TYPE(SurveyType.class),
  
  /**
   * Question.
   */
  QUESTION(Question.class),
  
  /**
   * Implementation of types.
   */
  SURVEY(Survey.class),
  
  /**
   * Answer to a question.
   */
  ANSWER(Answer.class);
  
  /**
   * Raw Class type; callers must cast entity classes themselves.
   */
  private final Class cls;

  /**
   * Constructor.
   * @param entityClass  (Class) Entity class.
   */
  SurveyEntity(Class entityClass) {
    this.cls = entityClass;
  }

  /**
   * Target entity class.
   * @return  (Class) Entity class.
   */
  public Class getEntityClass() {
    return cls;
  }
}
