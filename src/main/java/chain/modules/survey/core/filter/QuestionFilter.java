/*
 * Selects questions by id and question type, with nested filters for the survey type and the
 * parent question and an optional language. Common entity fields come from
 * ChainEntityInformedFilter. Each constructor builds the nested TypeFilter or parent
 * QuestionFilter it needs, so callers read those ids through getType and getParent.
 */
package chain.modules.survey.core.filter;

import chain.base.core.data.ChainEntityInformedFilter;
import chain.base.core.data.LanguageFiltered;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** base question-filter for survey-framework */
@XmlRootElement
@XmlType(name="QuestionFilter")
public class QuestionFilter extends ChainEntityInformedFilter implements Serializable, LanguageFiltered
{
    public static final long serialVersionUID = -1060369861L;
    
    public QuestionFilter() {}
    
    public QuestionFilter(Long typeId, String lang) 
    {
        // A TypeFilter is created even when typeId is null.
        setType(new TypeFilter(typeId));
        setLang(lang);
    }
    
    public QuestionFilter(Long questionId) 
    {
        setQuestionId(questionId);
    }
    
    public QuestionFilter(Long typeId, Long parentId, String type) 
    {
        setType(new TypeFilter(typeId));
        // The parent is itself a QuestionFilter holding only an id, so a null parentId still gives
        // a non-null parent filter.
        setParent(new QuestionFilter(parentId));
        // The String argument is the question type, not the survey type held in the TypeFilter.
        setQuestionType(type);
    }
    
    @Override
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {
        // The own fields come before the base fields; the type, parent and language are not
        // printed.
        buffer.append("questionId=").append(getQuestionId()).append(", ");
        buffer.append("questionType='").append(getQuestionType()).append("', ");
        super.toStringFields(buffer);
        return buffer;
    }
    
    @Override
    public String toString() 
    {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName()).append('{');
        return toStringFields(buffer).append('}').toString();
    }
    
    private Long questionId;
    public Long getQuestionId()
    {
        return questionId;
    }
    public void setQuestionId(Long questionId)
    {
        this.questionId = questionId;
    }
    
    private TypeFilter type;
    public TypeFilter getType()
    {
        return type;
    }
    public void setType(TypeFilter type)
    {
        this.type = type;
    }
    
    private QuestionFilter parent;
    public QuestionFilter getParent()
    {
        return parent;
    }
    public void setParent(QuestionFilter parent)
    {
        this.parent = parent;
    }
    
    private String questionType;
    public String getQuestionType()
    {
        return questionType;
    }
    public void setQuestionType(String questionType)
    {
        this.questionType = questionType;
    }
    
    private String lang;
    public String getLang()
    {
        return lang;
    }
    public void setLang(String lang)
    {
        this.lang = lang;
    }

}
