package chain.modules.survey.core.service;

/**
 * The survey service as composition of type-, survey- and report-aspects.
 */
public interface SurveyService extends TypeAspect, SurveyAspect, ReportAspect {

    /**
     * The user-id of the current caller.
     *
     * @return Return the user-id of the current caller
     */
    public long getCallersUserId();
}
