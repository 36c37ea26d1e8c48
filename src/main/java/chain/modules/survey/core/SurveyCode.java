package chain.modules.survey.core;

/**
 * Definitions of Survey module.
 */
public interface SurveyCode {

  /**
   * Module ID. 
   */
  String MODULE_REG = "survey";
}
