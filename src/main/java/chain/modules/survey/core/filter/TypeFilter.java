/*
 * Selects survey types by one id or a list of ids, and also carries a question id, parent id,
 * question type, owner and language. Common fields come from ChainEntityInformedFilter.
 * QuestionFilter, SurveyFilter and ReportFilter nest it to narrow by type, and ReportFilter reads
 * its language before the survey's. Beyond the two constructors it is a plain bean.
 */
package chain.modules.survey.core.filter;

import chain.base.core.data.ChainEntityInformedFilter;
import chain.base.core.data.ChainOwnerFilter;
import chain.base.core.data.LanguageFiltered;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** base type-filter for survey-framework */
@XmlRootElement
@XmlType(name="TypeFilter")
public class TypeFilter 
extends ChainEntityInformedFilter 
implements Serializable, LanguageFiltered
{
    public static final long serialVersionUID = -64959329L;
    
    public TypeFilter() {}
    
    public TypeFilter(Long typeId) 
    {
        setTypeId(typeId);
    }
    
    public TypeFilter(Long typeId, String lang)
    {
        // Either argument may be null and is stored as given.
        setTypeId(typeId);
        setLang(lang);
    }
    
    @Override
    protected StringBuilder toStringFields(StringBuilder buffer) 
    {        
        // The own fields come before the base fields, for example "TypeFilter{typeId=4,
        // typeIds=null, ..., questionType='null', ...}". The owner and language are not printed.
        buffer.append("typeId=").append(getTypeId()).append(", ");
        buffer.append("typeIds=").append(getTypeIds()).append(", ");
        buffer.append("questionId=").append(getQuestionId()).append(", ");
        buffer.append("parentId=").append(getParentId()).append(", ");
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
    
    private Long typeId;    
    public Long getTypeId()
    {
        return typeId;
    }
    public void setTypeId(Long typeId)
    {
        this.typeId = typeId;
    }
    
    /**
     * Starts null rather than empty, so an unset list prints as typeIds=null.
     */
    private List<Long> typeIds = null;
    public List<Long> getTypeIds()
    {
        return typeIds;
    }
    public void setTypeIds(List<Long> typeIds)
    {
        this.typeIds = typeIds;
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
    
    /**
     * A plain id here, whereas QuestionFilter holds its parent as a nested filter.
     */
    private Long parentId;
    public Long getParentId()
    {
        return parentId;
    }
    public void setParentId(Long parentId)
    {
        this.parentId = parentId;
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
    
    private ChainOwnerFilter owner;
    public ChainOwnerFilter getOwner()
    {
        return owner;
    }
    public void setOwner(ChainOwnerFilter owner)
    {
        this.owner = owner;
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
