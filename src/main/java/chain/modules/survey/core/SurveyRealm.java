package chain.modules.survey.core;

import chain.code.Realm;

/**
 * Defines chain roles.
 */
public interface SurveyRealm extends Realm {

  /**
   * Read actions.
   */
  String ROLE_SURVEY_INFO = "SurveyInfo";

  /**
   * User access.
   */
  String ROLE_SURVEY_USER = "SurveyUser";

  /**
   * Administration access.
   */
  String ROLE_SURVEY_ADMIN = "SurveyAdmin";

  /**
   * CRUD access.
   */
  String ROLE_SURVEY_MAN = "SurveyMan";
}
