/*
 * Describes which answers to look up: by answer id, block id or media type, and through nested
 * SurveyFilter and QuestionFilter objects for the survey and question. The constructors fill
 * whichever of these they are given. The id convenience methods read through the nested filters,
 * or create them on the first write.
 */
package chain.modules.survey.core.filter;

/** base answer-filter for survey-framework */
public class AnswerFilter
{
    public AnswerFilter()
    {
    }

    /** generate filter with given answer-id as filter-properties */
    public AnswerFilter(Long answerId)
    {
        setAnswerId(answerId);
    }

    /** generate filter with given survey-code or id as filter-properties */
    public AnswerFilter(String surveyCode, Long surveyId)
    {
        // A SurveyFilter is created even when both the code and the id are null.
        setSurvey(new SurveyFilter(surveyCode, surveyId));
    }

    /** generate filter with given ids as filter-properties */
    public AnswerFilter(Long answerId, Long surveyId, Long questionId)
    {
        // The answer id is set first, and a null survey or question id leaves that nested filter
        // null.
        this(answerId);
        if (surveyId != null) 
            setSurvey(new SurveyFilter(surveyId));
        if (questionId != null) 
            setQuestion(new QuestionFilter(questionId));
    }
    
    //Convenient methods :: get/set ids for survey || question pointing to this answer
    public Long getSurveyId()
    {
        // Null-safe, so a missing survey filter yields null instead of an exception.
        return getSurvey() != null ? getSurvey().getSurveyId() : null;
    }
    public void setSurveyId(Long id)
    {
        // The first write creates the nested filter, and later writes update it in place, keeping
        // its code and other fields. Calling setSurveyId(7) and then setSurveyId(8) leaves one
        // filter with id 8, and setSurveyId(null) with no filter still creates one.
        if (getSurvey() == null) 
            setSurvey(new SurveyFilter(id));
        else
            getSurvey().setSurveyId(id);
    }
    public Long getQuestionId()
    {
        return getQuestion() != null ? getQuestion().getQuestionId() : null;
    }
    public void setQuestionId(Long id)
    {
        if (getQuestion() == null) 
            setQuestion(new QuestionFilter(id));
        else
            getQuestion().setQuestionId(id);
    }
    
    //Common filter-tostring method
    protected StringBuilder toStringFields(StringBuilder buffer)
    {
        // Only the answer's own fields are printed; the nested survey and question filters are
        // left out.
        buffer.append("answerId=").append(getAnswerId()).append(", ");
        buffer.append("blockId='").append(getBlockId()).append("', ");
        buffer.append("mediaType='").append(getMediaType()).append("', ");
        return buffer;
    }

    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }

    private Long answerId;
    public Long getAnswerId()
    {
        return answerId;
    }
    public void setAnswerId(Long answerId)
    {
        this.answerId = answerId;
    }

    private String blockId;
    public String getBlockId()
    {
        return blockId;
    }
    public void setBlockId(String blockId)
    {
        this.blockId = blockId;
    }

    private String mediaType;
    public String getMediaType()
    {
        return mediaType;
    }
    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }
    
    private SurveyFilter survey;
    public SurveyFilter getSurvey()
    {
        return survey;
    }
    public void setSurvey(SurveyFilter survey)
    {
        this.survey = survey;
    }
    
    private QuestionFilter question;
    public QuestionFilter getQuestion()
    {
        return question;
    }
    public void setQuestion(QuestionFilter question)
    {
        this.question = question;
    }
}
