package chain.modules.survey.core;

/**
 * Define module request definitions.
 */
public interface SurveyReq {

  /**
   * Create report for client.
   */
  String REQ_GENERATE_REPORT = "generateReport";

  /**
   * Format a report.
   */
  String REQ_FORMAT_REPORT = "formatReport";

  /**
   * Export surveys.
   */
  String REQ_EXPORT_SURVEYS = "exportSurveys";

  /**
   * Edit a survey.
   */
  String REQ_EDIT_SURVEY = "editSurvey";

  /**
   * Load a survey.
   */
  String REQ_LOAD_SURVEY = "loadSurvey";

  /**
   * Find surveys.  
   */
  String REQ_FIND_SURVEYS = "findSurveys";

  /**
   * Delete a survey.
   */
  String REQ_DELETE_SURVEY = "deleteSurvey";

  /**
   * Upload an answer.
   */
  String REQ_UPLOAD_ANSWER = "uploadAnswer";

  /**
   * Find all survey types.
   */
  String REQ_FIND_TYPES = "findTypes";

  /**
   * Load a survey type bundle.
   */
  String REQ_LOAD_TYPE = "loadType";

  /**
   * Find survey questions.
   */
  String REQ_FIND_QUESTIONS = "findQuestions";

  /**
   * Edit survey type.
   */
  String REQ_EDIT_TYPE = "editType";

  /**
   * Insert survey type.
   */
  String REQ_INSERT_TYPE = "insertType";

  /**
   * Delete survey type.
   */ 
  String REQ_DELETE_TYPE = "deleteType";
}
